package com.bytedance.pangle.log;

/** Formats the values of the plugin host's event records. */
public final class LogFormat {
    private LogFormat() {
    }

    /** The value as text; a Throwable as its class and message; null as "null". */
    public static String toValue(Object value) {
        if (value instanceof Throwable) {
            Throwable t = (Throwable) value;
            return t.getClass().getName() + ": " + t.getMessage();
        }
        return String.valueOf(value);
    }

    /** Milliseconds as seconds with three decimals. */
    public static String formatDuration(long millis) {
        return String.format(java.util.Locale.US, "%.3f", millis / 1000.0);
    }
}
