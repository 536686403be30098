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
import com.alsavio.jommlaonline.model.Cart;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** Job 9: the cart of the chosen market, its controls, the address and the way to the order summary. */
public class CartJobTest extends CatalogueTestBase {

    @Test
    public void cartShowsLinesAndTotalAndGoesOnToTheOrderSummaryWithTheChosenAddress() {
        openMarket(1);
        fillCart(new int[][]{{1, 2}, {4, 1}, {7, 1}});   // 2 x 5 + 6 + 8
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.cart_products_recyclerv);
        TextView total = cart.findViewById(R.id.totalPrice);
        waitUntil("the cart", () -> list.getAdapter().getItemCount() == 3 && total.getText().toString().equals("24.0"));
        assertTrue(texts(row(list, "طماطم")).containsAll(Arrays.asList("10.0 ريال ", "2")));
        assertTrue(texts(row(list, "حليب طازج")).containsAll(Arrays.asList("6.0 ريال ", "1")));

        row(list, "طماطم").findViewById(R.id.increment).performClick();
        waitUntil("three tomatoes", () -> total.getText().toString().equals("29.0") && texts(row(list, "طماطم")).contains("15.0 ريال "));
        row(list, "حليب طازج").findViewById(R.id.decrement).performClick();
        waitUntil("the milk gone", () -> list.getAdapter().getItemCount() == 2 && total.getText().toString().equals("23.0"));
        row(list, "عصير برتقال").findViewById(R.id.item_delete).performClick();
        waitUntil("the juice gone", () -> list.getAdapter().getItemCount() == 1 && total.getText().toString().equals("15.0"));
        assertEquals(3, valueWhen("the stored line", db().cartDao().getAllCart(), c -> c.size() == 1).get(0).item_no);

        FirebaseAuth.getInstance().signIn("+966500000001");
        cart.findViewById(R.id.choose_address_button).performClick();
        Intent choose = shadowOf(cart).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), choose.getComponent().getClassName());
        assertTrue(cart.isFinishing());

        Address home = new Address();
        home.setId(7);
        home.setDesc("حي الملز، بجوار المسجد");
        home.setLatitude(24.66);
        home.setLongitude(46.73);
        onDbThread(() -> {
            db().addressDao().insert(home);
            return null;
        });
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, choose).setup().get();
        RecyclerView addressList = addresses.findViewById(R.id.address_recycler);
        waitUntil("the address", () -> row(addressList, home.getDesc()) != null);
        row(addressList, home.getDesc()).findViewById(R.id.address_desc).performClick();

        CartActivity withAddress = Robolectric.buildActivity(CartActivity.class,
                shadowOf(addresses).getNextStartedActivity()).setup().get();
        TextView total2 = withAddress.findViewById(R.id.totalPrice);
        waitUntil("the total", () -> total2.getText().toString().equals("15.0"));
        assertEquals(home.getDesc(), ((TextView) withAddress.findViewById(R.id.address_desc)).getText().toString());
        withAddress.findViewById(R.id.cart_confirm).performClick();
        Intent summary = shadowOf(withAddress).getNextStartedActivity();
        assertEquals(OrderSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("15.0", summary.getStringExtra("totalPrice"));
        assertEquals(7, ((Address) summary.getSerializableExtra("address")).getId());
    }

    @Test
    public void addressNeedsASignedInUserConfirmingNeedsAnAddressAndClearAllEmptiesTheCart() {
        openMarket(1);
        fillCart(new int[][]{{3, 1}, {6, 2}});
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = cart.findViewById(R.id.cart_products_recyclerv);
        waitUntil("the cart", () -> list.getAdapter().getItemCount() == 2);

        cart.findViewById(R.id.choose_address_button).performClick();
        assertEquals("قم با انشاء حساب اولا", snackbarText(cart));
        assertNull(shadowOf(cart).getNextStartedActivity());

        cart.findViewById(R.id.cart_confirm).performClick();
        assertEquals("اختار عنوان اولا", snackbarText(cart));
        assertNull(shadowOf(cart).getNextStartedActivity());

        cart.findViewById(R.id.clear_tabIcon).performClick();
        valueWhen("an empty cart", db().cartDao().getAllCart(), c -> c.isEmpty());
        waitUntil("no lines and no total", () -> list.getAdapter().getItemCount() == 0
                && ((TextView) cart.findViewById(R.id.totalPrice)).getText().toString().equals("0.0"));
    }

    /** Puts lines {product id, count} of market 1 in the cart, as the product screens do. */
    private static void fillCart(int[][] lines) {
        onDbThread(() -> {
            for (int[] line : lines) {
                Cart cart = new Cart();
                cart.setProduct_id(line[0]);
                cart.setItem_no(line[1]);
                cart.setMarket_id(1);
                db().cartDao().insert(cart);
            }
            return null;
        });
    }
}
