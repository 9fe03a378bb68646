/*
 * Robolectric tests on a bare AppCompatActivity, built and set up in a field initializer so that
 * each test method gets its own activity. The dialog test shows MyAlertDialogFragment and reads
 * the shown texts of the latest dialog's decor view. It then taps "Tamam" and expects the dialog
 * gone and the listener called. The snackbar test subscribes to RxSnackbar.dismisses before
 * showing. The font test asks FontUtil.getWorksans for indices 0 to 9. After each show, dismiss or
 * click, the main looper is idled so that posted work runs before the checks.
 */
package net.lanvotor.eyupkultursanat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import net.lanvotor.eyupkultursanat.misc.FontUtil;
import net.lanvotor.eyupkultursanat.misc.rx.RxSnackbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The public calls nothing in the app uses yet: the alert dialog, snackbar dismisses and the fonts. */
@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void alertDialogShowsTitleAndDetailAndOkDismissesItAndCallsTheListener() {
        // Resets Picasso and ButterKnife's click gate, so an earlier test's cut-off click cannot
        // make the "Tamam" click below be ignored.
        Screens.freshStart();
        AtomicBoolean called = new AtomicBoolean();
        MyAlertDialogFragment.show(activity, "Kayit_Basarili", "Başvurunuz alındı", () -> called.set(true));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        // The title "Kayit_Basarili" is expected on screen as "Kayit Basarili", followed by the
        // detail and the button, in layout order.
        assertEquals(Arrays.asList("Kayit Basarili", "Başvurunuz alındı", "Tamam"), Screens.texts(root));

        Screens.withText(root, "Tamam").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(called.get());
    }

    @Test
    public void snackbarDismissesEmitsTheDismissEvent() {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "Mesaj", Snackbar.LENGTH_INDEFINITE);
        List<Integer> events = new ArrayList<>();
        // Subscribes before show, so the one manual dismiss is the only event collected; the list
        // must hold exactly DISMISS_EVENT_MANUAL.
        RxSnackbar.dismisses(snackbar).subscribe(events::add);
        snackbar.show();
        shadowOf(Looper.getMainLooper()).idle();
        snackbar.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(Snackbar.Callback.DISMISS_EVENT_MANUAL), events);
    }

    @Test
    public void everyWorksansIndexGivesItsOwnTypefaceFromTheAssets() {
        Set<Typeface> fonts = new HashSet<>();
        for (int index = 0; index < 10; index++) {
            Typeface font = FontUtil.getWorksans(activity, index);
            assertNotNull(font);
            fonts.add(font);
        }
        // Ten distinct Typefaces by equals: any two indices that share a font would leave fewer
        // than ten in the set.
        assertEquals(10, fonts.size());
    }
}
