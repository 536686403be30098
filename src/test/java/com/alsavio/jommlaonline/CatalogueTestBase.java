package com.alsavio.jommlaonline;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.acttivites.ui.MarketActivity;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

/**
 * For screens behind the market list: opens the app, waits for the catalogue sync and taps a market
 * row as the user does; reads the database through the app's DAOs.
 */
public abstract class CatalogueTestBase extends ShopTestBase {

    /** Starts MarketActivity, waits until the synced catalogue (13 priced products) is stored, taps the market's row. */
    protected void openMarket(int marketId) {
        MarketActivity activity = Robolectric.buildActivity(MarketActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.market_list);
        waitUntil("the markets", () -> list.getChildCount() == 2);
        waitFor(db().cartProductItemDao().getAllSearchCartItem("%"), rows -> rows.size() == 13);
        list.findViewHolderForAdapterPosition(marketId - 1).itemView.performClick();
        settle();
    }

    protected static TreaderOnlineDatabase db() {
        return TreaderOnlineDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs a DAO write off the main thread, as Room requires, and waits for it. */
    protected static void write(Runnable work) {
        Thread thread = new Thread(work);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Observes the LiveData until its value meets the condition, and returns that value. */
    protected static <T> T waitFor(LiveData<T> data, Predicate<T> condition) {
        AtomicReference<T> value = new AtomicReference<>();
        Observer<T> observer = value::set;
        data.observeForever(observer);
        try {
            waitUntil("a stored value", () -> value.get() != null && condition.test(value.get()));
            return value.get();
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", last: " + new com.google.gson.Gson().toJson(value.get()));
        } finally {
            data.removeObserver(observer);
        }
    }

    /** The shown row of the list whose texts include the text (null when none). */
    protected static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }
}
