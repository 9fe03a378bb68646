/*
 * A selectable category chip: a FrameLayout that inflates category_item, keeps one
 * GradientDrawable as background and restyles it in setSelection. Selected means the colour fills
 * the chip with no stroke, and the icon and text turn white. Unselected means a transparent fill,
 * a stroke in the colour, an untinted icon and coloured text. A click flips the state and then
 * passes the new value to the listener, and setColor re-applies the current state so a colour
 * change shows at once.
 */
package net.lanvotor.eyupkultursanat.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import net.lanvotor.eyupkultursanat.R;

public class CategoryItemView extends FrameLayout {
    private GradientDrawable bg;
    private View itemView;
    @Bind(R.id.iv_icon) ImageView ivIcon;
    @Bind(R.id.tv_text) TextView tvText;
    private int strokeWidth;
    private OnSelectionChangedListener listener;

    public CategoryItemView(Context context) {
        super(context);
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Field initialisers run right after the super constructor and before init, so init already
     * sees red and unselected here.
     */
    private int color = Color.RED;
    private boolean selected = false;

    private void init() {
        addView(itemView = LayoutInflater.from(getContext()).
                inflate(R.layout.category_item, this, false));
        ButterKnife.bind(this);
        strokeWidth = getContext().getResources().getDimensionPixelSize(
                R.dimen.category_item_stroke_width);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped before the listener is called, so the listener receives the
                // new value.
                setSelection(!selected);
                if (listener != null)
                    listener.onSelectionChanged(selected);
            }
        });

        // Mutated, so the colours set here stay with this item and reach no other.
        bg = (GradientDrawable) getResources().
                getDrawable(R.drawable.kategori_main_aktivite_item_bg).mutate();
        setSelection(selected);
    }

    public void setColor(int color) {
        this.color = color;
        setSelection(selected);
    }

    public void setSelection(boolean selected) {
        if (selected) {
            this.bg.setColor(color);
            // A stroke width of 0 removes the border while the chip is filled.
            this.bg.setStroke(0, color);

            ivIcon.setColorFilter(Color.WHITE);
            tvText.setTextColor(Color.WHITE);
        } else {
            // A colour of 0 is fully transparent, so only the coloured stroke shows.
            this.bg.setColor(0);
            this.bg.setStroke(strokeWidth, color);

            ivIcon.clearColorFilter();
            tvText.setTextColor(color);
        }

        // Sets the background again so the view redraws with the changed drawable.
        itemView.setBackgroundDrawable(bg);
        this.selected = selected;
    }

    public void setIcon(String url) {
        Picasso.with(getContext()).load(url).into(ivIcon);
    }

    public void setText(String text) {
        tvText.setText(text);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }

    public void setListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    interface OnSelectionChangedListener {
        void onSelectionChanged(boolean selection);
    }
}
