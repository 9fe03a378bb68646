/*
 * Fills the five view fields of an event-list row holder from its inflated row view. EtkinlikVH's
 * constructor triggers this through ButterKnife.bind(this, itemView), and unbind nulls the same
 * five fields.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$EtkinlikVH$$ViewBinder<T extends MainActivity.EtkinlikVH> implements ButterKnife.ViewBinder<T>
{
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // Every row layout must contain all five ids, since findRequiredView fails with the quoted
        // description when one is missing.
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = finder.castView(view, R.id.iv, "field 'iv'");
        view = finder.findRequiredView(source, R.id.tv_kategori, "field 'tvKategori'");
        target.tvKategori = finder.castView(view, R.id.tv_kategori, "field 'tvKategori'");
        view = finder.findRequiredView(source, R.id.tv_ad, "field 'tvAd'");
        target.tvAd = finder.castView(view, R.id.tv_ad, "field 'tvAd'");
        view = finder.findRequiredView(source, R.id.tv_zaman, "field 'tvZaman'");
        target.tvZaman = finder.castView(view, R.id.tv_zaman, "field 'tvZaman'");
        view = finder.findRequiredView(source, R.id.tv_mekan, "field 'tvMekan'");
        target.tvMekan = finder.castView(view, R.id.tv_mekan, "field 'tvMekan'");
    }

    @Override public void unbind(T target)
    {
        // Clears only the field references; the row view itself is left untouched.
        target.iv = null;
        target.tvKategori = null;
        target.tvAd = null;
        target.tvZaman = null;
        target.tvMekan = null;
    }
}
