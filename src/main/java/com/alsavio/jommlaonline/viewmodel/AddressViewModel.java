/*
 * Lets screens read the stored addresses and add or remove one, through an AddressRepository
 * created from the application. The repository's LiveData list is taken once, in the constructor,
 * so each getAddressList call hands out that same object, while insert and delete go straight to
 * the repository.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.model.Address;
import com.alsavio.jommlaonline.repository.AddressRepository;

import java.util.List;

public class AddressViewModel extends AndroidViewModel {
    private AddressRepository addressRepository;
    private LiveData<List<Address>> addressList;

    public AddressViewModel(@NonNull Application application) {
        super(application);
        addressRepository = new AddressRepository(application);
        addressList = addressRepository.getAddressList();
    }

    public void insert(Address address) {
        addressRepository.insert(address);
    }

    public void delete(Address address) {
        addressRepository.delete(address);
    }

    public LiveData<List<Address>> getAddressList() {
        return addressList;
    }
}
