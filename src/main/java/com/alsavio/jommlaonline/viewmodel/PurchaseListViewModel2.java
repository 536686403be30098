package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.alsavio.jommlaonline.repository.PurchaseListRepository;

/**
 * Holds no LiveData and offers only the direct String lookup by product id.
 */
public class PurchaseListViewModel2 extends AndroidViewModel {
    private PurchaseListRepository purchaseListRepository;
    public PurchaseListViewModel2(@NonNull Application application) {
        super(application);
        purchaseListRepository=new PurchaseListRepository(application);

    }
    public String getItem(int productId){
        return  purchaseListRepository.getItems(productId);
    }
}
