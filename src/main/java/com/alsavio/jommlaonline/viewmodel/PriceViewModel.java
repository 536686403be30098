/*
 * Exposes the price list and forwards single and bulk price writes and deletes to a
 * PriceRepository. The list LiveData is fetched once at construction, and getPriceList returns
 * that instance on every call.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.model.Price;
import com.alsavio.jommlaonline.repository.PriceRepository;

import java.util.List;

public class PriceViewModel extends AndroidViewModel {
    private PriceRepository priceRepository;
    private LiveData<List<Price>> priceList;

    public PriceViewModel(@NonNull Application application) {
        super(application);
        priceRepository = new PriceRepository(application);
        priceList = priceRepository.getPriceList();
    }

    public void insert(Price price) {
        priceRepository.insert(price);

    }
    /**
     * Hands the whole list to the repository in one call rather than calling insert once per item.
     */
    public void insertAllPrecis(List<Price> prices){
        priceRepository.insertAllPreces(prices);
    }
    public void update(Price price) {
        priceRepository.update(price);
    }

    public void delete(Price price) {
        priceRepository.delete(price);
    }


    public void deleteAll() {
        priceRepository.deleteAll();
    }


    public LiveData<List<Price>> getPriceList() {
        return priceList;
    }

    /**
     * Deletes the price row with this id through the repository, without needing a Price object.
     */
    public void deleteByIdPrise(int id){priceRepository.deletByIdPrice(id);}

    /**
     * The list of price ids goes to the repository unchanged; the filtering happens there.
     */
    public void deleteWhereExcitPrise(List<Integer> priceIds){priceRepository.deletWhereExcitPrice(priceIds);}
}
