// Stand-in for a media track output, written from this app's caller (g.parseSeiMessages):
// receives sample data and then that sample's metadata.
package com.google.android.exoplayer2.c;

import com.google.android.exoplayer2.i.k;

public interface s {
    /** Sample data: length bytes read from data. */
    void a(k data, int length);

    /** Sample metadata. */
    void a(long timeUs, int flags, int size, int offset, byte[] encryptionKey);
}
