/*
 * Hosts the app's main tabbed screen: a bottom navigation view swaps fragments inside frameLayout,
 * and a row of icons opens the account, cart and search screens or closes the activity. The main
 * fragment is shown on creation, and each tab selection goes through LoadFragment, which replaces
 * whatever fragment is showing. The categories fragment is built once in onCreate and reused,
 * while the main and contact fragments are created anew on every selection. The activity also
 * implements SetTextCart by asking its CartViewModel for the item sum.
 */
package com.alsavio.jommlaonline.acttivites.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alsavio.jommlaonline.Interface.SetTextCart;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.ui.fragment.AboutUsActivity;
import com.alsavio.jommlaonline.acttivites.ui.fragment.CategoriesFragment;
import com.alsavio.jommlaonline.acttivites.ui.fragment.MainFragmentActivity;
import com.alsavio.jommlaonline.viewmodel.CartViewModel;

public class NavTabActivity extends AppCompatActivity implements View.OnClickListener, SetTextCart {
    //bottmnav
    LinearLayout llRefresh;
    LinearLayout llAccountTabIcon;
    LinearLayout llCartTabIcon;
    LinearLayout SearchIcon;
    LinearLayout clearTabIcon;
    ImageButton ibBackTabIcon;
    public CartViewModel cartViewModel;

    CategoriesFragment categoriesFragment ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nav_tab);
        // Built once so that returning to the products tab reuses this instance instead of
        // constructing a new fragment.
        categoriesFragment = new CategoriesFragment(this);
        BottomNavigationView navView = findViewById(R.id.nav_view);
        // The main tab is loaded directly, before the listener is attached, so startup shows it
        // without any selection event.
        LoadFragment(new MainFragmentActivity(this));
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        //bottom navs
        llRefresh = findViewById(R.id.refresh_tabIcon);
        llAccountTabIcon = findViewById(R.id.account_tabIcon);
        llCartTabIcon = findViewById(R.id.cart_tabIcon);
        ibBackTabIcon = findViewById(R.id.back_tabIcon);
        SearchIcon=findViewById(R.id.search_tabIcon);

        // On this screen refresh is hidden and search is shown; back, account, cart and search all
        // route to onClick.
        llRefresh.setVisibility(View.GONE);
        SearchIcon.setVisibility(View.VISIBLE);
        llAccountTabIcon.setOnClickListener(this);
        llCartTabIcon.setOnClickListener(this);
        ibBackTabIcon.setOnClickListener(this);
        SearchIcon.setOnClickListener(this);

    }

    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Stays null for any other item id; LoadFragment then returns false, which tells the
            // navigation view not to mark that item selected.
            Fragment fragment = null;
            switch (item.getItemId()) {
                case R.id.navigation_main:
                    fragment = new MainFragmentActivity(NavTabActivity.this);
                    break;

                case R.id.navigation_products:
                    fragment = categoriesFragment;
                    break;

                case R.id.navigation_contact:
                    fragment = new AboutUsActivity();
                    break;
            }
            return LoadFragment(fragment);
        }
    };

    /**
     * Replaces the content of frameLayout without adding to the back stack, so the back key leaves
     * the activity instead of stepping through earlier tabs.
     */
    private boolean LoadFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frameLayout, fragment)
                    .commit();
            return true;
        }
        return false;
    }


    @Override
    public void onClick(View v) {

        // Account, cart and search open new screens on top of this one, while back finishes this
        // activity.
        switch (v.getId()) {

            case R.id.account_tabIcon:
                startActivity(new Intent(this, AccountActivity.class));

                break;
            case R.id.back_tabIcon:
                finish();
                break;
            case R.id.cart_tabIcon:
                startActivity(new Intent(this, CartActivity.class));

                break;
            case R.id.search_tabIcon:

                startActivity(new Intent(this, SearchActivity.class));

                break;


        }


    }

    /**
     * Fetches the activity-scoped CartViewModel, the same instance on every call, and passes this
     * activity to getSUMItem.
     */
    @Override
    public void setTextcartItemNo() {
        cartViewModel = ViewModelProviders.of(NavTabActivity.this).get(CartViewModel.class);
        cartViewModel.getSUMItem(NavTabActivity.this);
    }
}
