/*
 * Each dismissal of one Snackbar becomes an onNext carrying the dismiss event code; the stream
 * never completes on its own, and unsubscribing removes the callback. Subscribing off the main
 * thread throws, by RxBinding's Preconditions.checkUiThread.
 */
package net.lanvotor.eyupkultursanat.misc.rx;

import android.support.design.widget.Snackbar;

import com.jakewharton.rxbinding.internal.Preconditions;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class SnackbarDismissesOnSubscribe implements Observable.OnSubscribe<Integer> {
    private final Snackbar view;

    public SnackbarDismissesOnSubscribe(Snackbar view) {
        this.view = view;
    }

    @Override
    public void call(final Subscriber<? super Integer> subscriber) {
        Preconditions.checkUiThread();

        final Snackbar.Callback callback = new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(event);
                }
            }
        };
        view.addCallback(callback);

        // Tied to the subscriber's lifetime, so unsubscribing detaches the callback and the
        // Snackbar stops holding the subscriber.
        subscriber.add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                view.removeCallback(callback);
            }
        }));
    }
}
