/*
 * Lists the venues of one category. onCreate reads "id" from the intent and requests the venue
 * list through ToolApi; when the response arrives, it sets an adapter whose rows show each venue's
 * name and image. Tapping a row opens MekanDetailActivity with that venue's id and name. The list
 * stays empty until the response arrives.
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

import net.lanvotor.eyupkultursanat.data.model.Mekan;
import net.lanvotor.eyupkultursanat.data.model.ResponseMekanListesi;
import net.lanvotor.eyupkultursanat.misc.ToolApi;

import rx.functions.Action1;

public class MekanItemListAcitivity extends BaseActivity {

    @Bind(R.id.rv) RecyclerView rv;

    @Bind(R.id.tv_msg) TextView tvMsg;

    public int catDetailId;
    public String catDetailName;
    public int catId;
    public String placeName;

    /**
     * onCreate reads this "id" key back and passes it to mekanlar.
     */
    public static Intent newIntent(Context context, int id) {
        Intent i = new Intent(context, MekanItemListAcitivity.class);
        i.putExtra("id", id);
        return i;
    }

    private static final String PARAM_ID = "kategoriID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mekan_item_list);
        ButterKnife.bind(this);
        // The title is fixed text and does not depend on the id.
        getSupportActionBar().setTitle("Kültür Merkezleri");

        Bundle bundle = getIntent().getExtras();
        // getInt returns 0 when the key is missing.
        int id = bundle.getInt("id");


        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(this));
        ToolApi.getApi().mekanlar(id)
                .compose(this.<ResponseMekanListesi>compose())
                .subscribe(new Action1<ResponseMekanListesi>() {
                    @Override
                    public void call(ResponseMekanListesi responseMekanListesi) {
                        // Each response installs a new adapter, replacing any earlier one.
                        rv.setAdapter(new MekanlarAdapter(responseMekanListesi.mekanListesi));
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the unlock calls in onDestroy.
        lockLeftMenu();
        lockRightMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unLockLeftMenu();
        unLockRightMenu();
    }

    public static class MekanVH extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_bg) ImageView ivBg;
        @Bind(R.id.tv_name) TextView tvName;

        public MekanVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds each venue to a row; it holds the response's list by reference.
     */
    private class MekanlarAdapter extends RecyclerView.Adapter<MekanVH> {
        private final List<Mekan> list;

        private MekanlarAdapter(List<Mekan> list) {
            this.list = list;
        }

        @Override
        public MekanVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MekanVH(getLayoutInflater().inflate(R.layout.mekan_item_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MekanVH holder, int position) {
            final Mekan mekan = list.get(position);
            holder.tvName.setText(mekan.mekanAdi);
            // Each venue needs a non-null gorsel; the image loads without a size transform.
            Picasso.with(context()).load(mekan.gorsel.url).into(holder.ivBg);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // MekanDetailActivity reads these back as "place_id" and "place".
                    startActivity(MekanDetailActivity.newIntent(context(), mekan.id, mekan.mekanAdi));
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
