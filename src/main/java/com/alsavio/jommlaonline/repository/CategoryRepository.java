/*
 * Routes category reads and writes between callers and the CategoryDao taken from the shared
 * TreaderOnlineDatabase instance. The constructor looks up the DAO and asks it once for the full
 * category LiveData. getAllCategory then hands back that same object on every call. Each write
 * method creates a new AsyncTask holding the DAO and calls execute, so the DAO call runs on a
 * background thread and the method returns before the write finishes. A fresh task is needed per
 * call because an AsyncTask instance can be executed only once.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.CategoryDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.model.Category;

import java.util.List;

public class CategoryRepository {

    /**
     * Static, so every CategoryRepository instance shares this one DAO reference, and each
     * constructor call overwrites it with the DAO from the database it looks up.
     */
    private static CategoryDao categoryDao;
    /**
     * Set once in the constructor, so every caller of getAllCategory observes the same object.
     */
    private LiveData<List<Category>> categoryList;

    public CategoryRepository(Application application) {
        TreaderOnlineDatabase database = TreaderOnlineDatabase.getInstance(application);
        categoryDao = database.categoryDao();
        categoryList = categoryDao.getAllCategory();
    }

    public void insert(Category category) {
        // execute takes varargs, so the single category arrives in the task as categories[0].
        // Plain execute queues tasks on AsyncTask's serial executor, so writes issued one after
        // another run in that order.
        new InsertCategory(categoryDao).execute(category);
    }

    public void insertAllCategory(List<Category> categoryList) {
        // The whole list travels as one varargs element and reaches the DAO as lists[0], so it is
        // handed over in a single DAO call rather than item by item.
        new InsertAllCategory(categoryDao).execute(categoryList);
    }

    public void update(Category category) {
        new UpdateCategory(categoryDao).execute(category);
    }

    public void delete(Category category) {
        new DeleteCategory(categoryDao).execute(category);
    }

    public void deleteAll() {
        new DeleteAllCategory(categoryDao).execute();
    }

    public LiveData<List<Category>> getAllCategory() {
        return categoryList;
    }

    public void deleteByIdCatgroy(int id) {
        // The int is boxed to an Integer and read back in the task as integers[0].
        new DeleteByIdCategory(categoryDao).execute(id);
    }

    public void deleteWhereExsist(List<Integer> categoryIds) {
        new DeleteWhereExsistCategory(categoryDao).execute(categoryIds);
    }

    public class InsertCategory extends AsyncTask<Category, Void, Void> {

        private CategoryDao categoryDao;

        public InsertCategory(CategoryDao categoryDao) {
            this.categoryDao = categoryDao;
        }

        @Override
        protected Void doInBackground(Category... categories) {
            // Reads only the first element, so any extra categories passed to execute are ignored,
            // and executing with none throws ArrayIndexOutOfBoundsException on the background
            // thread.
            categoryDao.insert(categories[0]);
            return null;
        }
    }

    public class InsertAllCategory extends AsyncTask<List<Category>, Void, Void> {

        private CategoryDao categoryDao;

        public InsertAllCategory(CategoryDao categoryDao) {
            this.categoryDao = categoryDao;
        }


        @Override
        protected Void doInBackground(List<Category>... lists) {
            categoryDao.insertAllCategorys(lists[0]);
            return null;
        }
    }


    public class UpdateCategory extends AsyncTask<Category, Void, Void> {

        private CategoryDao categoryDao;

        public UpdateCategory(CategoryDao categoryDao) {
            this.categoryDao = categoryDao;
        }

        @Override
        protected Void doInBackground(Category... categories) {
            categoryDao.update(categories[0]);
            return null;
        }
    }

    public class DeleteCategory extends AsyncTask<Category, Void, Void> {

        private CategoryDao categoryDao;

        public DeleteCategory(CategoryDao categoryDao) {
            this.categoryDao = categoryDao;
        }

        @Override
        protected Void doInBackground(Category... categories) {
            categoryDao.delet(categories[0]);
            return null;
        }
    }

    public class DeleteByIdCategory extends AsyncTask<Integer, Void, Void> {

        private CategoryDao categoryDao;

        public DeleteByIdCategory(CategoryDao categoryDao) {
            this.categoryDao = categoryDao;
        }

        @Override
        protected Void doInBackground(Integer... integers) {
            categoryDao.deleteById(integers[0]);
            return null;
        }
    }

    public class DeleteWhereExsistCategory extends AsyncTask<List<Integer>, Void, Void> {

        private CategoryDao categoryDao;

        public DeleteWhereExsistCategory(CategoryDao categoryDao) {
            this.categoryDao = categoryDao;
        }

        @Override
        protected Void doInBackground(List<Integer>... lists) {
            // The id list is passed on as given; which rows it removes is decided by the DAO
            // query.
            categoryDao.deleteWhereExsist(lists[0]);
            return null;
        }
    }


    public class DeleteAllCategory extends AsyncTask<Void, Void, Void> {

        private CategoryDao categoryDao;

        public DeleteAllCategory(CategoryDao categoryDao) {
            this.categoryDao = categoryDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            categoryDao.deleteAll();
            return null;
        }
    }

}
