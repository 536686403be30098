/*
 * Room entity for one home-page section; its listed product ids are plain integers with no
 * declared foreign key, so the database does not check that each one exists as a Product row.
 */
package com.alsavio.jommlaonline.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.alsavio.jommlaonline.utiles.ItemsConverter;

import java.util.ArrayList;
import java.util.Date;

/**
 * A section of a market's home page: its products are the ids in items, shown by order.
 */
@Entity
public class Main {

    @PrimaryKey
    private int id;
    private String name;
    private int market_id;
    private int order;
    /**
     * Room cannot store a list column directly, so ItemsConverter turns the list into a single
     * column value and turns it back on read.
     */
    @TypeConverters(ItemsConverter.class)
    private ArrayList<Integer> items;
    private Date date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMarket_id() {
        return market_id;
    }

    public void setMarket_id(int market_id) {
        this.market_id = market_id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Returns the held list itself, so changes made to it change this object.
     */
    public ArrayList<Integer> getItems() {
        return items;
    }

    public void setItems(ArrayList<Integer> items) {
        this.items = items;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
