/*
 * Holds header pairs in one flat array: pair i has its name at 2i and its value at 2i+1, and a
 * null array means no headers.
 */
package com.bytedance.sdk.component.transport.http;

/** Response headers as name/value pairs, in order. */
public final class Headers {
    private final String[] namesAndValues;

    public Headers(String[] namesAndValues) {
        this.namesAndValues = namesAndValues == null ? new String[0] : namesAndValues;
    }

    public int size() {
        // An odd length drops the last name: 5 entries give 2 pairs.
        return namesAndValues.length / 2;
    }

    public String name(int index) {
        return namesAndValues[index * 2];
    }

    public String value(int index) {
        return namesAndValues[index * 2 + 1];
    }

}
