/*
 * Connects MainActivity to its layout. bind looks up seven views by resource id in the given
 * source, casts each into the matching field of the target, and attaches click handlers that
 * forward to three of the target's methods. unbind later nulls those same seven fields.
 * MainActivity reaches this class through ButterKnife.bind(this), so that call must come after
 * setContentView for the ids to exist.
 */
package net.lanvotor.eyupkultursanat;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T>
{
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so every
        // id looked up here must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
        target.vpBanner = finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
        view = finder.findRequiredView(source, R.id.dpv, "field 'dpv'");
        target.dpv = finder.castView(view, R.id.dpv, "field 'dpv'");
        view = finder.findRequiredView(source, R.id.cv, "field 'cv'");
        target.cv = finder.castView(view, R.id.cv, "field 'cv'");
        view = finder.findRequiredView(source, R.id.rv_activity, "field 'rvActivity'");
        target.rvActivity = finder.castView(view, R.id.rv_activity, "field 'rvActivity'");
        view = finder.findRequiredView(source, R.id.pb_etkinlikler, "field 'pbEtkinlikler'");
        target.pbEtkinlikler = finder.castView(view, R.id.pb_etkinlikler, "field 'pbEtkinlikler'");
        view = finder.findRequiredView(source, R.id.tv_mesaj_etkinlik_yok, "field 'tvMesajEtkinlikYok'");
        target.tvMesajEtkinlikYok = finder.castView(view, R.id.tv_mesaj_etkinlik_yok, "field 'tvMesajEtkinlikYok'");
        view = finder.findRequiredView(source, R.id.cpi_banner, "field 'cpiBanner'");
        target.cpiBanner = finder.castView(view, R.id.cpi_banner, "field 'cpiBanner'");
        // The button views are looked up only to receive listeners and are stored in no field.
        view = finder.findRequiredView(source, R.id.b_etkinlikleri_gor, "method 'etkinlikleriGor'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls the target method once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0)
            {
                target.etkinlikleriGor();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_egitimler, "method 'egitimler'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0)
            {
                target.egitimler();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_kultur_merkezleri, "method 'kulturMerkezleri'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override public void doClick(View p0)
            {
                target.kulturMerkezleri();
            }
        });
    }

    /**
     * Only the seven field bindings are released; the click listeners stay set on their views.
     */
    @Override public void unbind(T target)
    {
        target.vpBanner = null;
        target.dpv = null;
        target.cv = null;
        target.rvActivity = null;
        target.pbEtkinlikler = null;
        target.tvMesajEtkinlikYok = null;
        target.cpiBanner = null;
    }
}
