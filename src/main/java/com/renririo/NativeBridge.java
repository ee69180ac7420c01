package com.renririo;

import android.util.Log;

import app.text.crypto.codec.impl.StringDecoder;

public class NativeBridge {
    private static NativeListener listener;

    public static void setListener(NativeListener listener) {
        NativeBridge.listener = listener;
    }

    // 转发给已设置的监听器，未设置时打印错误日志
    public static void cSWPhIJVNNeDVMn(String appId, int code, int pid) {
        NativeListener current = listener;
        if (current != null) {
            current.onLog(appId, code, pid);
        } else {
            Log.e(StringDecoder.decode(new byte[]{}, 61),
                    StringDecoder.decode(new byte[]{}, 59));
        }
    }

    public static final int LEVEL_DEBUG = 0;
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_ERROR = 3;
    public static final int LEVEL_FATAL = 4;

    public static native void dmmJvYn(String file, String info);

    public static native void nycNlbvUHLLLPNz(int pid, int code);

    public static native void tqQuMFeqgPOMiTTwNT(int pid);

    public static native void PJIkmCRc();

    public static native void QkbTdESSJpapK(int code, String name, String value, float rate, int extra);

    public interface NativeListener {
        void onLog(String appId, int code, int process);
    }
}
