/*
 * Exposes a LiveData list of ProductFavItem rows, fetched once from a ProductFaaItemRepository in
 * the constructor. getProductFavItemList returns that same instance each time, so every observer
 * shares it, and the class offers no writes.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.views.ProductFavItem;
import com.alsavio.jommlaonline.repository.ProductFaaItemRepository;

import java.util.List;

public class ProductFavItemViewModel extends AndroidViewModel {
    ProductFaaItemRepository productFaaItemRepository;
    /**
     * Package-private, so other classes in this package can read it directly.
     */
    LiveData<List<ProductFavItem>>  productFavItemList;
    public ProductFavItemViewModel(@NonNull Application application) {
        super(application);
        productFaaItemRepository=new ProductFaaItemRepository(application);
        productFavItemList=productFaaItemRepository.getProductFavItemList();
    }
    public LiveData<List<ProductFavItem>> getProductFavItemList(){
        return  productFavItemList;
    }
}
