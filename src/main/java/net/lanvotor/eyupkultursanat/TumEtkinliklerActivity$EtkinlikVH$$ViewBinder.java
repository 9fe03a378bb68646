/*
 * Finds the image and four text views of an event row and stores each on the holder, cast to the
 * field's declared type; unbind nulls all five. If any id is missing from the row layout, bind
 * throws before the later fields are set.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;

public class TumEtkinliklerActivity$EtkinlikVH$$ViewBinder<T extends net.lanvotor.eyupkultursanat.TumEtkinliklerActivity.EtkinlikVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.tv_kategori, "field 'tvKategori'");
    target.tvKategori = finder.castView(view, R.id.tv_kategori, "field 'tvKategori'");
    view = finder.findRequiredView(source, R.id.tv_ad, "field 'tvAd'");
    target.tvAd = finder.castView(view, R.id.tv_ad, "field 'tvAd'");
    view = finder.findRequiredView(source, R.id.tv_mekan, "field 'tvMekan'");
    target.tvMekan = finder.castView(view, R.id.tv_mekan, "field 'tvMekan'");
    view = finder.findRequiredView(source, R.id.tv_saat, "field 'tvSaat'");
    target.tvSaat = finder.castView(view, R.id.tv_saat, "field 'tvSaat'");
  }

  @Override
  public void unbind(T target) {
    target.iv = null;
    target.tvKategori = null;
    target.tvAd = null;
    target.tvMekan = null;
    target.tvSaat = null;
  }
}
