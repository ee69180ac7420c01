package com.renririo;

import android.util.Log;

import com.common.text.codec.StringDecoder;

public class NativeCore {
    private static NativeCoreListener listener;

    public static void setListener(NativeCoreListener listener) {
        NativeCore.listener = listener;
    }

    // 转发给已设置的监听器，未设置时打印错误日志
    public static void FNErpqKWHvJR(int eventId, String userId, String event) {
        NativeCoreListener current = listener;
        if (current != null) {
            current.onEvent(eventId, userId, event);
        } else {
            Log.e(StringDecoder.decode(new byte[]{}, 34),
                    StringDecoder.decode(new byte[]{}, 44));
        }
    }

    public static native void gqTlSw(int pid);

    public static native void qCqnIh(int pid, int time);

    public static native void ljHthxA(int pid, int networkType);

    public static native void IGHzBrqhZoZwqoejtqxF(String file);

    public static native void pqtazToDHrMmxSEzZRCo(String file, String path, String param);

    public static native void IodpWlLJhWXPe(String file, String path, String param);

    public static native void SeeRfgD(String file);

    public static native void Dubqhy(String file);

    public interface NativeCoreListener {
        void onEvent(int eventId, String userId, String event);
    }
}
