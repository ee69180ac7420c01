package com.qq.e.ads.dfa;

/** An app that an ad downloaded and that waits to be installed. */
public class GDTApk {
}
