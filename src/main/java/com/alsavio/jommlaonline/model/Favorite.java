package com.alsavio.jommlaonline.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

/**
 * A product marked as favourite in one market. The id is given by the database on insert.
 */
@Entity
public class Favorite implements Serializable {

    /**
     * Leave id at 0 before insert so Room assigns the key.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int product_id;
    /**
     * order is an SQL keyword: quote the column in any hand-written query.
     */
    public int order;
    public Date date;
    public int market_id;

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getMarket_id() {
        return market_id;
    }

    public void setMarket_id(int market_id) {
        this.market_id = market_id;
    }
}
