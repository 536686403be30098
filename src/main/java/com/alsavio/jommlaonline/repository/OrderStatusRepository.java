/*
 * Gives callers order statuses from the OrderStatusDao of the shared TreaderOnlineDatabase. The
 * constructor only fetches the DAO. getOrderStatusList() runs a fresh DAO query on each call, and
 * the int overload returns one status string directly. insert, update, delete, deleteById and
 * deleteAll each create and execute a new AsyncTask. Those writes run on a background thread after
 * the method returns, in call order under plain execute.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.OrderStatusDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.model.OrderStatus;

import java.util.List;

public class OrderStatusRepository {
    private OrderStatusDao orderStatusDao;
    /**
     * Overwritten by each getOrderStatusList() call, so it refers only to the latest query result.
     */
    private LiveData<List<OrderStatus>> orderStatusList;
    /**
     * Public, so code outside the class can reach the database instance through any repository.
     */
    public TreaderOnlineDatabase treaderOnlineDatabase;

    public OrderStatusRepository(Application application) {
        treaderOnlineDatabase=TreaderOnlineDatabase.getInstance(application);
        orderStatusDao=treaderOnlineDatabase.orderStatusDao();

    }

    public void insert(OrderStatus orderStatus){
        new InsertOrderStatusAsyncTask(orderStatusDao).execute(orderStatus);
    }

    public void update(OrderStatus orderStatus){
        new UpdateOrderStatusAsyncTask(orderStatusDao).execute(orderStatus);
    }
    public void delete(OrderStatus orderStatus){
        new DeleteOrderStatusAsyncTask(orderStatusDao).execute(orderStatus);
    }
    public void deleteById(int orderStatusId){
        // The id is boxed to an Integer and read back in the task as integers[0].
        new DeleteByIdOrderStatusAsyncTask(orderStatusDao).execute(orderStatusId);
    }

    public  void deleteAll(){
        new DeleteAllOrderStatusAsyncTask(orderStatusDao).execute();
    }
    public LiveData<List<OrderStatus>> getOrderStatusList(){
        orderStatusList=orderStatusDao.getAllOrderStatus();
        return orderStatusList;
    }

    /**
     * Unlike the other methods, this calls the DAO directly on the caller's thread and returns its
     * String result, so the caller waits for the query to finish.
     */
    public String getOrderStatusList(int id){

        return orderStatusDao.getStatus(id);
    }

    class InsertOrderStatusAsyncTask extends AsyncTask<OrderStatus,Void,Void>{
        OrderStatusDao orderStatusDao;

        public InsertOrderStatusAsyncTask(OrderStatusDao orderStatusDao) {
            this.orderStatusDao = orderStatusDao;
        }

        @Override
        protected Void doInBackground(OrderStatus... orderStatuses) {
            orderStatusDao.insert(orderStatuses[0]);
            return null;
        }
    }

    class UpdateOrderStatusAsyncTask extends AsyncTask<OrderStatus,Void,Void>{
        OrderStatusDao orderStatusDao;

        public UpdateOrderStatusAsyncTask(OrderStatusDao orderStatusDao) {
            this.orderStatusDao = orderStatusDao;
        }

        @Override
        protected Void doInBackground(OrderStatus... orderStatuses) {
            orderStatusDao.update(orderStatuses[0]);
            return null;
        }
    }


    /**
     * Private, unlike its sibling tasks, so only this repository can create it.
     */
    private class DeleteOrderStatusAsyncTask extends AsyncTask<OrderStatus,Void,Void>{
        OrderStatusDao orderStatusDao;

        public DeleteOrderStatusAsyncTask(OrderStatusDao orderStatusDao) {
            this.orderStatusDao = orderStatusDao;
        }

        @Override
        protected Void doInBackground(OrderStatus... orderStatuses) {
            orderStatusDao.delete(orderStatuses[0]);
            return null;
        }
    }

    class DeleteByIdOrderStatusAsyncTask extends AsyncTask<Integer,Void,Void>{
        OrderStatusDao orderStatusDao;

        public DeleteByIdOrderStatusAsyncTask(OrderStatusDao orderStatusDao) {
            this.orderStatusDao = orderStatusDao;
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            orderStatusDao.deleteById(integers[0]);
            return null;
        }
    }






    class DeleteAllOrderStatusAsyncTask extends AsyncTask<Void,Void,Void>{
        OrderStatusDao orderStatusDao;

        public DeleteAllOrderStatusAsyncTask(OrderStatusDao orderStatusDao) {
            this.orderStatusDao = orderStatusDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            orderStatusDao.deleteAll();
            return null;
        }
    }
}
