package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.model.Main;
import com.alsavio.jommlaonline.repository.MainRepository;

import java.util.List;

/**
 * No list is loaded at construction; it exists only after getMainList has been called with a market id.
 */
public class MainViewModel extends AndroidViewModel {
    private LiveData<List<Main>> mainList;
    private MainRepository mainRepository;
    public MainViewModel(@NonNull Application application) {
        super(application);
        mainRepository=new MainRepository(application);

    }

    public void insert(Main main) {
        mainRepository.insert(main);
    }

    public void update(Main main) {
        mainRepository.update(main);
    }

    public void delete(Main main) {
        mainRepository.delete(main);
    }

    public void deleteAll() {
        mainRepository.deleteAll();
    }
    /**
     * Each call queries again for the market and replaces the stored field, so earlier observers
     * keep the old LiveData.
     */
    public LiveData<List<Main>> getMainList(int marketId) {
       mainList= mainRepository.getMainList(marketId);
        return mainList;
    }

    public void deleteByIdMain(int id) {
        mainRepository.deleteByIdmain(id);
    }
}
