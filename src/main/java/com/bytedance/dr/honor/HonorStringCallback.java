/*
 * Binder callback that keeps one string read from a result bundle; only result code 0 with a
 * non-null bundle updates it, and onEvent ignores its arguments.
 */
package com.bytedance.dr.honor;

import android.os.Bundle;

import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.StringBuilderFactory;
import com.bytedance.ipc.aidl.IEventListener;

import app.text.crypto.strings.decoder.StringDecoder;

public class HonorStringCallback extends IEventListener.Stub {
    /**
     * Volatile for cross-thread reads; it starts empty and can become null if the bundle lacks the
     * key, since Bundle.getString returns null then.
     */
    public volatile String stringValue = "";

    @Override
    public void onEvent(int i, long l, boolean b, float v, double v1, String s) {

    }

    @Override
    public void onEventBundle(int i, Bundle bundle) {
        LoggerImpl.global().debug(StringDecoder.decode(new byte[]{}, 180) + i + StringDecoder.decode(new byte[]{}, 46) + bundle);
        if (i == 0 && bundle != null) {
            stringValue = bundle.getString(StringDecoder.decode(new byte[]{}, 210));
            LoggerImpl.global().debug(StringBuilderFactory.create(StringDecoder.decode(new byte[]{}, 165)).append(stringValue).toString());
        }
    }
}
