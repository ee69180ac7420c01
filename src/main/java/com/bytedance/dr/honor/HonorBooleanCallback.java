/*
 * Binder callback that keeps one boolean read from a result bundle. onEventBundle logs the code
 * and bundle, and only result code 0 with a non-null bundle updates the value; onEvent does
 * nothing.
 */
package com.bytedance.dr.honor;

import android.os.Bundle;

import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.StringBuilderFactory;
import com.bytedance.ipc.aidl.IEventListener;
import com.strings.crypto.codec.StringCipher;

import app.text.crypto.strings.decoder.StringDecoder;

public class HonorBooleanCallback extends IEventListener.Stub {

    /**
     * Volatile so a reader on another thread sees the binder thread's write; it stays false until
     * a successful callback, and each later one overwrites it.
     */
    public volatile boolean boolValue = false;

    @Override
    public void onEvent(int i, long l, boolean b, float v, double v1, String s) {
    }

    @Override
    public void onEventBundle(int resultCode, Bundle resultData) {
        LoggerImpl.global().debug(StringDecoder.decode(new byte[]{}, 108) + resultCode + StringCipher.decode(new byte[]{}, 105) + resultData);
        if (resultCode == 0 && resultData != null) {
            boolValue = resultData.getBoolean(StringCipher.decode(new byte[]{}, 6));
            LoggerImpl.global().debug(StringBuilderFactory.create(StringCipher.decode(new byte[]{}, 192)).append(boolValue).toString());
        }
    }
}
