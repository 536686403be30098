package com.alsavio.jommlaonline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.acttivites.ui.MarketActivity;
import com.alsavio.jommlaonline.acttivites.ui.NavTabActivity;

import org.robolectric.Robolectric;

/** For screens behind the market list: the catalogue comes from the app's own sync. */
public abstract class CatalogueTestBase extends ShopTestBase {

    /** Starts MarketActivity, waits until the synced catalogue (13 priced products) is stored, taps the market's row. */
    protected void openMarket(int marketId) {
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.market_list);
        waitUntil("the markets", () -> list.getChildCount() == 2);
        valueWhen("the catalogue", db().cartProductItemDao().getAllSearchCartItem("%"), rows -> rows.size() == 13);
        list.findViewHolderForAdapterPosition(marketId - 1).itemView.performClick();
        settle();
        assertEquals(NavTabActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shown row of the list whose texts include the text (null when none). */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }
}
