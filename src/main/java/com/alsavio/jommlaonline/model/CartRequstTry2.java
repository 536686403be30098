/*
 * Holds one private id with no accessors or other members.
 */
package com.alsavio.jommlaonline.model;

public class CartRequstTry2 {

    private int id;
}
