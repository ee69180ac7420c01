package app.security.token.client.core;

public class AppHost {
    public static HttpManager getHttpManager(String p0) {
        return null;
    }

    public static void registered(String p0) {
    }
}
