/*
 * Forwards market address inserts and per-market address queries to a MarketAddressRepository
 * created in the constructor.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.model.MarketAddress;
import com.alsavio.jommlaonline.repository.MarketAddressRepository;

import java.util.List;

public class MarketAddressViewModel extends AndroidViewModel {
    MarketAddressRepository marketAddressRepository ;
    LiveData<List<MarketAddress>> marketAddressList;
    public MarketAddressViewModel(@NonNull Application application) {
        super(application);
        marketAddressRepository =new MarketAddressRepository(application);
    }
    public void insertMarketAddress(MarketAddress marketAddress){
        marketAddressRepository.insertMarketAddress(marketAddress);
    }

    /**
     * Returns the repository's LiveData without storing it, so each call yields whatever the
     * repository gives for that market id, and two calls give two separate results to observe.
     */
    public LiveData<List<MarketAddress>> getMarketAddressList(int marketId) {
        return  marketAddressRepository.getMarketAdressList(marketId);

    }

}
