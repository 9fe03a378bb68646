/*
 * Static factories that wrap a Snackbar's dismiss events or action clicks in RxJava observables;
 * each subscription runs the matching OnSubscribe class.
 */
package net.lanvotor.eyupkultursanat.misc.rx;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;

import rx.Observable;

public final class RxSnackbar {
    @CheckResult @NonNull
    public static Observable<Integer> dismisses(@NonNull @SuppressWarnings("NullableProblems") Snackbar view) {
        return Observable.create(new SnackbarDismissesOnSubscribe(view));
    }

    @CheckResult @NonNull
    public static Observable<Object> action(@NonNull @SuppressWarnings("NullableProblems") Snackbar view,
                                            @NonNull @SuppressWarnings("NullableProblems") String text) {
        // Subscribing sets the Snackbar's action with this text; see SnackbarActionOnSubscribe.
        return Observable.create(new SnackbarActionOnSubscribe(view, text));
    }

    private RxSnackbar() {
        // Throws even when reached by reflection, so the class stays a holder of static methods
        // only.
        throw new AssertionError("No instances.");
    }
}
