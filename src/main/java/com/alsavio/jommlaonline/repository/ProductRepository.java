/*
 * Wraps the product DAO in the same way as the other repositories: the LiveData list of all
 * products is read once in the constructor and returned by getProductList. Each insert, update or
 * delete starts a new private AsyncTask that makes one DAO call on a background thread. Calls
 * return before the work finishes and report no result. Tasks take the DAO as a constructor
 * argument instead of reading the outer field.
 */
package com.alsavio.jommlaonline.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.alsavio.jommlaonline.dao.ProductDao;
import com.alsavio.jommlaonline.db.TreaderOnlineDatabase;
import com.alsavio.jommlaonline.model.Product;

import java.util.List;

public class ProductRepository {
    /**
     * Static, so all instances share one DAO field, and the last constructor call decides which
     * DAO later tasks receive.
     */
    private static ProductDao productDao;
    private LiveData<List<Product>> productList;

    public ProductRepository(Application application)
    {
        TreaderOnlineDatabase treaderOnlineDatabase=TreaderOnlineDatabase.getInstance(application);
        productDao=treaderOnlineDatabase.productDao();
        // Read once here; getProductList returns this stored object on every call.
        productList=productDao.getAllProducts();
    }

    public void insert(Product product)
    {
        // A new task is needed each time because an AsyncTask instance can run only once; execute
        // must be called on the main thread.
        new InsertProductAsyncTask(productDao).execute(product);

    }

    public void insertAll(List<Product> productList)
    {

        // The list is one argument, so the task reads it as products[0].
        new InsertAllProductAsyncTask(productDao).execute(productList);
    }

    public void update(Product product)
    {
        new UpdateProductAsyncTask(productDao).execute(product);
    }

    public void delete(Product product)
    {
        new DeleteProductAsyncTask(productDao).execute(product);
    }



    public void deleteWhereExsist(List<Integer> idProduct)
    {
        // The whole id list goes to the DAO's deleteWithProducts, which decides which rows are
        // affected.
        new DeleteWhereExssistProductsAsyncTask(productDao).execute(idProduct);
    }

    public void deleteByIdProduct(int idProduct)
    {
        // The int is autoboxed to Integer for the task's parameter type.
        new DeleteByIdProductAsyncTask(productDao).execute(idProduct);
    }

    public void deleteAll()
    {
        new DeleteAllProductAsyncTask(productDao).execute();
    }

    public LiveData<List<Product>> getProductList() {
        return productList;
    }


    /**
     * Private, so only this repository can create these tasks; each holds its own copy of the DAO
     * reference.
     */
    private class InsertProductAsyncTask extends AsyncTask<Product,Void,Void>
    {
        private  ProductDao productDao;

        public InsertProductAsyncTask(ProductDao productDao) {
            this.productDao = productDao;
        }

        @Override
        protected Void doInBackground(Product... product) {
            // Only the first product is written; extra arguments are ignored, and calling with
            // none would throw ArrayIndexOutOfBoundsException.
            productDao.insert(product[0]);
            return null;
        }
    }

    private class UpdateProductAsyncTask extends AsyncTask<Product,Void,Void>
    {
        private ProductDao productDao;

        public UpdateProductAsyncTask(ProductDao productDao) {
            this.productDao = productDao;
        }

        @Override
        protected Void doInBackground(Product... product) {
            productDao.update(product[0]);
            return null;
        }

    }

    private class DeleteProductAsyncTask extends AsyncTask<Product,Void,Void>{

        private ProductDao productDao;

        public DeleteProductAsyncTask(ProductDao productDao) {
            this.productDao = productDao;
        }

        @Override
        protected Void doInBackground(Product... product) {
            productDao.delete(product[0]);
            return null;
        }
    }

    private class DeleteWhereExssistProductsAsyncTask extends AsyncTask<List<Integer>,Void,Void>
    {
        private ProductDao productDao;

        public DeleteWhereExssistProductsAsyncTask(ProductDao productDao) {
            this.productDao = productDao;
        }

        @Override
        protected Void doInBackground(List<Integer>... idProduct ) {
            productDao.deleteWithProducts(idProduct[0]);
            return null;
        }
    }


    private class InsertAllProductAsyncTask extends AsyncTask<List<Product>,Void,Void>
    {
        private ProductDao productDao;

        public InsertAllProductAsyncTask(ProductDao productDao) {
            this.productDao = productDao;
        }

        @Override
        protected Void doInBackground(List<Product>... products) {
            // The whole list goes to the DAO in one call, not one insert per item.
            productDao.insertAllProducts(products[0]);
            return null;
        }
    }

    private class DeleteByIdProductAsyncTask extends AsyncTask<Integer,Void,Void>
    {
        private ProductDao productDao;

        public DeleteByIdProductAsyncTask(ProductDao productDao) {
            this.productDao = productDao;
        }

        @Override
        protected Void doInBackground(Integer... idProduct) {
            // The boxed Integer is unboxed here if the DAO method takes an int, so a null id would
            // throw NullPointerException.
            productDao.deleteById(idProduct[0]);
            return null;
        }
    }

    private class DeleteAllProductAsyncTask extends AsyncTask<Void,Void,Void>
    {
        private ProductDao productDao;

        public DeleteAllProductAsyncTask(ProductDao productDao) {
            this.productDao = productDao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            productDao.deleteAll();
            return null;
        }
    }


}
