package com.kwad.sdk.report2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.reflect.ReflectSpec;
import com.kwad.sdk.utils.ReflectUtils;

/**
 * Resolves a rule's reflection target (a class's static member, or a member of its parent's result) to the class
 * name of the object it reaches, for {@link TrackRuleManager}.
 */
public final class MetricCollector {
    private static final MetricCollector INSTANCE = new MetricCollector();

    private MetricCollector() {
    }

    public static MetricCollector getInstance() {
        return INSTANCE;
    }

    /** The class name of the object the spec reaches, or "" when it reaches none. */
    public String resolve(@Nullable ReflectSpec spec) {
        Object value = reach(spec);
        return value == null ? "" : value.getClass().getName();
    }

    @Nullable
    private Object reach(@Nullable ReflectSpec spec) {
        if (spec == null || spec.isEmpty()) {
            return null;
        }
        if (spec.target != null) {
            return spec.target;
        }
        Object owner = spec.parentSpec == null ? null : reach(spec.parentSpec);
        if (TextUtils.isEmpty(spec.methodName)) {
            return owner;
        }
        Object[] args = spec.classSpec == null ? null : spec.classSpec.getArgValues();
        if (args == null) {
            args = new Object[0];
        }
        if (owner != null) {
            return ReflectUtils.callMethod(owner, spec.methodName, args);
        }
        return TextUtils.isEmpty(spec.typeName) ? null
                : ReflectUtils.invokeStaticMethod(spec.typeName, spec.methodName, args);
    }
}
