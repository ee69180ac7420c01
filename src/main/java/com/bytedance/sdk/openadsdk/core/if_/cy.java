package com.bytedance.sdk.openadsdk.core.if_;

import okhttp3.OkHttpClient;

/** The event log's HTTP clients (core/tt): one for its report requests, one for its uploader. */
public class cy {
    private static final cy INSTANCE = new cy();
    private final Clients clients = new Clients();

    public static cy vf() {
        return INSTANCE;
    }

    public Clients s() {
        return clients;
    }

    public static class Clients {
        private final OkHttpClient client = new OkHttpClient();

        public OkHttpClient m() {
            return client;
        }

        public OkHttpClient s() {
            return client;
        }
    }
}
