package com.reyun.solar.engine;

/** Stand-in for the Reyun SolarEngine attribution SDK's settings (called members only). */
public final class SolarEngineConfig {
    final boolean logEnabled;
    final boolean reporting2G;
    final boolean imeiEnabled;
    final boolean debugModel;
    OnAttributionListener attributionListener;

    private SolarEngineConfig(Builder builder) {
        logEnabled = builder.logEnabled;
        reporting2G = builder.reporting2G;
        imeiEnabled = builder.imeiEnabled;
        debugModel = builder.debugModel;
    }

    public void setOnAttributionListener(OnAttributionListener listener) {
        attributionListener = listener;
    }

    public static final class Builder {
        private boolean logEnabled;
        private boolean reporting2G;
        private boolean imeiEnabled;
        private boolean debugModel;

        public Builder logEnabled() {
            logEnabled = true;
            return this;
        }

        public Builder enable2GReporting(boolean enabled) {
            reporting2G = enabled;
            return this;
        }

        public Builder isImeiEnabled(boolean enabled) {
            imeiEnabled = enabled;
            return this;
        }

        public Builder isDebugModel(boolean debug) {
            debugModel = debug;
            return this;
        }

        public SolarEngineConfig build() {
            return new SolarEngineConfig(this);
        }
    }
}
