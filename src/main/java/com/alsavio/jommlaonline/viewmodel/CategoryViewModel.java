/*
 * Keeps a CategoryRepository built from the application and passes bulk inserts and deletes by id
 * to it. The LiveData of all categories is fetched once at construction and reused by every
 * getCategoryList call.
 */
package com.alsavio.jommlaonline.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.model.Category;
import com.alsavio.jommlaonline.repository.CategoryRepository;

import java.util.List;

public class CategoryViewModel extends AndroidViewModel {
    private CategoryRepository categoryRepository;
    private LiveData<List<Category>> categoryList;

    public CategoryViewModel(@NonNull Application application) {
        super(application);
        categoryRepository = new CategoryRepository(application);
        categoryList = categoryRepository.getAllCategory();
    }

    public void insertAll(List<Category> categories) {
        categoryRepository.insertAllCategory(categories);
    }

    /**
     * Hands the list of category ids to the repository's deleteWhereExsist unchanged; which rows
     * match is decided there, not here.
     */
    public void deleteWhereExsistCategroiy(List<Integer> categoryIds) {
        categoryRepository.deleteWhereExsist(categoryIds);
    }

    public LiveData<List<Category>> getCategoryList() {
        return categoryList;
    }
}
