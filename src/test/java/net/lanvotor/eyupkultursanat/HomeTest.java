/*
 * Robolectric tests of MainActivity, run after Screens.server has pointed the app at the stub API
 * server serving stubs/server/data.json. Each test calls Screens.server (or Screens.apiDown)
 * before opening the activity, because that call also resets Picasso and ButterKnife click state.
 * home() opens the screen and waits until its data has arrived. The tests then tap day cells and
 * chips and read the results through the private helpers: names for the event list, chip for one
 * chip view, and dayCell and indicatorLevel for the date strip. All these helpers run the main
 * looper through Screens.waitUntil, so each wait ends within 20 s or fails.
 */
package net.lanvotor.eyupkultursanat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen against the web API's stand-in (stubs/server/data.json). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The event names expected in the list for today when no chip is selected, in list order; both
     * the first load and deselecting every chip must give exactly this list.
     */
    private static final List<String> TODAY = Arrays.asList("Hamlet", "Mozart Akşamı", "Haliç'in Renkleri",
            "Karagöz ile Hacivat", "Kültür Merkezlerinde Yeni Sezon");

    /**
     * Waits for all three of the banner adapter, the event list adapter and getKategoriler, so a
     * test can read any of them straight away; without a running server first, this wait times out
     * and fails.
     */
    private MainActivity home() {
        final MainActivity home = Screens.open(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.waitUntil("the home screen", () -> home.vpBanner.getAdapter() != null
                && home.rvActivity.getAdapter() != null && home.app.getKategoriler() != null);
        return home;
    }

    @Test
    public void homeShowsBannersMarkedDaysChipsTodaysEventsAndTheMenu() {
        Screens.server();
        MainActivity home = home();

        // The banner pager's adapter must hold two pages, and the texts of the first banner's
        // shown views must include its category, title and line.
        assertEquals(2, home.vpBanner.getAdapter().getCount());
        assertTrue(Screens.texts(home.vpBanner).containsAll(Arrays.asList("TİYATRO", "Hamlet", "Bu akşam Eyüp Kültür Merkezi'nde")));
        // The indicator drawable of a day cell has a different level for today (2), three days
        // ahead (1) and three days back (0); the expected levels come from the days in the served
        // data.
        assertEquals(2, indicatorLevel(home, 0));
        assertEquals(1, indicatorLevel(home, 3));
        assertEquals(0, indicatorLevel(home, -3));
        // The eighth category (FESTİVAL) is left out of the chips and of the menu.
        List<String> categories = Arrays.asList("TİYATRO", "KONSER", "SERGİ", "SİNEMA", "SÖYLEŞİ", "ÇOCUK", "HABER",
                "EĞİTİMLER", "ATÖLYE");
        // The chips are read through Screens.column, so every chip is bound afresh and not only
        // the ones on screen; the order must match exactly.
        assertEquals(categories, Screens.column(chips(home), R.id.tv_text));
        assertEquals(TODAY, names(home));
        List<View> menu = Screens.rows((RecyclerView) home.findViewById(R.id.rv_sol_menu_list));
        // The menu has eleven rows. The loop checks only the first nine against the category
        // names; VenueScreensTest taps the last row to open the list of centres.
        assertEquals(11, menu.size());
        for (int i = 0; i < categories.size(); i++) {
            assertEquals(categories.get(i), ((TextView) menu.get(i).findViewById(R.id.tv_name)).getText().toString());
        }
    }

    @Test
    public void aTappedDayLoadsItsEventsAndADayWithoutEventsSaysSo() {
        Screens.server();
        MainActivity home = home();

        // Today 30 April plus three days rolls over to 3 May, so dayCell looks for the cell
        // showing "3".
        dayCell(home, 3).performClick();
        Screens.waitUntil("the events of the day", () -> names(home).equals(Arrays.asList("Hamlet")));
        // After the tap, the tapped day takes level 2, the level today had at load.
        assertEquals(2, indicatorLevel(home, 3));

        // A day with no events shows tvMesajEtkinlikYok and hides the list, so names() for this
        // day would return an empty list, not a stale one.
        dayCell(home, -3).performClick();
        Screens.waitUntil("the empty day", () -> home.tvMesajEtkinlikYok.getVisibility() == View.VISIBLE);
        assertTrue(home.rvActivity.getVisibility() != View.VISIBLE);
    }

    @Test
    public void chipsFilterTheEventsAndNoneSelectedShowsAll() {
        Screens.server();
        MainActivity home = home();

        // A chip filters at once, without a load, so names() finds Hamlet only. Chip 1 stays
        // unselected, and its first child's background colour is 0.
        chip(home, 0).performClick();
        assertEquals(Arrays.asList("Hamlet"), names(home));
        assertEquals(0, ((GradientDrawable) ((ViewGroup) chip(home, 1)).getChildAt(0).getBackground()).getColor().getDefaultColor());   // unselected
        // Chips combine: with chips 0 and 2 selected, the list shows the events of either, in
        // today's order.
        chip(home, 2).performClick();
        assertEquals(Arrays.asList("Hamlet", "Haliç'in Renkleri"), names(home));
        // Tapping both chips again deselects them, and with none selected the full TODAY list
        // comes back.
        chip(home, 0).performClick();
        chip(home, 2).performClick();
        assertEquals(TODAY, names(home));

        // Position 8 is selected, then the chips are given only the first two entries of
        // kategoriListe. After tapping chip 0 the list must be Hamlet alone, so the earlier
        // selection at a position the new list no longer has must not widen the filter.
        chip(home, 8).performClick();   // ATÖLYE, then a shorter list
        home.cv.setKategoriler(home.app.getKategoriler().kategoriListe.subList(0, 2));
        chip(home, 0).performClick();
        assertEquals(Arrays.asList("Hamlet"), names(home));
    }

    @Test
    public void aLoadErrorOffersARetryThatLoadsTheScreenOnceTheApiIsBack() {
        // Stops the server before the screen opens. The app still points at the old port, so the
        // first load fails, no banner adapter is set and the text "Hata oluştu" appears.
        Screens.apiDown();
        final MainActivity home = Screens.open(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.waitUntil("the load error", () -> Screens.withText(home, "Hata oluştu") != null);
        assertTrue(home.vpBanner.getAdapter() == null);

        // Restarts the server at the same port, so the retry reaches it without the app being
        // pointed anywhere new.
        Screens.server();
        Screens.withText(home, "TEKRAR DENE").performClick();
        Screens.waitUntil("the home screen", () -> home.vpBanner.getAdapter() != null);
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_content).getVisibility());
    }

    private static List<String> names(MainActivity home) {
        // Waits until pbEtkinlikler is hidden, so the list is not read in the middle of a load. A
        // hidden list gives an empty result rather than its old rows.
        Screens.waitUntil("the event cards", () -> home.pbEtkinlikler.getVisibility() != View.VISIBLE);
        return home.rvActivity.getVisibility() == View.VISIBLE
                ? Screens.column(home.rvActivity, R.id.tv_ad) : new ArrayList<String>();
    }

    private static RecyclerView chips(MainActivity home) {
        return (RecyclerView) home.cv.findViewById(R.id.rv);
    }

    /**
     * Only chips near the scroll position have a bound view holder, so the helper scrolls first
     * and waits for the holder before it returns the holder's R.id.ci view.
     */
    private static View chip(MainActivity home, int position) {
        RecyclerView chips = chips(home);
        chips.scrollToPosition(position);
        Screens.waitUntil("chip " + position, () -> chips.findViewHolderForAdapterPosition(position) != null);
        return chips.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ci);
    }

    private static int indicatorLevel(MainActivity home, int daysFromToday) {
        // Reads the level of the drawable in iv_indicator, which the tests use to tell the state
        // of a day.
        return ((ImageView) dayCell(home, daysFromToday).findViewById(R.id.iv_indicator)).getDrawable().getLevel();
    }

    /** The date strip's cell of the day; the strip holds the weeks before and after the shown one too. */
    private static View dayCell(MainActivity home, int daysFromToday) {
        // Calendar.add rolls over month and year ends, so only the day-of-month number is
        // compared, as text against tv_day_number.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        String number = String.valueOf(day.get(Calendar.DAY_OF_MONTH));
        ViewGroup pager = (ViewGroup) home.dpv.findViewById(R.id.vp);
        // Searches every week the pager holds, in child order, and returns the first cell whose
        // number matches. Twenty-one consecutive days cannot repeat a day number, so with three
        // weeks held a match is unique.
        for (int page = 0; page < pager.getChildCount(); page++) {
            ViewGroup week = (ViewGroup) pager.getChildAt(page);
            for (int i = 0; i < week.getChildCount(); i++) {
                View cell = week.getChildAt(i);
                if (number.equals(((TextView) cell.findViewById(R.id.tv_day_number)).getText().toString())) {
                    return cell;
                }
            }
        }
        // No cell with that number among the held weeks fails the test at once, with no wait.
        throw new AssertionError("No cell for day " + number);
    }
}
