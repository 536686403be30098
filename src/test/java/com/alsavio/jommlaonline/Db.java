package com.alsavio.jommlaonline;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Supplier;

/** The app's database as the tests read and fill it through its DAOs. */
final class Db {
    private Db() {
    }

    static TreaderOnlineDatabase db() {
        return TreaderOnlineDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The first value of a fresh LiveData query (Room computes it on its own thread). */
    @SuppressWarnings("unchecked")
    static <T> T value(Supplier<LiveData<T>> query) {
        LiveData<T> data = query.get();
        Object[] box = new Object[1];
        boolean[] got = new boolean[1];
        Observer<T> observer = v -> {
            box[0] = v;
            got[0] = true;
        };
        data.observeForever(observer);
        ShopTestBase.waitUntil("a query result", () -> got[0]);
        data.removeObserver(observer);
        return (T) box[0];
    }

    /** Runs a DAO write or a plain query off the main thread, as Room requires. */
    static <T> T off(Callable<T> work) {
        FutureTask<T> task = new FutureTask<>(work);
        new Thread(task).start();
        try {
            return task.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void off(Runnable work) {
        off(() -> {
            work.run();
            return null;
        });
    }
}
