// Stand-in for Google Maps' map-ready callback (not available here): receives the stand-in map.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
