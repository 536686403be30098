package com.alsavio.jommlaonline.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

/**
 * A catalogue product. Its price depends on the market and lives in Price; the price field here
 * only carries the price of an ordered item (order lines sent to and read back from the server) and
 * is not stored in the Product table.
 */
@Entity
public class Product implements Serializable {

    /**
     * The catalogue id, not generated; Price, Cart and Favorite refer to it through product_id.
     */
    @PrimaryKey
    private int id;
    private int category_id;
    private int company_id;
    private String name;
    private String url;
    private String desc;
    private String md5;
    private Date date;
    @Ignore
    private double price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
