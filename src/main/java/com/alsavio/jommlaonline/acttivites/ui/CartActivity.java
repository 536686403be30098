/*
 * Shows the cart as a vertical list and lets the user clear it, pick a delivery address and
 * confirm the order. The list is fed by CartItemViewModel's LiveData into CartAdapter. The adapter
 * gets this activity as its CartActivityInterface, whose deletCartItem and UpdateItemNo change
 * rows through CartViewModel. After each change, and once at start, getSUMItem is called again.
 * The address comes only from the launching intent. Confirming passes that address and the current
 * totalPrice text on to OrderSummaryActivity.
 */
package com.alsavio.jommlaonline.acttivites.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.alsavio.jommlaonline.Interface.CartActivityInterface;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.adpter.CartAdapter;
import com.alsavio.jommlaonline.dao.views.CartItem;
import com.alsavio.jommlaonline.model.Address;
import com.alsavio.jommlaonline.model.Cart;
import com.alsavio.jommlaonline.utiles.ShowSnackBar;
import com.alsavio.jommlaonline.viewmodel.AddressViewModel;
import com.alsavio.jommlaonline.viewmodel.CartItemViewModel;
import com.alsavio.jommlaonline.viewmodel.CartViewModel;

import java.util.List;

public class CartActivity extends AppCompatActivity implements View.OnClickListener, CartActivityInterface {
    /**
     * Fetched again inside each handler that needs it; ViewModelProviders scoped to this activity
     * returns the same instance each time.
     */
    CartViewModel cartViewModel;
    CartItemViewModel cartItemViewModel;
    AddressViewModel addressViewModel;
    RecyclerView recyclerView;
    CartAdapter cartAdapter;

    private LinearLayout llRefresh,SearchIcon, llAccountTabIcon, llCartTabIcon, clearTabIcon;
    private ImageButton ibBackTabIcon;

