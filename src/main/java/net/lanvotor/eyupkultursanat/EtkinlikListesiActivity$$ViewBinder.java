/*
 * Binds the activity's rv list and its tv_etkinlik_yok text view by id, with the Finder failing on
 * a missing or wrongly typed view. unbind nulls both so the activity no longer holds them.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;

public class EtkinlikListesiActivity$$ViewBinder<T extends EtkinlikListesiActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.tv_etkinlik_yok, "field 'tvEtkinlikYok'");
        target.tvEtkinlikYok = finder.castView(view, R.id.tv_etkinlik_yok, "field 'tvEtkinlikYok'");
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.tvEtkinlikYok = null;
    }
}
