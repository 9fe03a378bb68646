/*
 * Fills the activity's list, search box and empty-view fields from its layout and routes debounced
 * clicks on the filter trigger to filtre(); unbind clears only the three fields.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class TumEtkinliklerActivity$$ViewBinder<T extends net.lanvotor.eyupkultursanat.TumEtkinliklerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name when the id is missing from the layout,
    // so a missing view fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.et_arama, "field 'etArama'");
    target.etArama = finder.castView(view, R.id.et_arama, "field 'etArama'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'");
    // No cast is needed here because the target field is declared as a plain View.
    target.tvEmpty = view;
    view = finder.findRequiredView(source, R.id.tv_filtre, "method 'filtre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filtre();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rv = null;
    target.etArama = null;
    target.tvEmpty = null;
  }
}
