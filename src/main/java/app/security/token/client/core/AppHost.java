package app.security.token.client.core;

import android.content.Context;

/** Stand-in entry of the vendor security SDK, which no registry serves: it keeps the client's settings; no token service runs here. */
public class AppHost {
    private static volatile TokenClient.Config config;

    public static void init(Context context, TokenClient.Config clientConfig) {
        config = clientConfig;
    }

    public static HttpManager getHttpManager(String p0) {
        return null;
    }

    public static void registered(String p0) {
    }
}
