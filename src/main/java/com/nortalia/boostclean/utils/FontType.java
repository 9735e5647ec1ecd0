/*
 * Lists the bundled font assets, each with an index that FontHelper uses as its cache key.
 * getFontPath returns null for an index no constant has.
 */
package com.nortalia.boostclean.utils;

public enum FontType {

    PRODUCT_SANS(0, "fonts/product-sans.ttf"),
    CM_FONT(1, "fonts/cm-font.ttf");

    int index;
    private String assetPath;

    FontType(int index, String assetPath) {
        this.index = index;
        this.assetPath = assetPath;
    }

    public static String getFontPath(int i) {
        for (FontType fontType : getAll()) {
            if (fontType.index == i) {
                return fontType.assetPath;
            }
        }
        return null;
    }

    public static FontType[] getAll() {
        return values().clone();
    }

}
