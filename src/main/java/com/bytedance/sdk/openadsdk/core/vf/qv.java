/*
 * Forwards failure and v-list callbacks to the inherited implementation. It calls that
 * implementation synchronously on the main looper's thread and posts a Runnable through bz_2.x()
 * from any other thread. The constructor only passes extraInfo up, and vf() returns the stored
 * creation time.
 */
package com.bytedance.sdk.openadsdk.core.vf;

import android.os.Looper;
import android.util.SparseArray;

import com.protector.strings.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.bz_2;

import java.util.List;
import java.util.function.Function;

// Delivers the callbacks of the superclass on the main thread.
public class qv extends com.bytedance.sdk.openadsdk.bz.vf.s.vf.s implements s {
    private long vf = System.currentTimeMillis();

    public qv(Function<SparseArray<Object>, Object> extraInfo) {
        super(extraInfo);
    }

    @Override
    public void vf(final int code, final String msg) {
        // Resolved before the thread check, so both paths hand the superclass a non-null message.
        final String msgCopy = msg == null ? StringDecoder.decode(new byte[]{}, 122) : msg;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(code, msgCopy);
            return;
        }
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                qv.super.vf(code, msgCopy);
            }
        });
    }

    @Override
    public void vf(final List<com.bytedance.sdk.openadsdk.kk.m.s.v> ads) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(ads);
            return;
        }
        // The list reference is captured rather than copied, so changes the caller makes before
        // the task runs are visible to the superclass.
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                qv.super.vf(ads);
            }
        });
    }

    @Override
    public long vf() {
        return vf;
    }

}
