package com.kwad.components.core.load;

/**
 * How a scene load asks for its ads: one, or an aggregation of several.
 */
public final class AdLoadType {
    public static final int SINGLE = 1;
    public static final int AGGREGATION = 2;

    private AdLoadType() {
    }
}
