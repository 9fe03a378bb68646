/*
 * Looks up the subcategory row's text view in the inflated row and stores it on the holder; unbind
 * clears it again, and a missing id makes bind throw.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;

public class TumEtkinliklerActivity$AltKategoriVH$$ViewBinder<T extends net.lanvotor.eyupkultursanat.TumEtkinliklerActivity.AltKategoriVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
  }

  @Override
  public void unbind(T target) {
    target.tvText = null;
  }
}
