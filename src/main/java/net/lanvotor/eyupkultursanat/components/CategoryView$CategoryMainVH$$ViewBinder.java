/*
 * Binds the CategoryItemView with id ci into the view holder's ci field, failing with the field
 * name if it is missing, and sets the field back to null on unbind.
 */
package net.lanvotor.eyupkultursanat.components;

import android.view.View;

import butterknife.ButterKnife;

import net.lanvotor.eyupkultursanat.R;

public class CategoryView$CategoryMainVH$$ViewBinder<T extends CategoryView.CategoryMainVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ci, "field 'ci'");
    target.ci = finder.castView(view, R.id.ci, "field 'ci'");
  }

  @Override public void unbind(T target) {
    target.ci = null;
  }
}
