/*
 * Wraps five members of the superclass: s(), s(fc), vf(fc), the error vf(int, String) and the time
 * getter. The first four run inline when the current looper is the main looper and are posted
 * through bz_2.x() otherwise. The error callback swaps a null message for a decoded fallback
 * before either path.
 */
package com.bytedance.sdk.openadsdk.core.vf;

import android.os.Looper;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.bz_2;
import com.bytedance.sdk.openadsdk.kk.m.s.fc;

import java.util.function.Function;

import app.text.crypto.runtime.strings.StringDecoder;

// Delivers the callbacks of the superclass on the main thread.
public class x extends com.bytedance.sdk.openadsdk.bz.vf.s.vf.qv implements s {
    /**
     * Captured at construction in milliseconds and returned by vf().
     */
    private long vf = System.currentTimeMillis();

    public x(Function<SparseArray<Object>, Object> extraInfo) {
        super(extraInfo);
    }

    @Override
    public void s() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.s();
            return;
        }
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                x.super.s();
            }
        });
    }

    @Override
    public void s(final fc feedback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.s(feedback);
            return;
        }
        // feedback is final so the anonymous Runnable can still read it when the posted task runs.
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                x.super.s(feedback);
            }
        });
    }

    @Override
    public void vf(final fc feedback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(feedback);
            return;
        }
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                // x.super targets the inherited vf(fc) rather than this override.
                x.super.vf(feedback);
            }
        });
    }

    @Override
    public void vf(final int code, final String msg) {
        final String msgCopy = msg == null ? StringDecoder.decode(new byte[]{}, 11) : msg;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(code, msgCopy);
            return;
        }
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                x.super.vf(code, msgCopy);
            }
        });
    }

    @Override
    public long vf() {
        return vf;
    }
}
