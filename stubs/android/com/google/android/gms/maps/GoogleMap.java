// Stand-in for Google Maps' map (not available here): draws nothing; keeps the camera target and
// the markers, and reports a tap on its view (SupportMapFragment's view) to the map click
// listener as a LatLng at the camera target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    /** Where the camera looks; (0, 0) until it is first moved. */
    private LatLng cameraTarget = new LatLng(0, 0);
    private final List<MarkerOptions> markers = new ArrayList<>();
    private OnMapClickListener onMapClickListener;

    GoogleMap() {
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }

    /**
     * Moves at once here, without the animation Google Maps plays.
     */
    public void animateCamera(CameraUpdate update) {
        cameraTarget = update.target;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void clear() {
        markers.clear();
    }

    /** The markers on the map (stand-in only: what the map would be showing). */
    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    /** A tap on the map's view: reported at the camera target. */
    void onTap() {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(cameraTarget);
        }
    }
}
