package app.security.token.client.core;

public class TokenClient {
    public static class Config {
        public Config(String p0, String p1, String p2, int p3) {
        }

        public Config() {
        }
    }
}
