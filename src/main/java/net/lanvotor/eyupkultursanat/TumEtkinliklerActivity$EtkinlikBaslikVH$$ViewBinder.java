/*
 * Stores the header row's title text view on the holder, found by id in the inflated header
 * layout, and clears it in unbind; a missing id makes bind throw.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;

public class TumEtkinliklerActivity$EtkinlikBaslikVH$$ViewBinder<T extends net.lanvotor.eyupkultursanat.TumEtkinliklerActivity.EtkinlikBaslikVH> implements ButterKnife.ViewBinder<T> {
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
