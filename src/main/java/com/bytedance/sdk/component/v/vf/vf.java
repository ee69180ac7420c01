/*
 * Three instance methods with empty bodies: one takes two strings, and two vf overloads take a qv
 * with an s_2 or an IOException.
 */
package com.bytedance.sdk.component.v.vf;

import com.bytedance.sdk.component.v.s.qv;
import com.bytedance.sdk.component.v.s_2;
import java.io.IOException;

public class vf {
    public void qv(String p0, String p1) {
    }

    public void vf(qv p0, s_2 p1) {
    }

    public void vf(qv p0, IOException p1) {
    }
}
