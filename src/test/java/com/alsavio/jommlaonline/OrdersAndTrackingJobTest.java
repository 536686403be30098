/*
 * Places orders through the summary screen, then checks the orders list and the tracking screen
 * against statuses set on the stub backend. The first test checks that the list shows the newest
 * order first with its id and total. It then checks that tracking shows statuses checked up to the
 * backend's current status, lists the order's stored items, and fetches again on refresh. The
 * second test opens tracking for an id the backend never saw. It checks the message, four
 * unchecked statuses and that the screen closes.
 */
package com.alsavio.jommlaonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.acttivites.ui.PurchaseListActivity;
import com.alsavio.jommlaonline.acttivites.ui.TrackingActivity;
import com.alsavio.jommlaonline.model.Address;
import com.alsavio.jommlaonline.model.PurchaseList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 16 and 17: the list of placed orders and the tracking of one; an order the backend does not know. */
@Config(qualifiers = "h800dp") // Robolectric draws text lines ~40 px high: the default 470dp shows one item row
public class OrdersAndTrackingJobTest extends OrderTestBase {

    @Test
    public void listsTheOrdersAndTracksTheChosenOne() {
        pickMarket(syncCatalogue(), "النور");
        Address address = signUp(true);
        addToCart(1, 2);   // 2 x 5
        // Two items at 5 make the first order's total "10.0".
        order(openSummary(address, "10.0"));
        addToCart(4, 3);   // 3 x 6
        addToCart(6, 1);   // 1 x 3
        // Three items at 6 plus one at 3 make the second order's total 18 + 3 = 21, so "21.0".
        order(openSummary(address, "21.0"));
        // The assertions below assume the backend numbers orders consecutively, so the first order
        // is id - 1.
        int id = backend.lastOrder().get("id").getAsInt();

        PurchaseListActivity orders = Robolectric.buildActivity(PurchaseListActivity.class).setup().get();
        RecyclerView list = orders.findViewById(R.id.purchaseList);
        waitUntil("the orders", () -> list.getChildCount() == 2);
        // The newest order, with the larger id and a total of 21.0, must be the top row.
        assertTrue(rows(list).toString(), texts(list.getChildAt(0)).containsAll(Arrays.asList("" + id, "21.0")));
        assertTrue(rows(list).toString(), texts(list.getChildAt(1)).containsAll(Arrays.asList("" + (id - 1), "10.0")));
        // The order's date must be filled in, never shown as the text "null".
        assertFalse(rows(list).toString(), texts(list.getChildAt(0)).contains("null"));   // the order's date

        // The status is set before tracking opens, so its first fetch already reads status 2.
        backend.setOrderStatus(id, 2);
        list.getChildAt(0).findViewById(R.id.orderDetails).performClick();
        TrackingActivity tracking = open(shadowOf(orders).getNextStartedActivity(), TrackingActivity.class);
        RecyclerView statuses = tracking.findViewById(R.id.order_status_recycler);
        // Status 2 checks the first two of the four statuses. The list is polled because the
        // statuses come from an asynchronous fetch.
        waitUntil("the statuses", () -> checked(statuses).equals(Arrays.asList(true, true, false, false)));
        assertEquals(Arrays.asList(Arrays.asList("تم استلام الطلب"), Arrays.asList("قيد التجهيز"),
                Arrays.asList("في الطريق"), Arrays.asList("تم التوصيل")), rows(statuses));
        RecyclerView items = tracking.findViewById(R.id.cart_products_recyclerv);
        waitUntil("the items", () -> items.getChildCount() == 2);
        // The milk line shows unit price 6.0, count 3 and line price 3 x 6 = 18.0.
        assertTrue(rows(items).toString(), texts(rowWith(items, "حليب طازج")).containsAll(Arrays.asList("6.0", "3", "18.0")));
        // Only the second order's items appear, because the first order's product 1 was in another
        // order.
        assertTrue(rows(items).toString(), texts(rowWith(items, "لبن")).containsAll(Arrays.asList("3.0", "1")));

        // Status 4 is the last, so after the refresh every status must be checked.
        backend.setOrderStatus(id, 4);
        tracking.findViewById(R.id.refresh_tabIcon).performClick();
        waitUntil("the refreshed statuses", () -> !checked(statuses).contains(false));
        // One GET happens when tracking opens and one when refresh is tapped, so exactly two are
        // expected.
        assertEquals(2, backend.requests().stream().filter(r -> r.equals("GET /api/customers/orders/" + id)).count());
    }

    @Test
    public void anOrderTheBackendDoesNotKnowChecksNothing() {
        // No market is picked here. syncCatalogue returns only once the order statuses are stored
        // in the database.
        syncCatalogue();
        PurchaseList unknown = new PurchaseList();
        // Id 42 was never placed, so neither the backend nor the database knows it.
        unknown.setId(42);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackingActivity.class).putExtra("purchase", unknown);
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class, intent).setup().get();
        RecyclerView statuses = tracking.findViewById(R.id.order_status_recycler);
        waitUntil("the answer", () -> snackbars(tracking).contains("تاكد من حسابك"));
        waitUntil("the statuses", () -> statuses.getChildCount() == 4);
        // Without a known order, all four status rows still appear but none is checked.
        assertEquals(Arrays.asList(false, false, false, false), checked(statuses));
        assertTrue(backend.requests().contains("GET /api/customers/orders/42"));
        assertTrue(tracking.isFinishing());   // no stored items for it: the screen closes
    }

    /**
     * Reads the checked state of each bound status row, in child order.
     */
    private static List<Boolean> checked(RecyclerView statuses) {
        List<Boolean> out = new ArrayList<>();
        for (int i = 0; i < statuses.getChildCount(); i++) {
            out.add(((RadioButton) statuses.getChildAt(i).findViewById(R.id.status_active)).isChecked());
        }
        return out;
    }
}
