/*
 * Gives access to purchase list rows: inserts, updates and deletes run through AsyncTasks on a
 * background thread and return at once with no result. Reads are not cached. getPurchaseList asks
 * the DAO on every call, and getItems runs its query directly on the caller's thread, so it blocks
 * until the query returns.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.PurchaseListDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.model.PurchaseList;

import java.util.List;

public class PurchaseListRepository {
    private PurchaseListDao purchaseListDao;
    private LiveData<List<PurchaseList>> purchaseList;

    public PurchaseListRepository(Application application)
    {
        TreaderOnlineDatabase treaderOnlineDatabase=TreaderOnlineDatabase.getInstance(application);
        purchaseListDao=treaderOnlineDatabase.purchaseListDao();
    }

    public void insert(PurchaseList purchaseList)
    {
        new InsertPurchaseList(purchaseListDao).execute(purchaseList);
    }

    public void update(PurchaseList purchaseList)
    {
        new UpdatePurchaseList(purchaseListDao).execute(purchaseList);
    }

    public void delete(PurchaseList purchaseList)
    {
        new DeletePurchaseList(purchaseListDao).execute(purchaseList);
    }

    public LiveData<List<PurchaseList>> getPurchaseList() {
        // Calls the DAO each time instead of returning a stored LiveData, so two calls may return
        // different objects.
        return purchaseListDao.getPurchaseList();
    }

    public String getItems(int orderNum)
    {
        // No AsyncTask is used here; the query runs on whatever thread calls this and its String
        // result comes back directly.
        return purchaseListDao.getItems(orderNum);
    }

    /**
     * Package-private inner classes, so code in the same package can also create them, given a
     * DAO.
     */
    class InsertPurchaseList extends AsyncTask<PurchaseList,Void,Void>
    {
        PurchaseListDao purchaseListDao;

        public InsertPurchaseList(PurchaseListDao purchaseListDao) {
            this.purchaseListDao = purchaseListDao;
        }

        @Override
        protected Void doInBackground(PurchaseList... purchaseLists) {
            // Only purchaseLists[0] is used; an empty call would throw
            // ArrayIndexOutOfBoundsException.
            purchaseListDao.insert(purchaseLists[0]);
            return null;
        }
    }

    class UpdatePurchaseList extends AsyncTask<PurchaseList,Void,Void>
    {
        PurchaseListDao purchaseListDao;

        public UpdatePurchaseList(PurchaseListDao purchaseListDao) {
            this.purchaseListDao = purchaseListDao;
        }

        @Override
        protected Void doInBackground(PurchaseList... purchaseLists) {
            purchaseListDao.update(purchaseLists[0]);
            return null;
        }
    }

    class DeletePurchaseList extends AsyncTask<PurchaseList,Void,Void>
    {
        PurchaseListDao purchaseListDao;

        public DeletePurchaseList(PurchaseListDao purchaseListDao) {
            this.purchaseListDao = purchaseListDao;
        }

        @Override
        protected Void doInBackground(PurchaseList... purchaseLists) {
            purchaseListDao.delete(purchaseLists[0]);
            return null;
        }
    }

}
