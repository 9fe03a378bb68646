/*
 * Loads typefaces from .otf files under the assets folder worksans/ on first request and keeps
 * them in a static ten-slot array. Later calls for the same index reuse the loaded Typeface
 * instead of reading the asset again.
 */
package net.lanvotor.eyupkultursanat.misc;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtil {

    private static final Typeface[] worksans = new Typeface[10];


    public static Typeface getWorksans(Context context, int index) {
        // index must be 0 to 9; any other value fails here with an array index exception before
        // any asset lookup.
        Typeface font = worksans[index];
        if(font == null) {
            String path = getWorksansPath(index);
            worksans[index] = Typeface.createFromAsset(context.getAssets(), path);
            font = worksans[index];
        }

        return font;
    }

    private static String getWorksansPath(int index) {
        // Each index maps to one file name, e.g. 3 gives worksans/regular.otf and 9 gives
        // worksans/opensansregular.otf.
        String pathPrefix = "worksans/";
        switch (index) {
            case 0:
                pathPrefix += "thin";
                break;
            case 1:
                pathPrefix += "extralight";
                break;
            case 2:
                pathPrefix += "light";
                break;
            case 3:
                pathPrefix += "regular";
                break;
            case 4:
                pathPrefix += "medium";
                break;
            case 5:
                pathPrefix += "semibold";
                break;
            case 6:
                pathPrefix += "bold";
                break;
            case 7:
                pathPrefix += "extrabold";
                break;
            case 8:
                pathPrefix += "black";
                break;
            case 9:
                pathPrefix += "opensansregular";
        }

        return pathPrefix + ".otf";
    }
}
