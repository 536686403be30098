package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.alsavio.jommlaonline.dao.views.CartProductItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries over the CartProductItem view: every product of every market that prices it, with its
 * cart line when it is in the cart.
 */
@Dao
public interface CartProductItemDao {

    /**
     * Rows of one category whose product__market__id equals the second argument.
     */
    @Query("select * from CartProductItem where product__category__id = :categoryID and product__market__id =:productId")
    LiveData<List<CartProductItem>> getCartProductItemList(int categoryID, int productId);

    /**
     * An empty id list matches no row, so the list emitted is empty.
     */
    @Query("select * from CartProductItem where product__id in (:productID) and product__market__id =:productId")
    LiveData<List<CartProductItem>> getAllProductsSectionItem(ArrayList<Integer> productID, int productId);

    @Query("Select * from CartProductItem  where product__fav_market_id =:productId")
    LiveData<List<CartProductItem>> geAllCartProductItemList(int productId);

    /**
     * name is used as the LIKE pattern as given; a partial match needs the caller to add % itself.
     */
    @Query("SELECT * FROM cartproductitem WHERE product__name LIKE  :name")
    LiveData<List<CartProductItem>> getAllSearchCartItem(String name);
}