    LinearLayout choose_address_layout, address_layout;
    public TextView address_desc, cart_confirm;
    ShowSnackBar showSnackBar;
    Button choose_address_button;
    FirebaseUser user;
    AppCompatTextView totalPrice;
    RelativeLayout relativelayout;
    /**
     * Address taken from the launching intent; stays null when there were no extras, and is
     * checked again at confirm time.
     */
    Address address;
    Bundle intentAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);



        user = FirebaseAuth.getInstance().getCurrentUser();

        llRefresh = findViewById(R.id.refresh_tabIcon);
        llAccountTabIcon = findViewById(R.id.account_tabIcon);
        llCartTabIcon = findViewById(R.id.cart_tabIcon);
        ibBackTabIcon = findViewById(R.id.back_tabIcon);
        SearchIcon = findViewById(R.id.search_tabIcon);
        clearTabIcon = findViewById(R.id.clear_tabIcon);

        choose_address_layout = findViewById(R.id.choose_address_layout);
        address_layout = findViewById(R.id.address_layout);
        address_desc = findViewById(R.id.address_desc);
        choose_address_button = findViewById(R.id.choose_address_button);
        cart_confirm = findViewById(R.id.cart_confirm);
        totalPrice = findViewById(R.id.totalPrice);
        relativelayout = findViewById(R.id.relativelayout);


        // Sets up the shared tab bar for this screen: back, clear and account are shown, while
        // refresh, cart and search are hidden.
        ibBackTabIcon.setVisibility(View.VISIBLE);
        clearTabIcon.setVisibility(View.VISIBLE);
        llRefresh.setVisibility(View.GONE);
        choose_address_button.setVisibility(View.VISIBLE);
        llAccountTabIcon.setVisibility(View.VISIBLE);
        llCartTabIcon.setVisibility(View.GONE);
        SearchIcon.setVisibility(View.GONE);

        ibBackTabIcon.setOnClickListener(this);
        llAccountTabIcon.setOnClickListener(this);
        clearTabIcon.setOnClickListener(this);
        choose_address_layout.setOnClickListener(this);
        address_layout.setOnClickListener(this);
        choose_address_button.setOnClickListener(this);
        cart_confirm.setOnClickListener(this);


        showSnackBar = new ShowSnackBar(this);

        // The address arrives only as the "address" extra; with no extras, or the -10 marker, no
        // address is chosen and confirming the order is blocked.
        intentAddress = getIntent().getExtras();

        if (intentAddress != null) {

            address  = (Address) intentAddress.getSerializable("address");
            int sendId = address.getId();

            // -10 marks "no address chosen"
            if (sendId != -10) {

                String sentDesc = address.getDesc();
                choose_address_layout.setVisibility(View.GONE);
                address_layout.setVisibility(View.VISIBLE);
                address_desc.setText(sentDesc);


            }
        }


        recyclerView = findViewById(R.id.cart_products_recyclerv);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // This activity is passed in both slots; it is the CartActivityInterface implementation
        // whose callbacks below write to the cart store.
        cartAdapter = new CartAdapter(this, this);
        recyclerView.setAdapter(cartAdapter);


        cartItemViewModel = ViewModelProviders.of(this).get(CartItemViewModel.class);
        // Observing with this activity as lifecycle owner delivers updates only while it is
        // started and drops the observer on destroy, so the adapter is not touched after the
        // screen is gone.
        cartItemViewModel.getCartItemslist().observe(this, new Observer<List<CartItem>>() {
            @Override
            public void onChanged(List<CartItem> cartItems) {

                cartAdapter.setCartProductItemList(cartItems, CartActivity.this);


            }
        });

        // Called once here for the initial state; every handler below that changes the cart
        // repeats this call.
        cartItemViewModel.getSUMItem(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tabIcon:
                finish();
                break;
            case R.id.account_tabIcon:

                Intent i = new Intent(CartActivity.this, AccountActivity.class);
                startActivity(i);


                break;
            case R.id.clear_tabIcon:
                // Clear empties the whole cart through deleteAll, then repeats getSUMItem as the
                // other cart changes do.
                cartViewModel = ViewModelProviders.of(CartActivity.this).get(CartViewModel.class);

                cartViewModel.deleteAll();
                cartItemViewModel.getSUMItem(this);




                break;

            case R.id.choose_address_button:
                FirebaseUser firebaseUser;
                firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                // Choosing an address needs a signed-in Firebase user; otherwise a snackbar asks
                // the user to act first and nothing is opened.
                if (firebaseUser != null) {
                    Intent intent = new Intent(CartActivity.this, AddressActivity.class);
                    startActivity(intent);
                    // This activity is closed once AddressActivity starts, so Back from there does
                    // not return to this instance of the cart.
                    finish();

                } else {
                    showSnackBar.ShowSnackBarAction(relativelayout, "قم با انشاء حساب اولا");
                }

                break;
            case R.id.cart_confirm:


                // Confirm goes ahead only with a real address: a null address or id -10 shows a
                // snackbar instead. The total is forwarded as whatever text the view displays, not
                // as a number.
                if (address != null && address.getId() != -10) {

                    Intent intent = new Intent(this,OrderSummaryActivity.class);
                    intent.putExtra("totalPrice",totalPrice.getText().toString());
                    intent.putExtra("address", address);
                    startActivity(intent);
                    finish();
                } else {



                    showSnackBar.ShowSnackBarAction(relativelayout, "اختار عنوان اولا");
                }
                break;



        }


    }

    @Override
    public void deletCartItem(int id) {
        cartViewModel = ViewModelProviders.of(CartActivity.this).get(CartViewModel.class);
        // Removes the cart row with this id, then calls getSUMItem as every other cart change here
        // does.
        cartViewModel.deleteById(id);
        cartItemViewModel.getSUMItem(this);
    }

    @Override
    public void UpdateItemNo(Cart cart) {
        cartViewModel = ViewModelProviders.of(this).get(CartViewModel.class);
        // Passes the row id, new count, product and market straight from the Cart the adapter
        // built.
        cartViewModel.updateItemNo(cart.getId(), cart.item_no, cart.product_id, cart.market_id);
        cartItemViewModel.getSUMItem(this);
    }
}
