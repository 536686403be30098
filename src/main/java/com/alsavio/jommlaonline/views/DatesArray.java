/*
 * Keeps one timestamp per kind of data and turns chosen sets of them into string maps of request
 * parameters. Each call to firstRequest or marketRequest builds a fresh HashMap keyed by the
 * field's name. A set date is formatted through text(), and a null one is replaced by a fixed
 * default string. The two builders cover different, overlapping sets of keys and only read the
 * fields, so they can be called in any order and as often as needed. Dates are filled through the
 * setters, or directly for the public fields, before a request is built.
 */
package com.alsavio.jommlaonline.views;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class DatesArray {

    /**
     * These public fields can be assigned directly or through their setters; both routes change
     * the value the request builders read.
     */
    public Date category_date;
    public Date product_date;
    public Date market_date;
    public Date price_date;
    public Date country_date;
    public Date main_date;
    /**
     * A null here means no date has been recorded, and the builders then send a default string for
     * this key.
     */
    private Date account_date;
    private Date favorite_date;
    private Date order_status_date;
    private Date purchase_date;
    private Date company_date;
    private Date cart_date;
    private Date shippingType_date;

    private Date market_address_price;
    private Date address_date;



    /**
     * The map's keys are market, product, category, price, country, main, shippingType and
     * order_status dates. Each value is either the formatted field or its default.
     */
    public HashMap<String, String> firstRequest(){

        HashMap<String, String> params = new HashMap<>();

        // A null date falls back to a fixed default string; a non-null date is written in the
        // same "yyyy-MM-dd HH:mm:ss" form.
        if (market_date != null)params.put("market_date",text(getMarket_date()));
        else params.put("market_date","2019-01-01 00:00:00");

        // Product falls back to the 2017 default here, as it also does in marketRequest.
        if (product_date !=null)params.put("product_date",text(getProduct_date()));
        else params.put("product_date","2017-01-01 00:00:00");

        // In this method category also falls back to 2017. marketRequest uses 2019, so an unset
        // category date sends different values in the two requests.
        if (category_date!=null)params.put("category_date",text(getCategory_date()));
        else params.put("category_date","2017-01-01 00:00:00");

        if (price_date!=null)params.put("price_date",text(getPrice_date()));
        else params.put("price_date","2019-01-01 00:00:00");

        if (country_date!=null)params.put("country_date",text(getCountry_date()));
        else params.put("country_date","2019-01-01 00:00:00");

        if (main_date!=null)params.put("main_date",text(getMain_date()));
        else params.put("main_date","2019-01-01 00:00:00");

        if (shippingType_date !=null)params.put("shippingType_date",text(getShippingType_date()));
        else params.put("shippingType_date","2019-01-01 00:00:00");

        if (country_date!=null)params.put("country_date",text(getCountry_date()));
        else params.put("country_date","2019-01-01 00:00:00");

        if (order_status_date!=null)params.put("order_status_date",text(getOrder_status_date()));
        else params.put("order_status_date","2019-01-01 00:00:00");

        return params;
    }
    /**
     * Adds company, cart, purchase, favorite and account dates to the common keys, but leaves out
     * the country and order_status dates. Builds its own map, so earlier results are not affected.
     */
    public HashMap<String, String> marketRequest(){

        HashMap<String, String> params = new HashMap<>();

        if (market_date!=null ) params.put("market_date",text(getMarket_date()));
        else params.put("market_date","2019-01-01 00:00:00");

        if (company_date !=null)params.put("company_date",text(getCompany_date()));
        else params.put("company_date","2019-01-01 00:00:00");

        // Unlike firstRequest, an unset category here becomes "2019-01-01 00:00:00".
        if (category_date !=null)params.put("category_date",text(getCategory_date()));
        else params.put("category_date","2019-01-01 00:00:00");

        if (cart_date !=null)params.put("cart_date",text(getCart_date()));
        else params.put("cart_date","2019-01-01 00:00:00");

        if (main_date !=null)params.put("main_date",text(getMain_date()));
        else params.put("main_date","2019-01-01 00:00:00");

        if (product_date !=null)params.put("product_date",text(getProduct_date()));
        else params.put("product_date","2017-01-01 00:00:00");

        if (purchase_date !=null)params.put("purchase_date",text(getPurchase_date()));
        else params.put("purchase_date","2019-01-01 00:00:00");

        if (shippingType_date !=null)params.put("shippingType_date",text(getShippingType_date()));
        else params.put("shippingType_date","2019-01-01 00:00:00");

        if (favorite_date !=null)params.put("favorite_date",text(getFavorite_date()));
        else params.put("favorite_date","2019-01-01 00:00:00");

        if (account_date !=null)params.put("account_date",text(getAccount_date()));
        else params.put("account_date","2019-01-01 00:00:00");

        if (account_date!=null)params.put("account_date",text(getAccount_date()));
        else params.put("account_date","2019-01-01 00:00:00");

        if (price_date!=null) params.put("price_date",text(getPrice_date()));
        else params.put("price_date","2019-01-01 00:00:00");

        if (price_date!=null) params.put("price_date",text(getPrice_date()));
        else params.put("price_date","2019-01-01 00:00:00");

        return params;
    }

    /** A date in the form the defaults above use, e.g. 2019-01-01 00:00:00. */
    private static String text(Date date) {
        // A new formatter on each call means no formatter state is shared between calls, since
        // SimpleDateFormat instances are not thread-safe. It formats in the JVM's default time
        // zone, so the same Date can print different wall-clock text on machines set to different
        // zones. Both builders check for null before calling, so this never receives null.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public Date getAccount_date() {
        // Returns the stored Date object itself. Mutating it changes what later requests send.
        return account_date;
    }

    public void setAccount_date(Date account_date) {
        // Passing null clears the date, so the next request sends the default for account_date.
        this.account_date = account_date;
    }

    public Date getAddress_date() {
        return address_date;
    }

    public void setAddress_date(Date address_date) {
        this.address_date = address_date;
    }

    public Date getCart_date() {
        return cart_date;
    }

    public void setCart_date(Date cart_date) {
        this.cart_date = cart_date;
    }

    public Date getCategory_date() {
        return category_date;
    }

    public void setCategory_date(Date category_date) {
        this.category_date = category_date;
    }

    public Date getCompany_date() {
        return company_date;
    }

    public void setCompany_date(Date company_date) {
        this.company_date = company_date;
    }

    public Date getCountry_date() {
        return country_date;
    }

    public void setCountry_date(Date country_date) {
        this.country_date = country_date;
    }

    public Date getFavorite_date() {
        return favorite_date;
    }

    public void setFavorite_date(Date favorite_date) {
        this.favorite_date = favorite_date;
    }

    public Date getMain_date() {
        return main_date;
    }

    public void setMain_date(Date main_date) {
        this.main_date = main_date;
    }

    public Date getMarket_address_price() {
        return market_address_price;
    }

    /**
     * Stored and returned as given. Neither request builder reads this field.
     */
    public void setMarket_address_price(Date market_address_price) {
        this.market_address_price = market_address_price;
    }

    public Date getMarket_date() {
        return market_date;
    }

    public void setMarket_date(Date market_date) {
        this.market_date = market_date;
    }

    public Date getOrder_status_date() {
        return order_status_date;
    }

    public void setOrder_status_date(Date order_status_date) {
        this.order_status_date = order_status_date;
    }

    public Date getPrice_date() {
        return price_date;
    }

    /**
     * Feeds the price_date key in both request maps.
     */
    public void setPrice_date(Date price_date) {
        this.price_date = price_date;
    }

    public Date getProduct_date() {
        return product_date;
    }

    public void setProduct_date(Date product_date) {
        this.product_date = product_date;
    }

    public Date getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(Date purchase_date) {
        this.purchase_date = purchase_date;
    }

    public Date getShippingType_date() {
        return shippingType_date;
    }

    /**
     * Feeds shippingType_date in both builders. Passing null makes both send "2019-01-01
     * 00:00:00".
     */
    public void setShippingType_date(Date shippingType_date) {
        this.shippingType_date = shippingType_date;
    }
}
