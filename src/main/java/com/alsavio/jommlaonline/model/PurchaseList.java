/*
 * Room entity for a placed order, keyed by the id the server gave it. Class-level @TypeConverters
 * apply ConverterObject and ConvertersArryList to every field of the entity, which lets the
 * address object and the list of CartRequest lines each sit in a single column. Most fields are
 * public and have only setters, so readers use the fields directly.
 */
package com.alsavio.jommlaonline.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.alsavio.jommlaonline.utiles.ConverterObject;
import com.alsavio.jommlaonline.utiles.ConvertersArryList;
import com.alsavio.jommlaonline.views.CartRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * A placed order as the server returned it: its address and its lines are stored as JSON text.
 */
@Entity
@TypeConverters({ConverterObject.class, ConvertersArryList.class})
public class PurchaseList implements Serializable {

    public String account_id;
    public Address address;
    public String comments;
    // Set to the creation time when the object is constructed; when Room loads a row, it assigns
    // the stored date over this default.
    public Date date = new Date();
    public double delivery_price;
    @PrimaryKey
    public int id;
    public ArrayList<CartRequest> items;
    public int market_id;
    public String name;
    public int shippingType_id;
    public int status;
    // total, total_net and delivery_price are each set on their own; nothing here derives one from
    // the others.
    public double total;
    public double total_net;

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public Date getDate() {
        return date;
    }

    public void setDelivery_price(double delivery_price) {
        this.delivery_price = delivery_price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(ArrayList<CartRequest> items) {
        this.items = items;
    }

    public void setMarket_id(int market_id) {
        this.market_id = market_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShippingType_id(int shippingType_id) {
        this.shippingType_id = shippingType_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setTotal_net(double total_net) {
        this.total_net = total_net;
    }
}
