/*
 * Every method returns a fixed default of zero, false or null, and the one void method,
 * cy(String), does nothing. The public field g starts as null, so any caller must cope with empty
 * results.
 */
package com.bytedance.sdk.component.ei.vf;

import com.bytedance.sdk.component.ei.vf.vf.x;
import java.util.List;
import org.json.JSONObject;

public class ei {
    public Object g;

    public int b() {
        return 0;
    }

    public x cy() {
        return null;
    }

    public void cy(String p0) {
    }

    public boolean ei() {
        return false;
    }

    public long m() {
        return 0;
    }

    public int qv() {
        return 0;
    }

    public String s() {
        return null;
    }

    public byte[] s(JSONObject p0, int p1) {
        return null;
    }

    public String uv() {
        return null;
    }

    public JSONObject v() {
        return null;
    }

    public boolean vf() {
        return false;
    }

    /**
     * The list holds this package's own s type, not the nested vf.vf.s, since only x is imported
     * from there.
     */
    public JSONObject vf(List<s> p0, boolean p1) {
        return null;
    }

    public JSONObject vf(JSONObject p0) {
        return null;
    }

    public byte[] vf(JSONObject p0, int p1) {
        return null;
    }

    public String x() {
        return null;
    }
}
