package com.alsavio.jommlaonline;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.acttivites.ui.MarketActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=AppStart):
 * starts the stub backend, launches MarketActivity against it, waits for the sync and prints what
 * the screen shows.
 */
public class AppStart extends ShopTestBase {

    @Test
    public void start() {
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.market_list);
        // Both counts are needed. The adapter can hold items before any row is drawn, and the
        // print loop reads the drawn children.
        waitUntil("the markets", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        System.out.println("== backend at 127.0.0.1:" + backend.port() + " answered: " + backend.requests());
        System.out.println("== markets:");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  - " + String.join(" | ", texts(list.getChildAt(i))));
        }
        System.out.println("== screen: " + String.join(" | ", texts(activity)));
    }
}
