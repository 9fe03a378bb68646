/*
 * Fills the two view fields of KategoriListesiActivity from its layout and clears them again. bind
 * looks up each id in source and casts the view to the field's type, and unbind sets both fields
 * to null so the activity stops holding those views.
 */
package net.lanvotor.eyupkultursanat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class KategoriListesiActivity$$ViewBinder<T extends net.lanvotor.eyupkultursanat.KategoriListesiActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error that names the field when the id is absent, so binding
        // stops here if the layout lacks rv.
        view = (View) finder.findRequiredView(source, R.id.rv, "field \'rv\'");
        target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field \'rv\'");
        view = (View) finder.findRequiredView(source, R.id.tv_mesaj_kategori_yok, "field \'tvMesajKategoriYok\'");
        target.tvMesajKategoriYok = (TextView) finder.castView(view, R.id.tv_mesaj_kategori_yok, "field \'tvMesajKategoriYok\'");
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.tvMesajKategoriYok = null;
    }
}
