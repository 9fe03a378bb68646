/*
 * Lists the Etkinlik entries that the API returns for one id passed in the launching intent.
 * newIntent stores the id under PARAM_ID, and onCreate reads it back and requests the list. The
 * response either brings up the empty-state text or sets the screen title from the first entry and
 * attaches EtkinlikAdapter. Rows reuse TumEtkinliklerActivity's holder, tint the category label
 * with each entry's colour code, and load the image sized to the image view's width and height.
 */
package net.lanvotor.eyupkultursanat;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.lanvotor.eyupkultursanat.data.model.Etkinlik;
import net.lanvotor.eyupkultursanat.data.model.ResponseContentList;
import net.lanvotor.eyupkultursanat.misc.ToolApi;
import net.lanvotor.eyupkultursanat.misc.TumEtkinliklerItemTransformation;
import net.lanvotor.eyupkultursanat.misc.Util;

import rx.functions.Action1;

public class EtkinlikListesiActivity extends BaseActivity {
    private static final String PARAM_ID = "Id";
    @Bind(R.id.rv)
    RecyclerView rv;

    @Bind(R.id.tv_etkinlik_yok)
    TextView tvEtkinlikYok;

    public static Intent newIntent(Context context, int id) {
        return new Intent(context, EtkinlikListesiActivity.class)
                .putExtra(PARAM_ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etkinlik_listesi);
        ButterKnife.bind(this);

        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // -1 is the fallback when no extra is present, for example when the activity is started
        // without newIntent, and it is still sent to the API unchanged.
        int id = getIntent().getIntExtra(PARAM_ID, -1);
        ToolApi.getApi()
                .etkinlikListesi(id)
                .compose(compose())
                .subscribe(new Action1<ResponseContentList>() {
                    @Override
                    public void call(ResponseContentList responseContentList) {
                        // For an empty list, INVISIBLE keeps the list's space in the layout while
                        // the empty-state text shows, and the title is left as it was.
                        if (responseContentList.etkinlikListe.size() == 0) {
                            tvEtkinlikYok.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.INVISIBLE);
                        } else {
                            Etkinlik etkinlik = responseContentList.etkinlikListe.get(0);
                            // The title is taken only from the first entry's kategoriAdi.
                            getSupportActionBar().setTitle(etkinlik.kategoriAdi);
                            rv.setAdapter(new EtkinlikAdapter(responseContentList.etkinlikListe));
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        lockLeftMenu();
        lockRightMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unLockLeftMenu();
        unLockRightMenu();
    }

    /**
     * Binds each Etkinlik to the shared EtkinlikVH holder and opens CarnivalDetailActivity with
     * that entry's id when the row is tapped.
     */
    private class EtkinlikAdapter extends RecyclerView.Adapter<TumEtkinliklerActivity.EtkinlikVH> {
        private final List<Etkinlik> list;

        private EtkinlikAdapter(List<Etkinlik> list) {
            this.list = list;
        }

        @Override
        public TumEtkinliklerActivity.EtkinlikVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TumEtkinliklerActivity.EtkinlikVH(getLayoutInflater().inflate(R.layout.etkinlikler_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final TumEtkinliklerActivity.EtkinlikVH holder, int position) {
            final Etkinlik  item = list.get(position);
            holder.tvKategori.setText(item.kategoriAdi);
            holder.tvAd.setText(item.etkinlikAdi);
            holder.tvMekan.setText(item.mekan);
            // renkKodu is given a "#" prefix, so a value such as "FF8800" becomes "#FF8800".
            // Color.parseColor throws IllegalArgumentException for any string it cannot parse.
            holder.tvKategori.setBackgroundColor(Color.parseColor("#" + item.renkKodu));

            // The image is requested only inside the callback, and the transformation uses the
            // width and height that the emitted view reports at that point.
            Util.viewLayoutReadyObservable(holder.iv)
                    .subscribe(new Action1<View>() {
                        @Override
                        public void call(final View view) {
                            Picasso.with(EtkinlikListesiActivity.this)
                                    .load(item.gorsel.url)
                                    .transform(new TumEtkinliklerItemTransformation(view.getWidth(), view.getHeight()))
                                    .into(holder.iv);
                        }
                    });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(CarnivalDetailActivity.newIntent(EtkinlikListesiActivity.this, item.id));
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
