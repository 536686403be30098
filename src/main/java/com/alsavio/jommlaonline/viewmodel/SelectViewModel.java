/*
 * Reads an item count from a SelectRepository once, in the constructor, and keeps it as a plain
 * int.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.alsavio.jommlaonline.repository.SelectRepository;

public class SelectViewModel extends AndroidViewModel {
   private SelectRepository selectRepository;
    private int  itemsNo;
    public SelectViewModel(@NonNull Application application) {
        super(application);
        selectRepository=new SelectRepository(application);
        itemsNo=selectRepository.getItemsNo();


    }


    /**
     * Returns that stored int. Since it is set only in the constructor, it does not follow later
     * changes in the repository.
     */
    public int getItemsNo() {
        return itemsNo;
    }
}
