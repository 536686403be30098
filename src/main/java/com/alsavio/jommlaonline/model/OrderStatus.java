/*
 * Room entity for an order step, keyed by an int id that the caller sets because it is not
 * generated; it holds only the display name and a date through plain accessors, with no logic.
 */
package com.alsavio.jommlaonline.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Date;

/**
 * One step an order goes through; ar_name is its display name.
 */
@Entity
public class OrderStatus {

    @PrimaryKey
    private int id;
    private String ar_name;
    private Date date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAr_name() {
        return ar_name;
    }

    public void setAr_name(String ar_name) {
        this.ar_name = ar_name;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
