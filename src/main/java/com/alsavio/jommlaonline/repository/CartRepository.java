/*
 * Carries all cart writes and two cart readings between the UI and the cart DAO. Every write runs
 * in its own AsyncTask, so each public write method returns at once and the change lands later on
 * a background thread. execute queues tasks on AsyncTask's serial executor, so writes submitted
 * from one thread run in the order submitted. Observers of getCartList see each change because
 * Room's LiveData refreshes after a write. getSUMItem instead pushes the item total straight into
 * the calling Activity's views.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.dao.CartDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.model.Cart;

import java.lang.ref.WeakReference;
import java.util.List;

public class CartRepository {

    private LiveData<List<Cart>> cartList;
    private CartDao cartDao;
    /**
     * Public handle to the shared singleton database, the same object every repository gets.
     */
    public TreaderOnlineDatabase treaderOnlineDatabase;
    public CartRepository(Application application){

        treaderOnlineDatabase = TreaderOnlineDatabase.getInstance(application);
        cartDao = treaderOnlineDatabase.cartDao();
        // Built once here, so every caller of getCartList observes the same LiveData.
        cartList = cartDao.getAllCart();
    }

    /**
     * Returns before the row is written, so read the result back through getCartList rather than
     * right after this call.
     */
    public void insert(Cart cart){
        new InsertCartAsyankTask(cartDao).execute(cart);
    }
    public void update(Cart cart){
        new UpdateCartAsyankTask(cartDao).execute(cart);
    }
    /**
     * Arguments go to the task in the order id, item count, product id, market id; the task reads
     * them back by that position.
     */
    public void updateItemNo(int id,int itemNo,int productId ,int marketId){

        new UpdateItemNoAsyankTask(cartDao).execute(id,itemNo,productId,marketId);
    }
    public void delete(Cart cart){
        new DeleteCartAsyankTask(cartDao).execute(cart);
    }
    public void deleteById(int id){
        new DeleteByIdCartAsyankTask(cartDao).execute(id);
    }

    /**
     * Arguments are id, product id, market id, in that order, matching deleteByProductId.
     */
    public void deleteByProductId(int id,int productId,int marketId){
        new DeleteByProductIdCartAsyankTask(cartDao).execute(id,productId,marketId);
    }

    /**
     * Empties the cart table in the background, after which observers see an empty list.
     */
    public void deleteAll(){
        new DeleteAllCartAsyankTask(cartDao).execute();
    }

    public LiveData<List<Cart>> getCartList() {
        return cartList;
    }

    /**
     * Each non-static inner task holds a reference to this repository as well as to the DAO.
     */
    class InsertCartAsyankTask extends AsyncTask<Cart,Void,Void>{
        CartDao cartDao;

        public InsertCartAsyankTask(CartDao cartDao) {
            this.cartDao = cartDao;
        }

        @Override
        protected Void doInBackground(Cart... params) {
            cartDao.insert(params[0]);
            return null;
        }
    }

    class UpdateCartAsyankTask extends AsyncTask<Cart,Void,Void>{
        CartDao cartDao;

        public UpdateCartAsyankTask(CartDao cartDao) {
            this.cartDao = cartDao;
        }


        @Override
        protected Void doInBackground(Cart... params) {
            cartDao.update(params[0]);
            return null;
        }
    }

    /**
     * The four values arrive as an Integer varargs array, so their position in execute decides
     * which DAO parameter each one fills.
     */
    class UpdateItemNoAsyankTask extends AsyncTask<Integer,Void,Void>{
        CartDao cartDao;

        public UpdateItemNoAsyankTask(CartDao cartDao) {
            this.cartDao = cartDao;
        }

        @Override
        protected Void doInBackground(Integer... params) {
            cartDao.updateItemNo(params[0],params[1],params[2],params[3]);
            return null;
        }
    }

    class DeleteCartAsyankTask extends AsyncTask<Cart,Void,Void>{
        CartDao cartDao;

        public DeleteCartAsyankTask(CartDao cartDao) {
            this.cartDao = cartDao;
        }


        @Override
        protected Void doInBackground(Cart... params) {
            cartDao.delete(params[0]);
            return null;
        }
    }

    class DeleteByIdCartAsyankTask extends AsyncTask<Integer,Void,Void>{
        CartDao cartDao;

        public DeleteByIdCartAsyankTask(CartDao cartDao) {
            this.cartDao = cartDao;
        }


        @Override
        protected Void doInBackground(Integer... params) {
            cartDao.deleteById(params[0]);
            return null;
        }
    }

    class DeleteByProductIdCartAsyankTask extends AsyncTask<Integer,Void,Void>{
        CartDao cartDao;

        public DeleteByProductIdCartAsyankTask(CartDao cartDao) {
            this.cartDao = cartDao;
        }


        @Override
        protected Void doInBackground(Integer... params) {
            // Values are read as params 0, 1 and 2, so execute must receive all three or the task
            // throws on its worker thread.
            cartDao.deleteByProductId(params[0],params[1],params[2]);
            return null;
        }
    }

    class DeleteAllCartAsyankTask extends AsyncTask<Void,Void,Void>{
        CartDao cartDao;

        public DeleteAllCartAsyankTask(CartDao cartDao) {
            this.cartDao = cartDao;
        }


        @Override
        protected Void doInBackground(Void... params) {
            cartDao.deleteAll();
            return null;
        }
    }

    public void getSUMItem(Activity activity){
        new GetSUMItemAsyncTask(activity,cartDao).execute();
    }

    /**
     * Static and holding only the DAO and a weak reference, so the task neither retains the
     * repository nor keeps a closed Activity alive.
     */
    private static class GetSUMItemAsyncTask extends AsyncTask<Void,Void,Integer>{

        private WeakReference<Activity> weakActivity;
        CartDao cartDao;
        public GetSUMItemAsyncTask(Activity activity , CartDao cartDao){
            weakActivity = new WeakReference<>(activity);
            this.cartDao = cartDao;
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Runs on the background thread; the count is then delivered to onPostExecute on the
            // main thread.
            return cartDao.getSUMItem();
        }

        @Override
        protected void onPostExecute(Integer integer) {
            Activity activity = weakActivity.get();

            if(activity == null){
                return;
            }
            // For example, a total of 3 shows the badge with the text 3.
            if (integer > 0){
                AppCompatTextView tv = activity.findViewById(R.id.cart_badge);
                tv.setVisibility(View.VISIBLE);
                tv.setText(""+integer);
            }else {
                // empty cart: hide the badge and leave the screen
                activity.findViewById(R.id.cart_badge).setVisibility(View.GONE);
                activity.onBackPressed();
            }
        }
    }

}
