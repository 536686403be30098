/*
 * Gives the UI the favorites list and forwards favorite inserts and deletes to a
 * FavoriteRepository built from the application. The list is fetched once in the constructor, and
 * getFavoriteList returns that same LiveData each time.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.model.Favorite;
import com.alsavio.jommlaonline.repository.FavoriteRepository;

import java.util.List;

public class FavoriteViewModel extends AndroidViewModel {
    private FavoriteRepository favoriteRepository;
    private LiveData<List<Favorite>> favoriteList;

    public FavoriteViewModel(@NonNull Application application) {
        super(application);
        favoriteRepository = new FavoriteRepository(application);
        favoriteList = favoriteRepository.getFavoritesList();
    }

    public void insert(Favorite favorite) {
        favoriteRepository.insert(favorite);
    }

    /**
     * Deletes by the Favorite object itself. deleteById instead removes by the product and market
     * pair, with no object needed.
     */
    public void delete(Favorite favorite) {
        favoriteRepository.delete(favorite);
    }

    /**
     * Both ints go to the repository in this order: the product id, then the market id.
     */
    public void deleteById(int productId,int marketId) {
        favoriteRepository.deleteById(productId,marketId);
    }

    public LiveData<List<Favorite>> getFavoriteList() {
        return favoriteList;
    }


}
