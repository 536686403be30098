/*
 * Account screen: on create it starts phone sign-in when no Firebase user exists, warns when the
 * GPS provider is off, and routes the toolbar and the account menu rows through one onClick. A
 * failed or cancelled sign-in closes the screen. The edit row checks Play Services, asks GpsUtils
 * to turn GPS on, and opens LoginWizard only when the static isGPS flag is true; sign out returns
 * to NavTabActivity.
 */
package com.alsavio.jommlaonline.acttivites.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.firebase.ui.auth.AuthUI;
import com.firebase.ui.auth.IdpResponse;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.utiles.GpsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout llRefresh;
    private LinearLayout llAccountTabIcon;
    private LinearLayout llCartTabIcon;
    private ImageButton ibBackTabIcon;
    private LinearLayout searchIcon;
    private LinearLayout clearTabIcon;

    private LinearLayout account_sign_out,account_edit,account_addresses,account_fav,account_orders;

    private static final String TAG = "AccountActivity";
    /**
     * Request code that onActivityResult matches to recognise the sign-in result.
     */
    private static final int RC_SIGN_IN = 101;

    /**
     * Sent as the "ACCOUNT_ACTIVITY" extra when opening PurchaseListActivity.
     */
    private final int ACCOUNT_ACTIVITY = 1;

    /**
     * Request code given to the Play Services resolution dialog.
     */
    private static final int ERROR_DIALOG_REQUEST = 9001;

    protected static final int REQUEST_CHECK_SETTINGS = 0x1;
    /**
     * Static, so its value is shared by every instance and survives from one init call to the
     * next.
     */
    public static boolean isGPS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        // The rest of onCreate still runs, so the screen is built behind the sign-in activity and
        // shows once it returns.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            doPhoneLogin();
        }


        LocationManager locationManager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
        // Only the GPS provider is checked, so a device with network location alone still gets the
        // dialog.
        if ( !locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
            buildAlertMessageNoGps();
        }

        llRefresh =  findViewById(R.id.refresh_tabIcon);
        llAccountTabIcon =  findViewById(R.id.account_tabIcon);
        llCartTabIcon = findViewById(R.id.cart_tabIcon);
        ibBackTabIcon =  findViewById(R.id.back_tabIcon);
        searchIcon =  findViewById(R.id.search_tabIcon);

        // The toolbar shows just back and cart on this screen.
        ibBackTabIcon.setVisibility(View.VISIBLE);
        llRefresh.setVisibility(View.GONE);
        llAccountTabIcon.setVisibility(View.GONE);
        llCartTabIcon.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);

        ibBackTabIcon.setOnClickListener(this);
        llCartTabIcon.setOnClickListener(this);

        account_sign_out=findViewById(R.id.account_sign_out);

        account_edit=findViewById(R.id.account_edit);

        account_addresses=findViewById(R.id.account_addresses);
        account_fav=findViewById(R.id.account_fav);
        account_orders=findViewById(R.id.account_orders);
        account_sign_out.setOnClickListener(this);
        account_edit.setOnClickListener(this);
        account_addresses.setOnClickListener(this);
        account_fav.setOnClickListener(this);
        account_orders.setOnClickListener(this);



    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Offers phone sign-in only, with the country list limited to "ye" and "sa" and "ye"
     * preselected; the result comes back through onActivityResult under RC_SIGN_IN.
     */
    private void doPhoneLogin() {
        List<String> whiteListedCountries = new ArrayList<>();
        whiteListedCountries.add("ye");
        whiteListedCountries.add("sa");
        startActivityForResult(
                AuthUI.getInstance().createSignInIntentBuilder()
                        .setIsSmartLockEnabled(true)
                        .setAvailableProviders(Collections.singletonList(
                                new AuthUI.IdpConfig.PhoneBuilder()
                                        .setDefaultCountryIso("ye")
                                        .setWhitelistedCountries(whiteListedCountries)
                                        .build()))
                        .build(),
                RC_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            IdpResponse response = IdpResponse.fromResultIntent(data);

            // On success nothing more happens and the screen already built in onCreate stays
            // visible.
            if (resultCode == RESULT_OK) {
                // User successfully signed in
                FirebaseAuth.getInstance().getCurrentUser();


            } else {
                // Any other result, including the user backing out of sign-in, closes this screen;
                // the toast uses the base context so it still shows after finish.
                finish();
                Toast.makeText(getBaseContext(), "لم يتم التحقق من الرقم", Toast.LENGTH_LONG).show();
            }

        }
    }




    /**
     * Shows the signed-in user's phone number with one button that dismisses the dialog; user must
     * not be null since its number is read directly.
     */
    private void showAlertDialog(FirebaseUser user) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Successfully Signed In");
        builder.setMessage(" Phone Number is "
                + user.getPhoneNumber());
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }


    @Override
    public void onClick(View view) {
        // Only the orders case assigns this, because it needs an extra added before starting.
        Intent intent ;
        switch (view.getId()){
            case R.id.account_edit:
                if (isServicesOK()) {
                    init();
                }
                break;
            case R.id.account_addresses:
                startActivity(new Intent(AccountActivity.this, AddressActivity.class));
                break;

            case R.id.cart_tabIcon:
                startActivity(new Intent(AccountActivity.this, CartActivity.class));
                break;

            case R.id.back_tabIcon:
                finish();
                break;
            // Signs out before leaving, and finish removes this screen so back does not return to
            // a signed-out account page.
            case R.id.account_sign_out:
                FirebaseAuth.getInstance().signOut();

                startActivity(new Intent(AccountActivity.this, NavTabActivity.class));
                finish();
                break;

            case R.id.account_fav:
                startActivity(new Intent(AccountActivity.this, FavoriteActivity.class));
                break;
            case R.id.account_orders:
                intent= new Intent(AccountActivity.this, PurchaseListActivity.class);
                intent.putExtra( "ACCOUNT_ACTIVITY",ACCOUNT_ACTIVITY);
                startActivity(intent);
                break;


        }

    }

    /**
     * The check reads isGPS right after turnGPSOn returns, so it sees the listener's value only if
     * GpsUtils calls it before returning; otherwise it sees the value left by an earlier call, and
     * a later callback only affects the next tap.
     */
    private void init() {
        GpsUtils gpsUtils = new GpsUtils(this);
        gpsUtils.turnGPSOn(new GpsUtils.onGpsListener() {
            @Override
            public void gpsStatus(boolean isGPSEnable) {
                isGPS = isGPSEnable;
            }
        });
        if (isGPS)
            startActivity(new Intent(AccountActivity.this, LoginWizard.class));
    }

    /**
     * Returns true on success and also for a user-resolvable error after showing the resolution
     * dialog, so the edit path still continues in that case; any other error shows a toast and
     * returns false.
     */
    public boolean isServicesOK() {
        Log.d(TAG, "isServicesOK: checking google services version");
        int available = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(AccountActivity.this);
        if (available == ConnectionResult.SUCCESS) {
            Log.d(TAG, "isServicesOK: Google Play Services is working");
            return true;
        } else if (GoogleApiAvailability.getInstance().isUserResolvableError(available)) {
            Log.d(TAG, "isServicesOK: an error occured but we can fix it");
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(AccountActivity.this, available, ERROR_DIALOG_REQUEST);
            dialog.show();
            return true;
        } else {
            Toast.makeText(this, "You can't make map requests", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * The dialog cannot be dismissed by tapping outside; "yes" opens the system location settings
     * and the other button only closes the dialog, and nothing rechecks GPS when the user comes
     * back.
     */
    private void buildAlertMessageNoGps() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("هل تريد تمكين ال GPS من العثور على موقعك ؟").setCancelable(false).setPositiveButton("نعم", new DialogInterface.OnClickListener()

        {
            public void onClick(final DialogInterface dialog, final int id) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }

        }

        ).

        setNegativeButton("الغاء", new DialogInterface.OnClickListener()

        {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        }

        );
        final AlertDialog alert = builder.create();
        alert.show();
    }

}
