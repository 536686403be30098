/*
 * Holds one productitem view row: the product's own columns, its category and market read through
 * prefixed embedded fields, and the price from the Price row that joined them.
 */
package com.alsavio.jommlaonline.dao.views;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.alsavio.jommlaonline.model.Category;
import com.alsavio.jommlaonline.model.Market;

import java.io.Serializable;
import java.util.Date;

/**
 * Row of the productitem view: a product with its category, one market that sells it and that
 * market's price.
 */
@Entity(tableName = "productitem")
public class ProductItem implements Serializable {

    @PrimaryKey
    public int id;
    public String desc;
    public Date date;
    public String md5;
    public String name;
    public String url;
    public int category_id;
    /**
     * Comes from pr.price in the view, so it is the price in this row's market; the same product
     * id shows other prices in other rows.
     */
    public double price;

    /**
     * The prefix matches the category__ aliases in the view's SELECT, so the nested fields map to
     * those columns.
     */
    @Embedded(prefix = "category__")
    public Category category;

    @Embedded(prefix = "market__")
    public Market market;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public double getPrice() {
        return price;
    }

    public Market getMarket() {
        return market;
    }
}
