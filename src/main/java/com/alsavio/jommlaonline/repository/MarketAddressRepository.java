/*
 * Provides the market addresses for a given market and inserts new ones. The constructor only
 * fetches MarketAddressDao. getMarketAdressList runs a new query for the market id on every call
 * and overwrites marketAdressList. insertMarketAddress runs the DAO insert on a background
 * AsyncTask and returns before it finishes.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.MarketAddressDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.model.MarketAddress;

import java.util.List;

public class MarketAddressRepository {
    TreaderOnlineDatabase treaderOnlineDatabase;
    MarketAddressDao marketAddressDao;
    /**
     * Holds only the result of the latest getMarketAdressList call; LiveData objects returned
     * earlier stay tied to their own market id.
     */
    LiveData<List<MarketAddress>> marketAdressList;

    public MarketAddressRepository(Application application) {
        treaderOnlineDatabase = TreaderOnlineDatabase.getInstance(application);
        marketAddressDao=treaderOnlineDatabase.marketAddressDao();

    }

    public void insertMarketAddress(MarketAddress marketAddress){
        new InsertMarketAddress(marketAddressDao).execute(marketAddress);
    }


    public LiveData<List<MarketAddress>> getMarketAdressList(int marketID) {
        marketAdressList=marketAddressDao.getMarketAdress(marketID);
        return marketAdressList;
    }

    private class InsertMarketAddress extends AsyncTask<MarketAddress ,Void ,Void >{
        MarketAddressDao marketAddressDao;

        public InsertMarketAddress(MarketAddressDao marketAddressDao) {
            this.marketAddressDao = marketAddressDao;
        }

        @Override
        protected Void doInBackground(MarketAddress... marketAddresses) {
            marketAddressDao.insert(marketAddresses[0]);
            return null;
        }



    }
}
