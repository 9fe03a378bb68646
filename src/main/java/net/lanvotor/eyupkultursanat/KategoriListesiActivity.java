/*
 * Lists the categories the API returns for one category id and opens an event list when an entry
 * is tapped. A caller builds the intent with newIntent, and onCreate reads the name and id back
 * and requests the categories for that id. When the response arrives, an empty result shows a
 * message in place of the list, while a non-empty one fills the RecyclerView through a
 * KategoriAdapter. Each row is a KategoriVH whose views ButterKnife binds, and its click listener
 * passes that row's category id to EtkinlikListesiActivity.
 */
package net.lanvotor.eyupkultursanat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.lanvotor.eyupkultursanat.data.model.Kategori;
import net.lanvotor.eyupkultursanat.data.model.ResponseKategoriler;
import net.lanvotor.eyupkultursanat.misc.ToolApi;

import rx.functions.Action1;

public class KategoriListesiActivity extends BaseActivity {

    /**
     * Extra keys shared by newIntent, which writes them, and onCreate, which reads them back.
     */
    private static final String PARAM_AD = "Ad";
    private static final String PARAM_ID = "Id";
    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.tv_mesaj_kategori_yok)
    TextView tvMesajKategoriYok;

    public static Intent newIntent(Context context, String ad, int id) {
        return new Intent(context, KategoriListesiActivity.class)
                .putExtra(PARAM_AD, ad)
                .putExtra(PARAM_ID, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kategori);
        ButterKnife.bind(this);

        // A LinearLayoutManager with no orientation given lays rows out vertically.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(KategoriListesiActivity.this));

        final String ad = getIntent().getStringExtra(PARAM_AD);
        // When the intent has no id extra, -1 is used and still sent to the API.
        int id = getIntent().getIntExtra(PARAM_ID, -1);

        ToolApi.getApi().kategoriler(id)
                .compose(compose())
                .subscribe(new Action1<ResponseKategoriler>() {
                    @Override public void call(ResponseKategoriler kategori) {
                        Log.d("t", "is current thread " + (Looper.getMainLooper() == Looper.myLooper()));
                        // The title is set only inside this callback, so it stays unset until the
                        // response arrives.
                        getSupportActionBar().setTitle(ad);
                        // Both branches set both visibilities, so the layout's starting state has
                        // no effect. For example, zero categories hides the list and shows the
                        // no-category text.
                        if(kategori.kategoriListe.size() == 0) {
                            rv.setVisibility(View.GONE);
                            tvMesajKategoriYok.setVisibility(View.VISIBLE);
                        } else {
                            rv.setVisibility(View.VISIBLE);
                            tvMesajKategoriYok.setVisibility(View.GONE);
                            rv.setAdapter(new KategoriAdapter(kategori.kategoriListe));
                        }
                    }
                });

    }

    /**
     * The adapter keeps the given list as it is, and both the row count and each bound row read it
     * directly.
     */
    private class KategoriAdapter extends RecyclerView.Adapter<KategoriVH> {

        private final List<Kategori> list;

        private KategoriAdapter(List<Kategori> list) {
            this.list = list;
        }

        @Override public KategoriVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new KategoriVH(getLayoutInflater().inflate(R.layout.kategori_listesi_item, parent, false));
        }

        @Override public void onBindViewHolder(KategoriVH holder, int position) {
            // Declared final so the click listener below can capture the category of this row.
            final Kategori kategori = list.get(position);
            holder.tvName.setText(kategori.kategoriAdi);
            Picasso.with(context())
                    .load(kategori.gorsel.url)
                    .into(holder.ivBg);
            // Each bind sets a new listener that replaces the one from the row's earlier use, so a
            // tap opens the category bound now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    startActivity(EtkinlikListesiActivity.newIntent(KategoriListesiActivity.this, kategori.id));
                }
            });
        }

        @Override public int getItemCount() {
            return list.size();
        }

    }

    /**
     * Static, so it holds no activity reference, and its constructor binds ivBg and tvName from
     * the inflated row.
     */
    public static class KategoriVH extends RecyclerView.ViewHolder {

        @Bind(R.id.iv_bg)
        ImageView ivBg;
        @Bind(R.id.tv_name)
        TextView tvName;

        public KategoriVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
