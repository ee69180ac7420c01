/*
 * Immutable set of endpoints built through its Builder. Each builder setter stores one value and
 * returns the builder, and build() copies the builder's current values into a new config. A value
 * that is never set stays null, and nothing here checks or fills in defaults, so callers must
 * handle null endpoints and arrays.
 */
package com.bytedance.embedapplog.util;

/** The analytics endpoints of one user mode: the main one, its alternatives and fallbacks. */
public final class EndpointConfig {
    private final String endpoint;
    private final String[] endpoints;
    private final String fallbackEndpoint;
    private final String[] fallbackEndpoints;
    private final String extraEndpoint;
    private final String auxiliaryEndpoint;

    private EndpointConfig(Builder b) {
        endpoint = b.endpoint;
        // The arrays are stored by reference, not copied, so later writes into an array the caller
        // passed show through the getters.
        endpoints = b.endpoints;
        fallbackEndpoint = b.fallbackEndpoint;
        fallbackEndpoints = b.fallbackEndpoints;
        extraEndpoint = b.extraEndpoint;
        auxiliaryEndpoint = b.auxiliaryEndpoint;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String[] getEndpoints() {
        // Returns the stored array itself, so writing into it changes this config and any other
        // config built with the same array.
        return endpoints;
    }

    public String getFallbackEndpoint() {
        return fallbackEndpoint;
    }

    public String[] getFallbackEndpoints() {
        return fallbackEndpoints;
    }

    public String getExtraEndpoint() {
        return extraEndpoint;
    }

    public String getAuxiliaryEndpoint() {
        return auxiliaryEndpoint;
    }

    public static final class Builder {
        private String endpoint;
        private String[] endpoints;
        private String fallbackEndpoint;
        private String[] fallbackEndpoints;
        private String extraEndpoint;
        private String auxiliaryEndpoint;

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setEndpoints(String[] endpoints) {
            this.endpoints = endpoints;
            return this;
        }

        public Builder setFallbackEndpoint(String endpoint) {
            this.fallbackEndpoint = endpoint;
            return this;
        }

        public Builder setFallbackEndpoints(String[] endpoints) {
            this.fallbackEndpoints = endpoints;
            return this;
        }

        public Builder setExtraEndpoint(String endpoint) {
            this.extraEndpoint = endpoint;
            return this;
        }

        public Builder setAuxiliaryEndpoint(String endpoint) {
            this.auxiliaryEndpoint = endpoint;
            return this;
        }

        /**
         * The builder can be reused; configs built earlier keep their own values, apart from
         * shared arrays.
         */
        public EndpointConfig build() {
            return new EndpointConfig(this);
        }
    }
}
