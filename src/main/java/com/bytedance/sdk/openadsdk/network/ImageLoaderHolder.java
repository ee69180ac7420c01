package com.bytedance.sdk.openadsdk.network;

import java.io.InputStream;

public class ImageLoaderHolder {
    public void cacheType(int p0) {
    }

    public static com.bytedance.sdk.openadsdk.network.ImageLoaderHolder from(String p0) {
        return null;
    }

    public void key(Object p0) {
    }

    public static void load(String p0) {
    }

    public static InputStream openStream(String p0, String p1) {
        return null;
    }

    /** A GET of the URL (a tracking or resource address), run on the SDK's I/O pool by {@link Request#execute}. */
    public static Request request(String url) {
        return new Request(url);
    }

    public static class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public void execute(final com.bytedance.sdk.component.loader.LoadCallback callback) {
            com.bytedance.sdk.component.threadpool.TaskExecutor.execute(new com.bytedance.sdk.component.threadpool.NamedRunnable("image_request") {
                @Override
                public void run() {
                    java.net.HttpURLConnection connection = null;
                    try {
                        connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                        int code = connection.getResponseCode();
                        if (code / 100 == 2) {
                            callback.onSuccess(new com.bytedance.sdk.component.loader.LoadResult());
                        } else {
                            callback.onFailed(code, connection.getResponseMessage(), null);
                        }
                    } catch (Exception e) {
                        callback.onFailed(-1, e.getMessage(), e);
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
            });
        }
    }
}
