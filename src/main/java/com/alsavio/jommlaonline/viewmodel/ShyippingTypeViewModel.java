/*
 * Exposes the shipping type list and forwards shipping type inserts, updates and deletes to a
 * ShippingTypeRepository. The list LiveData is read once in the constructor, and
 * getShyippingeTypeList returns that same instance each time, so all observers share it.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.model.ShippingType;
import com.alsavio.jommlaonline.repository.ShippingTypeRepository;

import java.util.List;

public class ShyippingTypeViewModel extends AndroidViewModel {
    private ShippingTypeRepository shippingTypeRepository;
    private LiveData<List<ShippingType>> shyippingeTypeList;

    public ShyippingTypeViewModel(@NonNull Application application) {
        super(application);
        shippingTypeRepository = new ShippingTypeRepository(application);
        shyippingeTypeList = shippingTypeRepository.getGetAllShippingType();
    }

    public void insert(ShippingType shippingType) {
        shippingTypeRepository.insert(shippingType);
    }

    public void update(ShippingType shippingType) {
        shippingTypeRepository.update(shippingType);
    }

    public void delete(ShippingType shippingType) {
        shippingTypeRepository.delete(shippingType);
    }


    public LiveData<List<ShippingType>> getShyippingeTypeList() {
        return shyippingeTypeList;
    }
    /**
     * Deletes by id through the repository's deleteByIdshyippingeType, without needing a
     * ShippingType object.
     */
    public void  deleteByIdShippingType(int id){
        shippingTypeRepository.deleteByIdshyippingeType(id);
    }



}
