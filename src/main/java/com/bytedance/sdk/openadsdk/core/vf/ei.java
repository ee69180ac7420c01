/*
 * Hands off lists of g the same way: each callback runs directly when the caller is already on the
 * main looper's thread and is posted through bz_2.x() otherwise. The error path first replaces a
 * null message with a decoded fallback.
 */
package com.bytedance.sdk.openadsdk.core.vf;

import android.os.Looper;
import android.util.SparseArray;

import com.protector.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.bz_2;
import com.bytedance.sdk.openadsdk.kk.m.s.g;

import java.util.List;
import java.util.function.Function;

// Delivers the callbacks of the superclass on the main thread.
public class ei extends com.bytedance.sdk.openadsdk.bz.vf.s.vf.x implements s {
    /**
     * Set once at construction, in milliseconds since the epoch; vf() returns it unchanged.
     */
    private long vf = System.currentTimeMillis();

    public ei(Function<SparseArray<Object>, Object> extraInfo) {
        super(extraInfo);
    }

    @Override
    public void vf(final int code, final String msg) {
        final String msgCopy = msg == null ? StringDecoder.decode(new byte[]{}, 150) : msg;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(code, msgCopy);
            return;
        }
        // Off the main thread, this method returns before the superclass is invoked.
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                ei.super.vf(code, msgCopy);
            }
        });
    }

    @Override
    public void vf(final List<g> ads) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(ads);
            return;
        }
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                ei.super.vf(ads);
            }
        });
    }

    @Override
    public long vf() {
        return vf;
    }
}
