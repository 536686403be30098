/*
 * Drives the order summary screen end to end against the stub backend. Each test syncs the
 * catalogue, taps a market, registers a user with one address, fills the cart through the
 * database, and reaches the summary by confirming the cart screen. The first test checks the shown
 * prices, the delivery price request and the shipping type choice. It also checks the posted
 * order, the cleared cart, the stored purchase and the hand-off to tracking. The second test
 * checks that an empty cart is refused without any order request, and that a backend refusal
 * leaves the cart as it was.
 */
package com.alsavio.jommlaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.acttivites.ui.OrderSummaryActivity;
import com.alsavio.jommlaonline.acttivites.ui.TrackingActivity;
import com.alsavio.jommlaonline.model.Address;
import com.alsavio.jommlaonline.model.PurchaseList;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import shopbackend.ShopBackend;

/** Job 14: the order summary (delivery price, shipping types, placing the order) and its refusals. */
@Config(qualifiers = "h800dp") // Robolectric draws text lines ~40 px high: the default 470dp leaves the shipping list no room
public class OrderSummaryJobTest extends OrderTestBase {

    @Test
    public void ordersTheCartWithTheChosenShipping() {
        pickMarket(syncCatalogue(), "النور");
        Address address = signUp(true);
        addToCart(1, 2);   // 2 x 5
        addToCart(4, 1);   // 1 x 6
        // The cart total is 2 x 5 + 1 x 6 = 16, and openSummary waits for "16.0" on the cart
        // screen before confirming it.
        OrderSummaryActivity summary = openSummary(address, "16.0");

        // The expected delivery price comes from the backend's own formula, applied to the
        // distance from the market's seed coordinates to the address at LAT, LONG. The grand total
        // checked below is 16.0 plus this price.
        double cost = ShopBackend.deliveryCost(ShopBackend.distanceKm(24.7136, 46.6753, LAT, LONG));
        List<String> shown = texts(summary);
        assertTrue(shown.toString(), shown.contains("حي الملز شارع الجامعة"));
        assertTrue(shown.toString(), shown.contains("16.0  ريال "));
        assertTrue(shown.toString(), shown.contains(cost + " يال "));
        assertTrue(shown.toString(), shown.contains((16.0 + cost) + " يال "));
        // The delivery price must come from the backend's delivery_price endpoint, not from the
        // app alone.
        assertTrue(backend.requests().contains("POST /api/delivery_price"));

        RecyclerView types = summary.findViewById(R.id.shipping_type_recyclerView);
        // The shipping types arrive asynchronously, and rowWith throws when no row shows the text,
        // so both rows must be bound before the click.
        waitUntil("the shipping types", () -> types.getChildCount() == 2);
        rowWith(types, "توصيل سريع").performClick();
        settle();
        // Rows are looked up again after settle because the adapter may rebind them. Picking one
        // type must leave the other unchecked.
        assertTrue(((RadioButton) rowWith(types, "توصيل سريع").findViewById(R.id.type_radio)).isChecked());
        assertFalse(((RadioButton) rowWith(types, "توصيل عادي").findViewById(R.id.type_radio)).isChecked());

        // order clicks do_order, then waits until the backend holds one more order and the latest
        // dialog shows its done card.
        Dialog done = order(summary);
        JsonObject sent = backend.lastOrder();
        // The second type, the one just chosen, is sent as id 2. Market 1 is the market tapped at
        // the start.
        assertEquals(2, sent.get("shippingType_id").getAsInt());
        assertEquals(1, sent.get("market_id").getAsInt());
        assertEquals("حي الملز شارع الجامعة", sent.getAsJsonObject("address").get("desc").getAsString());
        JsonArray items = sent.getAsJsonArray("items");
        assertEquals(2, items.size());
        // The sent total is the cart sum alone (16.0), without the delivery price.
        assertEquals(16.0, sent.get("total").getAsDouble(), 0);
        assertTrue(texts(done.getWindow().getDecorView()).contains("تم رفع على الطلب"));

        // The id in the recorded order keys both the stored purchase items and the purchase handed
        // to tracking.
        int id = sent.get("id").getAsInt();
        // The cart is emptied off the main thread after the backend answers, so the item sum is
        // polled until it reaches 0.
        waitUntil("the cart cleared", () -> off(() -> db().cartDao().getSUMItem()) == 0);
        String stored = off(() -> db().purchaseListDao().getItems(id));
        assertTrue(stored, stored.contains("طماطم") && stored.contains("حليب طازج"));

        // Dismissing the done dialog must start tracking for this same order and finish the
        // summary.
        done.findViewById(R.id.hide_button1).performClick();
        Intent tracking = shadowOf(summary).getNextStartedActivity();
        assertEquals(TrackingActivity.class.getName(), tracking.getComponent().getClassName());
        assertEquals(id, ((PurchaseList) tracking.getSerializableExtra("purchase")).getId());
        assertTrue(summary.isFinishing());
    }

    @Test
    public void emptyCartAndRefusedOrderShowTheSnackbar() {
        pickMarket(syncCatalogue(), "النور");
        Address address = signUp(false);   // the backend does not know this account
        // With nothing in the cart, the cart screen shows a total of "0.0".
        OrderSummaryActivity empty = openSummary(address, "0.0");
        empty.findViewById(R.id.do_order).performClick();
        settle();
        assertTrue(snackbars(empty).toString(), snackbars(empty).contains("السلة فاضية"));
        // The empty cart is refused before any order request is sent.
        assertFalse(backend.requests().contains("POST /api/customers/orders"));

        // One item of product 3 priced at 9 gives the "9.0" total waited for below.
        addToCart(3, 1);
        OrderSummaryActivity summary = openSummary(address, "9.0");
        summary.findViewById(R.id.do_order).performClick();
        // signUp(false) left the backend without this account, so it refuses the order.
        waitUntil("the refusal", () -> snackbars(summary).contains("الحساب غير موجود"));
        assertNull(backend.lastOrder());
        // A refused order leaves the cart line in place.
        assertEquals(1, (int) off(() -> db().cartDao().getSUMItem()));
    }

}
