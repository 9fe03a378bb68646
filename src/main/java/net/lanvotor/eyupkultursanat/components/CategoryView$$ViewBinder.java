/*
 * Binds the RecyclerView with id rv into CategoryView.rv, failing with the field name if that id
 * is absent, and clears the field on unbind.
 */
package net.lanvotor.eyupkultursanat.components;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.lanvotor.eyupkultursanat.R;

public class CategoryView$$ViewBinder<T extends CategoryView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
  }

  @Override public void unbind(T target) {
    target.rv = null;
  }
}
