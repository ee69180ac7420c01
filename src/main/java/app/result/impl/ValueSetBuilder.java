/*
 * Collects keyed values into a SparseArray and wraps it as a PluginValueSet for the SDK bridge, or
 * wraps an existing array. The builder and every set it builds share one array with no copy, so
 * later puts show in sets already built. Reads go through the inner value set. It resolves lazy
 * getters and suppliers on each read and returns a default when a value is absent or of the wrong
 * type. The many alias methods all come down to put, build or the constructor.
 */
package app.result.impl;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Builds the keyed value sets that cross the SDK's bridge, or reads one from the SparseArray a call carries.
 * The other names the code gives it (AppHost, ValueSets, ValueSetHelper, ResultHelper, OpenListener ...) extend it.
 */
public class ValueSetBuilder {
    /** The empty value set. */
    public static final PluginValueSet DEFAULT = new Values(new SparseArray<>());
    public static final PluginValueSet EMPTY = DEFAULT;
    /** The callback used where the host gave none: it takes the call and answers nothing. */
    public static final Function<SparseArray<Object>, Object> firstRun = args -> null;
    public static final Function<SparseArray<Object>, Object> DEFAULT_CALLBACK = firstRun;
    /** The bridge used where the host gave none: no values, and every call answers nothing. */
    public static final Bridge DEFAULT_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int id, ValueSet args, Class<T> resultType) {
            // Answers null whatever the id or the requested type, so callers get null from every
            // call.
            return null;
        }

        @Override
        public ValueSet values() {
            return DEFAULT;
        }
    };

    /**
     * Held by the builder and handed uncopied to every value set it builds. An array passed to
     * from, wrap or of is the one this builder then writes into.
     */
    protected final SparseArray<Object> values;

    protected ValueSetBuilder() {
        this(new SparseArray<>());
    }

    protected ValueSetBuilder(SparseArray<Object> values) {
        // A null array is replaced with a fresh empty one, so put never meets null.
        this.values = values != null ? values : new SparseArray<>();
    }

    public static ValueSetBuilder create() {
        return new ValueSetBuilder();
    }

    /**
     * Each call returns a new builder, not a shared one.
     */
    public static ValueSetBuilder getInstance() {
        return new ValueSetBuilder();
    }

    public static ValueSetBuilder from(SparseArray<Object> values) {
        return new ValueSetBuilder(values);
    }

    public static ValueSetBuilder from(ValueSet values) {
        // A null set gives an empty builder. For a Values set, the builder writes straight into
        // that set's own array.
        return new ValueSetBuilder(values != null ? values.sparseArray() : null);
    }

    public static ValueSetBuilder wrap(SparseArray<Object> values) {
        return new ValueSetBuilder(values);
    }

    public static ValueSetBuilder of(SparseArray<Object> values) {
        return new ValueSetBuilder(values);
    }

    public ValueSetBuilder put(int key, Object value) {
        // SparseArray.put replaces any earlier value under the same key, so the last put wins. A
        // null value reads back as absent and yields the getter's default.
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder set(int key, Object value) {
        return put(key, value);
    }

    public ValueSetBuilder add(int key, Object value) {
        return put(key, value);
    }

    public ValueSetBuilder addString(int key, String value) {
        return put(key, value);
    }

    public ValueSetBuilder putString(int key, Object value) {
        // Stores the value's text so stringValue can read it. For example, putString(3, 42) stores
        // "42", and intValue(3) then reads 0 because a String is not a Number.
        return put(key, value != null ? String.valueOf(value) : null);
    }

    public ValueSetBuilder putInt(int key, int value) {
        return put(key, value);
    }

    public ValueSetBuilder putFlag(int key, boolean value) {
        return put(key, value);
    }

    public ValueSetBuilder putObject(int key, Object value) {
        return put(key, value);
    }

    public PluginValueSet build() {
        // Every build wraps the same array, so two builds from one builder see each other's later
        // puts.
        return new Values(values);
    }

    public PluginValueSet values() {
        return build();
    }

    public PluginValueSet newValueSet() {
        return build();
    }

    public PluginValueSet toValueSet() {
        return build();
    }

    /** A value set over a SparseArray; values that are getters or suppliers are read when asked for. */
    static final class Values implements PluginValueSet {
        private final SparseArray<Object> values;

        Values(SparseArray<Object> values) {
            this.values = values;
        }

        /**
         * A ValueGetter is called first. A Supplier is called only when it is not also a Function
         * or a ValueSet, so callbacks and nested sets stored as values come back as themselves.
         * Values are resolved anew on every read, with no caching.
         */
        private Object raw(int key) {
            Object value = values.get(key);
            if (value instanceof ValueGetter) {
                value = ((ValueGetter<?>) value).get();
            } else if (value instanceof Supplier && !(value instanceof Function) && !(value instanceof ValueSet)) {
                value = ((Supplier<?>) value).get();
            }
            return value;
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            Object value = raw(key);
            // A null type, or a value of another type, gives null instead of throwing. For
            // example, asking for String.class on an Integer returns null.
            if (type == null || !type.isInstance(value)) {
                return null;
            }
            return type.cast(value);
        }

        @Override
        public int intValue(int key) {
            return intValue(key, 0);
        }

        @Override
        public int intValue(int key, int defaultValue) {
            Object value = raw(key);
            // Any Number is narrowed by intValue. A Long of 5000000000 reads as its low 32 bits,
            // 705032704, and 3.9 reads as 3.
            return value instanceof Number ? ((Number) value).intValue() : defaultValue;
        }

        @Override
        public long longValue(int key) {
            Object value = raw(key);
            return value instanceof Number ? ((Number) value).longValue() : 0L;
        }

        @Override
        public float floatValue(int key) {
            Object value = raw(key);
            return value instanceof Number ? ((Number) value).floatValue() : 0f;
        }

        @Override
        public boolean booleanValue(int key) {
            Object value = raw(key);
            // Only a stored Boolean true reads as true; the string "true" or the number 1 reads as
            // false.
            return value instanceof Boolean && (Boolean) value;
        }

        @Override
        public String stringValue(int key) {
            return stringValue(key, null);
        }

        @Override
        public String stringValue(int key, String defaultValue) {
            Object value = raw(key);
            // No conversion is done, so a number under this key yields the default, not its text.
            return value instanceof String ? (String) value : defaultValue;
        }

        @Override
        public <T> T[] arrayValue(int key, Class<T[]> type) {
            // Array types go through objectValue, so an Object[] asked for as String[] gives null.
            return objectValue(key, type);
        }

        @Override
        public SparseArray<Object> sparseArray() {
            // Returns the live array, not a copy; writing to it changes this set and the builder
            // that made it.
            return values;
        }
    }
}
