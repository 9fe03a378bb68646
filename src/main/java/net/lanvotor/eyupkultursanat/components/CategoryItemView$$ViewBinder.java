/*
 * Binds the two views of a CategoryItemView: bind looks up iv_icon and tv_text in the source and
 * casts them into ivIcon and tvText, failing with the field name if either id is missing, and
 * unbind sets both fields back to null.
 */
package net.lanvotor.eyupkultursanat.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.lanvotor.eyupkultursanat.R;

public class CategoryItemView$$ViewBinder<T extends CategoryItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvText = null;
  }
}
