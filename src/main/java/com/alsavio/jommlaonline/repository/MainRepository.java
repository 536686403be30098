package com.alsavio.jommlaonline.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.MainDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.model.Main;

import java.util.List;

/**
 * Repository for Main rows filtered by market. Unlike the others, it has no list at construction
 * and queries per call instead.
 */
public class MainRepository {
    private MainDao mainDao;
    private LiveData<List<Main>> mainList;

    public MainRepository(Application application) {
        TreaderOnlineDatabase database = TreaderOnlineDatabase.getInstance(application);
        // mainList stays null until getMainList is first called.
        mainDao = database.mainDao();
    }

    public void insert(Main main) {
        new InsetMainAsyncTask(mainDao).execute(main);
    }

    public void update(Main main) {
        new UpdateMainAsyncTask(mainDao).execute(main);
    }

    public void delete(Main main) {
        new DeleteMainAsyncTask(mainDao).execute(main);
    }

    public void deleteAll() {
        new DeleteAllMainAsyncTask(mainDao).execute();
    }

    /**
     * Each call runs a fresh DAO query and replaces mainList, so callers that hold an earlier
     * LiveData keep observing the earlier market id.
     */
    public LiveData<List<Main>> getMainList(int marketId) {
        // A market id with no rows yields an empty list, not null, in the usual Room LiveData
        // behaviour.
        mainList = mainDao.getMainList(marketId);
        return mainList;
    }

    public void deleteByIdmain(int id) {
        new DeleteByIdMainAsyncTask(mainDao).execute(id);
    }

    /**
     * The Insert, Update, Delete, DeleteAll and DeleteById tasks all follow the same pattern:
     * execute returns at once, and the DAO call runs on the AsyncTask background executor.
     */
    class InsetMainAsyncTask extends AsyncTask<Main, Void, Void> {

        MainDao mainDao;

        public InsetMainAsyncTask(MainDao mainDao) {
            this.mainDao = mainDao;
        }

        @Override
        protected Void doInBackground(Main... mains) {
            // Only mains[0] is inserted; extra items passed to execute are ignored.
            mainDao.insert(mains[0]);
            return null;
        }
    }


    class UpdateMainAsyncTask extends AsyncTask<Main, Void, Void> {

        MainDao mainDao;

        public UpdateMainAsyncTask(MainDao mainDao) {
            this.mainDao = mainDao;
        }

        @Override
        protected Void doInBackground(Main... mains) {
            mainDao.update(mains[0]);
            return null;
        }
    }

    class DeleteMainAsyncTask extends AsyncTask<Main, Void, Void> {

        MainDao mainDao;

        public DeleteMainAsyncTask(MainDao mainDao) {
            this.mainDao = mainDao;
        }

        @Override
        protected Void doInBackground(Main... mains) {
            mainDao.delete(mains[0]);
            return null;
        }
    }

    class DeleteAllMainAsyncTask extends AsyncTask<Void, Void, Void> {

        MainDao mainDao;

        public DeleteAllMainAsyncTask(MainDao mainDao) {
            this.mainDao = mainDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            mainDao.deleteAll();
            return null;
        }
    }

    class DeleteByIdMainAsyncTask extends AsyncTask<Integer, Void, Void> {

        MainDao mainDao;

        public DeleteByIdMainAsyncTask(MainDao mainDao) {
            this.mainDao = mainDao;
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            // The id is unboxed from integers[0] before the DAO call.
            mainDao.deleteById(integers[0]);
            return null;
        }
    }

}
