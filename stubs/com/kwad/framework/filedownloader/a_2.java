// Stand-in for the ad SDK's bundled file downloader (a fork carried by the SDK, not in the tree, its API
// under obfuscated names): one download task. It downloads for real, on a thread of its own: the URL's
// content into the path, then tells its listener. vW() is the status: 0 pending, 1 running, -3 done,
// -1 failed.
package com.kwad.framework.filedownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class a_2 {
    private final String url;
    private String path;
    private Object tag;
    private m listener;
    private volatile int status;

    a_2(String url) {
        this.url = url;
    }

    public a_2 f(Object tag) {
        this.tag = tag;
        return this;
    }

    public a_2 aY(String path) {
        this.path = path;
        return this;
    }

    /** Whether the path names a file (not a folder); here it always does. */
    public a_2 bd(boolean pathAsFile) {
        return this;
    }

    public a_2 a(m listener) {
        this.listener = listener;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public int vW() {
        return status;
    }

    public void start() {
        status = 1;
        Thread thread = new Thread(this::run, "filedownloader");
        thread.setDaemon(true);
        thread.start();
    }

    private void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                connection.disconnect();
            }
            status = -3;
            if (listener != null) {
                listener.c(this);
            }
        } catch (Exception e) {
            status = -1;
            if (listener != null) {
                listener.a(this, e);
            }
        }
    }
}
