/*
 * Instance methods under a few names (cy, getContext, m, qv, s, uv, v, vf and x) over yr models,
 * longs, strings, maps and JSON, and every body is empty. Overloads differ only by parameter types
 * and order. s(long, yr) and vf(long, yr) share a shape, and so do m, s and vf taking (long, long,
 * String, String), so changing the name at a call site switches the method without a compile
 * error.
 */
package com.bytedance.sdk.openadsdk.core.fc.s;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.core.model.yr;
import java.util.Map;
import org.json.JSONObject;

public class m {
    public void cy() {
    }

    /**
     * Returns void, so it gives the caller no Context.
     */
    public void getContext() {
    }

    public void m(long p0, long p1, String p2, String p3) {
    }

    public void qv() {
    }

    public void s() {
    }

    public void s(yr p0, String p1, String p2, long p3) {
    }

    public void s(yr p0, String p1, String p2, JSONObject p3) {
    }

    /**
     * The order of the arguments matters: s(long, yr) exists, but there is no s(yr, long).
     */
    public void s(long p0, yr p1) {
    }

    public void s(long p0, long p1, String p2, String p3) {
    }

    public void uv() {
    }

    public void v() {
    }

    public void vf() {
    }

    public void vf(Activity p0) {
    }

    public void vf(boolean p0) {
    }

    public void vf(yr p0, String p1, Map<String,Object> p2, Double p3) {
    }

    public void vf(Object p0) {
    }

    public void vf(String p0, String p1) {
    }

    public void vf(long p0, yr p1) {
    }

    public void vf(long p0, String p1, String p2) {
    }

    public void vf(long p0, long p1, String p2, String p3) {
    }

    public void x() {
    }
}
