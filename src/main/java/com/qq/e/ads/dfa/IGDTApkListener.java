package com.qq.e.ads.dfa;

/** Told about the apps that ads downloaded. */
public interface IGDTApkListener {
}
