/*
 * Looks up the two required text views of an EgitmenVH row, tv_ad and tv_kisa_aciklama, and casts
 * them into the holder's fields. unbind nulls both, and a missing id or a wrong view type makes
 * the Finder fail when bind runs.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;

public class EgitimVeEgitmenlerActivity$EgitmenVH$$ViewBinder<T extends EgitimVeEgitmenlerActivity.EgitmenVH> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_ad, "field 'tvAd'");
        target.tvAd = finder.castView(view, R.id.tv_ad, "field 'tvAd'");
        view = finder.findRequiredView(source, R.id.tv_kisa_aciklama, "field 'tvKisaAciklama'");
        target.tvKisaAciklama = finder.castView(view, R.id.tv_kisa_aciklama, "field 'tvKisaAciklama'");
    }

    @Override
    public void unbind(T target) {
        target.tvAd = null;
        target.tvKisaAciklama = null;
    }
}
