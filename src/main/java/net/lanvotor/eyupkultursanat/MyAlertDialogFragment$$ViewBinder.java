/*
 * Connects MyAlertDialogFragment's three view fields to views found by id in the given source. It
 * sends clicks on the OK button to clickOk, and unbind clears the fields again. findRequiredView
 * fails with the quoted description when an id is missing, so the layout must contain btnOk,
 * tvTitle and tvDetail.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MyAlertDialogFragment$$ViewBinder<T extends net.lanvotor.eyupkultursanat.MyAlertDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'clickOk'");
    target.btnOk = finder.castView(view, R.id.btnOk, "field 'btnOk'");
    // DebouncingOnClickListener ignores quick repeated taps, so one press leads to one clickOk
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.clickOk();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.tvDetail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tvDetail, "field 'tvDetail'");
  }

  @Override public void unbind(T target) {
    target.btnOk = null;
    target.tvTitle = null;
    target.tvDetail = null;
  }
}
