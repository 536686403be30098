/*
 * Exposes markets from the MarketDao of the shared TreaderOnlineDatabase. The constructor queries
 * all markets once into a LiveData, and getAllMarket returns that object unchanged. Every write
 * method wraps the DAO in a new AsyncTask and executes it, so the call returns before the DAO runs
 * on a background thread. Tasks started by plain execute run in the order they were issued.
 * insertAll differs from insert only in passing the whole varargs array to the DAO.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.MarketDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.model.Market;

import java.util.List;

public class MarketRepository {

    /**
     * Static, so all MarketRepository instances share one DAO reference, and each constructor call
     * overwrites it.
     */
    private static MarketDao marketDao;
    private LiveData<List<Market>> marketList;

    public MarketRepository(Application application) {
        TreaderOnlineDatabase database = TreaderOnlineDatabase.getInstance(application);
        marketDao = database.marketDao();
        marketList = marketDao.getAllMarket();
    }


    public void insert(Market market) {
        new InsertMarketAsyncTask(marketDao).execute(market);
    }

    public void insertAll(Market market) {
        // Passes a single market, so the task receives a one-element array.
        new InsertAllMarketAsyncTask(marketDao).execute(market);
    }


    public void update(Market market) {
        new UpdateMarketAsyncTask(marketDao).execute(market);
    }


    public void delete(Market market) {
        new DeleteMarketAsyncTask(marketDao).execute(market);
    }


    public void deleteByIdMarket(int id) {
        new DeleteByIdMarketAsyncTask(marketDao).execute(id);
    }


    public void deleteAll() {
        new DeleteAllMarketAsyncTask(marketDao).execute();
    }


    public LiveData<List<Market>> getAllMarket() {
        return marketList;
    }

    public class InsertMarketAsyncTask extends AsyncTask<Market, Void, Void> {

        private MarketDao marketDao;

        public InsertMarketAsyncTask(MarketDao marketDao) {
            this.marketDao = marketDao;
        }

        @Override
        protected Void doInBackground(Market... markets) {
            // Only markets[0] is written; any extra markets passed to execute are ignored.
            marketDao.insert(markets[0]);
            return null;
        }
    }


    public class InsertAllMarketAsyncTask extends AsyncTask<Market, Void, Void> {

        private MarketDao marketDao;

        public InsertAllMarketAsyncTask(MarketDao marketDao) {
            this.marketDao = marketDao;
        }

        @Override
        protected Void doInBackground(Market... markets) {
            // Passes the whole array, so executing with markets a, b and c inserts all three in
            // one DAO call, while insertAll(m) above yields the array [m]. A bare execute()
            // reaches the DAO with an empty array.
            marketDao.insertAll(markets);
            return null;
        }
    }

    public class UpdateMarketAsyncTask extends AsyncTask<Market, Void, Void> {
        private MarketDao marketDao;

        public UpdateMarketAsyncTask(MarketDao marketDao) {
            this.marketDao = marketDao;
        }

        @Override
        protected Void doInBackground(Market... markets) {
            marketDao.update(markets[0]);
            return null;
        }
    }

    public class DeleteMarketAsyncTask extends AsyncTask<Market, Void, Void> {
        private MarketDao marketDao;

        public DeleteMarketAsyncTask(MarketDao marketDao) {
            this.marketDao = marketDao;
        }

        @Override
        protected Void doInBackground(Market... markets) {
            marketDao.delete(markets[0]);
            return null;
        }
    }

    public class DeleteByIdMarketAsyncTask extends AsyncTask<Integer, Void, Void> {
        private MarketDao marketDao;

        public DeleteByIdMarketAsyncTask(MarketDao marketDao) {
            this.marketDao = marketDao;
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            marketDao.deleteById(integers[0]);
            return null;
        }
    }

    public class DeleteAllMarketAsyncTask extends AsyncTask<Void, Void, Void> {
        private MarketDao marketDao;

        public DeleteAllMarketAsyncTask(MarketDao marketDao) {
            this.marketDao = marketDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            marketDao.deleteAll();
            return null;
        }
    }

}
