/*
 * Fluent builder for Result values: setters store into public fields and return the builder for
 * chaining, and build copies them into a ResultImpl. Unset fields default to failure, code -1 and
 * a null message.
 */
package app.result.impl;

import com.bykv.vk.openvk.api.proto.Result;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class ResultBuilder {

    public boolean success = false;
    public int code = -1;
    public String message = null;
    public ValueSet values = null;

    public static final ResultBuilder create() {
        return new ResultBuilder();
    }

    public Result build() {
        // A null values field is replaced by ValueSetBuilder.create().build(), so the caller need
        // not supply a set.
        return new ResultImpl(success, code, message, values != null ? values : ValueSetBuilder.create().build());
    }

    public ResultBuilder setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ResultBuilder setCode(int code) {
        this.code = code;
        return this;
    }

    public ResultBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public ResultBuilder setValues(ValueSet values) {
        this.values = values;
        return this;
    }

    /**
     * Its fields are final, so later setter calls on the builder do not change results already
     * built.
     */
    public static final class ResultImpl implements Result {
        public final boolean success;
        public final int code;
        public final String message;
        public final ValueSet values;

        @Override
        public boolean isSuccess() {
            return success;
        }

        @Override
        public int code() {
            return code;
        }

        @Override
        public String message() {
            return message;
        }

        @Override
        public ValueSet values() {
            return values;
        }

        public ResultImpl(boolean success, int code, String message, ValueSet values) {
            this.success = success;
            this.code = code;
            this.message = message;
            this.values = values;
        }
    }
}
