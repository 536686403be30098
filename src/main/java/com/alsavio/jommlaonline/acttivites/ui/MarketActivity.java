/*
 * Lists markets as the screen that opens the app's ordering flow. It checks for a flexible in-app
 * update through InAppUpdateManager, which reports back to this activity as its handler. A loading
 * dialog is shown, and remote data is requested through GetALlList only when a mobile or Wi-Fi
 * network is connected; offline, the dialog is closed at once. The market list is observed from
 * MarketViewModel in both cases and passed to the adapter. OrderAnyThing opens
 * MenuOrderActivityStep1.
 */
package com.alsavio.jommlaonline.acttivites.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.alsavio.jommlaonline.APIs.GetALlList;
import com.alsavio.jommlaonline.R;
import com.alsavio.jommlaonline.acttivites.adpter.RecyclerViewAdapterMarketActivity;
import com.alsavio.jommlaonline.model.Market;
import com.alsavio.jommlaonline.utiles.AlertDialogClass;
import com.alsavio.jommlaonline.viewmodel.MarketViewModel;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateStatus;

import java.util.List;

public class MarketActivity extends AppCompatActivity implements View.OnClickListener, InAppUpdateManager.InAppUpdateHandler{
    Toolbar toolbar;
    ImageButton ibBack;
    TextView tvDone;
    LinearLayout llAccountTabIcon, llCart_Tab_ico, llRefreshTabIcon;
    RecyclerView recyclerView;
    public RecyclerViewAdapterMarketActivity recyclerViewAdapterMarketActivity;
    public MarketViewModel marketViewModel;
    /**
     * Request code the update manager uses for its update flow; it only needs to differ from this
     * activity's other request codes.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 530;
    private InAppUpdateManager inAppUpdateManager;
    AlertDialogClass alertDialogClass;
    Button OrderAnyThing;

    public GetALlList getALlList;

    private static final String TAG = "Sample";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);

        // With a custom notification, the library leaves the downloaded-update prompt to this
        // activity, which shows it in onInAppUpdateStatus. resumeUpdates lets a download that was
        // started earlier continue.
        inAppUpdateManager = InAppUpdateManager.Builder(this, REQ_CODE_VERSION_UPDATE)
                .resumeUpdates(true)
                .mode(Constants.UpdateMode.FLEXIBLE)
                .useCustomNotification(true)
                .handler(this);

        inAppUpdateManager.checkForAppUpdate();

        toolbar = findViewById(R.id.main_toolbar);
        ibBack = findViewById(R.id.back_tabIcon);
        tvDone = findViewById(R.id.done_button);
        llCart_Tab_ico = findViewById(R.id.cart_tabIcon);
        llAccountTabIcon = findViewById(R.id.account_tabIcon);
        llRefreshTabIcon = findViewById(R.id.refresh_tabIcon);



        setSupportActionBar(toolbar);
        tvDone.setVisibility(View.GONE);
        llCart_Tab_ico.setVisibility(View.GONE);
        llAccountTabIcon.setVisibility(View.GONE);
        llRefreshTabIcon.setVisibility(View.GONE);

        ibBack.setOnClickListener(this);



        recyclerView = findViewById(R.id.market_list);
        OrderAnyThing = findViewById(R.id.OrderAnyThing);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerViewAdapterMarketActivity = new RecyclerViewAdapterMarketActivity(this);
        recyclerView.setAdapter(recyclerViewAdapterMarketActivity);

        OrderAnyThing.setOnClickListener(this);

        alertDialogClass = new AlertDialogClass(this);
        // The dialog is shown before the network check so it covers the fetch. Online, it is
        // handed to GetALlList, which then decides when it closes; offline, it is dismissed on the
        // next branch.
        alertDialogClass.showLoadingDailog();


        if (isInternetConnection()) {
            getALlList = new GetALlList(this, alertDialogClass);
            getALlList.getAllData();
        } else {
            alertDialogClass.DialogDismiss();
        }

        marketViewModel = ViewModelProviders.of(this).get(MarketViewModel.class);
        // Subscribed whether or not the fetch ran, so whatever MarketViewModel holds still reaches
        // the adapter when offline.
        marketViewModel.getMarketList().observe(this, new Observer<List<Market>>() {
            @Override
            public void onChanged(List<Market> mList) {
                recyclerViewAdapterMarketActivity.setMarketList(mList, MarketActivity.this);
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_tabIcon:
                finish();
                break;
            case R.id.OrderAnyThing:
                Intent i = new Intent(this, MenuOrderActivityStep1.class);
                startActivity(i);
        }
    }
    public boolean isInternetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only mobile and Wi-Fi networks count; getNetworkInfo returns null on a device lacking
        // either type, which then counts as not connected.
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);
    }

    @Override
    public void onInAppUpdateError(int code, Throwable error) {

    }

    @Override
    public void onInAppUpdateStatus(InAppUpdateStatus status) {

        // Reacts only once the update is fully downloaded. The snackbar is indefinite, so it stays
        // until the user taps the action, and completeUpdate then installs the update.
        if (status.isDownloaded()) {

            Snackbar snackbar = Snackbar.make(
                    this.getWindow().getDecorView().findViewById(android.R.id.content),
                    "تم تحميل تحديث جديد.",
                    Snackbar.LENGTH_INDEFINITE);

            snackbar.setAction("إعادة تشغيل", v -> {
                inAppUpdateManager.completeUpdate();
            });


            snackbar.show();

        }
    }
}
