/*
 * Resolves a KategoriVH row's background image view and name text view by id and stores them in
 * the holder. The Finder fails when either view is missing or has the wrong type, and unbind
 * releases both references.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;

public class EgitimVeEgitmenlerActivity$KategoriVH$$ViewBinder<T extends EgitimVeEgitmenlerActivity.KategoriVH> implements ButterKnife.ViewBinder<T> {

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
