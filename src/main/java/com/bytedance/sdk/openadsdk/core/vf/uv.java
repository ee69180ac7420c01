/*
 * Makes the superclass's error and p-list callbacks thread-aware: on the main looper's thread they
 * run inline, and elsewhere they are queued via bz_2.x().post. The creation time is recorded at
 * construction and exposed by vf().
 */
package com.bytedance.sdk.openadsdk.core.vf;

import android.os.Looper;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.bz_2;
import com.bytedance.sdk.openadsdk.kk.m.s.p;

import java.util.List;
import java.util.function.Function;

import app.text.crypto.runtime.strings.StringDecoder;

// Delivers the callbacks of the superclass on the main thread.
public class uv extends com.bytedance.sdk.openadsdk.bz.vf.s.vf.cy implements s {
    private long vf = System.currentTimeMillis();

    public uv(Function<SparseArray<Object>, Object> extraInfo) {
        super(extraInfo);
    }

    @Override
    public void vf(final int code, final String msg) {
        // A null msg becomes a decoded fallback, so the superclass never receives null here; a
        // non-null message passes through as is.
        final String msgCopy = msg == null ? StringDecoder.decode(new byte[]{}, 98) : msg;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(code, msgCopy);
            return;
        }
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                // uv.super skips this override, which would otherwise repeat the thread check.
                uv.super.vf(code, msgCopy);
            }
        });
    }

    @Override
    public void vf(final List<p> ads) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(ads);
            return;
        }
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                uv.super.vf(ads);
            }
        });
    }

    @Override
    public long vf() {
        return vf;
    }
}
