/*
 * Holds six immutable boolean network switches, set through a nested builder and read through
 * getters. A caller creates a Builder, calls setUseCache or the disable methods in any order, then
 * calls build, whose private constructor copies each flag through the builder's static getters. By
 * default caching is off and the other five switches are on. The disable methods can only clear a
 * flag, so caching is the only switch that can be turned both ways.
 */
package app.stats;

/**
 * 网络配置
 */
public final class NetworkConfig {
    private final boolean useCache;
    private final boolean useGzip;
    private final boolean followRedirects;
    private final boolean verifySsl;
    private final boolean logging;
    private final boolean compress;
    
    /**
     * The flags are copied once here, so changing the builder after build does not alter a config
     * that already exists.
     */
    private NetworkConfig(Builder builder) {
        useCache = Builder.getUseCache(builder);
        useGzip = Builder.getUseGzip(builder);
        followRedirects = Builder.getFollowRedirects(builder);
        verifySsl = Builder.getVerifySsl(builder);
        logging = Builder.getLogging(builder);
        compress = Builder.getCompress(builder);
    }
    
    public boolean getLogging() {
        return logging;
    }
    
    public boolean getUseCache() {
        return useCache;
    }
    
    public boolean getVerifySsl() {
        return verifySsl;
    }
    
    public boolean getUseGzip() {
        return useGzip;
    }
    
    public boolean getCompress() {
        return compress;
    }
    
    public boolean getFollowRedirects() {
        return followRedirects;
    }
    
    /**
     * 网络配置构建器
     */
    public static final class Builder {
        private boolean useCache = false;
        private boolean useGzip = true;
        private boolean followRedirects = true;
        private boolean verifySsl = true;
        private boolean logging = true;
        private boolean compress = true;
        
        /**
         * Returns this same builder rather than a copy, so calls made through the result change
         * this builder.
         */
        public Builder asBuilder() {
            return this;
        }
        
        public Builder setUseCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }
        
        public Builder disableGzip() {
            this.useGzip = false;
            return this;
        }
        
        public Builder disableCompress() {
            this.compress = false;
            return this;
        }
        
        public Builder disableFollowRedirects() {
            this.followRedirects = false;
            return this;
        }
        
        public Builder disableVerifySsl() {
            this.verifySsl = false;
            return this;
        }
        
        public Builder disableLogging() {
            this.logging = false;
            return this;
        }
        
        /**
         * Can be called many times, and each call makes a new config from the builder's current
         * flags.
         */
        public NetworkConfig build() {
            return new NetworkConfig(this);
        }
        
        /**
         * These public static getters take the builder as an argument, so any code can read a
         * builder's pending flags before build.
         */
        public static boolean getUseCache(Builder builder) {
            return builder.useCache;
        }
        
        public static boolean getUseGzip(Builder builder) {
            return builder.useGzip;
        }
        
        public static boolean getFollowRedirects(Builder builder) {
            return builder.followRedirects;
        }
        
        public static boolean getVerifySsl(Builder builder) {
            return builder.verifySsl;
        }
        
        public static boolean getLogging(Builder builder) {
            return builder.logging;
        }
        
        public static boolean getCompress(Builder builder) {
            return builder.compress;
        }
    }
}
