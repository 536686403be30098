/*
 * Room entity that adds the embedded product's columns to a cart row; getCartPrice multiplies the
 * item count by the product's price, e.g. 3 items at 2.5 give 7.5, so product must be set first.
 */
package com.alsavio.jommlaonline.dao.views;

import androidx.room.Embedded;
import androidx.room.Entity;

import com.alsavio.jommlaonline.model.Cart;

import java.io.Serializable;

@Entity
public class CartItem extends Cart implements Serializable {

    @Embedded
    public ProductItem product;


    public double getCartPrice(){

        return this.getItem_no()*this.getProduct().getPrice();
    }

    public ProductItem getProduct() {
        return product;
    }

    public void setProduct(ProductItem product) {
        this.product = product;
    }


}
