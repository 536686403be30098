/*
 * Write-only access to products: it keeps a ProductRepository built from the application and
 * forwards bulk inserts and deletes by a list of product ids to it, exposing no LiveData of its
 * own.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.alsavio.jommlaonline.model.Product;
import com.alsavio.jommlaonline.repository.ProductRepository;

import java.util.List;

public class ProductViewModel extends AndroidViewModel {
    private ProductRepository productRepository;

    public ProductViewModel(@NonNull Application application) {
        super(application);
        productRepository = new ProductRepository(application);
    }

    public void insertAll(List<Product> products) {
        productRepository.insertAll(products);
    }

    public void deleteWhereExsist(List<Integer> productIds) {
        productRepository.deleteWhereExsist(productIds);
    }
}
