/*
 * Shows one event's detail screen. The launching intent carries an integer id. onCreate inflates
 * the layout, binds lv and requests the detail for that id through ToolApi. The response's name
 * becomes the action-bar title, and its schedule, first image and description fill a
 * CarnivalHeaderAdapter on the list. lockLeftMenu runs on every resume, and unLockLeftMenu runs
 * only when the activity is destroyed.
 */
package net.lanvotor.eyupkultursanat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import net.lanvotor.eyupkultursanat.adapter.CarnivalHeaderAdapter;
import net.lanvotor.eyupkultursanat.data.model.Egitim;
import net.lanvotor.eyupkultursanat.data.model.EtkinlikDetay;
import net.lanvotor.eyupkultursanat.data.model.EtkinlikDetayTakvim;
import net.lanvotor.eyupkultursanat.data.model.ResponseEtkinlikDetay;
import net.lanvotor.eyupkultursanat.misc.ToolApi;

import rx.functions.Action1;

public class CarnivalDetailActivity extends BaseActivity {

    private static final String PARAM_ID = "Id";
    @Bind(R.id.lv_carnival)
    ListView lv;
    Egitim item;

    public static Intent newIntent(Context context, int id) {
        return new Intent(context, CarnivalDetailActivity.class).putExtra(PARAM_ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields -1, and that value is still sent with the request below.
        int id = getIntent().getIntExtra(PARAM_ID, -1);
        setContentView(R.layout.activity_carnival);
        item = (Egitim) getIntent().getExtras().getSerializable("item");
        // Must follow setContentView so that lv_carnival exists in the inflated layout when it is
        // looked up.
        ButterKnife.bind(this);

        // setView runs from this subscriber and reads lv, so the binding above has to be done
        // before the response can arrive.
        ToolApi.getApi().etkinlikDetay(id)
                .compose(this.<ResponseEtkinlikDetay>compose())
                .subscribe(new Action1<ResponseEtkinlikDetay>() {
                    @Override
                    public void call(ResponseEtkinlikDetay responseEtkinlikDetay) {
                        setView(responseEtkinlikDetay);
                    }
                });
    }


    private void setView(ResponseEtkinlikDetay responseEtkinlikDetay) {
        EtkinlikDetay etkinlikDetay = responseEtkinlikDetay.etkinlik;
        getSupportActionBar().setTitle(etkinlikDetay.etkinlikAdi);

        // list is the model's own takvimListesi object, so clearing it also empties the response's
        // schedule.
        List<EtkinlikDetayTakvim> list = etkinlikDetay.takvimListesi;
        // News entries are shown without a schedule
        for(EtkinlikDetayTakvim takvim: etkinlikDetay.takvimListesi) {
            // The test does not depend on takvim. The loop only lets it run when the schedule has
            // at least one entry, and break stops after the single clear. An empty schedule
            // therefore stays empty either way.
            if (etkinlikDetay.kategoriAdi.equals("HABER")) {
                list.clear();
                break;
            }
        }
        // The first image supplies the header URL and size. With no image the header has none and
        // its image frame no height.
        boolean hasImage = etkinlikDetay.gorselListesi != null && !etkinlikDetay.gorselListesi.isEmpty();
        CarnivalHeaderAdapter adapter = new CarnivalHeaderAdapter(this, list, hasImage ? etkinlikDetay.gorselListesi.get(0).url : null,etkinlikDetay.aciklama);
        if (hasImage)
            adapter.setHeaderImageSize(etkinlikDetay.gorselListesi.get(0).width,etkinlikDetay.gorselListesi.get(0).height);
        // The adapter is set only after a response arrives; until then the list has none.
        lv.setAdapter(adapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Locking happens on each resume, but unlocking waits for destroy, so the lock persists
        // while the screen is paused.
        lockLeftMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unLockLeftMenu();
    }
}
