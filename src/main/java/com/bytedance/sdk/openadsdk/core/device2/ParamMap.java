/*
 * A String-keyed HashMap whose put returns the map itself so calls chain; add, with and putBoolean
 * are aliases that route through put. The type parameters are not used by any member.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import java.util.HashMap;
import java.util.Map;

/** The parameters of a report or a bridge call, built fluently by name. */
public class ParamMap<T0, T1> extends HashMap<String, Object> {

    @Override
    public ParamMap<T0, T1> put(String key, Object value) {
        // Returns this instead of the previous value, so HashMap callers expecting the old value
        // get the map back.
        super.put(key, value);
        return this;
    }

    public ParamMap<T0, T1> add(String key, Object value) {
        return put(key, value);
    }

    public ParamMap<T0, T1> with(String key, Object value) {
        return put(key, value);
    }

    public ParamMap<T0, T1> putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public ParamMap<T0, T1> addAll(Map<String, Object> values) {
        // A null map is ignored instead of throwing, and the chain continues.
        if (values != null) {
            super.putAll(values);
        }
        return this;
    }
}
