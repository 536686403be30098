/*
 * Exposes the purchase list and forwards purchase inserts, updates and deletes to a
 * PurchaseListRepository. The list LiveData is fetched once in the constructor. getItem is a
 * separate, direct read that returns a String for one purchase id.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.model.PurchaseList;
import com.alsavio.jommlaonline.repository.PurchaseListRepository;

import java.util.List;

public class PurchaseListViewModel extends AndroidViewModel {
    private PurchaseListRepository purchaseListRepository;
    private LiveData<List<PurchaseList>> purchaseList;
    public PurchaseListViewModel(@NonNull Application application) {
        super(application);
        purchaseListRepository=new PurchaseListRepository(application);
        purchaseList=purchaseListRepository.getPurchaseList();
    }
    /**
     * Returns the repository's String at once rather than as LiveData, so its value is fixed when
     * the call returns.
     */
    public String getItem(int purchaseId){
        return  purchaseListRepository.getItems(purchaseId);
    }

    /**
     * The parameter shadows the purchaseList field, but only the argument is used here.
     */
    public void insert(PurchaseList purchaseList) {
        purchaseListRepository.insert(purchaseList);

    }
    public void update(PurchaseList purchaseList) {
        purchaseListRepository.update(purchaseList);
    }

    public void delete(PurchaseList purchaseList) {
        purchaseListRepository.delete(purchaseList);
    }

    public LiveData<List<PurchaseList>> getPurchaseList() {
        return purchaseList;
    }
}
