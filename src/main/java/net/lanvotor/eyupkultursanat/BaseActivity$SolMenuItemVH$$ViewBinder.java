/*
 * Binds the icon and name views of a left-menu row into SolMenuItemVH by id. findRequiredView
 * fails binding if either view is missing, and castView turns each into its field's type.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BaseActivity$SolMenuItemVH$$ViewBinder<T extends BaseActivity.SolMenuItemVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  /**
   * Only the two field references are dropped; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
  }
}
