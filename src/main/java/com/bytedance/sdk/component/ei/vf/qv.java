/*
 * Every method returns a fixed default of false, zero or null, and the one void method does
 * nothing. No method reads or keeps state.
 */
package com.bytedance.sdk.component.ei.vf;

import android.content.Context;
import android.os.Looper;
import com.bytedance.sdk.component.ei.s.m_2;
import com.bytedance.sdk.component.ei.vf.vf.s;
import java.util.concurrent.Executor;
import org.json.JSONObject;

public class qv {
    public boolean b() {
        return false;
    }

    public boolean cy() {
        return false;
    }

    public boolean d() {
        return false;
    }

    public int ei() {
        return 0;
    }

    public String fc() {
        return null;
    }

    /**
     * The return type is this package's ei class, whose own methods also return only defaults.
     */
    public ei g() {
        return null;
    }

    public boolean m() {
        return false;
    }

    /**
     * This s is the imported vf.vf.s, because the single-type import shadows this package's own s;
     * vf(JSONObject) returns the same type.
     */
    public s n() {
        return null;
    }

    public m_2 p() {
        return null;
    }

    public String qv() {
        return null;
    }

    public Looper s() {
        return null;
    }

    public String s(String p0) {
        return null;
    }

    public Executor uv() {
        return null;
    }

    public boolean v() {
        return false;
    }

    public boolean vf() {
        return false;
    }

    public boolean vf(Context p0) {
        return false;
    }

    public String vf(String p0) {
        return null;
    }

    public s vf(JSONObject p0) {
        return null;
    }

    public void vf(JSONObject p0, JSONObject p1) {
    }

    public Executor x() {
        return null;
    }
}
