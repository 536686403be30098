/*
 * Room entity pairing one market with one customer address; market_id and address_id are plain
 * ints with no declared foreign key or unique index, so the database neither checks that they
 * exist nor stops two rows for the same pair.
 */
package com.alsavio.jommlaonline.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The distance (KM) from a market to an address of the customer and the delivery cost for it.
 */
@Entity
public class MarketAddress {

    @PrimaryKey
    private int id;
    private int market_id;
    private int address_id;
    private double KM;
    private double cost;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMarket_id() {
        return market_id;
    }

    public void setMarket_id(int market_id) {
        this.market_id = market_id;
    }

    public int getAddress_id() {
        return address_id;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public double getKM() {
        return KM;
    }

    public void setKM(double KM) {
        this.KM = KM;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }
}
