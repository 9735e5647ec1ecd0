// Small working replacement for a parsable byte array, written from this app's callers
// (g.parseSeiMessages): reads big-endian values from a byte[] at a moving position.
package com.google.android.exoplayer2.i;

public class k {
    private final byte[] data;
    private final int limit;
    private int position;

    public k(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /** Bytes left. */
    public int b() {
        return limit - position;
    }

    /** Limit. */
    public int c() {
        return limit;
    }

    /** Sets the position. */
    public void c(int position) {
        this.position = position;
    }

    /** Position. */
    public int d() {
        return position;
    }

    /** Skips bytes. */
    public void d(int bytes) {
        position += bytes;
    }

    /** Unsigned byte. */
    public int f() {
        return data[position++] & 0xFF;
    }

    /** Unsigned short, big-endian. */
    public int g() {
        return (f() << 8) | f();
    }

    /** Int, big-endian. */
    public int m() {
        return (f() << 24) | (f() << 16) | (f() << 8) | f();
    }
}
