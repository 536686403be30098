/*
 * Holds a CountryRepository and forwards country inserts, updates and deletes to it. The country
 * list LiveData is fetched in the constructor and kept in a field, but no method here returns it.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.model.Country;
import com.alsavio.jommlaonline.repository.CountryRepository;

import java.util.List;

public class CountryViewModel extends AndroidViewModel {

    private CountryRepository countryRepository;
    private LiveData<List<Country>> countryList;

    public CountryViewModel(@NonNull Application application) {
        super(application);
        countryRepository = new CountryRepository(application);
        countryList = countryRepository.getCountryList();
    }

    public void insert(Country country) {
        countryRepository.insert(country);
    }

    public void update(Country country) {
        countryRepository.update(country);
    }

    public void delete(Country country) {
        countryRepository.delete(country);
    }

    public void deleteAll() {
        countryRepository.deleteAll();
    }

    /**
     * Takes a country id and forwards it to the repository's deleteByIdCountry, so no Country
     * object is needed.
     */
    public void deleteByIdCountru(int id) {
        countryRepository.deleteByIdCountry(id);
    }



}
