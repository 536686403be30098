/*
 * Drives the free-text order end to end against the test backend, from the market list's
 * order-anything button through the address picker to the sent screen, then checks the JSON order
 * the backend recorded. The refusal test builds the order screen directly from an intent carrying
 * an address. An empty description is stopped on the device with a toast and no POST. A typed one
 * reaches the backend, which refuses an account it does not know, and it refuses again after
 * sign-out. Because the flow is asynchronous, each step is awaited with waitUntil before the next
 * tap.
 */
package com.alsavio.jommlaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.acttivites.ui.AddressActivity;
import com.alsavio.jommlaonline.acttivites.ui.MarketActivity;
import com.alsavio.jommlaonline.acttivites.ui.MenuOrderActivityStep1;
import com.alsavio.jommlaonline.acttivites.ui.OrderSentActivity;
import com.alsavio.jommlaonline.model.Address;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 15: the free-text order from the market list's order-anything button, and its refusals. */
public class FreeTextOrderJobTest extends OrderTestBase {

    @Test
    public void sendsTheTypedOrderToTheChosenAddress() {
        // The market picked here is the one the sent order carries; the final assertions expect
        // market_id 2 for it.
        MarketActivity market = syncCatalogue();
        pickMarket(market, "الريان");
        // The true variant is the account the backend accepts, unlike the false call in the
        // refusal test; the address list below shows exactly one row for it.
        signUp(true);
        market.findViewById(R.id.OrderAnyThing).performClick();
        MenuOrderActivityStep1 step1 = open(shadowOf(market).getNextStartedActivity(), MenuOrderActivityStep1.class);

        step1.findViewById(R.id.choose_address_button).performClick();
        // Opening the picker finishes this step-1 screen, and the picker later starts a new step-1
        // carrying the choice, which is why a second instance, withAddress, is opened below.
        assertTrue(step1.isFinishing());
        AddressActivity addresses = open(shadowOf(step1).getNextStartedActivity(), AddressActivity.class);
        RecyclerView list = addresses.findViewById(R.id.address_recycler);
        // The list fills asynchronously, so the single row is awaited before its description view
        // is tapped to return to step 1.
        waitUntil("the addresses", () -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.address_desc).performClick();
        MenuOrderActivityStep1 withAddress = open(shadowOf(addresses).getNextStartedActivity(), MenuOrderActivityStep1.class);
        assertTrue(texts(withAddress).contains("حي الملز شارع الجامعة"));

        ((EditText) withAddress.findViewById(R.id.edtOrderDesc)).setText("2 كيلو رز وعلبة زيت");
        withAddress.findViewById(R.id.btnContinue).performClick();
        waitUntil("the order sent", () -> backend.lastOrder() != null);
        // Peeking leaves the intent in place, so the getNextStartedActivity call on the next line
        // can still open it.
        waitUntil("the sent screen", () -> shadowOf(withAddress).peekNextStartedActivity() != null);
        OrderSentActivity sent = open(shadowOf(withAddress).getNextStartedActivity(), OrderSentActivity.class);
        assertTrue(texts(sent).toString(), texts(sent).contains(sent.getString(R.string.order_sent)));

        JsonObject order = backend.lastOrder();
        // The typed text travels as comments, the picked market as market_id, the Firebase uid as
        // account_id and the chosen address nested under address.
        assertEquals("2 كيلو رز وعلبة زيت", order.get("comments").getAsString());
        assertEquals(2, order.get("market_id").getAsInt());
        assertEquals(FirebaseAuth.getInstance().getUid(), order.get("account_id").getAsString());
        assertEquals("حي الملز شارع الجامعة", order.getAsJsonObject("address").get("desc").getAsString());
    }

    @Test
    public void emptyTextIsRefusedAndTheServersMessageShown() {
        Address address = signUp(false);   // the backend does not know this account
        Intent fromAddresses = new Intent(RuntimeEnvironment.getApplication(), MenuOrderActivityStep1.class).putExtra("address", address);
        // Built straight from an intent with the address extra, the shape the picker sends, which
        // skips the market and address steps.
        MenuOrderActivityStep1 step1 = Robolectric.buildActivity(MenuOrderActivityStep1.class, fromAddresses).setup().get();

        step1.findViewById(R.id.btnContinue).performClick();
        // Settling runs the click's work before the latest toast is read; the empty text is
        // refused locally, so the order endpoint is never called.
        settle();
        assertEquals("الرجاء ادخل الطلب", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests().contains("POST /api/customers/order"));

        ((EditText) step1.findViewById(R.id.edtOrderDesc)).setText("خبز");
        step1.findViewById(R.id.btnContinue).performClick();
        // With text present the request goes out, and the backend's refusal for the unknown
        // account appears as a snackbar, so no order is stored and no next screen starts.
        waitUntil("the refusal", () -> snackbars(step1).contains("الحساب غير موجود"));
        assertNull(backend.lastOrder());
        assertNull(shadowOf(step1).getNextStartedActivity());

        FirebaseAuth.getInstance().signOut(); // nobody signed in: the server answers too
        step1.findViewById(R.id.btnContinue).performClick();
        // Exactly two POSTs to the order endpoint prove the second refusal came from the server
        // rather than from a check on the device.
        waitUntil("the second refusal", () -> backend.requests().stream().filter("POST /api/customers/order"::equals).count() == 2
                && "الحساب غير موجود".equals(snackbarText(step1)));
        assertNull(backend.lastOrder());
    }

}
