/*
 * Cart row with its product and favorite data embedded, priced by getCartPrice.
 */
package com.alsavio.jommlaonline.dao.views;

import androidx.room.Embedded;
import androidx.room.Entity;

import com.alsavio.jommlaonline.model.Cart;

@Entity
public class CartProductItem extends Cart {


    @Embedded
    public ProductFavItem productItem;

public double getCartPrice(){

    double p = 0;

    // A count of 0 returns the single unit price instead of 0, so 0 items at 1.25 give 1.25.
    if (this.getItem_no()==0) {
        p = this.getProductItem().getPrice();
    }else {
        // e.g. 4 items at 1.25 gives 5.0.
        p = this.getItem_no() * this.getProductItem().getPrice();
    }

    return p;
}

    public ProductFavItem getProductItem() {
        return productItem;
    }

    public void setProductItem(ProductFavItem productItem) {
        this.productItem = productItem;
    }

}
