/*
 * Wraps the CountryDao from the shared TreaderOnlineDatabase so callers get a country LiveData and
 * background writes. The constructor fetches the DAO and queries the country list once, and
 * getCountryList returns that same object each time. insert, update, delete, deleteAll and
 * deleteByIdCountry each build a new AsyncTask around the DAO and execute it. They return at once,
 * and the DAO call happens on a background thread. Tasks started through plain execute run one
 * after another in call order.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.CountryDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.model.Country;

import java.util.List;

public class CountryRepository {

    /**
     * An instance field, unlike the static DAO in CategoryRepository, so each repository keeps the
     * DAO it was built with.
     */
    private CountryDao countryDao;
    private LiveData<List<Country>> countryList;

    public CountryRepository(Application application) {
        TreaderOnlineDatabase database = TreaderOnlineDatabase.getInstance(application);
        countryDao = database.countryDao();
        countryList = countryDao.getCountry();
    }

    public void insert(Country country) {
        new InsertCountryAsyncTask(countryDao).execute(country);
    }

    public void update(Country country) {
        new UpdateCountryAsyncTask(countryDao).execute(country);
    }

    public void delete(Country country) {
        new DeleteCountryAsyncTask(countryDao).execute(country);
    }

    /**
     * Deletes every country in the background.
     */
    public void deleteAll() {
        new DeleteAllCountryAsyncTask(countryDao).execute();
    }

    public LiveData<List<Country>> getCountryList() {
        return countryList;
    }

    public void deleteByIdCountry(int id) {
        // The id is boxed into a one-element Integer varargs array and read back in the task as
        // integers[0].
        new DeleteByIdCountryAsyncTask(countryDao).execute(id);
    }


    class InsertCountryAsyncTask extends AsyncTask<Country, Void, Void> {

        CountryDao countryDao;

        public InsertCountryAsyncTask(CountryDao countryDao) {
            this.countryDao = countryDao;
        }

        @Override
        protected Void doInBackground(Country... countries) {
            // Only the first element is used; insert passes exactly one country, and any further
            // ones passed to execute would be ignored.
            countryDao.insert(countries[0]);
            return null;
        }
    }

    class UpdateCountryAsyncTask extends AsyncTask<Country, Void, Void> {

        CountryDao countryDao;

        public UpdateCountryAsyncTask(CountryDao countryDao) {
            this.countryDao = countryDao;
        }


        @Override
        protected Void doInBackground(Country... countries) {
            countryDao.update(countries[0]);
            return null;
        }
    }


    class DeleteCountryAsyncTask extends AsyncTask<Country, Void, Void> {

        CountryDao countryDao;

        public DeleteCountryAsyncTask(CountryDao countryDao) {
            this.countryDao = countryDao;
        }

        @Override
        protected Void doInBackground(Country... countries) {
            countryDao.delete(countries[0]);
            return null;
        }
    }

    class DeleteByIdCountryAsyncTask extends AsyncTask<Integer, Void, Void> {

        CountryDao countryDao;

        public DeleteByIdCountryAsyncTask(CountryDao countryDao) {
            this.countryDao = countryDao;
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            countryDao.deleteById(integers[0]);
            return null;
        }
    }


    class DeleteAllCountryAsyncTask extends AsyncTask<Void, Void, Void> {

        CountryDao countryDao;

        public DeleteAllCountryAsyncTask(CountryDao countryDao) {
            this.countryDao = countryDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            countryDao.deleteAll();
            return null;
        }
    }
}
