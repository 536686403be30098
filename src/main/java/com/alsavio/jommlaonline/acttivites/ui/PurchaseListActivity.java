/*
 * Displays the orders stored locally in a vertical list. The activity observes
 * PurchaseListViewModel's LiveData for its lifetime and passes each emitted list to
 * PurchaseListActivityAdapter, so the screen follows the stored data without fetching anything
 * itself. The top bar shows only the account and back icons, and back closes the screen.
 */
package com.alsavio.jommlaonline.acttivites.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.adpter.PurchaseListActivityAdapter;
import com.alsavio.jommlaonline.model.PurchaseList;
import com.alsavio.jommlaonline.utiles.AlertDialogClass;
import com.alsavio.jommlaonline.utiles.SharedPreferenceClass;
import com.alsavio.jommlaonline.utiles.ShowSnackBar;
import com.alsavio.jommlaonline.viewmodel.PurchaseListViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so the back icon can use the activity itself as its listener.
 */
public class PurchaseListActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerViewParches;
    AlertDialogClass alertDialogClass;
    SharedPreferenceClass sharedPreferenceClass;

    ArrayList<PurchaseList> purchaseLists;
    RelativeLayout relativelayout;
    ShowSnackBar showSnackBar;
    PurchaseListViewModel purchaseListViewModel;
    PurchaseListActivityAdapter purchaseListActivityAdapter;
    private ImageButton ibBackTabIcon;
    private LinearLayout clearTabIcon;
    private LinearLayout llRefresh;
    private LinearLayout llAccountTabIcon;
    private LinearLayout llCartTabIcon;
    private LinearLayout searchIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_listactivity);
        llRefresh = findViewById(R.id.refresh_tabIcon);
        llAccountTabIcon = findViewById(R.id.account_tabIcon);
        llCartTabIcon = findViewById(R.id.cart_tabIcon);
        ibBackTabIcon = findViewById(R.id.back_tabIcon);
        searchIcon = findViewById(R.id.search_tabIcon);
        clearTabIcon = findViewById(R.id.clear_tabIcon);
        //visibilyti Tale Bar
        llRefresh.setVisibility(View.GONE);
        llAccountTabIcon.setVisibility(View.VISIBLE);
        llCartTabIcon.setVisibility(View.GONE);
        ibBackTabIcon.setVisibility(View.VISIBLE);
        clearTabIcon.setVisibility(View.GONE);
        llRefresh.setVisibility(View.GONE);
        ibBackTabIcon.setOnClickListener(this);
        purchaseLists = new ArrayList<>();
        sharedPreferenceClass = new SharedPreferenceClass(PurchaseListActivity.this);
        showSnackBar = new ShowSnackBar(PurchaseListActivity.this);
        alertDialogClass = new AlertDialogClass(PurchaseListActivity.this);
        recyclerViewParches = findViewById(R.id.purchaseList);
        relativelayout = findViewById(R.id.relativelayout);
        recyclerViewParches.setLayoutManager(new LinearLayoutManager(PurchaseListActivity.this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no orders; the observer below fills it once the LiveData
        // delivers its first value.
        purchaseListActivityAdapter = new PurchaseListActivityAdapter(PurchaseListActivity.this);
        recyclerViewParches.setAdapter(purchaseListActivityAdapter);
        purchaseListViewModel = ViewModelProviders.of(PurchaseListActivity.this).get(PurchaseListViewModel.class);
        // Observing with this activity as lifecycle owner means updates arrive only while it is
        // active and stop after it is destroyed.
        purchaseListViewModel.getPurchaseList().observe(this, new Observer<List<PurchaseList>>() {
            @Override
            public void onChanged(List<PurchaseList> purchaseLists) {
                // The emitted list, which hides the field of the same name, is handed straight to
                // the adapter together with the activity.
                purchaseListActivityAdapter.setPurchaseListList(PurchaseListActivity.this, purchaseLists);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tabIcon:
                finish();
                break;
        }
    }


}
