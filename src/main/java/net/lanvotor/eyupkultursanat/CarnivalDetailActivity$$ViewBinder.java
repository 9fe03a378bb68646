/*
 * Binds the list view with id lv_carnival into the activity's lv field on bind, where ButterKnife
 * fails if that view is absent, and sets the field back to null on unbind.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class CarnivalDetailActivity$$ViewBinder<T extends CarnivalDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_carnival, "field 'lv'");
    target.lv = (ListView) finder.castView(view, R.id.lv_carnival, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
  }
}
