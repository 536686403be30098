/*
 * A plain Serializable bean of five int fields and a Product, with setters for all of them but
 * getters only for item_no and product. The ProductItem overload of setProduct builds a fresh
 * Product from a database row, so later changes to that row object do not reach this line.
 */
package com.alsavio.jommlaonline.views;

import com.alsavio.jommlaonline.dao.views.ProductItem;
import com.alsavio.jommlaonline.model.Product;

import java.io.Serializable;

/**
 * One cart line as sent to the server with an order and as read back from its reply.
 */
public class CartRequest implements Serializable {

    private int id;
    private int item_no;
    private int market_id;
    private int product_id;
    private int sync;
    private Product product;

    public void setId(int id) {
        this.id = id;
    }

    public int getItem_no() {
        return item_no;
    }

    public void setItem_no(int item_no) {
        this.item_no = item_no;
    }

    public void setMarket_id(int market_id) {
        this.market_id = market_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setSync(int sync) {
        this.sync = sync;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * Takes a cart row's product with the price of its market.
     */
    public void setProduct(ProductItem productItem) {
        // A new Product is made rather than reusing one, so the price copied below is that row's
        // own market price; any Product field not set here keeps its default.
        Product product = new Product();
        product.setId(productItem.id);
        product.setCategory_id(productItem.category_id);
        product.setName(productItem.name);
        product.setUrl(productItem.url);
        product.setDesc(productItem.desc);
        product.setMd5(productItem.md5);
        product.setDate(productItem.date);
        product.setPrice(productItem.price);
        this.product = product;
    }
}
