/*
 * Forwards market inserts, updates and deletes to a MarketRepository and exposes the list of all
 * markets. The constructor fetches that list into a field, yet getMarketList asks the repository
 * again on every call instead of returning the field.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.model.Market;
import com.alsavio.jommlaonline.repository.MarketRepository;

import java.util.List;

public class MarketViewModel extends AndroidViewModel {

    private MarketRepository marketRepository;
    private LiveData<List<Market>> marketList;

    public MarketViewModel(@NonNull Application application) {
        super(application);
        marketRepository = new MarketRepository(application);
        marketList = marketRepository.getAllMarket();

    }

    public void insert(Market market) {
        marketRepository.insert(market);

    }
    /**
     * Takes a single Market, like insert does, and passes it to the repository's insertAll.
     */
    public void insertAll(Market market) {
        marketRepository.insertAll(market);
    }
    public void update(Market market) {
        marketRepository.update(market);
    }

    public void delete(Market market) {
        marketRepository.delete(market);
    }
    public void deleteByIdMarket(int id){
        marketRepository.deleteByIdMarket(id);
    }
    public void deleteAll() {
        marketRepository.deleteAll();
    }


    /**
     * Each call returns what the repository gives at that moment, so an observer should attach to
     * the instance it actually received.
     */
    public LiveData<List<Market>> getMarketList() {
        return marketRepository.getAllMarket();
    }


}
