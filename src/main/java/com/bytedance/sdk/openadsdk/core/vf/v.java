/*
 * Adds a main-thread hand-off to four callbacks of the superclass: s(), s(d), vf(d) and the error
 * vf(int, String). Each compares the current looper with the main looper and calls the inherited
 * method directly on a match. Otherwise it posts a Runnable through bz_2.x(), so callers off the
 * main thread return before the callback runs. The field holds the construction time that vf()
 * returns.
 */
package com.bytedance.sdk.openadsdk.core.vf;

import android.os.Looper;
import android.util.SparseArray;

import com.protector.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.bz_2;
import com.bytedance.sdk.openadsdk.kk.m.s.d;

import java.util.function.Function;

// Delivers the callbacks of the superclass on the main thread.
public class v extends com.bytedance.sdk.openadsdk.bz.vf.s.vf.uv implements s {
    /**
     * Milliseconds at construction; no method here changes it.
     */
    private long vf = System.currentTimeMillis();

    public v(Function<SparseArray<Object>, Object> extraInfo) {
        super(extraInfo);
    }

    @Override
    public void s() {
        // Also false when the calling thread has no looper, since myLooper() then returns null.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.s();
            return;
        }
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                v.super.s();
            }
        });
    }

    @Override
    public void s(final d detail) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.s(detail);
            return;
        }
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                v.super.s(detail);
            }
        });
    }

    @Override
    public void vf(final d detail) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(detail);
            return;
        }
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                v.super.vf(detail);
            }
        });
    }

    @Override
    public void vf(final int code, final String msg) {
        // The null message is replaced before dispatch, so posted and direct calls see the same
        // text.
        final String msgCopy = msg == null ? StringDecoder.decode(new byte[]{}, 124) : msg;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(code, msgCopy);
            return;
        }
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                v.super.vf(code, msgCopy);
            }
        });
    }

    @Override
    public long vf() {
        return vf;
    }
}
