/*
 * Connects the activity's two RecyclerViews and three TextViews to their views in the layout by
 * id, and attaches click handlers to two of the TextViews. unbind clears every field that bind
 * set. bind has to run after the layout is in place, because each lookup is required and the
 * Finder fails when an id is missing or its view has the wrong type.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;

public class EgitimVeEgitmenlerActivity$$ViewBinder<T extends EgitimVeEgitmenlerActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_egitimler, "field 'rvEgitimler'");
        target.rvEgitimler = finder.castView(view, R.id.rv_egitimler, "field 'rvEgitimler'");
        view = finder.findRequiredView(source, R.id.rv_egitimenler, "field 'rvEgitmenler'");
        target.rvEgitmenler = finder.castView(view, R.id.rv_egitimenler, "field 'rvEgitmenler'");
        view = finder.findRequiredView(source, R.id.tv_egitimler, "field 'tvEgitimler' and method 'egitimler'");
        target.tvEgitimler = finder.castView(view, R.id.tv_egitimler, "field 'tvEgitimler'");
        // The debouncing listener ignores clicks that follow too closely, so repeated taps on the
        // tab call egitimler once rather than several times in a row.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.egitimler();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_egitmenler, "field 'tvEgitmenler' and method 'egitmenler'");
        target.tvEgitmenler = finder.castView(view, R.id.tv_egitmenler, "field 'tvEgitmenler'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.egitmenler();
            }
        });
        // tv_basvuru gets a field but no listener here, because the activity sets its click
        // handler itself in onCreate.
        view = finder.findRequiredView(source, R.id.tv_basvuru, "field 'tv_basvuru'");
        target.tv_basvuru = finder.castView(view, R.id.tv_basvuru, "field 'tv_basvuru'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field lets the target drop its references to the views once it has been
        // unbound.
        target.rvEgitimler = null;
        target.rvEgitmenler = null;
        target.tvEgitimler = null;
        target.tvEgitmenler = null;
        target.tv_basvuru = null;
    }
}
