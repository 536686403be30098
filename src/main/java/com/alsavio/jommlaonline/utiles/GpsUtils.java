package com.alsavio.jommlaonline.utiles;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reports whether GPS is on; when it is off, opens the location settings for the user to turn it
 * on and reports false.
 */
public class GpsUtils {
    private Context context;

    public GpsUtils(Context context) {
        this.context = context;
    }

    /**
     * Reports to the listener synchronously, once per call.
     */
    public void turnGPSOn(onGpsListener onGpsListener) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            onGpsListener.gpsStatus(true);
        } else {
            // Only an Activity context can start this intent, because no FLAG_ACTIVITY_NEW_TASK is
            // set. false is reported straight away, not after the user comes back from the
            // settings.
            context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            onGpsListener.gpsStatus(false);
        }
    }

    public interface onGpsListener {
        void gpsStatus(boolean isGPSEnable);
    }
}
