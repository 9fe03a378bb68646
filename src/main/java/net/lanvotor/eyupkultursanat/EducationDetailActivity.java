/*
 * Shows a training course's detail. newIntent packs category and detail ids and names as extras,
 * and onCreate reads them back into the public fields. It then binds lv and requests the detail
 * for catDetailId through ToolApi. A non-null response sets the action-bar title and fills an
 * EducationHeaderAdapter with the schedule, the first image URL and the description. Both side
 * menus are locked on resume and unlocked on destroy.
 */
package net.lanvotor.eyupkultursanat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import net.lanvotor.eyupkultursanat.adapter.EducationHeaderAdapter;
import net.lanvotor.eyupkultursanat.data.model.EgitimDetay;
import net.lanvotor.eyupkultursanat.data.model.EgitimDetayTakvim;
import net.lanvotor.eyupkultursanat.data.model.ResponseEgitimDetay;
import net.lanvotor.eyupkultursanat.misc.ToolApi;

import rx.functions.Action1;

public class EducationDetailActivity extends BaseActivity {
    @Bind(R.id.lv)
    ListView lv;

    public static final String PARAM_ID = "Id";

    public int catId;
    public String catName;
    public int catDetailId;
    public String catDetailName;

    public static Intent newIntent(
            Context context,
            int catId,
            String catName,
            int catDetailId,
            String catDetailName) {
        // These four extra keys must match the ones read in onCreate; a mismatch silently yields
        // defaults there.
        Intent i = new Intent(context, EducationDetailActivity.class);
        i.putExtra("education_category_id", catId);
        i.putExtra("education_category_name", catName);
        i.putExtra("education_category_detail_id", catDetailId);
        i.putExtra("education_category_detail_name", catDetailName);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edication);
        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 and getString null for a missing key. For example, an intent without
        // the detail id would request detail 0.
        catId = bundle.getInt("education_category_id");
        catName = bundle.getString("education_category_name");
        catDetailId = bundle.getInt("education_category_detail_id");
        catDetailName = bundle.getString("education_category_detail_name");

        ButterKnife.bind(this);


        // Only catDetailId drives the request; the other extras are stored in fields but not sent.
        ToolApi.getApi().egitimDetay(catDetailId)
                .compose(this.<ResponseEgitimDetay>compose())
                .subscribe(new Action1<ResponseEgitimDetay>() {
                    @Override
                    public void call(ResponseEgitimDetay responseEgitimDetay) {
                        // A null response is dropped, and the list stays without an adapter.
                        if (responseEgitimDetay != null)
                            setView(responseEgitimDetay);
                    }
                });
    }

    private void setView(final ResponseEgitimDetay responseEgitimDetay) {
        EgitimDetay egitimDetay = responseEgitimDetay.egitim;
        getSupportActionBar().setTitle(egitimDetay.egitimAdi);
        List<EgitimDetayTakvim> list = egitimDetay.takvimListesi;
        // The schedule list goes to the adapter unchanged; with no image the header shows none.
        boolean hasImage = egitimDetay.gorselListesi != null && !egitimDetay.gorselListesi.isEmpty();
        // Unlike the carnival screen, no header image size is set here and no category empties the
        // schedule.
        EducationHeaderAdapter adapter = new EducationHeaderAdapter(this, list, hasImage ? egitimDetay.gorselListesi.get(0).url : null, egitimDetay.aciklama);
        lv.setAdapter(adapter);
    }
    @Override
    protected void onResume() {
        super.onResume();
        lockLeftMenu();
        // The right menu is locked as well, and it is released only in onDestroy along with the
        // left.
        lockRightMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unLockLeftMenu();
        unLockRightMenu();
    }
}
