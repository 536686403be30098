/*
 * Wraps the price DAO for callers: the LiveData list of all prices is fetched once in the
 * constructor and handed out by getPriceList, while each write method builds a new AsyncTask whose
 * doInBackground makes one DAO call off the calling thread. Writes return at once and give no
 * result or completion callback. Every task receives the DAO reference current when its write
 * method was called.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.PriceDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.model.Price;

import java.util.List;

public class PriceRepository {
    /**
     * Static, so all PriceRepository instances share this one field, and each constructor call
     * overwrites it with the DAO from the database instance it obtains.
     */
    private static PriceDao priceDao;
    private LiveData<List<Price>> priceList;

    public PriceRepository(Application application)
    {
        TreaderOnlineDatabase treaderOnlineDatabase=TreaderOnlineDatabase.getInstance(application);
        priceDao=treaderOnlineDatabase.priceDao();
        // Fetched once here; getPriceList returns this same object on every call rather than
        // querying again.
        priceList=priceDao.getAllPrice();
    }

    public void insert(Price price)
    {
        // A new task is built per call because an AsyncTask instance can be executed only once,
        // and execute has to be called from the main thread.
        new InsertPriceAsyncTask(priceDao).execute(price);
    }

    public void insertAllPreces(List<Price> price)
    {
        // The whole list goes in as one argument, so the task reads it back as element 0 of its
        // varargs array.
        new InsertAllPriceAsyncTask(priceDao).execute(price);
    }

    public void update(Price price)
    {
        new UpdatePriceAsyncTask(priceDao).execute(price);
    }
    public void delete(Price price)
    {
        new DeletePriceAsyncTask(priceDao).execute(price);
    }



    public void deleteAll()
    {
        // No arguments are passed, since the task's Void parameters are unused.
        new DeleteAllPriceAsyncTask(priceDao).execute();
    }

    public LiveData<List<Price>> getPriceList() {
        return priceList;
    }

    public class InsertPriceAsyncTask extends AsyncTask<Price,Void,Void> {
        private PriceDao priceDao;

        public InsertPriceAsyncTask(PriceDao priceDao) {
            this.priceDao = priceDao;
        }

        @Override
        protected Void doInBackground(Price... price) {
            // Only the first element is used; extra prices passed to execute are ignored, and an
            // empty call would throw ArrayIndexOutOfBoundsException.
            priceDao.insert(price[0]);
            return null;
        }
    }

    public class UpdatePriceAsyncTask extends AsyncTask<Price,Void,Void> {
        private PriceDao priceDao;

        public UpdatePriceAsyncTask(PriceDao priceDao) {
            this.priceDao = priceDao;
        }

        @Override
        protected Void doInBackground(Price... price) {
            priceDao.update(price[0]);
            return null;
        }
    }

    public class DeletePriceAsyncTask extends AsyncTask<Price,Void,Void> {
        private PriceDao priceDao;

        public DeletePriceAsyncTask(PriceDao priceDao) {
            this.priceDao = priceDao;
        }

        @Override
        protected Void doInBackground(Price... price) {
            priceDao.delete(price[0]);
            return null;
        }
    }

    public class DeleteAllPriceAsyncTask extends AsyncTask<Void,Void,Void>
    {
        private PriceDao priceDao;

        public DeleteAllPriceAsyncTask(PriceDao priceDao) {
            this.priceDao = priceDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            priceDao.deleteAll();
            return null;
        }
    }

    public class InsertAllPriceAsyncTask extends AsyncTask<List<Price>,Void,Void>{
        private PriceDao priceDao;

        public InsertAllPriceAsyncTask(PriceDao priceDao) {
            this.priceDao = priceDao;
        }

        @Override
        protected Void doInBackground(List<Price>... price) {
            priceDao.insertAllPrices(price[0]);
            return null;
        }
    }

    public void deletByIdPrice(int idPrice)
    {
        // The int is autoboxed to Integer to match the task's parameter type.
        new DeleteByIdPriceAsyncTask(priceDao).execute(idPrice);
    }

    public class DeleteByIdPriceAsyncTask extends AsyncTask<Integer,Void,Void>{
        private PriceDao priceDao;

        public DeleteByIdPriceAsyncTask(PriceDao priceDao) {
            this.priceDao = priceDao;
        }

        @Override
        protected Void doInBackground(Integer... idPrice ) {
            priceDao.deleteById(idPrice[0]);
            return null;
        }
    }

    public void deletWhereExcitPrice(List<Integer> idPrices)
    {
        new DeleteWhereExcisePriceAsyncTask(priceDao).execute(idPrices);
    }

    public class DeleteWhereExcisePriceAsyncTask extends AsyncTask<List<Integer>,Void,Void>{

        private PriceDao priceDao;

        public DeleteWhereExcisePriceAsyncTask(PriceDao priceDao) {
            this.priceDao = priceDao;
        }

        @Override
        protected Void doInBackground(List<Integer>... idPrices) {
            // The whole id list goes to the DAO in one call; which rows are removed is decided by
            // deleteWhereExcit.
            priceDao.deleteWhereExcit(idPrices[0]);
            return null;
        }
    }


}
