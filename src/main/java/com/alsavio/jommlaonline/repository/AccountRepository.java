/*
 * Gives callers a background insert and a LiveData query of accounts filtered by a token, both
 * through the shared database's account DAO.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.AccountDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.model.Account;

import java.util.List;

public class AccountRepository {
    AccountDao accountDao;
    LiveData<List<Account>> accountList;

    public AccountRepository(Application application) {
        TreaderOnlineDatabase db = TreaderOnlineDatabase.getInstance(application);
        accountDao = db.AccountDao();
    }

    /**
     * Insert runs on an AsyncTask so the write stays off the main thread, and the method returns
     * before the row is stored.
     */
    public void insert(Account account){new InserAccount(accountDao).execute(account);}

    public LiveData<List<Account>> getAccountList(String token){
        // Each call runs a new query for the given token and replaces the stored list.
        accountList = accountDao.getAllAccount(token);
        return  accountList;
    }

    class InserAccount extends AsyncTask<Account, Void,Void>{

        AccountDao accountDao;

        public InserAccount(AccountDao accountDao) {
            this.accountDao = accountDao;
        }

        @Override
        protected Void doInBackground(Account... params) {
            accountDao.insert(params[0]);
            return null;
        }
    }
}
