package net.lanvotor.eyupkultursanat.misc;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class TumEtkinliklerItemTransformation implements Transformation {
    private final int width;
    private final int height;

    public TumEtkinliklerItemTransformation(int width, int height) {
        this.width = width;
        this.height = height;
    }


    @Override
    public Bitmap transform(Bitmap source) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        // Compare the aspect ratios of the source and the target, scale so the
        // image covers the target size, then crop the center.
        float sourceRatio = (float) sourceWidth / sourceHeight;
        float targetRatio = (float) width / height;

        int scaledWidth;
        int scaledHeight;

        if (sourceRatio > targetRatio) {
            scaledHeight = height;
            scaledWidth = Math.round(sourceRatio * scaledHeight);
        } else {
            scaledWidth = width;
            scaledHeight = Math.round((1f/sourceRatio) * scaledWidth);
        }

        Bitmap scaledBitmap =
                Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, false);

        int x = Math.abs(scaledWidth - width)/2;
        int y = Math.abs(scaledHeight - height)/2;

        Bitmap clippedBitmap = Bitmap.createBitmap(scaledBitmap, x , y, width, height);
        // A crop of the whole bitmap may be that bitmap itself, which the shader still needs.
        if (scaledBitmap != clippedBitmap) {
            scaledBitmap.recycle();
        }

        final Paint paint = new Paint();
        final Paint paintCover = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(clippedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paintCover.setAntiAlias(true);
        paintCover.setColor(android.graphics.Color.parseColor("#88000000"));

        Bitmap xbitmap = Bitmap.createBitmap(clippedBitmap.getWidth(), clippedBitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(xbitmap);
        canvas.drawRoundRect(new RectF(0, 0, xbitmap.getWidth(), xbitmap.getHeight()), 10, 10, paint);
        canvas.drawRoundRect(new RectF(0, 0, xbitmap.getWidth(), xbitmap.getHeight()), 10, 10, paintCover);

        // The shader draws from clippedBitmap, so it is recycled only once drawing is done.
        clippedBitmap.recycle();
        if (source != xbitmap) {
            source.recycle();
        }

        return xbitmap;
    }

    @Override
    public String key() {
        return "Tum Etkinlikler " + width + "," + height;
    }

}
