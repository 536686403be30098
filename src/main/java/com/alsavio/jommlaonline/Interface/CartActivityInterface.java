/*
 * Callback contract CartAdapter uses to delete a cart row by id or to update its quantity.
 */
package com.alsavio.jommlaonline.Interface;

import com.alsavio.jommlaonline.model.Cart;

public interface CartActivityInterface {

    void deletCartItem(int cartItemId);
    void UpdateItemNo(Cart cartItem);


}
