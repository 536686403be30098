/*
 * Wraps the shipping type DAO: the LiveData list of all shipping types is fetched once in the
 * constructor and returned by getGetAllShippingType. Insert, update, delete and delete-by-id each
 * start a new AsyncTask that makes one DAO call off the calling thread. These methods return
 * before the work is done and give no result. The tasks are package-private inner classes that
 * take the DAO as a constructor argument.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.ShippingTypeDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.model.ShippingType;

import java.util.List;

public class ShippingTypeRepository {
    private ShippingTypeDao shippingTypeDao;
    private LiveData<List<ShippingType>> getAllShippingType;

    public ShippingTypeRepository(Application application)
    {
        TreaderOnlineDatabase treaderOnlineDatabase=TreaderOnlineDatabase.getInstance(application);
        shippingTypeDao=treaderOnlineDatabase.shippingTypeDao();
        // Fetched once; every getter call returns this same LiveData object.
        getAllShippingType=shippingTypeDao.getAllShippingType();
    }

    public void insert(ShippingType shippingType)
    {
        // A new task per call, since an AsyncTask can be executed only once; execute must run on
        // the main thread.
        new InsertShippingtype(shippingTypeDao).execute(shippingType);
    }

    public void update(ShippingType shippingType)
    {
        new UpdateShippingtype(shippingTypeDao).execute(shippingType);
    }

    public void delete(ShippingType shippingType)
    {
        new DeleteShippingtype(shippingTypeDao).execute(shippingType);
    }

    public LiveData<List<ShippingType>> getGetAllShippingType() {
        return getAllShippingType;
    }

    public void deleteByIdshyippingeType(int idShippingType)
    {
        // The int id is autoboxed to Integer and handed to the task as its only parameter.
        new DeleteByIdShippingtype(shippingTypeDao).execute(idShippingType);
    }

    class InsertShippingtype extends AsyncTask<ShippingType,Void,Void>
    {
        ShippingTypeDao shippingTypeDao;

        public InsertShippingtype(ShippingTypeDao shippingTypeDao)
        {
            this.shippingTypeDao=shippingTypeDao;
        }

        @Override
        protected Void doInBackground(ShippingType... shippingTypes) {
            // Only the first shipping type is inserted; extra arguments are ignored, and an empty
            // call would throw ArrayIndexOutOfBoundsException.
            shippingTypeDao.insert(shippingTypes[0]);
            return null;
        }
    }

    class UpdateShippingtype extends AsyncTask<ShippingType,Void,Void>
    {
        ShippingTypeDao shippingTypeDao;

        public UpdateShippingtype(ShippingTypeDao shippingTypeDao)
        {
            this.shippingTypeDao=shippingTypeDao;
        }

        @Override
        protected Void doInBackground(ShippingType... shippingTypes) {
            shippingTypeDao.update(shippingTypes[0]);
            return null;
        }
    }

    class DeleteShippingtype extends AsyncTask<ShippingType,Void,Void>
    {
        ShippingTypeDao shippingTypeDao;

        public DeleteShippingtype(ShippingTypeDao shippingTypeDao)
        {
            this.shippingTypeDao=shippingTypeDao;
        }

        @Override
        protected Void doInBackground(ShippingType... shippingTypes) {
            shippingTypeDao.delete(shippingTypes[0]);
            return null;
        }
    }

    class DeleteByIdShippingtype extends AsyncTask<Integer,Void,Void>
    {
        ShippingTypeDao shippingTypeDao;

        public DeleteByIdShippingtype(ShippingTypeDao shippingTypeDao) {
            this.shippingTypeDao = shippingTypeDao;
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            // Only integers[0] is used; the DAO's deleteByidShippingType decides which rows match
            // that id.
            shippingTypeDao.deleteByidShippingType(integers[0]);
            return null;
        }
    }
}
