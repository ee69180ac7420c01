package com.qq.e.comm.pi;

import android.content.Context;

import com.qq.e.ads.dfa.GDTApk;

/** The plugin's side of the downloaded-app manager: finds downloaded apps and installs one. */
public interface DFA {
    void loadGDTApk();

    void startInstall(Context context, GDTApk apk);
}
