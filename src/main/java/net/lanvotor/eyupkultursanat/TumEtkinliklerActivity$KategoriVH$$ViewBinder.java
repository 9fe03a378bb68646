/*
 * Binds a category row's icon, title, arrow and sub-menu container onto the holder and nulls all
 * four in unbind. The arrow's visibility and the container's children are reset by
 * KategoriItem.onBind on every bind.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;

public class TumEtkinliklerActivity$KategoriVH$$ViewBinder<T extends net.lanvotor.eyupkultursanat.TumEtkinliklerActivity.KategoriVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    // Subcategories are shown as separate rows of the category list, not inside this container,
    // which each bind empties.
    view = finder.findRequiredView(source, R.id.ll_sub_menu, "field 'llSubMenu'");
    target.llSubMenu = finder.castView(view, R.id.ll_sub_menu, "field 'llSubMenu'");
  }

  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvText = null;
    target.ivArrow = null;
    target.llSubMenu = null;
  }
}
