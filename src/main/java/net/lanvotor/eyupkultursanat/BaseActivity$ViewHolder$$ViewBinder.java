/*
 * Wires BaseActivity.ViewHolder to the views of activity_base. Each view is looked up by id with
 * findRequiredView, so a missing id fails the whole bind. castView converts the view to the
 * field's declared type. Three views also get click handlers that call the holder's telefon,
 * imShareApp and home methods. DebouncingOnClickListener ignores a click that arrives while a
 * previous one is still being handled.
 */
package net.lanvotor.eyupkultursanat;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BaseActivity$ViewHolder$$ViewBinder<T extends BaseActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cl, "field 'cl'");
    target.cl = finder.castView(view, R.id.cl, "field 'cl'");
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.dl, "field 'dl'");
    target.dl = finder.castView(view, R.id.dl, "field 'dl'");
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.llMenu = finder.castView(view, R.id.ll_menu, "field 'llMenu'");
    view = finder.findRequiredView(source, R.id.ll_sag_menu, "field 'llSagMenu'");
    target.llSagMenu = finder.castView(view, R.id.ll_sag_menu, "field 'llSagMenu'");
    view = finder.findRequiredView(source, R.id.rv_sol_menu_list, "field 'rvSolMenuList'");
    target.rvSolMenuList = finder.castView(view, R.id.rv_sol_menu_list, "field 'rvSolMenuList'");
    // Both logo fields are declared as plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.rl_logo_at_centered, "field 'rlLogoCentered'");
    target.rlLogoCentered = view;
    // One lookup serves both the field and the home click handler, and the description names both
    // for the failure message.
    view = finder.findRequiredView(source, R.id.rl_logo_at_center, "field 'rl_logo_at_center' and method 'home'");
    target.rl_logo_at_center = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.home();
      }
    });
    ((View) finder.findRequiredView(source, R.id.iv_telefon, "method 'telefon'"))
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.telefon();
          }
        });
    ((View) finder.findRequiredView(source, R.id.imShareApp, "method 'imShareApp'"))
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.imShareApp();
          }
        });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.cl = null;
    target.flContent = null;
    target.toolbar = null;
    target.dl = null;
    target.llMenu = null;
    target.llSagMenu = null;
    target.rvSolMenuList = null;
    target.rlLogoCentered = null;
    target.rl_logo_at_center = null;
  }
}
