/*
 * A wizard page where the user types an address description and fixes a point, either by tapping
 * the map or by taking the device location, and then uploads it. onCreateView starts the location
 * flow. getLastLocation checks permissions, which also starts map loading, then reads the fused
 * last location and falls back to one fresh update when none is cached. Two fields hold positions:
 * location for the cached device fix, and mLastLocation for a map tap or fresh fix.
 * okFragmentAction prefers the second, posts the address, hands each address the server returns to
 * the host through AddressAccountInterface and stores market-address rows through the view model.
 */
package com.alsavio.jommlaonline.acttivites.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.alsavio.jommlaonline.Config.Config;
import com.alsavio.jommlaonline.Interface.AddressAccountInterface;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.model.Address;
import com.alsavio.jommlaonline.model.MarketAddress;
import com.alsavio.jommlaonline.utiles.AlertDialogClass;
import com.alsavio.jommlaonline.utiles.ShowSnackBar;
import com.alsavio.jommlaonline.utiles.SingleRequestQueue;
import com.alsavio.jommlaonline.viewmodel.MarketAddressViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountAddress extends Fragment implements OnMapReadyCallback, View.OnClickListener {
    private FrameLayout mapLayout;
    /**
     * The request code given to requestPermissions and compared in onRequestPermissionsResult;
     * results with any other code are ignored.
     */
    private int PERMISSION_ID = 44;
    private FusedLocationProviderClient mFusedLocationClient;
    private GoogleMap mMap;
    /**
     * The cached device fix from the fused client; it stays null when no recent fix exists.
     */
    private Location location;
    private static final float DEFAULT_ZOOM = 15f;
    private SupportMapFragment mapFragment;
    /**
     * Holds exactly the one address being uploaded, and is cleared before each upload.
     */
    private ArrayList<Address> addressArrayList;
    /**
     * Set by the constructor, or else taken from the host in onAttach.
     */
    private AddressAccountInterface addressAccountInterface;
    private EditText address_desc;
    private ShowSnackBar showSnackBar;
    private RelativeLayout relativelayout;
    private AlertDialogClass alertDialogClass;
    private FloatingActionButton firstFragment, okFragment;
    private MarketAddressViewModel marketAddressViewModel;

    public AccountAddress(AddressAccountInterface addressAccountInterface) {
        this.addressAccountInterface = addressAccountInterface;
    }

    /** Used when the system recreates the page; the hosting wizard is then the interface. */
    public AccountAddress() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is cast only when no interface was passed in; a host that does not implement it
        // makes this cast throw ClassCastException on attach.
        if (addressAccountInterface == null) {
            addressAccountInterface = (AddressAccountInterface) context;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.add_address_layout, null, false);

        hideSoftKeyboard();

        // mapFragment is null if the layout has no fragment with this id, and initMap would then
        // fail on it.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        firstFragment = view.findViewById(R.id.fristFragment);
        address_desc = view.findViewById(R.id.address_desc);
        okFragment = view.findViewById(R.id.okFragment);
        relativelayout = view.findViewById(R.id.relativelayout);
        mapLayout = view.findViewById(R.id.map);

        firstFragment.setOnClickListener(this);
        okFragment.setOnClickListener(this);
        relativelayout.setOnClickListener(this);
        mapLayout.setOnClickListener(this);

        showSnackBar = new ShowSnackBar(getContext());

        addressArrayList = new ArrayList<>();
        alertDialogClass = new AlertDialogClass(getActivity());
        // The view model is scoped to this fragment and outlives configuration changes.
        marketAddressViewModel = ViewModelProviders.of(this).get(MarketAddressViewModel.class);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        getLastLocation();

        return view;
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {

        // A tap stores the tapped point in mLastLocation, so it overrides the device fix when
        // saving; clear() removes the earlier marker, so only one marker is ever shown.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MarkerOptions currentLocationMarkerOptions = new MarkerOptions().position(latLng);
                // The "gps" provider string only labels this Location; only its latitude and
                // longitude are read later.
                Location clickLocation = new Location("gps");
                clickLocation.setLongitude(latLng.longitude);
                clickLocation.setLatitude(latLng.latitude);
                mLastLocation = clickLocation;
                googleMap.clear();
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                googleMap.addMarker(currentLocationMarkerOptions);
            }
        });
        mMap = googleMap;
        // A location that arrived before the map was ready is shown now.
        Location known = mLastLocation != null ? mLastLocation : location;
        // For example, a tap made before the map finished loading is used in place of the device
        // fix.
        if (known != null) {
            moveCamera(new LatLng(known.getLatitude(), known.getLongitude()), DEFAULT_ZOOM);
        }
    }

    /**
     * Can be called several times (from checkPermissions, getLastLocation and the permission
     * result). Each call runs onMapReady again, which sets the tap listener again and recenters
     * the camera.
     */
    private void initMap() {
        mapFragment.getMapAsync(this);
    }

    private void moveCamera(LatLng latLng, float zoom) {
        // Until the map is ready, onMapReady moves the camera instead.
        if (mMap != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    @SuppressLint("MissingPermission")
    private void getLastLocation() {
        // Three outcomes: no permission starts a request, location services off opens settings,
        // and otherwise the cached fix is read.
        if (checkPermissions()) {
            if (isLocationEnabled()) {
                mFusedLocationClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        location = task.getResult();
                        // With no cached fix, a single fresh update is requested, and its callback
                        // fills mLastLocation.
                        if (location == null) {
                            requestNewLocationData();
                        } else {
                            initMap();
                            // Right after initMap the map is usually not ready, so this call does
                            // nothing and onMapReady moves the camera to location instead.
                            moveCamera(new LatLng(location.getLatitude(), location.getLongitude()), DEFAULT_ZOOM);
                        }
                    }
                });
            } else {
                Toast.makeText(getActivity(), "فعل ال GPS", Toast.LENGTH_LONG).show();
                // Opens the system location settings; when the user returns, onResume runs
                // getLastLocation again if permission is held.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        } else {
            requestPermissions();
        }
    }

    @SuppressLint("MissingPermission")
    private void requestNewLocationData() {

        // Asks for one high-accuracy fix as soon as possible: zero intervals, and setNumUpdates(1)
        // removes the request after the first result.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(0);
        mLocationRequest.setFastestInterval(0);
        mLocationRequest.setNumUpdates(1);

        // Callbacks are delivered on the calling thread's Looper; here that is the main thread,
        // because this is called from a task listener on it.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        mFusedLocationClient.requestLocationUpdates(
                mLocationRequest,
                mLocationCallback,
                Looper.myLooper()
        );

    }

    /**
     * The local variable hides the field, so the fix is stored through AccountAddress.this. A
     * fresh fix is then treated like a map pick when saving, until a later tap replaces it.
     */
    private LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            Location mLastLocation = locationResult.getLastLocation();
            AccountAddress.this.mLastLocation = mLastLocation;
            moveCamera(new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude()), DEFAULT_ZOOM);
        }
    };

    private void requestPermissions() {
        // Asks for coarse and fine location together, since checkPermissions requires both.
        ActivityCompat.requestPermissions(
                getActivity(), new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION},
                PERMISSION_ID
        );
    }

    private boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // True when either the GPS or the network provider is on, so a network-only setup also
        // counts as enabled.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

    }

    /**
     * A side effect: whenever both permissions are granted, map loading starts, so every caller
     * also triggers getMapAsync.
     */
    private boolean checkPermissions() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            initMap();
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_ID) {
            // Only the first result, coarse location, is checked here; getLastLocation then checks
            // both again before reading a location.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initMap();
                getLastLocation();

            }
        }
    }

    /**
     * The map-picked point or the fresh fix; it is null until one of them arrives, and
     * okFragmentAction prefers it over location.
     */
    private Location mLastLocation;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fristFragment:
                firstFragmentAction();
                break;
            case R.id.okFragment:
                okFragmentAction();
                break;
        }

    }

    private void okFragmentAction() {
        // An empty description sends nothing and only shows a snackbar.
        if (!address_desc.getText().toString().isEmpty() && address_desc.getText().toString() != null) {

            // Prefer the location picked on the map, then the last known device location
            Location latLng = mLastLocation;

            if (latLng == null) {
                latLng = location;
                // With neither position known, nothing is sent and the user is asked to turn on
                // location first.
                if (latLng == null) {
                    showSnackBar.ShowSnackBarAction(relativelayout, "الرجاء تشغيل GPS أولا");
                    return;
                }
            }

            // The id stays unset here; the server's response carries the ids.
            Address address = new Address();
            address.setDesc(address_desc.getText().toString());
            address.setLongitude(latLng.getLongitude());
            address.setLatitude(latLng.getLatitude());

            // Only this address is sent; an earlier press or a failed upload must not send it again.
            addressArrayList.clear();
            addressArrayList.add(address);

            loadAddressToDB(addressArrayList);

            return;
        }
        showSnackBar.ShowSnackBarAction(relativelayout, "يرجى ادخال وصف العنوان");
    }

    private void firstFragmentAction() {
        // Hands going back to the previous step to the host.
        addressAccountInterface.firstFragmentActionIF();
    }

    /**
     * POSTs form parameters to Config.URL + "api/address". The loading dialog shown first is
     * dismissed on every outcome: success, a status other than "1", a parse failure, or a network
     * error.
     */
    private void loadAddressToDB(final ArrayList<Address> addressArrayList) {
        alertDialogClass.showLoadingDailog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Config.URL + "api/address", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Android's JSONObject.getString also turns a number into text, so a status of
                    // 1 and of "1" both count as success.
                    if (jsonObject.getString("status").equals("1")) {

                        JSONObject data = jsonObject.getJSONObject("data");
                        // Both arrays must be present; a missing key throws JSONException, which
                        // the catch below turns into a snackbar.
                        JSONArray addresses_json = data.getJSONArray("addresses");
                        JSONArray market_address_json = data.getJSONArray("market_address");

                        for (int i = 0; i < addresses_json.length(); i++) {
                            JSONObject address = addresses_json.getJSONObject(i);
                            Address address_res = new Address();
                            address_res.setDesc(address.getString("desc"));
                            address_res.setLatitude(address.getDouble("latitude"));
                            address_res.setLongitude(address.getDouble("longitude"));
                            address_res.setId(address.getInt("id"));
                            // Each returned address goes to the host one at a time, carrying its
                            // server id.
                            addressAccountInterface.okFragmentActionIF(address_res);
                        }

                        for (int i = 0; i < market_address_json.length(); i++) {
                            JSONObject marketAddress = market_address_json.getJSONObject(i);
                            MarketAddress marketAddress_res = new MarketAddress();
                            marketAddress_res.setMarket_id(marketAddress.getInt("market_id"));
                            marketAddress_res.setAddress_id(marketAddress.getInt("address_id"));
                            marketAddress_res.setKM(marketAddress.getDouble("KM"));
                            marketAddress_res.setCost(marketAddress.getDouble("cost"));
                            marketAddress_res.setId(marketAddress.getInt("id"));
                            // Each market-to-address row, with its distance and cost, is stored
                            // through the view model.
                            marketAddressViewModel.insertMarketAddress(marketAddress_res);
                        }

                        alertDialogClass.DialogDismiss();
                        showSnackBar.ShowSnackBarAction(relativelayout, "تم رفع الحسساب بنجاحة");
                    } else {
                        alertDialogClass.DialogDismiss();
                        showSnackBar.ShowSnackBarAction(relativelayout, "قد يكون العميل غير موجود");
                    }
                } catch (Exception e) {
                    alertDialogClass.DialogDismiss();
                    showSnackBar.ShowSnackBarAction(relativelayout, e.getMessage());
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                alertDialogClass.DialogDismiss();
                showSnackBar.ShowSnackBarAction(relativelayout, error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams when the request is built for sending, so the Firebase
                // user id is read then; the addresses are sent as one Gson JSON array.
                Map<String, String> map = new HashMap<>();
                String uid = FirebaseAuth.getInstance().getUid();
                map.put("account_id", uid);
                map.put("addresses", new Gson().toJson(addressArrayList));
                return map;
            }
        };
        RequestQueue requestQueue = SingleRequestQueue.newRequestQueue(getContext());
        requestQueue.add(stringRequest);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the location flow again when the page comes back, for example after the location
        // settings screen; checkPermissions also starts map loading here.
        if (checkPermissions()) {
            getLastLocation();
        }
    }

    private void hideSoftKeyboard() {
        // The mode is set on the whole host window, not only this page, so the keyboard stays
        // hidden when that window gains focus.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }
}
