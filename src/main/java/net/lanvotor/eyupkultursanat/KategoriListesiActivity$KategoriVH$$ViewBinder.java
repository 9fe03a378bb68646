/*
 * Binds the image and text views of one category row holder, using the row's root view as source,
 * and nulls both fields on unbind.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class KategoriListesiActivity$KategoriVH$$ViewBinder<T extends net.lanvotor.eyupkultursanat.KategoriListesiActivity.KategoriVH> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a view of the wrong type fails with an error naming field ivBg rather
        // than leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.iv_bg, "field \'ivBg\'");
        target.ivBg = (ImageView) finder.castView(view, R.id.iv_bg, "field \'ivBg\'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field \'tvName\'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field \'tvName\'");
    }

    @Override
    public void unbind(T target) {
        target.ivBg = null;
        target.tvName = null;
    }
}
