package com.bytedance.sdk.component.bridge;

import java.lang.reflect.Type;

/** Turns bridge arguments and results other than JSON objects into JSON and back. */
public interface Converter {
    Object fromJson(String json, Type type);

    String toJson(Object value);
}
