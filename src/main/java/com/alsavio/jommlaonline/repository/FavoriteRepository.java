/*
 * Connects callers to the FavoriteDao from the shared TreaderOnlineDatabase. The constructor
 * queries all favorites once, and getFavoritesList keeps returning that LiveData. insert, delete
 * and deleteById each hand their arguments to a new AsyncTask and call execute, so the DAO work
 * happens on a background thread after the method has returned. deleteById is the only call here
 * that passes two values to its task.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.FavoriteDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.model.Favorite;

import java.util.List;

public class FavoriteRepository {

    private FavoriteDao favoriteDao;
    private LiveData<List<Favorite>> favoritesList;

    public FavoriteRepository(Application application) {
        TreaderOnlineDatabase database = TreaderOnlineDatabase.getInstance(application);
        favoriteDao = database.favoriteDao();
        favoritesList = favoriteDao.getAllFavorite();
    }

    public void insert(Favorite favorite) {
        // Each call needs a new task object because an AsyncTask can be executed only once.
        new InsertFavorite(favoriteDao).execute(favorite);
    }

    public void delete(Favorite favorite) {
        new DeleteFavorite(favoriteDao).execute(favorite);
    }

    /**
     * Both ints go into one Integer varargs array in this order: productId first, marketId second.
     * The task reads them by position.
     */
    public void deleteById(int productId , int marketId) {
        new DeleteByIdFavorite(favoriteDao).execute(productId , marketId);
    }

    public LiveData<List<Favorite>> getFavoritesList() {
        return favoritesList;
    }


    class InsertFavorite extends AsyncTask<Favorite, Void, Void> {

        FavoriteDao favoriteDao;

        public InsertFavorite(FavoriteDao favoriteDao) {
            this.favoriteDao = favoriteDao;
        }

        @Override
        protected Void doInBackground(Favorite... favorites) {
            favoriteDao.insert(favorites[0]);
            return null;
        }
    }

    class DeleteFavorite extends AsyncTask<Favorite, Void, Void> {

        FavoriteDao favoriteDao;

        public DeleteFavorite(FavoriteDao favoriteDao) {
            this.favoriteDao = favoriteDao;
        }

        @Override
        protected Void doInBackground(Favorite... favorites) {
            favoriteDao.delete(favorites[0]);
            return null;
        }
    }

    class DeleteByIdFavorite extends AsyncTask<Integer, Void, Void> {

        FavoriteDao favoriteDao;

        public DeleteByIdFavorite(FavoriteDao favoriteDao) {
            this.favoriteDao = favoriteDao;
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            // Needs at least two values: executing with one would throw
            // ArrayIndexOutOfBoundsException at integers[1], and values beyond the second are
            // ignored. For example, deleteById(7, 3) arrives as [7, 3] and becomes deleteByID(7,
            // 3).
            favoriteDao.deleteByID(integers[0],integers[1]);
            return null;
        }
    }

}
