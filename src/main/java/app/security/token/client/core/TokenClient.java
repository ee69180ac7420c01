/*
 * Collects a client's settings in one mutable Config. The constructor fixes the app id, device id,
 * channel and limit level, and chained setters fill in the observer, token, last token, level and
 * extra parameters. Each setter returns the same object, and build hands back that same object
 * rather than a copy, so later setter calls still change what an earlier build returned.
 */
package app.security.token.client.core;

import com.volcengine.mobsecBiz.metasec.listener.PglITokenObserver;

import java.util.HashMap;
import java.util.Map;

/** The vendor security SDK's client settings (stand-in part: the SDK itself is not here), filled by the ad SDK's token manager. */
public class TokenClient {
    public static class Config {
        final String appId;
        final String deviceId;
        final String channel;
        final int limitLevel;
        /**
         * Extra parameters; adding a key again replaces its earlier value.
         */
        final Map<String, String> params = new HashMap<>();
        PglITokenObserver tokenObserver;
        String token;
        String lastToken;
        int level;

        public Config(String appId, String deviceId, String channel, int limitLevel) {
            this.appId = appId;
            this.deviceId = deviceId;
            this.channel = channel;
            this.limitLevel = limitLevel;
        }

        public Config() {
            // Leaves every identifying field null and the limit level at 0.
            this(null, null, null, 0);
        }

        public Config setTokenObserver(PglITokenObserver observer) {
            this.tokenObserver = observer;
            return this;
        }

        public Config addParam(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Config setToken(String token) {
            this.token = token;
            return this;
        }

        public Config setLastToken(String lastToken) {
            this.lastToken = lastToken;
            return this;
        }

        public Config setLevel(int level) {
            this.level = level;
            return this;
        }

        public Config build() {
            return this;
        }
    }
}
