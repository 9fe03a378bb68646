/*
 * A horizontal strip of category chips that tracks which categories are selected and publishes
 * their ids. Selection lives in selectedList, keyed by list position, and not in the chips, so
 * each bind restyles a recycled holder from it. Creating a CategoryMainAdapter seeds every
 * position with false. A chip click flips the stored flag, rebinds that position and emits the new
 * id list on categoryChanges. setKategoriler and clearCategories both reset the selection by
 * building a new adapter, but only clearCategories emits.
 */
package net.lanvotor.eyupkultursanat.components;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import net.lanvotor.eyupkultursanat.R;
import net.lanvotor.eyupkultursanat.data.model.Kategori;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CategoryView extends FrameLayout {
    @Bind(R.id.rv) RecyclerView rv;

    public CategoryView(Context context) {
        super(context);
        init(null);
    }

    public CategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private List<Kategori> kategoriler;

    /**
     * Maps list position to whether that category is selected.
     */
    private final SparseArray<Boolean> selectedList = new SparseArray<>();

    /**
     * A PublishSubject does not replay values, so a subscriber sees only the changes made after it
     * subscribes.
     */
    private PublishSubject<List<Integer>> categoryChanges = PublishSubject.create();

    /**
     * Does nothing before setKategoriler; afterwards it deselects everything and emits an empty
     * list.
     */
    public void clearCategories() {
        if (kategoriler != null) {
            selectedList.clear();
            rv.setAdapter(new CategoryMainAdapter(kategoriler));
            notifyCategoryChanges();
        }
    }

    private void init(AttributeSet attrs) {
        addView(LayoutInflater.from(getContext())
                .inflate(R.layout.category, this, false));
        ButterKnife.bind(this);
        rv.setHasFixedSize(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
    }

    public void setKategoriler(List<Kategori> kategoriler) {
        this.kategoriler = kategoriler;
        selectedList.clear();   // selections belong to the positions of the list before
        rv.setAdapter(new CategoryMainAdapter(kategoriler));
    }

    private void notifyCategoryChanges() {
        categoryChanges.onNext(getSelectedCategories());
    }

    /**
     * Walks the stored positions in ascending key order and maps each selected one to its category
     * id: with three categories and positions 0 and 2 selected, the result is [id of 0, id of 2].
     */
    public List<Integer> getSelectedCategories() {
        List<Integer> selectedCategories = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            int key = selectedList.keyAt(i);
            if(selectedList.get(key))
                selectedCategories.add(kategoriler.get(key).id);
        }
        return selectedCategories;
    }

    public Observable<List<Integer>> categoryChanges() {
        return categoryChanges;
    }

    private class CategoryMainAdapter extends RecyclerView.Adapter<CategoryMainVH> {
        private final List<Kategori> list;
        private final LayoutInflater inflater;

        private CategoryMainAdapter(List<Kategori> list) {
            this.list = list;
            this.inflater = LayoutInflater.from(CategoryView.this.getContext());
            // Seeding every position with false keeps get(position) from returning null, which
            // onBindViewHolder unboxes.
            for (int i = 0; i < list.size(); i++) {
                selectedList.put(i, false);
            }
        }

        @Override
        public CategoryMainVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryMainVH(inflater.inflate(R.layout.category_main_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final CategoryMainVH holder, final int position) {
            final Kategori item = list.get(position);
            // setColor re-applies the selection just set, so the chip ends up styled in this
            // item's colour.
            holder.ci.setSelection(selectedList.get(position));
            // renkKodu must be hex digits without a leading '#', e.g. "ff0000" becomes "#ff0000";
            // parseColor throws IllegalArgumentException for anything else.
            holder.ci.setColor(Color.parseColor("#" + item.renkKodu));
            holder.ci.setIcon(item.ikonFiltre);
            holder.ci.setText(item.kategoriAdi);
            holder.ci.setListener(new CategoryItemView.OnSelectionChangedListener() {
                @Override
                public void onSelectionChanged(boolean selection) {
                    // The chip's own selection value is ignored: the stored flag is toggled, and
                    // notifyItemChanged rebinds the chip from it before the new id list is
                    // emitted.
                    selectedList.put(position, !selectedList.get(position));
                    notifyItemChanged(position);
                    notifyCategoryChanges();
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    public static class CategoryMainVH extends RecyclerView.ViewHolder {
        @Bind(R.id.ci) CategoryItemView ci;

        public CategoryMainVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
