/*
 * Callback contract that list adapters such as FavoriteAdpter call to report row clicks, favorite
 * toggles and cart changes. Each cart hook receives a Cart that the adapter builds, holding the
 * product and market ids and the new quantity.
 */
package com.alsavio.jommlaonline.Interface;

import com.alsavio.jommlaonline.acttivites.adpter.RecyclerViewMainListItemAdpter;
import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.model.Favorite;

import java.util.ArrayList;

public interface RecyclerviewOnClickListener {

    void recyclerViewOnClick(int position);
    void favoriteToggle(Favorite favorite, Boolean isFavId);
    void AddToCart(Cart cartItem);
    void deleteByProductId(Cart cartItem);
    void UpdateItemNo(Cart cartItem);
    void getAllProductsSectionItem(ArrayList<Integer> productIds, RecyclerViewMainListItemAdpter holder);


}
