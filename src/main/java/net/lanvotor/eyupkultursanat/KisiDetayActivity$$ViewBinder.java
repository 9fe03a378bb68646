/*
 * Fills the five view fields of KisiDetayActivity and clears them again. bind looks up each id in
 * source in order: two images, two texts and the WebView. Each view is cast to its field's type,
 * and any absent or mistyped view stops binding with an error that names the field. unbind sets
 * all five fields to null, so the activity no longer holds those views.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class KisiDetayActivity$$ViewBinder<T extends net.lanvotor.eyupkultursanat.KisiDetayActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_arka_plan, "field \'ivArkaPlan\'");
        target.ivArkaPlan = (ImageView) finder.castView(view, R.id.iv_arka_plan, "field \'ivArkaPlan\'");
        view = (View) finder.findRequiredView(source, R.id.iv_profil, "field \'ivProfil\'");
        target.ivProfil = (ImageView) finder.castView(view, R.id.iv_profil, "field \'ivProfil\'");
        view = (View) finder.findRequiredView(source, R.id.tv_ad, "field \'tvAd\'");
        target.tvAd = (TextView) finder.castView(view, R.id.tv_ad, "field \'tvAd\'");
        view = (View) finder.findRequiredView(source, R.id.tv_is, "field \'tvIs\'");
        target.tvIs = (TextView) finder.castView(view, R.id.tv_is, "field \'tvIs\'");
        // The WebView id here is webView, unlike the snake_case ids above, and it must match the
        // layout exactly.
        view = (View) finder.findRequiredView(source, R.id.webView, "field \'webView\'");
        target.webView = (WebView) finder.castView(view, R.id.webView, "field \'webView\'");
    }

    @Override
    public void unbind(T target) {
        target.ivArkaPlan = null;
        target.ivProfil = null;
        target.tvAd = null;
        target.tvIs = null;
        target.webView = null;
    }
}
