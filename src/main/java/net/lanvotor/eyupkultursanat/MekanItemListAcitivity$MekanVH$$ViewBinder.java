/*
 * Connects a venue row holder's background image and name fields to the row view's ids on bind,
 * and nulls both fields on unbind.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;

public class MekanItemListAcitivity$MekanVH$$ViewBinder<T extends MekanItemListAcitivity.MekanVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    }

    @Override
    public void unbind(T target) {
        target.ivBg = null;
        target.tvName = null;
    }
}
