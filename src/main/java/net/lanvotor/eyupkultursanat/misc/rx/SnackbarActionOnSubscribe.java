/*
 * Turns clicks on a Snackbar's action button into items for one RxJava subscriber. Subscribing
 * installs the action, each click emits a placeholder object, and unsubscribing clears the
 * listener.
 */
package net.lanvotor.eyupkultursanat.misc.rx;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.jakewharton.rxbinding.internal.MainThreadSubscription;
import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;
import rx.Subscriber;

public class SnackbarActionOnSubscribe implements Observable.OnSubscribe<Object> {
    private final Snackbar view;
    private final String text;

    public SnackbarActionOnSubscribe(Snackbar view, String text) {
        this.view = view;
        this.text = text;
    }

    @Override
    public void call(final Subscriber<? super Object> subscriber) {
        // Subscribing off the main thread throws here, before the Snackbar is touched.
        Preconditions.checkUiThread();

        // The action button holds a single click listener, so a second subscription replaces the
        // first one's listener.
        view.setAction(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!subscriber.isUnsubscribed()) {
                    // The emitted object carries no data; only the fact of a click matters.
                    subscriber.onNext(new Object());
                }
            }
        });

        // Unsubscribing takes the listener, and with it the subscriber, off the snackbar.
        subscriber.add(new MainThreadSubscription() {
            @Override
            protected void onUnsubscribe() {
                view.setAction(text, null);
            }
        });
    }
}
