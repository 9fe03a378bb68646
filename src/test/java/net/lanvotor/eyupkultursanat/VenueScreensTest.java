/*
 * Robolectric tests of the culture-centre list, the venue detail and the route screen, with the
 * app pointed at the stub API server. Robolectric records the activities an app starts instead of
 * opening them. next therefore takes the oldest recorded intent, checks its target class and opens
 * that activity with Screens.open, which passes on the intent's extras. centres taps
 * tv_kultur_merkezleri on the home screen and waits for the list's adapter. venue taps a row and
 * waits for a non-empty title, so a test can walk from home to a list to a venue. Each started
 * activity must be taken with next before the next action.
 */
package net.lanvotor.eyupkultursanat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The culture centres, a venue's detail and its route (jobs 15 to 17) against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class VenueScreensTest {
    @Test
    public void theHomeButtonAndTheMenuListTheCentresAndARowOpensItsVenue() {
        Screens.server();
        MainActivity home = home();
        RecyclerView menu = (RecyclerView) home.findViewById(R.id.rv_sol_menu_list);
        // Taps the menu's last row, which must start the same centres list that the home button
        // starts, with the three centres in this order.
        Screens.rows(menu).get(menu.getAdapter().getItemCount() - 1).performClick();
        assertEquals(Arrays.asList("Eyüp Kültür Merkezi", "Alibeyköy Kültür Merkezi", "Göktürk Kültür Merkezi"),
                Screens.column(list(next(home, MekanItemListAcitivity.class)).rv, R.id.tv_name));

        MekanDetailActivity venue = venue(centres(home), 1);
        assertEquals("Alibeyköy Kültür Merkezi", venue.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aVenueShowsItsPagesTextAndComingEventsThatOpenTheirDetailAndShares() {
        Screens.server();
        MekanDetailActivity venue = venue(centres(home()), 0);
        assertEquals("Eyüp Kültür Merkezi", venue.tvTitle.getText().toString());
        assertEquals(2, venue.vpImages.getAdapter().getCount());
        // loadDataWithBaseURL is what the web view was given, so this checks the description text,
        // not its rendering.
        assertTrue(shadowOf(venue.webViewDesc).getLastLoadDataWithBaseURL().data.contains("tiyatro, konser ve sergi salonları"));   // after the '#'s
        assertEquals(View.VISIBLE, venue.llYaklasanEtkinlikler.getVisibility());
        assertEquals(Arrays.asList("Hamlet", "Haliç'in Renkleri", "Karagöz ile Hacivat", "Ebru Sanatı",
                "Yağlı Boya Resim", "Piyano"), Screens.column(venue.rvYaklasanEtkinlikler, R.id.tv_ad));
        // Dates from day(): four events today, one in three days and one in fourteen, formatted
        // like the screen.
        assertEquals(Arrays.asList(day(0), day(0), day(0), day(0), day(3), day(14)),
                Screens.column(venue.rvYaklasanEtkinlikler, R.id.tv_tarih));

        // The rows come from a fresh bind, and their clicks still start activities. Row 3 must
        // start EducationDetailActivity, and row 0 must start CarnivalDetailActivity with an "Id"
        // extra of 1. Each intent is taken by next before the next click, because started intents
        // come out oldest first.
        List<View> rows = Screens.rows(venue.rvYaklasanEtkinlikler);
        rows.get(3).performClick();
        EducationDetailActivity course = next(venue, EducationDetailActivity.class);
        Screens.waitUntil("the course", () -> "Ebru Sanatı".contentEquals(course.getSupportActionBar().getTitle()));
        rows.get(0).performClick();
        assertEquals(1, next(venue, CarnivalDetailActivity.class).getIntent().getIntExtra("Id", -1));

        Screens.waitUntil("the venue's image", () -> venue.iv != null && venue.iv.getDrawable() != null);
        venue.imShare.performClick();
        Intent chooser = shadowOf(venue).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/*", share.getAction() + " " + share.getType());   // one image
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aVenueWithoutComingEventsHidesThatSection() {
        Screens.server();
        MekanItemListAcitivity centres = centres(home());
        Screens.rows(centres.rv).get(2).performClick();
        // A share tapped before the venue has loaded must still start a chooser. It is taken here
        // so that the next() in venue() below finds the new detail screen and not this chooser.
        next(centres, MekanDetailActivity.class).imShare.performClick();   // before the venue has loaded
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        MekanDetailActivity venue = venue(centres, 2);
        assertEquals(View.GONE, venue.llYaklasanEtkinlikler.getVisibility());
    }

    @Test
    public void theRouteButtonDrawsTheRouteFromTheDeviceToTheVenue() {
        Screens.server();
        Application app = RuntimeEnvironment.getApplication();
        // Grants location and sets the last GPS fix to 41.0, 28.9, which must become the first
        // point of the route.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(41.0);
        here.setLongitude(28.9);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MekanDetailActivity venue = venue(centres(home()), 0);

        venue.loginMapsButton.performClick();
        RouteActivity route = next(venue, RouteActivity.class);
        GoogleMap map = ((SupportMapFragment) route.getSupportFragmentManager().findFragmentById(R.id.routeLocation)).getMap();
        // The camera target is the midpoint of the two ends: (41.0 + 41.0475) / 2 = 41.02375 and
        // (28.9 + 28.9335) / 2 = 28.91675. The zoom must be exactly 11.
        Screens.waitUntil("the route", () -> !map.polylines.isEmpty());
        List<LatLng> line = map.polylines.get(0).getPoints();
        assertAt(41.0, 28.9, line.get(0));
        assertAt(41.0475, 28.9335, line.get(line.size() - 1));
        assertAt(41.0475, 28.9335, map.markers.get(0).getPosition());
        assertAt(41.02375, 28.91675, map.camera.target);
        assertEquals(11, map.camera.zoom, 0);

        // Opens the screen straight from RouteActivity.newIntent with 3, 41.1 and 28.9, and the
        // marker must sit at the coordinates given in that intent.
        RouteActivity toGokturk = Screens.open(RouteActivity.class, RouteActivity.newIntent(app, 3, 41.1, 28.9));   // the screen's own intent
        GoogleMap map3 = ((SupportMapFragment) toGokturk.getSupportFragmentManager().findFragmentById(R.id.routeLocation)).getMap();
        Screens.waitUntil("the route to Göktürk", () -> !map3.markers.isEmpty());
        assertAt(41.1, 28.9, map3.markers.get(0).getPosition());
    }

    private static void assertAt(double lat, double lng, LatLng at) {
        // A tolerance of 1e-5 degrees absorbs rounding, such as the midpoint above.
        assertEquals(lat, at.latitude, 1e-5);
        assertEquals(lng, at.longitude, 1e-5);
    }

    /** A coming event's date: day and month, then the Turkish weekday. */
    private static String day(int fromToday) {
        // The day and month use the default locale, the weekday the Turkish one. Three days from a
        // Monday gives the Thursday's "dd MMMM" followed by "Perşembe".
        LocalDate d = LocalDate.now().plusDays(fromToday);
        return new SimpleDateFormat("dd MMMM").format(Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant()))
                + " " + d.getDayOfWeek().getDisplayName(TextStyle.FULL, new Locale("tr"));
    }

    private static MainActivity home() {
        // Waits only for getKategoriler, which is enough before the centres button or the menu is
        // used.
        MainActivity home = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.waitUntil("the home screen", () -> home.app.getKategoriler() != null);
        return home;
    }

    private static MekanItemListAcitivity centres(MainActivity home) {
        home.findViewById(R.id.tv_kultur_merkezleri).performClick();
        return list(next(home, MekanItemListAcitivity.class));
    }

    private static MekanItemListAcitivity list(MekanItemListAcitivity list) {
        // Returns the same activity once its adapter is set, so Screens.rows can bind its rows.
        Screens.waitUntil("the culture centres", () -> list.rv.getAdapter() != null);
        return list;
    }

    private static MekanDetailActivity venue(MekanItemListAcitivity list, int row) {
        // Opens the venue from a fresh bind of the row. The wait on the title makes tests read the
        // loaded venue, not an empty screen.
        Screens.rows(list.rv).get(row).performClick();
        MekanDetailActivity venue = next(list, MekanDetailActivity.class);
        Screens.waitUntil("the venue", () -> venue.tvTitle.getText().length() > 0);
        return venue;
    }

    /** Opens the screen that the last action started, which must be of that type. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the oldest started intent. A missing intent fails with a NullPointerException, and
        // an intent for another class fails the class name check.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Screens.open(type, intent);
    }
}
