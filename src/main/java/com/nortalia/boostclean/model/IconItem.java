/*
 * Pairs a label with an icon drawable, orders instances alphabetically by label, and can produce a
 * gray copy of the icon.
 */
package com.nortalia.boostclean.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class IconItem implements Comparable {
    private String label;
    private Drawable icon;


    public final Drawable getIcon() {
        return icon;
    }

    public final void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public final void setLabel(String str) {
        label = str;
    }

    public final String getLabel() {
        return label;
    }

    /**
     * The icon must be a BitmapDrawable, or the cast throws. Saturation 0 strips all color.
     * Drawing through that filter onto a new ARGB_8888 bitmap of the same width and height leaves
     * the source bitmap unchanged.
     */
    public final Bitmap toGrayscaleBitmap() {
        Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();
        ColorMatrix colormatrix = new ColorMatrix();
        colormatrix.setSaturation(0.0F);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colormatrix);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        Bitmap grayBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        (new Canvas(grayBitmap)).drawBitmap(bitmap, 0.0F, 0.0F, paint);
        return grayBitmap;
    }

    /**
     * Uses plain String ordering of labels, so it is case-sensitive, and a null label on this item
     * throws.
     */
    public final int compareTo(Object aObj) {
        return label.compareTo(((IconItem) aObj).label);
    }
}
