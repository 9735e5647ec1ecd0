/*
 * Mutable holder for a free size and a total size, set directly through public fields.
 */
package com.nortalia.boostclean.model;

public final class MemorySize {


    public long freeSize;
    public long totalSize;

    public MemorySize() {
    }
}
