/*
 * Each constructor calls init after super, so the WorkSans face from FontUtil replaces any
 * typeface the XML attributes or style set, whether the view is built in code or inflated.
 */
package net.lanvotor.eyupkultursanat.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import net.lanvotor.eyupkultursanat.misc.FontUtil;

/**
 * A TextView in the WorkSans regular face.
 */
public class TextViewWorkSans extends TextView {
    private static final int WORKSANS_REGULAR = 3;

    public TextViewWorkSans(Context context) {
        super(context);
        init();
    }

    public TextViewWorkSans(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewWorkSans(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after the TextView constructor has applied its attributes, which is why this
     * setTypeface wins over a typeface given in layout XML.
     */
    private void init() {
        setTypeface(FontUtil.getWorksans(getContext(), WORKSANS_REGULAR));
    }
}
