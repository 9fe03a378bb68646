/*
 * Connects MekanItemListAcitivity's list and message fields to their layout views on bind, and
 * nulls both fields on unbind.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;

public class MekanItemListAcitivity$$ViewBinder<T extends MekanItemListAcitivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
        target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    }

    @Override
    public void unbind(T target) {
        target.rv = null;
        target.tvMsg = null;
    }
}
