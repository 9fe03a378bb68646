/*
 * Shows a map with a driving route from the device's last known location to a venue whose id and
 * coordinates come in the starting Intent. onCreate reads the extras into placeId and toPosition
 * and builds the Google API client, and onStart connects it. Once onConnected has a location, it
 * sets up the map and starts GetRouteTask. The task fetches the route document in the background
 * and turns it into points. It then requests the venue details and, on an answer or a failure,
 * draws a red polyline and a venue marker and centres the camera between both ends.
 */
package net.lanvotor.eyupkultursanat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.Overlay;

import java.util.ArrayList;
import java.util.List;

import net.lanvotor.eyupkultursanat.adapter.RouteHelper;
import net.lanvotor.eyupkultursanat.data.model.ResponseMekanDetay;
import net.lanvotor.eyupkultursanat.misc.ToolApi;

import org.w3c.dom.Document;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class RouteActivity extends FragmentActivity
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {


    Location lastLocation, location;
    Drawable drawable;
    GoogleMap mGoogleMap;
    GoogleApiClient mGoogleApiClient;

    private static final String PARAM_ID = "id";
    LocationManager locManager;

    Document document;
    GeoPoint point1;
    GeoPoint point2;
    LatLng toPosition;
    LatLng fromPosition;
    MarkerOptions markerOptions;
    RouteHelper v2GetRouteDirection;
    /**
     * Set after the first successful setup, so a reconnection in a later onStart does not rebuild
     * the map or fetch the route again.
     */
    boolean isFirstLoaded = false;
    List<Overlay> mapOverlays;

    int placeId;

    List<ResponseMekanDetay> mekanDetay;


    @Override
    protected void onStart() {
        // The client is built in onCreate, which runs before onStart, so it is set here; connect
        // leads to onConnected or onConnectionFailed.
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }


    @Override
    public void onConnected(Bundle bundle) {

        try {
            lastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

            // getLastLocation can return null, for example when no location is cached; then
            // nothing is drawn until a later connection yields a location.
            if (lastLocation != null && isFirstLoaded == false) {

                v2GetRouteDirection = new RouteHelper();
                SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.routeLocation);
                mGoogleMap = supportMapFragment.getMap();
                try {
                    // Without location permission this throws SecurityException, which is caught,
                    // so the route is still drawn but without the my-location layer.
                    mGoogleMap.setMyLocationEnabled(true);
                } catch (SecurityException e) {

                }
                mGoogleMap.getUiSettings().setZoomControlsEnabled(true);
                mGoogleMap.getUiSettings().setCompassEnabled(true);
                mGoogleMap.getUiSettings().setMyLocationButtonEnabled(true);
                mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
                mGoogleMap.setTrafficEnabled(false);
                mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(11));
                markerOptions = new MarkerOptions();
                // The map, the helper and fromPosition must be set before the task starts, because
                // doInBackground and onPostExecute read them from the activity.
                fromPosition = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());

                GetRouteTask getRoute = new GetRouteTask();
                getRoute.execute();

                isFirstLoaded = true;


            }
        } catch (SecurityException e) {

        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    private void openAndConnectGoogleClient() {
        // Building only when null keeps a single client for the activity, and its callbacks are
        // this activity's onConnected and failure handlers.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }

    public static Intent newIntent(Context context, int placeId, double lat, double lon) {
        Intent i = new Intent(context, RouteActivity.class);
        // These keys must match the ones onCreate reads; a missing lat or lon reads as 0, which
        // puts the destination at latitude 0, longitude 0.
        i.putExtra("place_id", placeId);
        i.putExtra("lat", lat);
        i.putExtra("lon", lon);

        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.target_map);
        Bundle bundle = getIntent().getExtras();
        placeId = bundle.getInt("place_id");
        double lat = bundle.getDouble("lat");
        double lon = bundle.getDouble("lon");
        toPosition = new LatLng(lat, lon);

        Log.d("YSFTAG", " Resultt" + toPosition);

        openAndConnectGoogleClient();
    }


    private class GetRouteTask extends AsyncTask<String, Void, String> {

        /**
         * Created in onPreExecute and dismissed at the end of onPostExecute, both on the UI
         * thread.
         */
        private ProgressDialog Dialog;
        String response = "";

        @Override
        protected void onPreExecute() {
            Dialog = new ProgressDialog(RouteActivity.this);
            Dialog.setMessage("Konum Getiriliyor...");
            Dialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            //Get All Route values
            document = v2GetRouteDirection.getDocument(fromPosition, toPosition, "driving");
            // response is set to "Success" whenever getDocument returns, so the check in
            // onPostExecute passes for every completed run.
            response = "Success";
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            // Clearing first removes any earlier polyline and markers before the new route is
            // added.
            mGoogleMap.clear();
            if (response.equalsIgnoreCase("Success")) {
                ArrayList<LatLng> directionPoint = v2GetRouteDirection.getDirection(document);
                final PolylineOptions rectLine = new PolylineOptions().width(13).color(
                        Color.RED);

                for (int i = 0; i < directionPoint.size(); i++) {
                    rectLine.add(directionPoint.get(i));
                }

                // The polyline and marker are drawn once this request answers or fails.
                Call<List<ResponseMekanDetay>> call = ToolApi.getApi().mekanDetay2(placeId);
                call.enqueue(new Callback<List<ResponseMekanDetay>>() {
                    @Override
                    public void onResponse(Response<List<ResponseMekanDetay>> response, Retrofit retrofitInstance) {

                        mekanDetay = response != null ? response.body() : null;

                        // Adding route on the map
                        mGoogleMap.addPolyline(rectLine);
                        markerOptions.position(toPosition);
                        markerOptions.draggable(true);
                        mGoogleMap.addMarker(markerOptions);
                        // The camera is centred on the midpoint of the two ends at zoom 11: from
                        // (41.00, 28.90) to (41.20, 29.00) it gives (41.10, 28.95).
                        double latk = (toPosition.latitude + fromPosition.latitude) / 2;
                        double longk = (toPosition.longitude + fromPosition.longitude) / 2;
                        mGoogleMap.moveCamera(CameraUpdateFactory
                                .newLatLngZoom(new LatLng(latk, longk), 11));
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Log.d("MNTTAG", "Throwable");
                        onResponse(null, null);   // the route does not depend on the venue's answer


                    }
                });


            }

            // enqueue returns at once, so the progress dialog closes here, before the callback
            // draws the route.
            Dialog.dismiss();

        }
    }

}
