/*
 * Connects the application form activity to its layout: bind looks up seven views by id in the
 * source and stores them in the target's fields, then attaches a click handler to the send button
 * that calls the target's signIn. findRequiredView fails with the quoted field or method text when
 * an id is absent, so a layout missing any of these views breaks at bind time. unbind clears the
 * same seven fields.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class EducationFormDirect$$ViewBinder<T extends EducationFormDirect> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_gsm, "field 'tv_gsm'");
    target.tv_gsm = finder.castView(view, R.id.tv_gsm, "field 'tv_gsm'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tv_email'");
    target.tv_email = finder.castView(view, R.id.tv_email, "field 'tv_email'");
    view = finder.findRequiredView(source, R.id.textEducation, "field 'textEducation'");
    target.textEducation = finder.castView(view, R.id.textEducation, "field 'textEducation'");
    view = finder.findRequiredView(source, R.id.textEducationDetail, "field 'textEducationDetail'");
    target.textEducationDetail = finder.castView(view, R.id.textEducationDetail, "field 'textEducationDetail'");
    view = finder.findRequiredView(source, R.id.textEducationPlace, "field 'textEducationPlace'");
    target.textEducationPlace = finder.castView(view, R.id.textEducationPlace, "field 'textEducationPlace'");
    view = finder.findRequiredView(source, R.id.spinEducationDate, "field 'spinEducationDate'");
    target.spinEducationDate = finder.castView(view, R.id.spinEducationDate, "field 'spinEducationDate'");
    // The send button is only looked up to attach its listener and is never stored, so unbind has
    // no field to clear for it.
    view = finder.findRequiredView(source, R.id.sendForm, "method 'signIn'");
    // The debouncing listener drops repeat taps that arrive before the first one is handled, so a
    // quick double tap starts a single submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.signIn();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_gsm = null;
    target.tv_email = null;
    target.textEducation = null;
    target.textEducationDetail = null;
    target.textEducationPlace = null;
    target.spinEducationDate = null;
  }
}
