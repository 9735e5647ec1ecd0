/*
 * Applies one of the bundled asset typefaces to a set of TextViews. On the first call it loads
 * every typeface in FontType into a SparseArray keyed by index. Later calls reuse the cache and
 * ignore their context. Null entries in the array are skipped.
 */
package com.nortalia.boostclean.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.widget.TextView;

public final class FontHelper {
    private static SparseArray typefaces = new SparseArray();
    private static boolean typefacesLoaded = false;

    public static void applyFont(Context context, TextView[] textViews, FontType fontType) {
        if (!typefacesLoaded) {
            FontType[] fontTypes = FontType.getAll();
            for (int i = 0; i < fontTypes.length; i++) {
                // The loop counter doubles as the key and the path lookup, so FontType indexes
                // must run 0 to n-1 with no gaps.
                typefaces.put(i, Typeface.createFromAsset(context.getAssets(), FontType.getFontPath(i)));
            }
            typefacesLoaded = true;
        }
        Typeface typeface = (Typeface) typefaces.get(fontType.index);
        for (int i = 0; i < textViews.length; i++) {
            if (textViews[i] != null) {
                textViews[i].setTypeface(typeface, Typeface.NORMAL);
            }
        }
    }
}
