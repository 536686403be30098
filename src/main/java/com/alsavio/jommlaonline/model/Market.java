/*
 * Room entity for a market, keyed by an int id set by the caller; being Serializable, a whole
 * Market can be passed as one object. Other entities such as Price, MarketAddress, Main and
 * PurchaseList refer to it only through a plain market_id int, with no foreign key declared.
 */
package com.alsavio.jommlaonline.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

@Entity
public class Market implements Serializable {

    @PrimaryKey
    private int id;
    private String name;
    private String address;
    private String url;
    private Date date;
    /**
     * Latitude and longitude are kept as raw doubles, and nothing here checks their range.
     */
    private double latitude;
    private double longitude;
    /**
     * md5 is stored as given; no method here computes or compares it.
     */
    private String md5;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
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

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
