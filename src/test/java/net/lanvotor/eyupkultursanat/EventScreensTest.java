/*
 * Drives the event screens from the home screen in Robolectric: menu and toolbar taps, the
 * all-events list with its search, grouping and filter drawer, category and sub-category lists,
 * the event detail with its schedule and sharing, and the dimming image transformation. Each
 * screen is opened from the intent its tap started, then the test waits on a predicate until its
 * data has loaded; home starts the API server first. Expected dates are derived from today so they
 * follow the server's relative dates.
 */
package net.lanvotor.eyupkultursanat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import net.lanvotor.eyupkultursanat.misc.TumEtkinliklerItemTransformation;

/** The event screens (jobs 4 to 8), reached from the home screen, against the web API's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {
    @Test
    public void menuRowsAndToolbarIconsStartTheirScreens() {
        MainActivity home = home();
        List<String> opened = new ArrayList<>();
        for (int row : new int[] {0, 1, 7, 9, 10}) {   // TİYATRO, KONSER, EĞİTİMLER (15), Eğitimler, Kültür Merkezleri
            opened.add(started(menuRow(home, row)).getComponent().getShortClassName());
        }
        assertEquals(Arrays.asList(".EtkinlikListesiActivity", ".KategoriListesiActivity", ".EgitimVeEgitmenlerActivity",
                ".EgitimVeEgitmenlerActivity", ".MekanItemListAcitivity"), opened);
        assertEquals("tel:02124440000", started(home.findViewById(R.id.iv_telefon)).getDataString());
        // The share-app icon's chooser offers the portal address as its text.
        assertEquals("http://www.portal.example/", shared(started(home.findViewById(R.id.imShareApp))));
        assertEquals(".MainActivity", started(home.findViewById(R.id.rl_logo_at_center)).getComponent().getShortClassName());
    }

    @Test
    public void allEventsGroupByDateOrVenueAndNarrowByCategoryAndName() {
        MainActivity home = home();
        Intent allEvents = started(home.findViewById(R.id.b_etkinlikleri_gor));
        Screens.apiDown();   // the list has not arrived: searching, grouping and the drawer wait for it
        // Nothing is asserted on this instance: the test passes only if none of these taps fails
        // while the list is missing.
        TumEtkinliklerActivity early = Screens.open(TumEtkinliklerActivity.class, allEvents);
        early.etArama.setText("HAMLET");
        early.findViewById(R.id.rb_mekana_gore).performClick();
        early.findViewById(R.id.tv_filtre).performClick();
        slide(early);
        early.findViewById(R.id.tv_kaydet).performClick();
        slide(early);
        // With the server back, a new instance of the screen loads the list.
        Screens.server();
        TumEtkinliklerActivity all = open(TumEtkinliklerActivity.class, allEvents, a -> a.rv.getAdapter() != null);
        List<String> byDate = rows(all.rv);
        assertEquals(15, byDate.size());   // a row a day of each event
        // The header is day and month, then the Turkish day name, whose pattern starts with its
        // own space.
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMMM")) + day(0, " EEEE") + " / Hamlet", byDate.get(2));
        all.etArama.setText("HAMLET");
        // The search ignores case: HAMLET matches the three Hamlet days.
        assertEquals(Arrays.asList("Hamlet", "Hamlet", "Hamlet"), Screens.column(all.rv, R.id.tv_ad));
        all.etArama.setText("xyz");
        assertTrue(all.tvEmpty.isShown());
        all.etArama.setText("");
        // Clearing the search brings back the same rows in the same order.
        assertEquals(byDate, rows(all.rv));

        all.findViewById(R.id.tv_filtre).performClick();
        slide(all);
        RecyclerView categories = (RecyclerView) all.findViewById(R.id.rv_kategoriler);
        for (int row : new int[] {0, 1, 2}) {   // TİYATRO, KONSER (opens its sub-categories), Klasik Müzik
            Screens.rows(categories).get(row).performClick();
        }
        all.findViewById(R.id.rb_mekana_gore).performClick();
        all.findViewById(R.id.tv_kaydet).performClick();
        slide(all);
        // TİYATRO and Klasik Müzik, grouped by venue, leave one row per event, headed by its
        // venue.
        assertEquals(Arrays.asList("Alibeyköy Kültür Merkezi / Mozart Akşamı", "Eyüp Kültür Merkezi / Hamlet"), rows(all.rv));
    }

    @Test
    public void aSubCategoryListOpensTheEventListOfTheOneTapped() {
        MainActivity home = home();
        KategoriListesiActivity konser = open(KategoriListesiActivity.class, started(menuRow(home, 1)), a -> a.rv.getAdapter() != null);
        assertEquals(Arrays.asList("Klasik Müzik", "Türk Halk Müziği"), Screens.column(konser.rv, R.id.tv_name));
        // Row 1 is Türk Halk Müziği.
        RecyclerView events = events(started(Screens.rows(konser.rv).get(1))).rv;
        assertEquals(Arrays.asList("Türküler Söylensin"), Screens.column(events, R.id.tv_ad));
    }

    @Test
    public void aCategoryListsItsEventsOrSaysItHasNone() {   // a row opens the detail: see detail()
        MainActivity home = home();
        assertTrue(events(started(menuRow(home, 4))).tvEtkinlikYok.isShown());   // SÖYLEŞİ
        assertEquals(Arrays.asList("Hamlet"), Screens.column(events(started(menuRow(home, 0))).rv, R.id.tv_ad));
    }

    @Test
    public void theDetailShowsItsScheduleRowsOneOpenAtATimeAndSharesTheDescription() {
        MainActivity home = home();
        CarnivalDetailActivity hamlet = detail(home, 0);
        assertEquals("Hamlet", hamlet.getSupportActionBar().getTitle().toString());
        View header = row(hamlet, 0);
        assertTrue(shadowOf((WebView) header.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("<p>Shakespeare'in ölümsüz"));   // after the '#'s
        ImageView image = (ImageView) header.findViewById(R.id.im);
        Screens.waitUntil("the header image", () -> image.getDrawable() != null);

        // The header plus two schedule rows.
        assertEquals(3, hamlet.lv.getAdapter().getCount());
        row(hamlet, 1).findViewById(R.id.linearTitleCarnival).performClick();
        // Venue, performer, date range, then each show's day and time.
        List<String> first = Arrays.asList("Eyüp Kültür Merkezi", "Ayşe Yılmaz", day(-2, "d MMMM yyyy - ") + day(0, "d MMMM yyyy"),
                day(-2, "d MMMM EEEE"), "20:00", day(0, "d MMMM EEEE"), "20:00");
        assertEquals(first, Screens.texts(row(hamlet, 1)));
        row(hamlet, 2).findViewById(R.id.linearTitleCarnival).performClick();
        // Opening row 2 closes row 1, leaving only its title, the venue.
        assertEquals(first.subList(0, 1), Screens.texts(row(hamlet, 1)));
        // Index 2 is the date range; a one-day run shows the same date on both sides.
        assertEquals(day(3, "d MMMM yyyy - ") + day(3, "d MMMM yyyy"), Screens.texts(row(hamlet, 2)).get(2));

        assertEquals("Shakespeare'in ölümsüz eseri yeni bir yorumla sahnede.", shared(started(header.findViewById(R.id.imShare))).trim());
        CarnivalDetailActivity news = detail(home, 6);
        assertEquals(1, news.lv.getAdapter().getCount());   // HABER: no schedule
        assertNull(shared(started(row(news, 0).findViewById(R.id.imShare))));   // nor a text
        assertEquals(2, detail(home, 3).lv.getAdapter().getCount());   // SİNEMA: no images
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageOfARowsOwnSizeIsDrawnDimmed() {   // a decoded image is immutable: its whole crop is itself
        Bitmap image = Bitmap.createBitmap(Collections.nCopies(40 * 20, Color.RED).stream().mapToInt(Integer::intValue).toArray(),
                40, 20, Bitmap.Config.ARGB_8888);
        // The target size equals the image's, so nothing is scaled; 20,10 is the centre.
        int pixel = new TumEtkinliklerItemTransformation(40, 20).transform(image).getPixel(20, 10);
        assertEquals(Arrays.asList(255, 0), Arrays.asList(Color.alpha(pixel), Color.green(pixel)));
        // The dimming brings red to about 119 out of 255, allowing a difference of 2, while green
        // stays 0 and alpha full.
        assertEquals(119, Color.red(pixel), 2);   // red under the dimming cover
    }

    private static MainActivity home() {
        // Started before each home screen so every test finds the server up.
        Screens.server();
        return open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), a -> a.app.getKategoriler() != null);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent, Predicate<T> loaded) {
        T activity = Screens.open(type, intent);
        // Waits under the screen's simple name until the predicate sees its data.
        Screens.waitUntil(type.getSimpleName(), () -> loaded.test(activity));
        return activity;
    }

    private static View menuRow(MainActivity home, int row) {
        return Screens.rows((RecyclerView) home.findViewById(R.id.rv_sol_menu_list)).get(row);
    }

    private static Intent started(View view) {
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes one click a frame
        view.performClick();
        // Read from the application's shadow, so an intent started from any activity is seen.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String shared(Intent chooser) {   // the text of the intent a chooser offers
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Draws frames for a second: a drawer slides only as it is drawn. */
    private static void slide(Activity activity) {
        // Fifty frames 20 ms apart make the second; each draw moves the drawer on.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    private static EtkinlikListesiActivity events(Intent intent) {
        // Either the list or the no-events message counts as loaded.
        return open(EtkinlikListesiActivity.class, intent, a -> a.rv.getAdapter() != null || a.tvEtkinlikYok.isShown());
    }

    private static CarnivalDetailActivity detail(MainActivity home, int menuRow) {
        RecyclerView events = events(started(menuRow(home, menuRow))).rv;
        // The first event row of the category opens its detail.
        return open(CarnivalDetailActivity.class, started(Screens.rows(events).get(0)), a -> a.lv.getAdapter() != null);
    }

    private static View row(CarnivalDetailActivity detail, int row) {
        return detail.lv.getAdapter().getView(row, null, detail.lv);
    }

    /** Each row as its header's text, " / " and its name. */
    private static List<String> rows(RecyclerView list) {
        StickyRecyclerHeadersAdapter headers = (StickyRecyclerHeadersAdapter) list.getAdapter();
        List<String> rows = Screens.column(list, R.id.tv_ad);
        for (int i = 0; i < rows.size(); i++) {
            // A new header holder is made and bound for each position, so every row gets the
            // header of its own position, repeated headers included.
            RecyclerView.ViewHolder holder = headers.onCreateHeaderViewHolder(list);
            headers.onBindHeaderViewHolder(holder, i);
            rows.set(i, ((TextView) holder.itemView.findViewById(R.id.tv_ad)).getText() + " / " + rows.get(i));
        }
        return rows;
    }

    private static String day(int fromToday, String pattern) {
        // Turkish month and day names, e.g. day(0, " EEEE") gives a space and today's day name.
        return LocalDate.now().plusDays(fromToday).format(DateTimeFormatter.ofPattern(pattern, new Locale("tr")));
    }
}
