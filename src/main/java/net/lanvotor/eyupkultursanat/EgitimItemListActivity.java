/*
 * Lists the courses of one category and opens a course's detail screen on tap. onCreate takes the
 * category id and name from the extras built by newIntent, titles the bar with the name, and
 * subscribes to the API's course list through the base class's compose(). An empty result hides
 * the list and shows the message; otherwise an adapter over the result fills the list. Each row is
 * an EgitimVH whose views ButterKnife binds in its constructor.
 */
package net.lanvotor.eyupkultursanat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.lanvotor.eyupkultursanat.data.model.Egitim;
import net.lanvotor.eyupkultursanat.misc.ToolApi;

import rx.functions.Action1;

public class EgitimItemListActivity extends BaseActivity {

    @Bind(R.id.rv)
    RecyclerView rv;
    @Bind(R.id.tv_mesaj_egitim_yok)
    TextView tvMsg;

    int catId;
    String catName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_egitim_item_list);
        ButterKnife.bind(this);

        // Tells the RecyclerView that item changes don't alter its own size, so it can skip
        // measuring itself again on updates.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // Expects the extras built by newIntent; the reads below use b directly.
        final Bundle b = getIntent().getExtras();
        catId = b.getInt("education_category_id");
        catName = b.getString("education_category_name");
        getSupportActionBar().setTitle(catName);

        ToolApi.getApi().egitimList(catId)
                .compose(compose())
                .subscribe(new Action1<List<Egitim>>() {
                    @Override
                    public void call(List<Egitim> egitims) {
                        if (egitims.size() == 0) {
                            // INVISIBLE keeps the list's space in the layout while the message
                            // shows in its place.
                            rv.setVisibility(View.INVISIBLE);
                            tvMsg.setVisibility(View.VISIBLE);
                        } else {
                            rv.setAdapter(new EgitimListAdapter(egitims));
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
     * Adapter over the list from a single response; it keeps that reference and never changes the
     * list.
     */
    private class EgitimListAdapter extends RecyclerView.Adapter<EgitimVH> {

        private final List<Egitim> list;

        private EgitimListAdapter(List<Egitim> list) {
            this.list = list;
        }

        @Override
        public EgitimVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new EgitimVH(getLayoutInflater().inflate(R.layout.egitimler_item_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(EgitimVH holder, int i) {
            // The click listener is set again on every bind, so a recycled holder always opens the
            // course it now shows.
            final Egitim egitim = list.get(i);
            holder.tvName.setText(egitim.egitimAdi);
            // On recycling, Picasso cancels any earlier request for the same ImageView, so an old
            // image can't land in a reused row.
            Picasso.with(context())
                    .load(egitim.gorselUrl)
                    .into(holder.ivBg);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the category id and name as well as the course id
                    // and name.
                    startActivity(EducationDetailActivity.newIntent(context(), catId, catName, egitim.id, egitim.egitimAdi));
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    public static class EgitimVH extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_bg)
        ImageView ivBg;
        @Bind(R.id.tv_name)
        TextView tvName;

        /**
         * ButterKnife searches only inside this row's view, so each holder keeps its own views.
         */
        public EgitimVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The keys here must match the ones read in onCreate.
     */
    public static Intent newIntent(Context context, int catId, String catName) {
        return new Intent(context, EgitimItemListActivity.class)
                .putExtra("education_category_id", catId)
                .putExtra("education_category_name", catName);
    }
}
