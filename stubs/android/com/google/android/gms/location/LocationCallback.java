// Stand-in for Google Play services' location callback (not available here): receives the
// location updates the stand-in fused client asked LocationManager for.
package com.google.android.gms.location;

public class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
