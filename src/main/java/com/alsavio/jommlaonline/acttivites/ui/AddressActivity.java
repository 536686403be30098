/*
 * Lists the saved addresses from AddressViewModel in a vertical list and passes the caller's
 * "MenuOrderActivityStep1" extra on to the adapter with every update. The add button opens
 * LoginWizard only when Play Services reports success, and back closes the screen.
 */
package com.alsavio.jommlaonline.acttivites.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.adpter.AddressAdapter;
import com.alsavio.jommlaonline.model.Address;
import com.alsavio.jommlaonline.viewmodel.AddressViewModel;

import java.util.List;

public class AddressActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout llRefresh;
    private LinearLayout llAccountTabIcon;
    private LinearLayout llCartTabIcon;
    private ImageButton ibBackTabIcon;
    private LinearLayout searchIcon;
    private LinearLayout clearTabIcon;
    Button add_address_button;


    Bundle intentAddress;
    /**
     * Stays "0" when the intent has no extras; when extras exist without the
     * "MenuOrderActivityStep1" key, Bundle.getString makes it null.
     */
    String wichActivity="0";

    private static final String TAG = "AddressActivity";
    private static final int ERROR_DIALOG_REQUEST = 9001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        llRefresh =  findViewById(R.id.refresh_tabIcon);
        llAccountTabIcon =  findViewById(R.id.account_tabIcon);
        llCartTabIcon = findViewById(R.id.cart_tabIcon);
        ibBackTabIcon =  findViewById(R.id.back_tabIcon);
        searchIcon =  findViewById(R.id.search_tabIcon);
        clearTabIcon=findViewById(R.id.clear_tabIcon);


        llRefresh.setVisibility(View.GONE);
        llAccountTabIcon.setVisibility(View.GONE);
        llCartTabIcon.setVisibility(View.GONE);
        ibBackTabIcon.setVisibility(View.VISIBLE);
        clearTabIcon.setVisibility(View.GONE);
        llRefresh.setVisibility(View.GONE);

        ibBackTabIcon.setOnClickListener(this);

        add_address_button=findViewById(R.id.add_address_button);
        add_address_button.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        intentAddress = extras;
        if (extras != null) {
            wichActivity = extras.getString("MenuOrderActivityStep1");
        }

        RecyclerView recyclerView =findViewById(R.id.address_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        final AddressAdapter addressAdapter = new AddressAdapter(this);
        recyclerView.setAdapter(addressAdapter);

        // The view model is scoped to this activity and kept across configuration changes, and the
        // observer is tied to this lifecycle, so updates arrive only while the screen is active.
        AddressViewModel modelAddress = ViewModelProviders.of(this).get(AddressViewModel.class);
        modelAddress.getAddressList().observe(this, new Observer<List<Address>>() {
            @Override
            public void onChanged(List<Address> addresses) {
                // Each emitted list replaces the adapter's list, and the current value of
                // wichActivity is passed along with it.
                addressAdapter.setAddressList(addresses,AddressActivity.this,wichActivity);
            }

        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.add_address_button:
                if (isServicesOK()) {
                    init();
                }
                break;

            case R.id.back_tabIcon:
                finish();
                break;


        }

    }

    /**
     * Opens LoginWizard directly, with no GPS step before it.
     */
    private void init() {
        startActivity(new Intent(AddressActivity.this, LoginWizard.class));

    }

    /**
     * Returns true only on success; for a user-resolvable error it shows the resolution dialog and
     * still returns false, so adding an address does not proceed until a later tap finds the
     * services available.
     */
    public boolean isServicesOK() {
        Log.d(TAG, "isServicesOK: checking google services version");
        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AddressActivity.this);
        if (available == ConnectionResult.SUCCESS) {
            Log.d(TAG, "isServicesOK: Google Play Services is working");
            return true;
        } else if (GoogleApiAvailability.getInstance().isUserResolvableError(available)) {
            Log.d(TAG, "isServicesOK: an error occured but we can fix it");
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(AddressActivity.this, available, ERROR_DIALOG_REQUEST);
            dialog.show();
        } else {
            Toast.makeText(this, "You can't make map requests", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

}
