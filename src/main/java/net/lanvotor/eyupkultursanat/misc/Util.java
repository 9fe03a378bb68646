/*
 * applyRatioToView subscribes to viewLayoutReadyObservable, which emits the view at once if it
 * already has a width and a height, or else from a global layout listener on the first pass that
 * gives it both. setSimplePagerAdapter builds a ViewPager adapter over a list, inflating each page
 * and handing it to an OnBindCallback to fill.
 */
package net.lanvotor.eyupkultursanat.misc;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class Util {

    /**
     * Called once per page as it is created, with the inflated page before it is added to the
     * pager, its position and its list item.
     */
    public interface OnBindCallback<T> {
        void onBind(View view, int pos, T item);
    }

    /**
     * Once the view is laid out, sets its height to its width times ratio.
     */
    public static void applyRatioToView(final View view, final float ratio) {
        viewLayoutReadyObservable(view).subscribe(new rx.functions.Action1<View>() {
            @Override
            public void call(View v) {
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                // Example: a width of 301 with ratio 0.5 gives 150.5, truncated by the cast to
                // 150.
                layoutParams.height = (int) (v.getWidth() * ratio);
                // Setting the params again requests a new layout; changing the height field alone
                // would not.
                v.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * One page a list item: each page inflates layout and is handed to callback to be filled.
     */
    public static <T> void setSimplePagerAdapter(ViewPager viewPager, final List<T> list, final int layout,
                                                 final OnBindCallback<T> callback) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The list is held by reference and read on each call; ViewPager throws if this
                // count changes without notifyDataSetChanged on the adapter.
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated with attachToRoot false, so the container's layout params apply and
                // addView below adds the page once.
                View view = LayoutInflater.from(container.getContext()).inflate(layout, container, false);
                callback.onBind(view, position, list.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // match.
                return view == object;
            }
        });
    }

    /**
     * Emits the view once, as soon as it is laid out with a width and a height, then completes.
     */
    public static Observable<View> viewLayoutReadyObservable(final View view) {
        return Observable.create(new Observable.OnSubscribe<View>() {
            @Override
            public void call(final Subscriber<? super View> subscriber) {
                // Already laid out: the view is emitted synchronously, before subscribe returns.
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    subscriber.onNext(view);
                    subscriber.onCompleted();
                    return;
                }
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (view.getWidth() > 0 && view.getHeight() > 0) {
                            // The listener removes itself on the first pass with a size, so at
                            // most one onNext is sent; earlier passes with a zero width or height
                            // are ignored.
                            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            // Unsubscribing does not remove the listener; only a pass with a size
                            // does.
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onNext(view);
                                subscriber.onCompleted();
                            }
                        }
                    }
                });
            }
        });
    }
}
