/*
 * Shows two switchable lists on one screen: categories, and Egitimci entries grouped under sticky
 * one-letter headers. onCreate binds the views and gives both RecyclerViews linear layouts. It
 * then makes a single API request whose kategoriListe feeds KategoriAdapter and whose
 * egitimciListe feeds EgitmenlerAdapter. The egitimler and egitmenler click handlers switch which
 * list is visible and swap the tab colours, which keeps the highlighted tab matched to its list.
 * Tapping a row opens a follow-up screen for that entry, and the side menus are locked from each
 * resume until the activity is destroyed.
 */
package net.lanvotor.eyupkultursanat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

import net.lanvotor.eyupkultursanat.data.model.Egitimci;
import net.lanvotor.eyupkultursanat.data.model.Kategori;
import net.lanvotor.eyupkultursanat.data.model.ResponseEgitimlerVeEgitmenler;
import net.lanvotor.eyupkultursanat.misc.ToolApi;

import rx.functions.Action1;

public class EgitimVeEgitmenlerActivity extends BaseActivity {
    @Bind(R.id.rv_egitimler)
    RecyclerView rvEgitimler;

    @Bind(R.id.rv_egitimenler)
    RecyclerView rvEgitmenler;

    @Bind(R.id.tv_egitimler)
    TextView tvEgitimler;

    @Bind(R.id.tv_egitmenler)
    TextView tvEgitmenler;

    @Bind(R.id.tv_basvuru)
    TextView tv_basvuru;

