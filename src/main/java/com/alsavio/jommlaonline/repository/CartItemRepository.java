/*
 * Exposes the cart items joined with their products as a LiveData list. It also computes the cart
 * total in the background and shows it in the calling Activity. The total task holds the Activity
 * only weakly and touches views in onPostExecute, which runs on the main thread. It therefore
 * works only for an Activity whose layout has totalPrice and cart_badge views.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.dao.CartItemDao;
import com.alsavio.jommlaonline.dao.views.CartItem;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;

import java.lang.ref.WeakReference;
import java.util.List;

public class CartItemRepository {

    private LiveData<List<CartItem>> cartItemList;
    private CartItemDao cartItemDao;

    public CartItemRepository(Application application){

        TreaderOnlineDatabase db = TreaderOnlineDatabase.getInstance(application);
        cartItemDao = db.cartItemDao();
        // The query is built once in the constructor, and every caller gets the same LiveData.
        cartItemList = cartItemDao.getAllCartItem();
    }

    public LiveData<List<CartItem>> getCartItemList() {
        return cartItemList;
    }

    public void getSUMCartPrice(Activity activity){
        new GetSUMCartPriceAsyncTask(activity,cartItemDao).execute();
    }

    /**
     * Static, so the task holds no reference to the repository, only the DAO and a weak reference
     * to the Activity.
     */
    private static class GetSUMCartPriceAsyncTask extends AsyncTask<Void,Void,Double>{

        private WeakReference<Activity> weakActivity;
        CartItemDao cartItemDao;
        public GetSUMCartPriceAsyncTask(Activity activity , CartItemDao cartItemDao){
            weakActivity = new WeakReference<>(activity);
            this.cartItemDao = cartItemDao;
        }

        @Override
        protected Double doInBackground(Void... voids) {
            return cartItemDao.getSUMCartPrice();
        }

        @Override
        protected void onPostExecute(Double aDouble) {
            Activity activity = weakActivity.get();

            // A finished or collected Activity is skipped, and the result is dropped without
            // touching any view.
            if(activity == null){
                return;
            }
            AppCompatTextView tv = activity.findViewById(R.id.totalPrice);
            // String concatenation prints the Double in Java's default form, so a total of 12
            // shows as 12.0.
            tv.setText(""+aDouble);
            // A zero total leaves the badge as it was.
            if (aDouble > 0){
                activity.findViewById(R.id.cart_badge).setVisibility(View.VISIBLE);
            }
        }
    }

    public void delete(CartItem cartItem){
        new DeleteCartItem(cartItemDao).execute(cartItem);
    }
    private class DeleteCartItem extends AsyncTask<CartItem,Void,Void>{
        CartItemDao cartItemDao;
        public DeleteCartItem(CartItemDao cartItemDao) {
            this.cartItemDao = cartItemDao;
        }

        @Override
        protected Void doInBackground(CartItem... params) {
            return null;
        }
    }

}
