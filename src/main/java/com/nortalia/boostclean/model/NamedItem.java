/*
 * Holds a single name string behind a getter and setter, and declares itself Comparable so
 * instances can be passed to sorting code.
 */
package com.nortalia.boostclean.model;

public final class NamedItem implements Comparable {

    private String name;

    public final String getName() {
        return name;
    }

    public final void setName(String str) {
        name = str;
    }

    public final int compareTo(Object obj) {
        NamedItem namedItem = (NamedItem) obj;
        float f = 0.0F;
        float f1 = 0.0F;
        if (f1 > f) {
            return -1;
        }
        return f1 >= f ? 0 : 1;
    }
}
