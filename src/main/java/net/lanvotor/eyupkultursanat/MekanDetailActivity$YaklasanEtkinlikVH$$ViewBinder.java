/*
 * Fills the six view fields of an upcoming-event row holder from one row view, and unbind sets the
 * same six back to null. The holder's constructor passes its itemView as source, so a row layout
 * that lacks any of these ids fails as soon as the holder is created.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;

public class MekanDetailActivity$YaklasanEtkinlikVH$$ViewBinder<T extends MekanDetailActivity.YaklasanEtkinlikVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        // castView throws if the view found under the id is not the field's type, for example if
        // iv were declared on a TextView.
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view = finder.findRequiredView(source, R.id.tv_kategori, "field 'tvKategori'");
        target.tvKategori = finder.castView(view, R.id.tv_kategori, "field 'tvKategori'");
        view = finder.findRequiredView(source, R.id.tv_ad, "field 'tvAd'");
        target.tvAd = finder.castView(view, R.id.tv_ad, "field 'tvAd'");
        view = finder.findRequiredView(source, R.id.tv_tarih, "field 'tv_tarih'");
        target.tv_tarih = finder.castView(view, R.id.tv_tarih, "field 'tv_tarih'");
        view = finder.findRequiredView(source, R.id.tv_saat, "field 'tv_saat'");
        target.tv_saat = finder.castView(view, R.id.tv_saat, "field 'tv_saat'");
        view = finder.findRequiredView(source, R.id.tv_mekan, "field 'tvMekan'");
        target.tvMekan = finder.castView(view, R.id.tv_mekan, "field 'tvMekan'");
    }

    @Override
    public void unbind(T target) {
        target.iv = null;
        target.tvKategori = null;
        target.tvAd = null;
        target.tv_tarih = null;
        target.tv_saat = null;
        target.tvMekan = null;
    }
}
