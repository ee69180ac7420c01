package com.bytedance.sdk.component;

public class LogWriter {
    public void getSession() {
    }

    public void write(String p0, String p1) {
    }

    public void write(String p0, Throwable p1) {
    }
}
