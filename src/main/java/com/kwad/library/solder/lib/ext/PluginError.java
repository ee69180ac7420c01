/*
 * Carries a plugin failure's numeric code alongside the exception message or cause; subclasses
 * only tag the stage, so callers branch on the type or on getCode. Load, install and update errors
 * can wrap a cause, while cancel and not-Wi-Fi errors take only a message.
 */
package com.kwad.library.solder.lib.ext;

/**
 * Why loading, installing or updating a plugin failed, with the loader's numeric code
 * (2xxx update, 3xxx install, 4xxx load).
 */
public class PluginError extends Exception {
    /**
     * Fixed at construction; for example, the API classes report a missing package as a LoadError
     * with code 4001.
     */
    private final int code;

    public PluginError(String message, int code) {
        super(message);
        this.code = code;
    }

    /**
     * Keeps the cause, so the message comes from Throwable's default, which is the cause's
     * toString.
     */
    public PluginError(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static class LoadError extends PluginError {
        public LoadError(String message, int code) {
            super(message, code);
        }

        public LoadError(Throwable cause, int code) {
            super(cause, code);
        }
    }

    public static class InstallError extends PluginError {
        public InstallError(String message, int code) {
            super(message, code);
        }

        public InstallError(Throwable cause, int code) {
            super(cause, code);
        }
    }

    public static class UpdateError extends PluginError {
        public UpdateError(String message, int code) {
            super(message, code);
        }

        public UpdateError(Throwable cause, int code) {
            super(cause, code);
        }
    }

    public static class CancelError extends PluginError {
        public CancelError(String message, int code) {
            super(message, code);
        }
    }

    public static class NotWifiDownloadError extends PluginError {
        public NotWifiDownloadError(String message, int code) {
            super(message, code);
        }
    }
}
