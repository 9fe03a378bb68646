/*
 * Drives the education screens in Robolectric from the home menu through the list, detail, both
 * application forms and a trainer's page, opening each screen from the intent its tap started and
 * waiting until its data from stub.ApiServer has loaded. Tests that need the server's data changed
 * write a copy of the data file with one text replaced and start the server on it, then call
 * apiDown and server to bring back the usual data. The After method clears the spinner property
 * and stops the server, so each test starts alike. Expected dates are derived from today with
 * Turkish month names, as the app shows them.
 */
package net.lanvotor.eyupkultursanat;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Courses and trainers, a category's courses, course detail, the two forms, person detail (jobs 9 to 14). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EducationScreensTest {
    /**
     * Set only in the form test and cleared after each test, so the other tests keep Robolectric's
     * default spinner behaviour.
     */
    private static final String SPINNER = "robolectric.useRealSpinnerSelection";   // one selection event, as on a device
    private static final String NAME = "Ali Veli", MAIL = "ali@ornek.com", GSM = "05321234567";
    /**
     * Made with each test instance, so the server is up before the test body runs.
     */
    private final stub.ApiServer server = Screens.server();

    @Test
    public void categoriesAndTrainersUnderFirstLetterHeaders() {   // its taps open the screens of the tests below
        EgitimVeEgitmenlerActivity screen = educations();
        assertEquals(asList("Sanat Atölyeleri", "Müzik Eğitimleri", "Dil Eğitimleri"), Screens.column(screen.rvEgitimler, R.id.tv_name));
        // Tapping the trainers tab swaps the two lists; idle runs the queued visibility changes
        // before isShown is read.
        screen.tvEgitmenler.performClick();
        idle();
        assertTrue(screen.rvEgitmenler.isShown() && !screen.rvEgitimler.isShown());
        assertEquals(asList("Can Öztürk", "Elif Şahin", "Mehmet Demir", "Zeynep Kaya"), Screens.column(screen.rvEgitmenler, R.id.tv_ad));
        StickyRecyclerHeadersAdapter sticky = (StickyRecyclerHeadersAdapter) screen.rvEgitmenler.getAdapter();
        RecyclerView.ViewHolder header = sticky.onCreateHeaderViewHolder(screen.rvEgitmenler);
        // Position 2 is Mehmet Demir: the bound header shows his first letter and getHeaderId,
        // cast to char, gives the same letter, so the joined string is MM.
        sticky.onBindHeaderViewHolder(header, 2);
        assertEquals("MM", ((TextView) header.itemView.findViewById(R.id.tv_ad)).getText() + "" + (char) sticky.getHeaderId(2));
    }

    @Test
    public void aCategoryListsItsCoursesOrSaysItHasNone() {
        EgitimVeEgitmenlerActivity screen = educations();
        EgitimItemListActivity list = courses(screen, 0);
        assertEquals(asList("Ebru Sanatı", "Yağlı Boya Resim"), Screens.column(list.rv, R.id.tv_name));
        EducationDetailActivity imageless = open(EducationDetailActivity.class, list, Screens.rows(list.rv).get(1));
        // The id travels in the tapped row's intent, so 102 shows the second course's own id
        // reached the detail.
        assertEquals(102, imageless.catDetailId);
        Screens.waitUntil("the course without images or text", () -> imageless.lv.getAdapter() != null);   // its schedule
        // Row 0 is the header, so row 1 is the first schedule entry, whose first text is its
        // venue.
        assertEquals("Eyüp Kültür Merkezi", Screens.texts(row(imageless, 1)).get(0));
        // A course with no description still starts the chooser, but its inner intent carries no
        // text.
        assertNull(started(imageless, row(imageless, 0).findViewById(R.id.imShare)).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        // Row 2 is Dil Eğitimleri, which has no courses, so the message shows in place of the
        // list.
        EgitimItemListActivity empty = courses(screen, 2);
        assertTrue(empty.tvMsg.isShown() && !empty.rv.isShown());
    }

    @Test
    public void courseDetailRowsOpenAndCloseApplyOpensTheDirectFormShareAChooser() {
        EducationDetailActivity detail = detail();
        // Row 0 is the header and is not tapped, so this only reads that both schedule rows start
        // closed.
        assertEquals("--", toggle(detail, 0));
        assertEquals("O-", toggle(detail, 1));
        // Opening row 2 closes row 1: only one schedule row is open at a time.
        assertEquals("-O", toggle(detail, 2));
        // Venue, trainer, date range from 10 to 70 days ahead, weekday, hours and the apply label.
        assertEquals(asList("Alibeyköy Kültür Merkezi", "Can Öztürk", days(10, 70), "Cumartesi", "10:00 - 12:00", "Başvur"),
                Screens.texts(row(detail, 2)));
        // Tapping the open row again closes it.
        assertEquals("--", toggle(detail, 2));
        // The apply link starts the direct form with the row's venue, id 2.
        assertEquals(2, started(detail, row(detail, 2).findViewById(R.id.tvCourse)).getIntExtra("place_id", 0));
        Intent share = started(detail, row(detail, 0).findViewById(R.id.imShare));
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Geleneksel ebru tekniklerine giriş.", share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).trim());
        assertTrue(shadowOf((android.webkit.WebView) row(detail, 0).findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("color:#333333;}</style ></head ><body ><p>Geleneksel"));   // all of the page, the text after the '#' too
    }

    @Test
    public void theFormChainsItsSpinnersChecksEachStepAndSends() throws IOException {
        System.setProperty(SPINNER, "true");
        EgitimVeEgitmenlerActivity screen = educations();
        EducationFormActivity form = open(EducationFormActivity.class, screen, screen.tv_basvuru);
        Screens.waitUntil("the types and the hint's courses", () -> form.spinEducationDetail.getAdapter() != null);
        assertEquals("Müzik Eğitimleri", form.spinEducation.getItemAtPosition(2).toString());   // by name, after the hint
        // No type is chosen yet, so after the field checks the type spinner's message comes up.
        checks(form, R.string.spinner_egitim_turu);
        restart("\"id\": 3, \"kategoriAdi\": \"Dil", "\"id\": 33, \"kategoriAdi\": \"Dil");   // the type is gone from the server: no courses
        // Position 1 is Dil Eğitimleri under its old id, which the changed data no longer has, so
        // its course list comes back empty.
        choose(form.spinEducation, 1, form.spinEducationDetail);
        assertEquals(0, form.spinEducationDetail.getAdapter().getCount());
        Screens.apiDown();
        // apiDown then server brings the usual data back for the rest of the test.
        Screens.server();
        choose(form.spinEducation, 2, form.spinEducationDetail);
        // A type is chosen but no course, so the course message is shown.
        says(form, R.string.spinner_egitim);
        choose(form.spinEducationDetail, 1, form.spinEducationPlace);
        says(form, R.string.spinner_egitim_yeri);
        choose(form.spinEducationPlace, 1, form.spinEducationDate);
        // Position 2 is the second date after the hint, running 50 to 95 days ahead.
        assertEquals(days(50, 95), form.spinEducationDate.getItemAtPosition(2).toString());
        says(form, R.string.spinner_egitim_tarihi);

        choose(form.spinEducation, 3, form.spinEducationDetail);
        // Changing the type clears the place and date spinners, shown by their null adapters.
        assertNull(form.spinEducationPlace.getAdapter());
        assertNull(form.spinEducationDate.getAdapter());
        choose(form.spinEducationDetail, 1, form.spinEducationPlace);
        choose(form.spinEducationPlace, 2, form.spinEducationDate);
        // 1002 is the id of the chosen place's first date, which sends hides from and then
        // restores to the server.
        sends(form, "1002");
    }

    @Test
    public void theDirectFormShowsCourseAndPlaceLoadsTheDatesChecksAndSends() throws IOException {
        EducationDetailActivity detail = detail();
        restart("\"id\": 101,", "\"id\": 109,");   // the course is gone from the server: no dates
        // The direct form opened from row 2's apply link asks for course 101's dates, which the
        // changed data no longer has.
        EducationFormDirect gone = open(EducationFormDirect.class, detail, row(detail, 2).findViewById(R.id.tvCourse));
        Screens.waitUntil("no dates", () -> gone.spinEducationDate.getAdapter() != null);
        assertEquals(0, gone.spinEducationDate.getAdapter().getCount());
        Screens.apiDown();
        Screens.server();
        EducationFormDirect form = open(EducationFormDirect.class, detail, row(detail, 2).findViewById(R.id.tvCourse));
        Screens.waitUntil("the dates", () -> form.spinEducationDate.getAdapter() != null);
        // Texts 1 to 3 are the category, course and venue carried over from the detail row.
        assertEquals(asList("Sanat Atölyeleri", "Ebru Sanatı", "Alibeyköy Kültür Merkezi"), Screens.texts(form).subList(1, 4));
        // Position 1 is the first date after the hint, the same 10 to 70 day range the detail row
        // shows.
        assertEquals(days(10, 70), form.spinEducationDate.getItemAtPosition(1).toString());
        // On this form only the date is chosen, so its message follows the field checks.
        checks(form, R.string.spinner_egitim_tarihi);
        sends(form, "1002");
    }

    @Test
    public void aTrainerShowsCoverRoundProfileNameTitlesAndDescription() {
        EgitimVeEgitmenlerActivity screen = educations();
        // Row 2 of the trainers list is Mehmet Demir, as the header test shows.
        KisiDetayActivity kisi = open(KisiDetayActivity.class, screen, Screens.rows(screen.rvEgitmenler).get(2));
        Screens.waitUntil("the images", () -> kisi.ivArkaPlan.getDrawable() != null && kisi.ivProfil.getDrawable() != null);
        assertEquals("Mehmet Demir/Piyanist, Eğitmen", kisi.tvAd.getText() + "/" + kisi.tvIs.getText());
        assertTrue(shadowOf(kisi.webView).getLastLoadDataWithBaseURL().data.contains("<p>Konservatuvar mezunu piyanist.</p>"));
        assertEquals(36, ((BitmapDrawable) kisi.ivArkaPlan.getDrawable()).getBitmap().getHeight());
        Bitmap profile = ((BitmapDrawable) kisi.ivProfil.getDrawable()).getBitmap();
        // Alpha is the top byte, and >>> keeps the shift from sign-extending: the corner outside
        // the circle gives 0, the centre at 24,24 gives 255.
        assertEquals(asList(0, 255), asList(profile.getPixel(0, 0) >>> 24, profile.getPixel(24, 24) >>> 24));   // a circle
    }

    @After
    public void spinnerAndServerAsBefore() {
        // Cleared so later tests in the same JVM get Robolectric's default spinner selection.
        System.clearProperty(SPINNER);
        Screens.apiDown();   // started again over its own data
    }

    private EgitimVeEgitmenlerActivity educations() {
        MainActivity home = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The menu rows are built from the categories, so they exist only once these have loaded.
        Screens.waitUntil("the menu", () -> home.app.getKategoriler() != null);
        List<View> menu = Screens.rows((RecyclerView) home.findViewById(R.id.rv_sol_menu_list));
        // The second-to-last menu row opens the educations screen.
        EgitimVeEgitmenlerActivity screen = open(EgitimVeEgitmenlerActivity.class, home, menu.get(menu.size() - 2));
        Screens.waitUntil("the educations", () -> screen.rvEgitmenler.getAdapter() != null);
        return screen;
    }

    private static EgitimItemListActivity courses(EgitimVeEgitmenlerActivity screen, int row) {
        EgitimItemListActivity list = open(EgitimItemListActivity.class, screen, Screens.rows(screen.rvEgitimler).get(row));
        // Either the adapter or the no-courses message counts as loaded, so an empty category does
        // not wait out the timeout.
        Screens.waitUntil("the courses", () -> list.rv.getAdapter() != null || list.tvMsg.isShown());
        return list;
    }

    private EducationDetailActivity detail() {
        // The first course of the first category, shared by the detail and direct form tests.
        EgitimItemListActivity list = courses(educations(), 0);
        EducationDetailActivity detail = open(EducationDetailActivity.class, list, Screens.rows(list.rv).get(0));
        Screens.waitUntil("the course", () -> detail.lv.getAdapter() != null);
        return detail;
    }

    private static View row(EducationDetailActivity detail, int position) {
        // A new view on each call, with none to recycle, so a check after a tap sees the adapter's
        // current state rather than an old row.
        return detail.lv.getAdapter().getView(position, null, detail.lv);
    }

    /** Taps the title of a schedule row (none for 0) and gives O or - for each row: open or closed. */
    private static String toggle(EducationDetailActivity detail, int position) {
        if (position > 0) {
            row(detail, position).findViewById(R.id.linearTitle).performClick();
        }
        String opened = "";
        // Starting at 1 skips the header; with two schedule rows the result has two characters,
        // e.g. O- when only the first is open.
        for (int i = 1; i < detail.lv.getCount(); i++) {
            opened += row(detail, i).findViewById(R.id.linearContent).getVisibility() == View.VISIBLE ? "O" : "-";
        }
        return opened;
    }

    private static Intent started(Activity activity, View tapped) {
        tapped.performClick();
        // getNextStartedActivity consumes the intent, so each tap's intent is read once.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Activity from, View tapped) {
        Intent intent = started(from, tapped);
        // Fails at once if the tap started some other screen than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Screens.open(type, intent);
    }

    private static void choose(Spinner spinner, int position, Spinner next) {
        // The previous adapter is kept so the wait is for a new one; each choice gives the next
        // spinner a fresh adapter.
        SpinnerAdapter old = next.getAdapter();
        spinner.setSelection(position);
        Screens.waitUntil("the list after " + spinner.getSelectedItem(), () -> next.getAdapter() != null && next.getAdapter() != old);
    }

    /** Fills name, e-mail and phone (valid ones if none given), taps send and checks the message shown. */
    private static void says(Activity form, int message, String... nameMailGsm) {
        String[] v = nameMailGsm.length > 0 ? nameMailGsm : new String[] {NAME, MAIL, GSM};
        ((TextView) form.findViewById(R.id.tv_name)).setText(v[0]);
        ((TextView) form.findViewById(R.id.tv_email)).setText(v[1]);
        ((TextView) form.findViewById(R.id.tv_gsm)).setText(v[2]);
        idle();   // the send button takes one tap a frame
        form.findViewById(R.id.sendForm).performClick();
        // The latest dialog's message tells which check stopped the send.
        assertEquals(form.getString(message), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Each field's check, then the message of the first spinner left unchosen. */
    private static void checks(Activity form, int unchosen) {
        // Each call breaks one field, a one-word name, a mail without @ or a ten-digit phone,
        // while the other two stay valid.
        says(form, R.string.sign_in_error_name, "Ali", MAIL, GSM);
        says(form, R.string.sign_in_error_email, NAME, "ali.ornek.com", GSM);
        says(form, R.string.sign_phone, NAME, MAIL, "0532123456");
        says(form, unchosen);
    }

    /**
     * Picks the first date and sends while the server has lost that date: the form says so and stays. Sends again once the date
     * is back: the stand-in keeps each value under its own field; OK on the success closes the screen.
     */
    private static void sends(Activity form, String id) throws IOException {
        ((Spinner) form.findViewById(R.id.spinEducationDate)).setSelection(1);
        // A 9 in front makes the chosen date's id unknown to the server, e.g. 1002 becomes 91002.
        restart("\"id\": " + id + ",", "\"id\": 9" + id + ",");
        // The wait message comes first; the server's answer replaces it with another dialog.
        says(form, R.string.please_wait);
        Screens.waitUntil("the rejection", () -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .equals(form.getString(R.string.sign_in_error)));
        // A rejected send leaves the form open for another try.
        assertFalse(form.isFinishing());
        Screens.apiDown();
        stub.ApiServer server = Screens.server();
        // Counting first finds the new application by index even if earlier sends are already
        // stored.
        int before = server.applications().size();
        says(form, R.string.please_wait);
        Screens.waitUntil("the success", () -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .equals(form.getString(R.string.sign_in_success)));
        // Compared as the map's string, so every field name and value must match.
        assertEquals("{name=Ali Veli, gsm=05321234567, email=ali@ornek.com, id=" + id + "}", server.applications().get(before).toString());
        // OK on the success dialog finishes the form; idle runs the work the click queued.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(form.isFinishing());
    }

    /** Starts the stand-in again at its address over its data with one text replaced, as after a change on the server. */
    private static void restart(String from, String to) throws IOException {
        // The current data path is kept to be put back afterwards; null means the default file.
        String data = System.getProperty("stub.data");
        Path changed = Paths.get("target", "changed-data.json");
        // replace changes every match, so from must occur only where the change is meant.
        Files.writeString(changed, Files.readString(Paths.get(data != null ? data : "stubs/server/data.json")).replace(from, to));
        Screens.apiDown();
        // The server starts on the changed copy; the property is restored right after, so later
        // restarts use the usual data again.
        System.setProperty("stub.data", changed.toString());
        Screens.server();
        if (data != null) {
            System.setProperty("stub.data", data);
        } else {
            System.clearProperty("stub.data");
        }
    }

    /**
     * Two dates from and to days after today, joined by " - ", e.g. 10 and 70 give dates 60 days
     * apart.
     */
    private static String days(int from, int to) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("d MMMM yyyy", new Locale("tr", "TR"));
        return LocalDate.now().plusDays(from).format(f) + " - " + LocalDate.now().plusDays(to).format(f);
    }

    private static void idle() {
        // Runs everything queued on the main looper, such as posted clicks and dialog updates.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
