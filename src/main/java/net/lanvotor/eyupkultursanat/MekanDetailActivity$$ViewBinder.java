/*
 * Connects MekanDetailActivity's view fields to the views in its layout. bind looks up each id in
 * source, casts the view to the field's type and stores it on the target, and unbind clears the
 * same seven fields. The activity calls ButterKnife.bind(this) right after setContentView, so
 * these ids must exist in that layout by then.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;

public class MekanDetailActivity$$ViewBinder<T extends MekanDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, naming the field in the message; the quoted
        // text serves only that message.
        view = finder.findRequiredView(source, R.id.vp_images, "field 'vpImages'");
        target.vpImages = finder.castView(view, R.id.vp_images, "field 'vpImages'");
        view = finder.findRequiredView(source, R.id.imShare, "field 'imShare'");
        target.imShare = finder.castView(view, R.id.imShare, "field 'imShare'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.rv_yaklasan_etkinlikler, "field 'rvYaklasanEtkinlikler'");
        target.rvYaklasanEtkinlikler = finder.castView(view, R.id.rv_yaklasan_etkinlikler, "field 'rvYaklasanEtkinlikler'");
        view = finder.findRequiredView(source, R.id.webViewDesc, "field 'webViewDesc'");
        target.webViewDesc = finder.castView(view, R.id.webViewDesc, "field 'webViewDesc'");
        view = finder.findRequiredView(source, R.id.ll_yaklasan_etkinlikler, "field 'llYaklasanEtkinlikler'");
        // No cast is needed because the field is a plain View, so a view of any type with this id
        // fits.
        target.llYaklasanEtkinlikler = view;
        view = finder.findRequiredView(source, R.id.loginMapsButton, "field 'loginMapsButton'");
        target.loginMapsButton = finder.castView(view, R.id.loginMapsButton, "field 'loginMapsButton'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field that bind set, so the target holds no view references afterwards.
        target.vpImages = null;
        target.imShare = null;
        target.tvTitle = null;
        target.rvYaklasanEtkinlikler = null;
        target.webViewDesc = null;
        target.llYaklasanEtkinlikler = null;
        target.loginMapsButton = null;
    }
}
