package com.bytedance.pangle.res.binary;

/** The stream a DataReader reads from. */
public class Source {
    final PositionInputStream in;

    public Source(PositionInputStream in) {
        this.in = in;
    }
}
