package com.qq.e.comm.pi;

/** The plugin's side of a hybrid (web) ad page. */
public interface HADI {
    void loadUrl(String url);
}
