/*
 * Finds the required tv_ad view in a header row and stores it in the holder's tvAd field. unbind
 * clears that field again.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;

public class EgitimVeEgitmenlerActivity$EgitmenBaslikVH$$ViewBinder<T extends EgitimVeEgitmenlerActivity.EgitmenBaslikVH> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_ad, "field 'tvAd'");
        target.tvAd = finder.castView(view, R.id.tv_ad, "field 'tvAd'");
    }

    @Override
    public void unbind(T target) {
        target.tvAd = null;
    }
}
