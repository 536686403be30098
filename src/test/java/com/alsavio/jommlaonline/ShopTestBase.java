package com.alsavio.jommlaonline;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.acttivites.ui.MarketActivity;
import com.alsavio.jommlaonline.acttivites.ui.NavTabActivity;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import shopbackend.ShopBackend;

/**
 * Starts the stub shop backend and points the app's http://api.example/ at it through the JVM
 * proxy setting; gives every test a fresh database and nobody signed in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopBackend backend;

    @Before
    public void startBackend() throws Exception {
        // The proxy port is read back from the backend below rather than fixed.
        backend = ShopBackend.start(0);
        // The JVM sends plain http connections through this proxy, so requests to the app's host
        // reach the backend. https uses its own properties and is not routed.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        // opened here, on this test's application: a late Volley call of an earlier test would
        // otherwise open the database of that test's context
        TreaderOnlineDatabase.instance = null;
        // ViewModelProviders.of keeps the first test's Application (and so its database folder) in a
        // static factory: drop it so this test's view models get this test's Application
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // Clearing the static field makes the next factory lookup build a new one.
        factory.set(null, null);
        // The database is opened after the reset, so it belongs to this test's Application.
        TreaderOnlineDatabase.getInstance(RuntimeEnvironment.getApplication());
        // No test starts signed in as the previous test's user.
        FirebaseAuth.getInstance().signOut();
        // Picasso.with keeps one instance per process, whose loader thread ended with the last test
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        // A null singleton makes Picasso build a new instance with a live loader thread.
        picasso.set(null, null);
    }

    @After
    public void stopBackend() {
        // Cleared so that later tests in the same JVM do not inherit the proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        backend.stop();
        // Closed and dropped so the next test opens its own database.
        if (TreaderOnlineDatabase.instance != null) {
            TreaderOnlineDatabase.instance.close();
            TreaderOnlineDatabase.instance = null;
        }
    }

    /** Runs the main looper until the condition holds (Room, AsyncTask and Volley answer from other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // A 15 second limit; a timeout fails with the name of what was awaited.
        long deadline = System.currentTimeMillis() + 15_000;
        while (true) {
            // Robolectric's main looper runs posted tasks only when idled, so answers from other
            // threads show only after this.
            shadowOf(getMainLooper()).idle();
            // A condition that already holds returns after one idle.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out waiting for " + what);
            try {
                // The pause gives background threads time between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets background work settle for a moment while the main looper runs. */
    protected static void settle() {
        // A fixed 300 ms that never fails, for use where there is no condition to wait on.
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of every shown TextView under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        // Hidden views are skipped with their whole subtree, and empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** The app's database (the instance the app itself uses). */
    protected static TreaderOnlineDatabase db() {
        // The same getInstance the app calls, so the test reads what the app wrote.
        return TreaderOnlineDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs database work off the main thread (Room refuses the main thread) and returns its result. */
    protected static <T> T off(Callable<T> work) {
        try {
            // get() blocks until the work ends; any exception, including one from the work,
            // becomes an AssertionError.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void off(Runnable work) {
        off(() -> {
            work.run();
            return null;
        });
    }

    /** The first value of a fresh LiveData query (Room computes it on its own thread). */
    protected static <T> T value(Supplier<LiveData<T>> query) {
        // The query is built here, so each call observes a new LiveData.
        LiveData<T> data = query.get();
        AtomicReference<T> box = new AtomicReference<>();
        // The flag tells a null result apart from no result yet.
        AtomicBoolean got = new AtomicBoolean();
        Observer<T> observer = v -> {
            box.set(v);
            got.set(true);
        };
        data.observeForever(observer);
        try {
            waitUntil("a query result", got::get);
            return box.get();
        } finally {
            // The observer is removed even when the wait times out.
            data.removeObserver(observer);
        }
    }

    /** Observes a DAO's LiveData until its value meets the condition, and returns that value. */
    protected static <T> T valueWhen(String what, LiveData<T> data, Predicate<T> condition) {
        AtomicReference<T> last = new AtomicReference<>();
        Observer<T> observer = last::set;
        data.observeForever(observer);
        try {
            // A null value never counts; only the latest emitted value is tested, so intermediate
            // values are passed over.
            waitUntil(what, () -> last.get() != null && condition.test(last.get()));
            return last.get();
        } finally {
            data.removeObserver(observer);
        }
    }

    /** The texts of the snackbars shown on the activity. */
    protected static List<String> snackbars(Activity activity) {
        // Idles first, so snackbars that were posted but not yet shown are found.
        shadowOf(getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        findSnackbars(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** The text of the newest snackbar shown in the activity, or null when none is shown. */
    protected static String snackbarText(Activity activity) {
        List<String> shown = snackbars(activity);
        // Newest means the last found in view-tree order.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    private static void findSnackbars(View view, List<String> out) {
        if (view.getId() == R.id.snackbar_text) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findSnackbars(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Starts MarketActivity and waits for the sync (markets listed, order statuses stored). */
    protected MarketActivity syncCatalogue() {
        MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
        RecyclerView list = market.findViewById(R.id.market_list);
        // The seed has two markets.
        waitUntil("the markets", () -> list.getChildCount() == 2);
        // The stored status 4 marks that the sync has written the order statuses.
        waitUntil("the order statuses stored", () -> off(() -> db().orderStatusDao().getStatus(4)) != null);
        return market;
    }

    /** Taps the market on the market list (stores its id) and returns the NavTabActivity intent it starts. */
    protected static Intent pickMarket(MarketActivity market, String name) {
        rowWith(market.findViewById(R.id.market_list), name).performClick();
        Intent next = shadowOf(market).getNextStartedActivity();
        assertEquals(NavTabActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The row of a list showing the text. */
    protected static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // The message lists every row's texts.
        throw new AssertionError("no row with " + text + " in " + rows(list));
    }

    /** Lets the clock pass Picasso's 200 ms batching delay, then tells whether every row has hidden its image's spinner. */
    protected static boolean imagesLoaded(RecyclerView list) {
        // Each call moves the clock 200 ms, so repeated polling lets Picasso's batches run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only GONE counts as loaded; an INVISIBLE spinner still fails the check.
            if (list.getChildAt(i).findViewById(R.id.item_progress).getVisibility() != View.GONE) return false;
        }
        return true;
    }

    /**
     * Only rows laid out on screen are read.
     */
    protected static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(texts(list.getChildAt(i)));
        return rows;
    }
}
