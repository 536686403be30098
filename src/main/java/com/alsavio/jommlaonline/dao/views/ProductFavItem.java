/*
 * Product row with a favorite row embedded under the column prefix favorite_. isFavorite is true
 * when the product's id equals that favorite's product_id, and it needs favorite to be set.
 */
package com.alsavio.jommlaonline.dao.views;

import androidx.room.Embedded;

import com.alsavio.jommlaonline.model.Favorite;

import java.io.Serializable;

public class ProductFavItem extends ProductItem implements Serializable {


    @Embedded(prefix = "favorite_")
    public Favorite favorite;

    public boolean isFavorite(){
        return this.getId() == this.getFavorite().getProduct_id();
    }

    public Favorite getFavorite() {
        return favorite;
    }

    public void setFavorite(Favorite favorite) {
        this.favorite = favorite;
    }
}
