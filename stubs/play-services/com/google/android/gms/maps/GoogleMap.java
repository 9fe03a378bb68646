/*
 * Stand-in for Google Play services (maps and location), which no registry serves and no Google Play
 * services host runs here: only the members that RouteActivity calls. See README.md.
 */
package com.google.android.gms.maps;

import android.util.Log;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/** Draws nothing: keeps and logs the polylines, markers and camera moves that it is given. */
public class GoogleMap {
    private static final String TAG = "GoogleMap";
    public final List<PolylineOptions> polylines = new ArrayList<>();
    public final List<MarkerOptions> markers = new ArrayList<>();
    public CameraUpdate camera;
    private final UiSettings uiSettings = new UiSettings();

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void moveCamera(CameraUpdate update) {
        Log.d(TAG, "camera " + update);
        camera = update;
    }

    public void clear() {
        polylines.clear();
        markers.clear();
    }

    public void addPolyline(PolylineOptions options) {
        Log.d(TAG, "polyline of " + options.getPoints().size() + " points");
        polylines.add(options);
    }

    public void addMarker(MarkerOptions options) {
        Log.d(TAG, "marker at " + options.getPosition());
        markers.add(options);
    }
}