    public static final String EDUCATION_CATEGORY_ID = "education_category_id";
    public static final String EDUCATION_CATEGORY_NAME = "education_category_name";
    public static final String EDUCATION_CATEGORY_DETAIL_NAME = "education_category_detail_name";
    public static final String EDUCATION_CATEGORY_DETAIL_ID = "education_category_detail_id";
    public static final String PLACE_ID = "place_id";
    public static final String PLACE = "place";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_egitim_ve_egitmenler);
        // ButterKnife.bind has to come after setContentView, since the binder looks the views up
        // in the layout that was just set.
        ButterKnife.bind(this);

        // setHasFixedSize tells the RecyclerView that changes to the adapter do not change its own
        // size, so it can skip requesting a full relayout.
        rvEgitimler.setHasFixedSize(true);
        rvEgitimler.setLayoutManager(new LinearLayoutManager(this));

        // The application context is not an activity, so starting an activity from it requires the
        // FLAG_ACTIVITY_NEW_TASK flag added below.
        tv_basvuru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(),EducationFormActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(i);
            }
        });

        rvEgitmenler.setHasFixedSize(true);
        rvEgitmenler.setLayoutManager(new LinearLayoutManager(this));

        getSupportActionBar().setTitle(getString(R.string.egitim_ve_egitmenler_title));
        // The adapters are attached only when the response arrives, so both lists stay empty until
        // then, whichever tab is showing.
        ToolApi.getApi().egitimVeEgitimciler()
                .compose(compose())
                .subscribe(new Action1<ResponseEgitimlerVeEgitmenler>() {
                    @Override
                    public void call(ResponseEgitimlerVeEgitmenler responseEgitimlerVeEgitmenler) {
                        rvEgitimler.setAdapter(new KategoriAdapter(responseEgitimlerVeEgitmenler.kategoriListe));

                        EgitmenlerAdapter egitmenlerAdapter = new EgitmenlerAdapter(responseEgitimlerVeEgitmenler.egitimciListe);
                        // The decoration reads header ids and header views from the same adapter
                        // instance, so the headers and the rows always come from the one
                        // egitimciListe.
                        StickyRecyclerHeadersDecoration itemDecoration = new StickyRecyclerHeadersDecoration(egitmenlerAdapter);

                        rvEgitmenler.addItemDecoration(itemDecoration);
                        rvEgitmenler.setAdapter(egitmenlerAdapter);
                    }
                });
    }

    /**
     * Selects the category tab. rvEgitmenler is set to GONE so that it takes no space, and the
     * selected tab gets the dark primary background with white text while the other tab goes back
     * to primary with secondary text.
     */
    @OnClick(R.id.tv_egitimler)
    void egitimler() {
        rvEgitimler.setVisibility(View.VISIBLE);
        rvEgitmenler.setVisibility(View.GONE);

        tvEgitimler.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        tvEgitmenler.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tvEgitimler.setTextColor(Color.WHITE);
        tvEgitmenler.setTextColor(getResources().getColor(R.color.textColorSecondary));
    }

    /**
     * Mirrors egitimler for the Egitimci tab. Both methods set all four colours, so taps in any
     * order leave exactly one tab highlighted.
     */
    @OnClick(R.id.tv_egitmenler)
    void egitmenler() {
        rvEgitimler.setVisibility(View.GONE);
        rvEgitmenler.setVisibility(View.VISIBLE);

        tvEgitimler.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        tvEgitmenler.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        tvEgitimler.setTextColor(getResources().getColor(R.color.textColorSecondary));
        tvEgitmenler.setTextColor(Color.WHITE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Locking runs again on every resume and is undone only in onDestroy, so the menus stay
        // locked for as long as this screen exists.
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
     * getHeaderId returns the first character of egitimciAdi widened to a long, so rows with the
     * same first letter get the same header id. For example, "Ali" and "Ayse" both give 65 ('A').
     * Sticky headers merge only neighbouring rows with equal ids, so the order of egitimciListe
     * decides how the rows are grouped.
     */
    private class EgitmenlerAdapter extends RecyclerView.Adapter<EgitmenVH> implements StickyRecyclerHeadersAdapter<EgitmenBaslikVH> {
        private final List<Egitimci> list;

        private EgitmenlerAdapter(List<Egitimci> list) {
            this.list = list;
        }

        @Override
        public EgitmenVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EgitmenVH(getLayoutInflater().inflate(R.layout.egitmenler_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final EgitmenVH holder, int position) {
            final Egitimci egitmen = list.get(position);
            holder.tvAd.setText(egitmen.egitimciAdi);
            // The short description is wrapped in parentheses, so "Piyano" is displayed as
            // "(Piyano)".
            holder.tvKisaAciklama.setText("(" + egitmen.kisaAciklama + ")");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is replaced on every bind and captures the final egitmen, so a
                    // recycled row opens the entry it currently shows.
                    startActivity(KisiDetayActivity.newIntent(context(), egitmen.id));
                }
            });
        }

        @Override
        public long getHeaderId(int position) {
            Egitimci egitimci = list.get(position);
            return egitimci.egitimciAdi.charAt(0);
        }

        @Override
        public EgitmenBaslikVH onCreateHeaderViewHolder(ViewGroup parent) {
            return new EgitmenBaslikVH(getLayoutInflater().inflate(R.layout.egitmenler_baslik_item, parent, false));
        }

        @Override
        public void onBindHeaderViewHolder(EgitmenBaslikVH holder, int position) {
            Egitimci egitimci = list.get(position);
            // The header label uses the same first character as getHeaderId, so each label matches
            // the group it heads.
            holder.tvAd.setText(String.valueOf(egitimci.egitimciAdi.charAt(0)));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Holder for a sticky header row. Binding in the constructor fills tvAd from the
     * egitmenler_baslik_item layout.
     */
    public static class EgitmenBaslikVH extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_ad)
        TextView tvAd;

        public EgitmenBaslikVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Each row shows kategoriAdi over an image loaded from gorsel.url. Tapping a row opens
     * EgitimItemListActivity with that category's id and name.
     */
    private class KategoriAdapter extends RecyclerView.Adapter<KategoriVH> {
        private final List<Kategori> list;

        private KategoriAdapter(List<Kategori> list) {
            this.list = list;
        }

        @Override
        public KategoriVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new KategoriVH(getLayoutInflater().inflate(R.layout.kategori_listesi_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final KategoriVH holder, int position) {
            final Kategori kategori = list.get(position);
            holder.tvName.setText(kategori.kategoriAdi);
            // Calling into again on a recycled ImageView makes Picasso cancel that view's earlier
            // request, so fast scrolling does not leave an image from another row in place.
            Picasso.with(context())
                    .load(kategori.gorsel.url)
                    .into(holder.ivBg);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(EgitimItemListActivity.newIntent(context(), kategori.id, kategori.kategoriAdi));
                }
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Row holder for a category; the constructor binds ivBg and tvName from the inflated
     * kategori_listesi_item view.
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

    /**
     * Row holder for an Egitimci entry; the constructor binds its name and short-description text
     * views.
     */
    public static class EgitmenVH extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_ad)
        TextView tvAd;

        @Bind(R.id.tv_kisa_aciklama)
        TextView tvKisaAciklama;

        public EgitmenVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
