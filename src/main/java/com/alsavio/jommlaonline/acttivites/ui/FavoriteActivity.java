/*
 * Lists the favourite products of the market saved in shared preferences, using FavoriteAdpter to
 * show the observed CartProductItem list. The adapter gets this activity as its
 * RecyclerviewOnClickListener. Its row actions can add a product to the cart, change its count,
 * remove it from the cart or unfavourite it. Each cart change goes through CartViewModel and then
 * setTextItemNo, which calls getSUMItem with this activity.
 */
package com.alsavio.jommlaonline.acttivites.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.Interface.RecyclerviewOnClickListener;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.adpter.FavoriteAdpter;
import com.alsavio.jommlaonline.acttivites.adpter.RecyclerViewMainListItemAdpter;
import com.alsavio.jommlaonline.dao.views.CartProductItem;
import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.model.Favorite;
import com.alsavio.jommlaonline.utiles.SharedPreferenceClass;
import com.alsavio.jommlaonline.viewmodel.CartProductItemViewModel;
import com.alsavio.jommlaonline.viewmodel.CartViewModel;
import com.alsavio.jommlaonline.viewmodel.FavoriteViewModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends AppCompatActivity implements View.OnClickListener, RecyclerviewOnClickListener {
    FavoriteAdpter favoriteAdpter;
    RecyclerView recyclerView;
    LinearLayout llAccountTabIcon, llCartTabIcon, clearTabIcon, llRefresh, SearchIcon;
    ImageButton ibBackTabIcon;
    FavoriteViewModel favoriteViewModel;
    CartViewModel cartViewModel;
    CartProductItemViewModel cartProductItemViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);


        llRefresh = findViewById(R.id.refresh_tabIcon);
        llAccountTabIcon = findViewById(R.id.account_tabIcon);
        llCartTabIcon = findViewById(R.id.cart_tabIcon);
        ibBackTabIcon = findViewById(R.id.back_tabIcon);

        // Only refresh is hidden here; the account, cart and back icons keep their layout
        // visibility and get click handling.
        llRefresh.setVisibility(View.GONE);

        llAccountTabIcon.setOnClickListener(this);
        llCartTabIcon.setOnClickListener(this);
        ibBackTabIcon.setOnClickListener(this);


        recyclerView = findViewById(R.id.fav_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // This activity fills both constructor arguments and receives the row callbacks
        // implemented below.
        favoriteAdpter = new FavoriteAdpter(this, this);
        recyclerView.setAdapter(favoriteAdpter);

        cartProductItemViewModel = ViewModelProviders.of(this).get(CartProductItemViewModel.class);
        // The favourites of the stored market are listed; the list refreshes automatically when
        // the data changes.
        cartProductItemViewModel.getAllCartProductItem(new SharedPreferenceClass(this).getSharedPreferenceMarketId()).observe(this, new Observer<List<CartProductItem>>() {
            @Override
            public void onChanged(List<CartProductItem> cartProductItems) {
                favoriteAdpter.setArrayList(cartProductItems, FavoriteActivity.this);
            }
        });


    }

    @Override
    public void recyclerViewOnClick(int position) {

    }

    @Override
    public void AddToCart(Cart cart) {

        cartViewModel = ViewModelProviders.of(this).get(CartViewModel.class);
        // Inserts a new cart row for a product not yet in the cart; counts for existing rows go
        // through UpdateItemNo instead.
        cartViewModel.insert(cart);
        setTextItemNo();

    }

    @Override
    public void UpdateItemNo(Cart cart) {
        cartViewModel = ViewModelProviders.of(this).get(CartViewModel.class);
        cartViewModel.updateItemNo(cart.getId(), cart.item_no, cart.product_id, cart.market_id);
        setTextItemNo();
    }

    @Override
    public void deleteByProductId(Cart cart) {
        cartViewModel = ViewModelProviders.of(this).get(CartViewModel.class);
        // Deletes by row id, product and market together, so only the matching cart line of this
        // market is removed.
        cartViewModel.deleteByProductId(cart.getId(), cart.product_id, cart.market_id);
        setTextItemNo();
    }

    @Override
    public void favoriteToggle(Favorite favorite, Boolean check) {

        favoriteViewModel = ViewModelProviders.of(this).get(FavoriteViewModel.class);
        // The check flag is ignored: a toggle from this screen always deletes the favourite, which
        // then drops out of the observed list.
        favoriteViewModel.delete(favorite);

    }

    /**
     * Shared tail of each cart action, so every insert, update or delete is followed by one
     * getSUMItem call.
     */
    public void setTextItemNo() {
        cartViewModel = ViewModelProviders.of(this).get(CartViewModel.class);
        cartViewModel.getSUMItem(FavoriteActivity.this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tabIcon:
                finish();
                break;
            case R.id.account_tabIcon:

                Intent i = new Intent(this, AccountActivity.class);
                startActivity(i);
                finish();

                break;
            case R.id.cart_tabIcon:
                startActivity(new Intent(this, CartActivity.class));
                break;

        }
    }

    @Override
    public void getAllProductsSectionItem(ArrayList<Integer> productsSection,RecyclerViewMainListItemAdpter recyclerViewAdapter) {

    }


}
