/*
 * Shows every event from one API call in a list with sticky section headers, grouped either by
 * date or by venue, and narrowed by typed search text and by categories picked in a side menu. The
 * side menu's list mixes category rows with the subcategory rows of expanded categories, all held
 * in one flat list in KategoriAdapter. Category picks go into categoryIds and the grouping into
 * filterOption; onDrawerClosed applies both through EtkinlikAdapter.filter, while the search box
 * reruns filter or restores the saved list as its text changes. Nothing is filtered until the
 * response has created the adapter.
 */
package net.lanvotor.eyupkultursanat;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.lanvotor.eyupkultursanat.data.model.Etkinlik;
import net.lanvotor.eyupkultursanat.data.model.Kategori;
import net.lanvotor.eyupkultursanat.data.model.KategoriAltKategori;
import net.lanvotor.eyupkultursanat.data.model.ResponseContentList;
import net.lanvotor.eyupkultursanat.misc.RecyclerViewEmptySupport;
import net.lanvotor.eyupkultursanat.misc.ToolApi;
import net.lanvotor.eyupkultursanat.misc.TumEtkinliklerItemTransformation;
import net.lanvotor.eyupkultursanat.misc.Util;

import rx.functions.Action1;

public class TumEtkinliklerActivity extends BaseActivity {

   @Bind(R.id.rv) RecyclerViewEmptySupport rv;
   @Bind(R.id.et_arama) EditText etArama;
   @Bind(R.id.tv_empty) View tvEmpty;
   private List<String> list;
   private EtkinlikAdapter etkinlikAdapter;

   /**
    * Grouping chosen in the side menu: 0 puts events under each active date, 1 under their venue;
    * any other value makes filter build an empty list.
    */
   private int filterOption = 0;
   /**
    * Checked and then cleared in onDrawerClosed.
    */
   private boolean filter = false;

