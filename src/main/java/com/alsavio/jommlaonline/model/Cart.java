package com.alsavio.jommlaonline.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

/**
 * One cart line: a product of a market and how many of it are ordered. The id is given by the
 * database on insert.
 */
@Entity
public class Cart implements Serializable {

    public Date date;
    /**
     * Leave id at 0 before insert so Room assigns a new key; a non-zero id is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public int item_no;
    public int market_id;
    public int product_id;
    public int sync;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getItem_no() {
        return item_no;
    }

    public void setItem_no(int item_no) {
        this.item_no = item_no;
    }

    public int getMarket_id() {
        return market_id;
    }

    public void setMarket_id(int market_id) {
        this.market_id = market_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    /**
     * sync has a getter but no setter; the field is public, so Room and callers write it directly.
     */
    public int getSync() {
        return sync;
    }
}
