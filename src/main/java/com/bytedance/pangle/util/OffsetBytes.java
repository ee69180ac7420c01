package com.bytedance.pangle.util;

/** A pair: a position (or flag) and the data found there. */
public class OffsetBytes<A, B> {
    public final A offset;
    public final B data;

    public OffsetBytes(A offset, B data) {
        this.offset = offset;
        this.data = data;
    }
}
