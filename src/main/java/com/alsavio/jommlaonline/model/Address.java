/*
 * Room entity with a server-assigned int key, a text description and a coordinate pair; because it
 * is Serializable it can also be carried whole inside another object, as PurchaseList does with
 * its address field.
 */
package com.alsavio.jommlaonline.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * A delivery address of the customer, with the id the server gave it.
 */
@Entity
public class Address implements Serializable {

    @PrimaryKey
    private int id;
    private String desc;
    private double latitude;
    public double longitude;
    private int sync;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getSync() {
        return sync;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }
}
