/*
 * Log record built through its Builder. Each builder setter stores one value and returns the
 * builder for chaining, and build() copies the builder's current values into a new record. Only
 * the level and the throwable have getters; the other fields come out through toLiteString.
 */
package com.bytedance.applog.log;

/** One log record: app id, level (2 info, 3 warn, 4/5 error, else debug), thread, message, error. */
public class LogInfo {
    private final String appId;
    private final int level;
    private final String thread;
    private final String message;
    private final Throwable throwable;

    /**
     * Values are copied at build time, so later builder calls don't change records already built.
     */
    private LogInfo(Builder b) {
        appId = b.appId;
        level = b.level;
        thread = b.thread;
        message = b.message;
        throwable = b.throwable;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getLevel() {
        return level;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    /** The record in one line: [app id][thread] message. */
    public String toLiteString() {
        // Unset fields print as null; with only the message "hi" set, the result is "[null][null]
        // hi".
        return "[" + appId + "][" + thread + "] " + message;
    }

    public static final class Builder {
        private String appId;
        private int level;
        private String thread;
        private String message;
        private Throwable throwable;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder level(int level) {
            this.level = level;
            return this;
        }

        public Builder thread(String thread) {
            this.thread = thread;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder throwable(Throwable throwable) {
            this.throwable = throwable;
            return this;
        }

        public LogInfo build() {
            return new LogInfo(this);
        }
    }
}
