/*
 * Null-safe collection and equality tests.
 */
package com.kwad.sdk.utils;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        // A null collection counts as empty.
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isEqual(Object a, Object b) {
        // Two nulls are equal; one null against a value is not.
        return java.util.Objects.equals(a, b);
    }
}
