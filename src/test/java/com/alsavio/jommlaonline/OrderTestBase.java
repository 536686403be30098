package com.alsavio.jommlaonline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.alsavio.jommlaonline.acttivites.ui.CartActivity;
import com.alsavio.jommlaonline.acttivites.ui.OrderSummaryActivity;
import com.alsavio.jommlaonline.model.Account;
import com.alsavio.jommlaonline.model.Address;
import com.alsavio.jommlaonline.model.Cart;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/** The steps the order tests share: catalogue sync, a signed-up user with an address, a placed order. */
public abstract class OrderTestBase extends ShopTestBase {
    /** The market the tests shop in (seed: "النور" at 24.7136, 46.6753) and the user's address. */
    protected static final double LAT = 24.7000, LONG = 46.7000;

    /** Signs a phone in and registers the account (backend + app DB) and one address, as the wizard does. */
    protected Address signUp(boolean knownToBackend) {
        // The account's id is the sign-in uid, so the backend's account and the app's account
        // match.
        String uid = FirebaseAuth.getInstance().signIn("+966500000001").getUid();
        Account account = new Account();
        account.setId(uid);
        account.setName("سالم");
        account.setPhone("+966500000001");
        // Without this account the backend refuses any order from this user.
        if (knownToBackend) {
            JsonObject json = new JsonObject();
            json.addProperty("id", uid);
            json.addProperty("name", "سالم");
            json.addProperty("phone", "+966500000001");
            backend.addAccount(json);
        }
        Address address = new Address();
        address.setId(7);
        address.setDesc("حي الملز شارع الجامعة");
        address.setLatitude(LAT);
        address.setLongitude(LONG);
        // Room refuses the main thread, so both inserts run on a worker.
        off(() -> {
            db().AccountDao().insert(account);
            db().addressDao().insert(address);
        });
        return address;
    }

    /** Puts a cart line of market 1 in the database, as the product lists' add button does. */
    protected void addToCart(int productId, int count) {
        Cart cart = new Cart();
        cart.setProduct_id(productId);
        // Always market 1, whatever market the test picked.
        cart.setMarket_id(1);
        cart.setItem_no(count);
        off(() -> db().cartDao().insert(cart));
    }

    /** Opens the cart with the address, confirms it and opens the summary CartActivity starts. */
    protected OrderSummaryActivity openSummary(Address address, String total) {
        Intent withAddress = new Intent(RuntimeEnvironment.getApplication(), CartActivity.class).putExtra("address", address);
        CartActivity cart = Robolectric.buildActivity(CartActivity.class, withAddress).setup().get();
        TextView totalView = cart.findViewById(R.id.totalPrice);
        // The total is compared as the exact text, so callers pass the double's string form, as in
        // "16.0".
        waitUntil("the cart total", () -> totalView.getText().toString().equals(total));
        cart.findViewById(R.id.cart_confirm).performClick();
        // Robolectric only records started activities, so the summary is built here from the
        // recorded intent.
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderSummaryActivity.class.getName(), next.getComponent().getClassName());
        OrderSummaryActivity summary = Robolectric.buildActivity(OrderSummaryActivity.class, next).setup().get();
        TextView shipping = summary.findViewById(R.id.shippingPrice);
        // The delivery price comes from a backend request made after the summary opens.
        waitUntil("the delivery price", () -> shipping.getText().length() > 0);
        // This is a fixed 300 ms pause, not a wait on a condition.
        settle(); // the cart lines reach the summary through Room LiveData
        return summary;
    }

    /** Places the order from an open summary and waits for the done dialog. */
    protected Dialog order(OrderSummaryActivity summary) {
        // Counting first lets a second order in the same test wait for its own new order, not the
        // earlier one.
        int before = backend.orders().size();
        summary.findViewById(R.id.do_order).performClick();
        // A showing dialog is not enough: upload_card2 must also be visible.
        waitUntil("the order", () -> backend.orders().size() > before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.upload_card2).getVisibility() == View.VISIBLE);
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the activity an intent of the app names. */
    protected static <T extends Activity> T open(Intent intent, Class<T> type) {
        // The intent's target is checked before the activity is built, so a wrong screen fails
        // here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }


}
