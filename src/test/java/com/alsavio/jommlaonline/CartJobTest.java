/*
 * Robolectric tests of the cart screen, built on OrderTestBase helpers that sync a catalogue, pick
 * a market and put products in the cart. The first test follows a cart from its lines and total
 * through quantity changes and the address picker, on to the order summary; the second checks the
 * guards on the address and confirm buttons and the clear-all button. Totals are compared as the
 * text of the total view, such as 24.0.
 */
package com.alsavio.jommlaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.acttivites.ui.AddressActivity;
import com.alsavio.jommlaonline.acttivites.ui.CartActivity;
import com.alsavio.jommlaonline.acttivites.ui.OrderSummaryActivity;
import com.alsavio.jommlaonline.model.Address;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Job 9: the cart of the chosen market, its controls, the address and the way to the order summary. */
public class CartJobTest extends OrderTestBase {

    @Test
    public void cartShowsLinesAndTotalAndGoesOnToTheOrderSummaryWithTheChosenAddress() {
        pickMarket(syncCatalogue(), "النور");
        addToCart(1, 2);   // 2 x 5
        addToCart(4, 1);   // 6
        addToCart(7, 1);   // 8
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.cart_products_recyclerv);
        TextView total = cart.findViewById(R.id.totalPrice);
        // Expected total: 2 x 5 + 6 + 8 = 24.0 across three lines; waitUntil is used because the
        // list and total are checked only after they reach these values, not straight after setup.
        waitUntil("the cart", () -> list.getAdapter().getItemCount() == 3 && total.getText().toString().equals("24.0"));
        assertTrue(texts(rowWith(list, "طماطم")).containsAll(Arrays.asList("10.0 ريال ", "2")));
        assertTrue(texts(rowWith(list, "حليب طازج")).containsAll(Arrays.asList("6.0 ريال ", "1")));

        rowWith(list, "طماطم").findViewById(R.id.increment).performClick();
        // Increment takes the first line to 3 x 5 = 15, so the total rises by 5, from 24 to 29.
        waitUntil("three tomatoes", () -> total.getText().toString().equals("29.0") && texts(rowWith(list, "طماطم")).contains("15.0 ريال "));
        rowWith(list, "حليب طازج").findViewById(R.id.decrement).performClick();
        // Decrementing a line whose count is 1 removes it rather than leaving a zero line: 29 - 6
        // = 23, with two lines left.
        waitUntil("the milk gone", () -> list.getAdapter().getItemCount() == 2 && total.getText().toString().equals("23.0"));
        rowWith(list, "عصير برتقال").findViewById(R.id.item_delete).performClick();
        // Deleting the 8.0 line leaves only the three-item line, so the total is 15.0.
        waitUntil("the juice gone", () -> list.getAdapter().getItemCount() == 1 && total.getText().toString().equals("15.0"));
        // The database holds that same single line with item_no 3, so the changes made on screen
        // were stored.
        assertEquals(3, valueWhen("the stored line", db().cartDao().getAllCart(), c -> c.size() == 1).get(0).item_no);

        Address home = signUp(false);
        cart.findViewById(R.id.choose_address_button).performClick();
        Intent choose = shadowOf(cart).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), choose.getComponent().getClassName());
        // Choosing an address closes the cart; its lines stay in the database for the next cart
        // screen, which again shows 15.0.
        assertTrue(cart.isFinishing());

        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, choose).setup().get();
        RecyclerView addressList = addresses.findViewById(R.id.address_recycler);
        waitUntil("the address", () -> texts(addressList).contains(home.getDesc()));
        rowWith(addressList, home.getDesc()).findViewById(R.id.address_desc).performClick();

        // The cart is rebuilt from the Intent the picker started, which carries the chosen
        // address.
        CartActivity withAddress = Robolectric.buildActivity(CartActivity.class,
                shadowOf(addresses).getNextStartedActivity()).setup().get();
        TextView total2 = withAddress.findViewById(R.id.totalPrice);
        waitUntil("the total", () -> total2.getText().toString().equals("15.0"));
        assertEquals(home.getDesc(), ((TextView) withAddress.findViewById(R.id.address_desc)).getText().toString());
        withAddress.findViewById(R.id.cart_confirm).performClick();
        Intent summary = shadowOf(withAddress).getNextStartedActivity();
        assertEquals(OrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        // The total reaches the summary as a String extra, not as a number.
        assertEquals("15.0", summary.getStringExtra("totalPrice"));
        assertEquals(home.getId(), ((Address) summary.getSerializableExtra("address")).getId());
    }

    @Test
    public void addressNeedsASignedInUserConfirmingNeedsAnAddressAndClearAllEmptiesTheCart() {
        pickMarket(syncCatalogue(), "النور");
        addToCart(3, 1);
        addToCart(6, 2);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.cart_products_recyclerv);
        waitUntil("the cart", () -> list.getAdapter().getItemCount() == 2);

        // With no signed-up user, choosing an address is refused with a snackbar and nothing is
        // started.
        cart.findViewById(R.id.choose_address_button).performClick();
        assertEquals("قم با انشاء حساب اولا", snackbarText(cart));
        assertNull(shadowOf(cart).getNextStartedActivity());

        cart.findViewById(R.id.cart_confirm).performClick();
        assertEquals("اختار عنوان اولا", snackbarText(cart));
        assertNull(shadowOf(cart).getNextStartedActivity());

        // Clear-all empties both the stored cart and the shown list, resetting the total text to
        // 0.0.
        cart.findViewById(R.id.clear_tabIcon).performClick();
        valueWhen("an empty cart", db().cartDao().getAllCart(), c -> c.isEmpty());
        waitUntil("no lines and no total", () -> list.getAdapter().getItemCount() == 0
                && ((TextView) cart.findViewById(R.id.totalPrice)).getText().toString().equals("0.0"));

        Address none = new Address();
        none.setId(-10); // the "no address chosen" marker
        CartActivity withNone = Robolectric.buildActivity(CartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartActivity.class).putExtra("address", none)).setup().get();
        withNone.findViewById(R.id.cart_confirm).performClick();
        assertEquals("اختار عنوان اولا", snackbarText(withNone));
        assertNull(shadowOf(withNone).getNextStartedActivity());
    }
}
