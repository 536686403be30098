package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.model.Account;
import com.alsavio.jommlaonline.repository.AccountRepository;

import java.util.List;

/**
 * Holds one repository for the whole life of the view model, so every call here goes through the
 * same repository instance.
 */
public class AccountViewModel extends AndroidViewModel {
    private AccountRepository accountRepository;
    private LiveData<List<Account>> accountList;

    public AccountViewModel(@NonNull Application application) {
        super(application);
        accountRepository =new AccountRepository(application);
    }

    /**
     * Each call asks the repository again for this token and replaces the stored field, so a
     * caller should observe only the LiveData returned by its latest call.
     */
    public LiveData<List<Account>> getAccountList(String token){
        accountList=accountRepository.getAccountList(token);
        return accountList;
    }
    public void insert( Account account) {
     accountRepository.insert(account);
    }
}
