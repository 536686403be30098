/*
 * Wraps the address DAO for the UI with one LiveData of all addresses, built in the constructor
 * and shared by every caller. It also offers insert, update and delete, each run on its own
 * AsyncTask off the main thread. Writes made through these tasks reach observers of the shared
 * list, because LiveData from Room refreshes when the table changes.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.AddressDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.model.Address;

import java.util.List;

public class AddressRepository {

    private LiveData<List<Address>> addressList;
    private AddressDao addressDao;

    public AddressRepository(Application application) {
        TreaderOnlineDatabase db = TreaderOnlineDatabase.getInstance(application);
        addressDao = db.addressDao();
        // Built once here, so getAddressList returns the same observable object each time.
        addressList = addressDao.getAllAddress();

    }

    public void insert(Address address) {
        new InsertAddress(addressDao).execute(address);
    }

    public void update(Address address) {
        new UpdateAddress(addressDao).execute(address);
    }

    public void delete(Address address) {
        new DeleteAddress(addressDao).execute(address);
    }

    public LiveData<List<Address>> getAddressList() {

        return addressList;
    }

    /**
     * Returns a plain Address, so the query runs on the calling thread. The builder does not allow
     * main-thread queries, so call this from a background thread.
     */
    public Address getAddress(int address_id) {

        return addressDao.getAddress(address_id);
    }
    class InsertAddress extends AsyncTask<Address,Void,Void> {

        AddressDao addressDao;

        public InsertAddress(AddressDao addressDao) {
            this.addressDao = addressDao;
        }

        @Override
        protected Void doInBackground(Address... params) {

            // Only the first argument is used; any extra addresses passed to execute are ignored.
            addressDao.insert(params[0]);
            return null;
        }
    }

    class UpdateAddress extends AsyncTask<Address,Void,Void> {

        AddressDao addressDao;

        public UpdateAddress(AddressDao addressDao) {
            this.addressDao = addressDao;
        }

        @Override
        protected Void doInBackground(Address... params) {

            addressDao.update(params[0]);
            return null;
        }
    }
    class DeleteAddress extends AsyncTask<Address,Void,Void> {

        AddressDao addressDao;

        public DeleteAddress(AddressDao addressDao) {
            this.addressDao = addressDao;
        }

        @Override
        protected Void doInBackground(Address... params) {

            addressDao.delete(params[0]);
            return null;
        }
    }

}
