/*
 * Immutable result record with two construction routes. of sets only message and state and leaves
 * the rest null, while the Builder fills every string field and fixes state at 1. isInvalid
 * accepts only state 1 with non-empty type and value, so an of result with any other state is
 * always invalid, and a built one is invalid whenever type or value was left empty. toString joins
 * type, value, message, group and key with fixed fragments; reason and extra do not appear.
 */
package com.bytedance.sdk.component.bridge;

import android.text.TextUtils;

import com.strings.codec.util.StringDecoder;

import obfuscated.strings.codec.text.util.TextDecoder;

public class ResponseInfo {
    public final String type;

    public final String group;

    public final String key;

    public final String reason;

    public final String message;

    /**
     * Filled from the builder's id; there is no separate setter named extra.
     */
    public final String extra;

    public final String value;

    /**
     * Always 1 for builder-made instances; of accepts any value.
     */
    public final int state;

    /**
     * Each null field is rendered through String.valueOf, giving the text null rather than
     * throwing.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{
        }, 128).concat(String.valueOf(this.type)).concat(TextDecoder.decode(new byte[]{
        }, 216)).concat(String.valueOf(this.value)).concat(StringDecoder.decode(new byte[]{
        }, 116)).concat(String.valueOf(this.message)).concat(TextDecoder.decode(new byte[]{
        }, 19)).concat(String.valueOf(this.group)).concat(TextDecoder.decode(new byte[]{
        }, 82)).concat(String.valueOf(this.key)).concat(StringDecoder.decode(new byte[]{
        }, 70));
    }

    private ResponseInfo(String error, int state2) {
        this.key = null;
        this.group = null;
        this.type = null;
        this.value = null;
        this.message = error;
        this.reason = null;
        this.state = state2;
        this.extra = null;
    }

    /**
     * Example: of with state 1 still fails, because type is null; a built instance with type and
     * value set passes.
     */
    public static boolean isInvalid(ResponseInfo info) {
        return (info == null || info.state != 1 || TextUtils.isEmpty(info.type) || TextUtils.isEmpty(info.value));
    }

    /**
     * Stores error as message, not reason; every other string field stays null.
     */
    public static ResponseInfo of(String error, int state2) {
        return new ResponseInfo(error, state2);
    }

    /**
     * Reads through the Builder's static getters because its fields are private to the nested
     * class.
     */
    private ResponseInfo(Builder builder) {
        this.key = Builder.getKey(builder);
        this.group = Builder.getGroup(builder);
        this.type = Builder.getType(builder);
        this.value = Builder.getValue(builder);
        this.message = Builder.getMessage(builder);
        this.reason = Builder.getReason(builder);
        this.state = 1;
        this.extra = Builder.getId(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Chainable setters store values that build copies into a new ResponseInfo; any field never
     * set stays null. The private constructor means instances come only from ResponseInfo.builder.
     */
    public static final class Builder {
        private String message;

        private String key;

        private String group;

        private String type;

        private String reason;

        private String id;

        private String value;

        public static String getMessage(Builder builder) {
            return builder.message;
        }

        public static String getKey(Builder builder) {
            return builder.key;
        }

        public static String getGroup(Builder builder) {
            return builder.group;
        }

        public static String getType(Builder builder) {
            return builder.type;
        }

        public static String getReason(Builder builder) {
            return builder.reason;
        }

        public static String getId(Builder builder) {
            return builder.id;
        }

        public static String getValue(Builder builder) {
            return builder.value;
        }

        private Builder() {
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setGroup(String group) {
            this.group = group;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public ResponseInfo build() {
            return new ResponseInfo(this);
        }
    }
}
