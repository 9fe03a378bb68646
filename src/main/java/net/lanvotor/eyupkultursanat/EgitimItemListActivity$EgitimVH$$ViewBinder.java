/*
 * Binds one list row's background image and name text by id, searching only within the row view
 * passed as source, so each holder gets its own views. It fails if either id is absent, and unbind
 * clears both fields.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class EgitimItemListActivity$EgitimVH$$ViewBinder<T extends EgitimItemListActivity.EgitimVH> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
    target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override public void unbind(T target) {
    target.ivBg = null;
    target.tvName = null;
  }
}
