/*
 * Reports whether the device currently has a connected mobile or wifi network, using the legacy
 * per-type NetworkInfo lookups from ConnectivityManager.
 */
package com.alsavio.jommlaonline.utiles;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckNetwork {
    private Context context ;
    public CheckNetwork(Context context){
        this.context = context ;
    }

    public boolean checkPermeation(){
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // devices without a mobile radio (or wifi) report no info for that network type
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Returns true when at least one of the two types is in the CONNECTED state; a state of
        // CONNECTING or any other state counts as offline.
        return ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED));
    }
}
