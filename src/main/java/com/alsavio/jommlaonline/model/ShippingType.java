/*
 * Room table row holding a name, description, price and date, keyed by an id that callers set
 * themselves. Fields are public, so they can be read directly; there are setters for all five
 * fields but getters only for id, name and desc.
 */
package com.alsavio.jommlaonline.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity
public class ShippingType {

    public Date date;
    public String desc;
    @PrimaryKey
    public int id;
    public String name;
    public double price;

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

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

    public void setPrice(double price) {
        this.price = price;
    }
}
