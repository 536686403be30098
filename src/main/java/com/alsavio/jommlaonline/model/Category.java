/*
 * Room entity for a product category, keyed by an int id that the caller sets rather than the
 * database generating it.
 */
package com.alsavio.jommlaonline.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

@Entity
public class Category implements Serializable {

    @PrimaryKey
    public int id;
    public String name;
    public Date date;
    public String url;
    /**
     * ref, md5 and date have no getters, so Room and callers read these public fields directly.
     */
    public int ref;
    public String md5;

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

    public void setDate(Date date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
