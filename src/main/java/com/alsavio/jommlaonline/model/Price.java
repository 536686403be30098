/*
 * Room entity keyed by its own int id, set by the caller; product_id and market_id are plain ints
 * with no foreign key or unique index, so the database would accept two rows for the same product
 * and market.
 */
package com.alsavio.jommlaonline.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * The price of one product in one market.
 */
@Entity
public class Price {

    @PrimaryKey
    private int id;
    private int product_id;
    private int market_id;
    /**
     * Held as a double with no currency or scale attached.
     */
    private double price;
    private Date date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
