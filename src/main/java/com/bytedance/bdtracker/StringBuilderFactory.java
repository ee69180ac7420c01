/*
 * String helpers that treat null as text: create starts an empty builder, and concat(null, 5)
 * gives "null5".
 */
package com.bytedance.bdtracker;

public final class StringBuilderFactory {
    private StringBuilderFactory() {
    }

    public static StringBuilder create(String start) {
        return new StringBuilder(start == null ? "" : start);
    }

    public static String concat(String a, Object b) {
        return String.valueOf(a) + b;
    }
}