   /**
    * Ids of the selected categories and subcategories; an empty list means no category restriction
    * when filter runs.
    */
   private List<Integer> categoryIds = new ArrayList<>();

   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_tum_etkinlikler);
      ButterKnife.bind(this);
      rv.setHasFixedSize(false);
      rv.setLayoutManager(new LinearLayoutManager(this));
      rv.setEmptyView(tvEmpty);

      getSupportActionBar().setTitle("Tüm Etkinlikler");

      // The right-side drawer's category list is built once, from the categories the app object
      // already holds.
      View sagMenu = setSagMenu(R.layout.tum_etkinlikler_sag_menu);
      RecyclerView rvKategoriler = (RecyclerView) sagMenu.findViewById(R.id.rv_kategoriler);
      rvKategoriler.setHasFixedSize(true);
      rvKategoriler.setLayoutManager(new LinearLayoutManager(this));
      // Starts with top-level categories only; subcategory rows are inserted after their parent
      // when it is expanded.
      List<BaseItem> list = new ArrayList<>();
      for (Kategori kategori : app.getKategoriler().kategoriListe) {
         list.add(new KategoriItem(kategori, this));
      }
      rvKategoriler.setAdapter(new KategoriAdapter(list));

      sagMenu.findViewById(R.id.rb_tarihe_gore).setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View v) {
            // Clearing the text goes through onTextChanged with empty text, which restores the
            // saved list before it is reset below.
            etArama.setText("");
            // Reset after clearing the search box, so the next filter() call captures the
            // unsearched list of the new grouping as the one to restore. Before the list has
            // arrived there is nothing to reset.
            if (etkinlikAdapter != null)
               etkinlikAdapter.originalSubList = null;
            // The new grouping only takes effect the next time filter runs, as in onDrawerClosed.
            filterOption = 0;
         }
      });
      sagMenu.findViewById(R.id.rb_mekana_gore).setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View v) {
            etArama.setText("");
            if (etkinlikAdapter != null)
               etkinlikAdapter.originalSubList = null;
            filterOption = 1;
         }
      });
      sagMenu.findViewById(R.id.tv_kaydet).setOnClickListener(new View.OnClickListener() {
         @Override public void onClick(View v) {
            // Closes the side menu; grouping and category choices are applied in onDrawerClosed.
            sagMenu(false);
         }
      });

      etArama.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }
         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Non-empty text rebuilds the list with the current grouping and searches it. Empty
            // text restores the saved unsearched list without rebuilding. Before the list has
            // arrived there is nothing to search.
            if (etkinlikAdapter == null) {
               return;
            }
            if (s.length() != 0){
               etkinlikAdapter.filter(filterOption, categoryIds,etArama.getText().toString());
            } else {
               etkinlikAdapter.setOriginalSubList();
            }
            Log.d("TAG","Arama : "+s);
         }
         @Override
         public void afterTextChanged(Editable s) {
         }
      });

      // The adapter exists only after this response arrives, which is why the listeners above
      // check it for null. The sticky-header decoration is given the same adapter, so headers
      // follow its getHeaderId values.
      ToolApi.getApi().tumEtkinlikler().compose(this.<ResponseContentList>compose()).subscribe(new Action1<ResponseContentList>() {
         @Override public void call(ResponseContentList etkinlikResponseContentList) {
            etkinlikAdapter = new EtkinlikAdapter(etkinlikResponseContentList.etkinlikListe);
            StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(etkinlikAdapter);
            rv.addItemDecoration(decoration);
            rv.setAdapter(etkinlikAdapter);
         }
      });
   }

   /**
    * Row model for the side menu: getType picks the holder class in KategoriAdapter and onBind
    * fills that holder, receiving the adapter so a row can insert, remove or refresh rows.
    */
   public abstract static class BaseItem<T extends RecyclerView.ViewHolder> {
      public abstract int getType();
      public abstract void onBind(KategoriAdapter adapter, int pos, T holder);
   }

   /**
    * isSubmenuOpened lives on the item rather than the holder, so a category's expanded state
    * survives holder recycling.
    */
   private static class KategoriItem extends BaseItem<KategoriVH> {
      private final Kategori kategori;
      private final TumEtkinliklerActivity activity;
      private boolean isSubmenuOpened = false;

      private KategoriItem(Kategori kategori, TumEtkinliklerActivity activity) {
         this.kategori = kategori;
         this.activity = activity;
      }

      @Override public int getType() {
         return 0;
      }

      @Override public void onBind(final KategoriAdapter adapter, int pos, final KategoriVH holder) {
         Context context = holder.itemView.getContext();
         Picasso.with(context).load(kategori.ikonRenksiz).into(holder.ivIcon);
         holder.tvText.setText(kategori.kategoriAdi);
         // Holders are recycled, so each bind resets what a previous row may have left: sub-menu
         // children, arrow visibility, colors, tint and click listener.
         holder.llSubMenu.removeAllViews();
         if (kategori.altKategoriListe != null) {
            holder.ivArrow.setVisibility(View.VISIBLE);
         }else {
            holder.ivArrow.setVisibility(View.GONE);
         }

         // Selected categories get the accent background with white text and icon; others get a
         // transparent background and no icon tint.
         if (activity.isCategoryFiltered(kategori.id)) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            holder.tvText.setTextColor(0xFFffffff);
            holder.ivIcon.setColorFilter(0xFFffffff);
         } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            holder.tvText.setTextColor(activity.getResources().getColor(R.color.textColorSecondary));
            holder.ivIcon.clearColorFilter();
         }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
               @Override public void onClick(View v) {
                  // Categories with subcategories toggle expansion instead of selection, so only
                  // categories without subcategories go into categoryIds from this row.
                  if (kategori.altKategoriListe != null) {
                     if (!isSubmenuOpened) {
                        List<AltKategoriItem> altKategoriItemList = new ArrayList<>();
                        for (KategoriAltKategori altKategori : kategori.altKategoriListe) {
                           altKategoriItemList.add(new AltKategoriItem(activity, altKategori));
                        }
                        // New AltKategoriItem objects are made on each expand, and all of them are
                        // inserted right after this row.
                        adapter.addSubCategories(KategoriItem.this, altKategoriItemList);
                        isSubmenuOpened = true;
                     } else {
                        // Removes as many rows after this one as the category has subcategories,
                        // the same count that was inserted on expand.
                        adapter.removeSubCategories(KategoriItem.this, kategori.altKategoriListe.size());
                        isSubmenuOpened = false;
                     }
                  } else {
                     activity.kategoriFiltre(kategori.id);
                     // Rebinds only this row so its highlight follows the toggled selection.
                     adapter.itemChanged(KategoriItem.this);
                  }
               }
            });
      }
   }

   /**
    * Subcategory row: a click toggles its kategoriID in categoryIds and rebinds the row so its
    * highlight matches.
    */
   private static class AltKategoriItem extends BaseItem<AltKategoriVH> {
      private final TumEtkinliklerActivity activity;
      private final KategoriAltKategori item;

      private AltKategoriItem(TumEtkinliklerActivity activity, KategoriAltKategori item) {
         this.activity = activity;
         this.item = item;
      }

      @Override public int getType() {
         return 1;
      }

      @Override public void onBind(final KategoriAdapter adapter, int pos, AltKategoriVH holder) {
         holder.tvText.setText(item.kategoriAdi);
         Context context = holder.itemView.getContext();
         if (activity.isCategoryFiltered(item.kategoriID)) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(
                  R.color.colorAccent));
            holder.tvText.setTextColor(0xFFffffff);
         } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            holder.tvText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
         }
         holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
               activity.kategoriFiltre(item.kategoriID);
               adapter.itemChanged(AltKategoriItem.this);
            }
         });
      }
   }


   /**
    * Display order is the order of list; rows are located with indexOf, which compares by identity
    * since none of the item classes override equals.
    */
   private class KategoriAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

      private final List<BaseItem> list;

      private KategoriAdapter(List<BaseItem> list) {
         this.list = list;
      }

      public void itemChanged(BaseItem item) {
         // notifyItemChanged makes the RecyclerView rebind that position, which reruns the item's
         // onBind.
         notifyItemChanged(list.indexOf(item));
      }

      @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         // View type 1 comes from AltKategoriItem.getType; any other value, here 0 from
         // KategoriItem, inflates a category row.
         if (viewType == 1) {
            return new AltKategoriVH(getLayoutInflater().inflate(R.layout.tum_etkinlikler_sag_menu_kategori_item_sub_item, parent, false));
         } else {
            return new KategoriVH(getLayoutInflater().inflate(R.layout.tum_etkinlikler_sag_menu_kategori_item, parent, false));
         }
      }

      @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         BaseItem item = list.get(position);
         // Raw call: the holder was created from this same item's view type, so it is the holder
         // class the item's onBind expects.
         item.onBind(this, position, holder);
      }

      @Override public int getItemCount() {
         return list.size();
      }

      @Override public int getItemViewType(int position) {
         return list.get(position).getType();
      }

      /**
       * Example: a parent at index 2 with three subcategories puts them at 3, 4 and 5 and reports
       * three rows inserted from index 3.
       */
      public void addSubCategories(BaseItem item, List<? extends BaseItem> items) {
         int index = list.indexOf(item);
         index++;
         list.addAll(index, items);
         notifyItemRangeInserted(index, items.size());
      }

      public void removeSubCategories(KategoriItem item, int size) {
         int index = list.indexOf(item);
         index++;
         // Each removal shifts the next row down to the same index, so index stays fixed while
         // size rows are removed.
         for (int i = 0; i < size; i++) {
            list.remove(index);
         }
         notifyItemRangeRemoved(index, size);
      }
   }

   public static class KategoriVH extends RecyclerView.ViewHolder {
     @Bind(R.id.iv_icon) ImageView ivIcon;
      @Bind(R.id.tv_text) TextView tvText;
      @Bind(R.id.iv_arrow) ImageView ivArrow;
      @Bind(R.id.ll_sub_menu) LinearLayout llSubMenu;

      public KategoriVH(View itemView) {
         super(itemView);
         ButterKnife.bind(this,itemView);
      }
   }

   public static class AltKategoriVH extends RecyclerView.ViewHolder {
     @Bind(R.id.tv_text) TextView tvText;

      public AltKategoriVH(View itemView) {
         super(itemView);
         ButterKnife.bind(this,itemView);
      }
   }

   /**
    * The cast selects remove(Object), removing the id value; remove(int) would treat id as a
    * position.
    */
   public void kategoriFiltre(int id) {
      if (isCategoryFiltered(id)) {
         categoryIds.remove((Integer) id);
      } else {
         categoryIds.add(id);
      }
   }

   public boolean isCategoryFiltered(int id) {
      return categoryIds.contains(id);
   }

   /**
    * Reapplies the current grouping, category choice and search text to the event list once the
    * side menu closes.
    */
   @Override
   public void onDrawerClosed() {
      if (etkinlikAdapter == null) {
         return;   // the list has not arrived yet
      }
      etkinlikAdapter.notifyDataSetChanged();
      if (filter) {
         etkinlikAdapter.filter(filterOption,null,etArama.getText().toString());
      }
      filter = false;
      // Rebuilds from the full event list, so grouping and category changes made in the drawer
      // appear together.
      etkinlikAdapter.filter(filterOption,categoryIds,etArama.getText().toString());
   }

   /**
    * Turns the raw event list into display rows and supplies sticky-header ids and views; list is
    * what the RecyclerView shows, rebuilt by filter or swapped back by setOriginalSubList.
    */
   private class EtkinlikAdapter extends RecyclerView.Adapter<EtkinlikVH> implements
         StickyRecyclerHeadersAdapter<EtkinlikBaslikVH> {

      /**
       * Every event from the response; filter rebuilds from it on each call and does not change
       * it.
       */
      private final List<Etkinlik> originalList;
      private List<MyEtkinlikItem> list;
      /**
       * List shown again by setOriginalSubList when the search box is emptied; filter stores into
       * it only when it is null.
       */
      private List<MyEtkinlikItem> originalSubList;

      private EtkinlikAdapter(List<Etkinlik> list) {
         originalList = list;
         // Date grouping with no category or search restriction, so the first list built and saved
         // here holds every dated row.
         filter(0,null,"");//Default filtering
      }

      /**
       * Shows the saved list as it is, without rerunning filter.
       */
      public void setOriginalSubList(){
         this.list = originalSubList;
         notifyDataSetChanged();
      }

      public void filter(int option, List<Integer> categoryIds, String key) {
         list = new ArrayList<>();
         // Option 0 makes one row per active date of each event, so an event with three dates
         // appears under three headers; option 1 makes one row per event, titled with its venue.
         if (option == 0) {
            for (Etkinlik etkinlik : originalList) {
               // A null or empty categoryIds keeps every event; otherwise only events whose
               // kategoriID is in the list are kept.
               if (categoryIds != null && !categoryIds.isEmpty() && !categoryIds.contains(etkinlik.kategoriID)) continue;
               for (String tarih : etkinlik.aktifEtkinlikTarihleri.tarihler) {
                  MyEtkinlikItem myEtkinlikItem = new MyEtkinlikItem(etkinlik, tarih, true);
                  // The search key is matched against this lowercased event name.
                  myEtkinlikItem.etkinlikAdiLowercase = (etkinlik.etkinlikAdi.toLowerCase(
                        Locale.getDefault()));
                  list.add(myEtkinlikItem);
               }
            }
         } else if (option == 1) {
            for (Etkinlik etkinlik : originalList) {
               if (categoryIds != null && !categoryIds.isEmpty() && !categoryIds.contains(etkinlik.kategoriID)) continue;
               MyEtkinlikItem myEtkinlikItem = new MyEtkinlikItem(etkinlik, etkinlik.mekan, false);
               myEtkinlikItem.etkinlikAdiLowercase = (etkinlik.etkinlikAdi.toLowerCase(
                     Locale.getDefault()));
               list.add(myEtkinlikItem);
            }
         }
         // Sorting by title puts rows with the same date or venue next to each other, so each
         // title forms one header group; the comparison is plain String order.
         Collections.sort(list, new Comparator<MyEtkinlikItem>() {
            @Override public int compare(MyEtkinlikItem lhs, MyEtkinlikItem rhs) {
               return lhs.title.compareTo(rhs.title);
            }
         });

         // Saved only when nothing is saved yet, so later rebuilds leave the saved list in place
         // until a grouping button clears it.
         if(originalSubList==null){
            originalSubList = list;
         }

         // Case-insensitive substring match on the event name, with the key lowercased in the same
         // default locale as the names.
         if(!key.isEmpty()) {
            key = key.toLowerCase(Locale.getDefault());
            // Walks backwards so removing row i does not shift rows still to be checked; with four
            // rows, removing row 2 leaves rows 0 and 1 where they were.
            for (int i = list.size() - 1; i >= 0; i--) {
               MyEtkinlikItem item = list.get(i);
               if (!(item.etkinlikAdiLowercase.contains(key))) {
                  list.remove(i);
               }
            }
         }

         notifyDataSetChanged();
      }

      @Override public EtkinlikVH onCreateViewHolder(ViewGroup parent, int viewType) {
         return new EtkinlikVH(getLayoutInflater().inflate(R.layout.etkinlikler_item, parent,
               false));
      }

      @Override public void onBindViewHolder(final EtkinlikVH holder, int position) {
         MyEtkinlikItem item = list.get(position);
         final Etkinlik etkinlik = item.etkinlik;

         // renkKodu is used without a leading '#'; Color.parseColor throws
         // IllegalArgumentException on a string it cannot parse.
         int color = Color.parseColor("#" + etkinlik.renkKodu);

         holder.tvKategori.setText(etkinlik.kategoriAdi);
         holder.tvKategori.setBackgroundColor(color);
         holder.tvAd.setText(etkinlik.etkinlikAdi);
         holder.tvMekan.setText(etkinlik.mekan);
         holder.tvSaat.setText(etkinlik.saat);
         // Waits until the image view has been laid out, so the transformation gets its real width
         // and height instead of zero.
         Util.viewLayoutReadyObservable(holder.iv).subscribe(new Action1<View>() {
            @Override public void call(View view) {
               Picasso.with(TumEtkinliklerActivity.this)
                     .load(etkinlik.gorsel.url)
                     .transform(new TumEtkinliklerItemTransformation(holder.iv.getWidth(),
                           holder.iv.getHeight()))
                     .into(holder.iv);
            }
         });

         holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
               // Opens the detail screen for the tapped event by its id.
               startActivity(CarnivalDetailActivity.newIntent(
                     TumEtkinliklerActivity.this, etkinlik.id));
            }
         });
      }

      @Override public int getItemCount() {
         return list.size();
      }

      /**
       * Equal titles give equal ids, so consecutive rows under one date or venue share a header;
       * negative hashes are flipped to positive.
       */
      @Override public long getHeaderId(int position) {
         int hashcode = list.get(position).title.hashCode();
         return hashcode < 0 ? -hashcode : hashcode;
      }

      @Override public EtkinlikBaslikVH onCreateHeaderViewHolder(ViewGroup parent) {
         return new EtkinlikBaslikVH(getLayoutInflater().inflate(
               R.layout.tum_etkinlikler_baslik_item, parent, false));
      }

      @Override public void onBindHeaderViewHolder(EtkinlikBaslikVH holder, int position) {
         MyEtkinlikItem item = list.get(position);
         // The raw title stays as the header text for venue groups and for date titles with fewer
         // than three '-'-separated parts.
         holder.tvAd.setText(item.title);
         if(item.isFilteredDate){
            String[] all = item.title.split("-");
            if(all.length>=3){
               // The title parts are read as year, month and day in that order; parseInt throws if
               // a part is not a number.
               today = Integer.parseInt(all[2]);
               thisMonth = Integer.parseInt(all[1]);
               thisYear = Integer.parseInt(all[0]);

               // indexed by DAY_OF_WEEK % 7, so Saturday (7) comes first
               final String days[] = {"Cumartesi","Pazar", "Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma"};
               Calendar calendar = Calendar.getInstance();
               // Calendar months count from zero, hence thisMonth - 1; the time of day stays as
               // now, which does not change the date or weekday.
               calendar.set(thisYear, thisMonth - 1, today);
               // Formats day and month name in the default locale, then appends the weekday name
               // picked from days.
               SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM");
               Date date = calendar.getTime();
                  Log.d("MNTTAG", "calendar.get(Calendar.DAY_OF_WEEK) : " + calendar.get(Calendar.DAY_OF_WEEK));
               holder.tvAd.setText(sdf.format(date)+" "+days[calendar.get(Calendar.DAY_OF_WEEK)%7]);
            }
         }
      }
   }


   private static final DateFormat DF_MAIN_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
   /**
    * Scratch fields overwritten on each date header bind; they hold the date parsed for the last
    * header bound.
    */
   int today, thisMonth, thisYear;

   public static class EtkinlikVH extends RecyclerView.ViewHolder {
      @Bind(R.id.iv) ImageView iv;
      @Bind(R.id.tv_kategori) TextView tvKategori;
      @Bind(R.id.tv_ad) TextView tvAd;
      @Bind(R.id.tv_mekan) TextView tvMekan;
      @Bind(R.id.tv_saat) TextView tvSaat;

      public EtkinlikVH(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }
   public static class EtkinlikBaslikVH extends RecyclerView.ViewHolder {
      @Bind(R.id.tv_ad) TextView tvAd;

      public EtkinlikBaslikVH(View itemView) {
         super(itemView);
         ButterKnife.bind(this, itemView);
      }
   }

   /**
    * One display row: an event plus the title it is grouped under, a date string for option 0 or a
    * venue for option 1.
    */
   public static class MyEtkinlikItem {
      /**
       * Lowercased event name used for search matching. It is filled in by filter().
       */
      public String etkinlikAdiLowercase;
      /**
       * True for date titles; only those headers are reformatted in onBindHeaderViewHolder.
       */
      public boolean isFilteredDate = false;
      public final Etkinlik etkinlik;
      public String title;

      public MyEtkinlikItem(Etkinlik etkinlik, String title, boolean isFilteredDate) {
         this.etkinlik = etkinlik;
         this.title = title;
         this.isFilteredDate = isFilteredDate;
      }
   }

   /**
    * Bound to the filter trigger by the generated binder; opens the side menu.
    */
   @OnClick(R.id.tv_filtre) void filtre() {
      sagMenu(true);
   }
   /**
    * lockLeftMenu here pairs with unLockLeftMenu in onDestroy.
    */
   @Override protected void onResume() {
      super.onResume();
      lockLeftMenu();
   }
   @Override protected void onDestroy() {
      super.onDestroy();
      unLockLeftMenu();
   }
}
