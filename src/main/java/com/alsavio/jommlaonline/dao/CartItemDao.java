package com.alsavio.jommlaonline.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.alsavio.jommlaonline.dao.views.CartItem;

import java.util.List;

/**
 * Cart lines read through the CartProductItem view, which joins each cart row to its product and
 * the price of the cart row's market (product columns prefixed product__); a row of that view with
 * a cart id is a cart line.
 */
@Dao
public interface CartItemDao {

    /**
     * Rows whose product columns are all NULL still come back, as cart lines with a null product.
     * Example total: 2 items at 1.5 and 1 item at 4.0 give 7.0.
     */
    @Query("SELECT * FROM CartProductItem WHERE id IS NOT NULL")
    LiveData<List<CartItem>> getAllCartItem();

    /**
     * The cart total, the sum of item_no times the market's price over the cart lines; TOTAL gives
     * 0.0 for an empty cart.
     */
    @Query("SELECT TOTAL(item_no * product__price) FROM CartProductItem WHERE id IS NOT NULL")
    double getSUMCartPrice();
}
