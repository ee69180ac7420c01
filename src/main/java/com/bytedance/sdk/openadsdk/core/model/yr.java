/*
 * Declares instance methods that hold no state: each returns 0, false or null, or returns nothing
 * and does nothing, whatever it is given. Its Map and object getters therefore hand callers null,
 * so a caller that dereferences their results has to check for null first.
 */
package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.openadsdk.x.s.s;
import java.util.Map;

public class yr {
    public void a() {
    }

    public int c() {
        return 0;
    }

    public boolean cy() {
        return false;
    }

    public int dq() {
        return 0;
    }

    public void ei(Object p0) {
    }

    public void hr() {
    }

    public String ic() {
        return null;
    }

    public z jj() {
        return null;
    }

    public Map jm() {
        return null;
    }

    public int jr() {
        return 0;
    }

    public s mb() {
        return null;
    }

    public Map<String,Object> ox() {
        return null;
    }

    public void pr() {
    }

    public int py() {
        return 0;
    }

    public void qv() {
    }

    public void uv() {
    }

    public void xk() {
    }

    public CharSequence xw() {
        return null;
    }

    public void yl() {
    }

    public void yp() {
    }
}
