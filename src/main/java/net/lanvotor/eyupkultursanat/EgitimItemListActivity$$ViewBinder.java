/*
 * Binds the list activity's RecyclerView and its empty-list message view by id, failing at bind
 * time if either is missing from the layout. unbind clears both fields.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class EgitimItemListActivity$$ViewBinder<T extends EgitimItemListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_mesaj_egitim_yok, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_mesaj_egitim_yok, "field 'tvMsg'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.tvMsg = null;
  }
}
