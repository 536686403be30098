/*
 * Robolectric test of the address list: rows are stored straight into the database, then the
 * screen is built and its RecyclerView is waited on until the expected row count appears. The same
 * address tap is checked twice, because where it leads depends on the MenuOrderActivityStep1 extra
 * in the launching Intent.
 */
package com.alsavio.jommlaonline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.acttivites.ui.AddressActivity;
import com.alsavio.jommlaonline.acttivites.ui.CartActivity;
import com.alsavio.jommlaonline.acttivites.ui.LoginWizard;
import com.alsavio.jommlaonline.acttivites.ui.MenuOrderActivityStep1;
import com.alsavio.jommlaonline.model.Address;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Job 12, AddressActivity: lists, deletes, adds and picks an address. */
public class AddressJobTest extends ShopTestBase {

    /**
     * Stores an address with fixed coordinates; the insert runs inside off(), whose lambda returns
     * null because no result is needed.
     */
    private static void store(int id, String desc) {
        Address address = new Address();
        address.setId(id);
        address.setDesc(desc);
        address.setLatitude(24.72);
        address.setLongitude(46.68);
        off(() -> {
            db().addressDao().insert(address);
            return null;
        });
    }

    private static RecyclerView shownList(AddressActivity activity, int rows) {
        RecyclerView list = activity.findViewById(R.id.address_recycler);
        // Waits for exactly rows child views, so a list still filling in or still holding a
        // deleted row keeps the wait going.
        waitUntil(rows + " address rows", () -> list.getChildCount() == rows);
        return list;
    }

    private static Intent tapAddress(AddressActivity activity, View row) {
        row.findViewById(R.id.address_desc).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listDeleteAddAndPick() {
        store(7, "البيت");
        store(8, "العمل");
        AddressActivity fromCart = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // Rows appear in id order here: 7 first, 8 second.
        RecyclerView list = shownList(fromCart, 2);
        assertEquals(List.of("البيت"), texts(list.getChildAt(0)));
        assertEquals(List.of("العمل"), texts(list.getChildAt(1)));

        // Deleting the first row (id 7) must remove it from both the screen and the database,
        // leaving only id 8.
        list.getChildAt(0).findViewById(R.id.address_delete).performClick();
        shownList(fromCart, 1);
        List<Address> stored = valueWhen("the deletion", db().addressDao().getAllAddress(), l -> l.size() == 1);
        assertEquals(8, stored.get(0).getId());
        assertEquals(List.of("العمل"), texts(list.getChildAt(0)));

        fromCart.findViewById(R.id.add_address_button).performClick();
        // The add button opens LoginWizard rather than a separate address form.
        assertEquals(LoginWizard.class.getName(), shadowOf(fromCart).getNextStartedActivity().getComponent().getClassName());

        // opened from the cart (no extra): the tap opens the cart with that address
        Intent cart = tapAddress(fromCart, list.getChildAt(0));
        assertEquals(CartActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(8, ((Address) cart.getSerializableExtra("address")).getId());

        // opened from the free-text order ("MenuOrderActivityStep1" = "1"): the tap goes back there
        Intent fromOrder = new Intent().putExtra("MenuOrderActivityStep1", "1");
        // A fresh screen sees only the address left in the database, id 8.
        AddressActivity picker = Robolectric.buildActivity(AddressActivity.class, fromOrder).setup().get();
        Intent order = tapAddress(picker, shownList(picker, 1).getChildAt(0));
        assertEquals(MenuOrderActivityStep1.class.getName(), order.getComponent().getClassName());
        assertEquals("العمل", ((Address) order.getSerializableExtra("address")).getDesc());
    }
}
