/*
 * Routes error and ad-list results to the superclass. Each one runs at once on the main looper's
 * thread and is otherwise posted through bz_2.x(). A null error message is swapped for a decoded
 * fallback before dispatch, and vf() reports the creation time.
 */
package com.bytedance.sdk.openadsdk.core.vf;

import android.os.Looper;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.bz_2;
import com.bytedance.sdk.openadsdk.kk.m.s.b;

import java.util.List;
import java.util.function.Function;

import app.text.crypto.runtime.strings.StringDecoder;

// Delivers the callbacks of the superclass on the main thread.
public class cy extends com.bytedance.sdk.openadsdk.bz.vf.s.vf.m implements s {
    private long vf = System.currentTimeMillis();

    public cy(Function<SparseArray<Object>, Object> extraInfo) {
        super(extraInfo);
    }

    @Override
    public void vf(final int code, final String msg) {
        final String msgCopy = msg == null ? StringDecoder.decode(new byte[]{}, 63) : msg;
        // myLooper() is null on a thread with no looper, so callers on such a thread also take the
        // posted path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(code, msgCopy);
            return;
        }
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                // The qualified super call makes the task run the inherited method rather than
                // re-enter this thread check.
                cy.super.vf(code, msgCopy);
            }
        });
    }

    @Override
    public void vf(final List<b> ads) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(ads);
            return;
        }
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                cy.super.vf(ads);
            }
        });
    }

    @Override
    public long vf() {
        return vf;
    }
}
