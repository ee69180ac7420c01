package com.bytedance.sdk.component.ei.s.m;

import com.bytedance.sdk.component.ei.vf.s;
import com.bytedance.sdk.component.event.api.RequestConfig;

import java.util.List;

/** Event-log helpers core/tt calls; their meaning is not readable, so they answer the callers' "none" values. */
public class vf {
    public static byte s(String value) {
        return 0;
    }

    public static int m(List<s> items, RequestConfig host) {
        return 0;
    }
}
