package com.qq.e.base.v;

import app.text.crypto.StringDecoder;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = com.text.codec.util.StringDecoder.decode(new byte[]{}, 209);

    public static final String BUILD_TYPE = StringDecoder.decode(new byte[]{}, 68);
}
