/*
 * Serves product lists by category or by a set of product ids through a ProductItemRepository
 * created in the constructor. Neither list is loaded up front. Each getter queries anew and
 * overwrites its public field, which other classes can also read directly.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.views.ProductItem;
import com.alsavio.jommlaonline.repository.ProductItemRepository;

import java.util.ArrayList;
import java.util.List;

public class ProductItemViewModel extends AndroidViewModel {
    public ProductItemRepository productItemRepository;
    public LiveData<List<ProductItem>> productItemCatsList;
    public  LiveData<List<ProductItem>> productSectionItemList;
    public ProductItemViewModel(@NonNull Application application) {
        super(application);
        productItemRepository=new ProductItemRepository(application);
    }
    /**
     * Each call replaces productItemCatsList, so earlier observers keep the LiveData for the
     * previous category.
     */
    public LiveData<List<ProductItem>> getProductItemCatsList(int categoryId){
        productItemCatsList=productItemRepository.getAllCatProduct(categoryId);
        return  productItemCatsList;
    }
    /**
     * Each call replaces productSectionItemList; unlike the cart version, no market id is passed.
     */
    public LiveData<List<ProductItem>>  getAllProductsSectionItem(ArrayList<Integer> productIds){
        productSectionItemList=productItemRepository.getAllProductsSectionItem(productIds);
        return  productSectionItemList;
    }
}
