/*
 * Links the activity's annotated fields to views in its inflated layout, and ties the send button
 * to signIn. bind looks up each id through the Finder, which fails when a required view is
 * missing, then casts the view to EditText or Spinner and stores it on the target. unbind sets the
 * same seven fields back to null.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EducationFormActivity$$ViewBinder<T extends net.lanvotor.eyupkultursanat.EducationFormActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.<EditText>castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_gsm, "field 'tv_gsm'");
    target.tv_gsm = finder.<EditText>castView(view, R.id.tv_gsm, "field 'tv_gsm'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = finder.<EditText>castView(view, R.id.tv_email, "field 'tv_email'");
    view = finder.findRequiredView(source, R.id.spinEducation, "field 'spinEducation'");
    target.spinEducation = finder.<Spinner>castView(view, R.id.spinEducation, "field 'spinEducation'");
    view = finder.findRequiredView(source, R.id.spinEducationDetail, "field 'spinEducationDetail'");
    target.spinEducationDetail = finder.<Spinner>castView(view, R.id.spinEducationDetail, "field 'spinEducationDetail'");
    view = finder.findRequiredView(source, R.id.spinEducationPlace, "field 'spinEducationPlace'");
    target.spinEducationPlace = finder.<Spinner>castView(view, R.id.spinEducationPlace, "field 'spinEducationPlace'");
    view = finder.findRequiredView(source, R.id.spinEducationDate, "field 'spinEducationDate'");
    target.spinEducationDate = finder.<Spinner>castView(view, R.id.spinEducationDate, "field 'spinEducationDate'");
    // The button is looked up only to attach the listener. No field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.sendForm, "method 'signIn'");
    // The debouncing listener ignores a click that comes too soon after the one before it, so a
    // quick double tap calls signIn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.signIn();
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listener set in bind stays on the
   * button.
   */
  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_gsm = null;
    target.tv_email = null;
    target.spinEducation = null;
    target.spinEducationDetail = null;
    target.spinEducationPlace = null;
    target.spinEducationDate = null;
  }
}
