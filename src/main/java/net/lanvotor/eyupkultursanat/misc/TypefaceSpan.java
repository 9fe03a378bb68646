/*
 * The asset typeface is loaded once, when the span is made, and set on the paint both when text is
 * measured and when it is drawn, so line widths match the rendered glyphs.
 */
package net.lanvotor.eyupkultursanat.misc;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws the spanned text in a typeface loaded from the app's assets.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    private final Typeface typeface;

    public TypefaceSpan(Context context, String assetPath) {
        typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    /**
     * The subpixel flag is ORed into the existing flags, so anti-aliasing or other flags already
     * on the paint stay on.
     */
    private void apply(Paint paint) {
        paint.setTypeface(typeface);
        paint.setFlags(paint.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
