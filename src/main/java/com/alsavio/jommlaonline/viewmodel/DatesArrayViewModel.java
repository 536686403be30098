/*
 * Exposes one LiveData list of DatesArray rows, read from a DatesArrayRepository once in the
 * constructor. getDatesArray returns that same instance on every call, so all observers share it,
 * and no argument can change what it covers.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.repository.DatesArrayRepository;
import com.alsavio.jommlaonline.views.DatesArray;

import java.util.List;

public class DatesArrayViewModel extends AndroidViewModel {
    private DatesArrayRepository datesArrayRepository;
    private LiveData<List<DatesArray>> datesArray;
    public DatesArrayViewModel(@NonNull Application application) {
        super(application);
        datesArrayRepository=new DatesArrayRepository(application);
        datesArray=datesArrayRepository.getDatesArray();
    }
    public LiveData<List<DatesArray>> getDatesArray(){
        return  datesArray;
    }
}
