/*
 * Gives read-only access to the DatesArray view. The constructor gets DatesArrayDao from the
 * shared database and runs getAllDatesList once, and getDatesArray returns that same LiveData to
 * every caller; nothing here writes.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.views.DatesArrayDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.views.DatesArray;

import java.util.List;

public class DatesArrayRepository {

    private LiveData<List<DatesArray>> datesArray;
    private DatesArrayDao datesArrayDao;

    public DatesArrayRepository(Application application) {
        TreaderOnlineDatabase database = TreaderOnlineDatabase.getInstance(application);
        datesArrayDao = database.datesArrayDao();
        datesArray = datesArrayDao.getAllDatesList();
    }

    public LiveData<List<DatesArray>> getDatesArray() {
        return datesArray;
    }
}
