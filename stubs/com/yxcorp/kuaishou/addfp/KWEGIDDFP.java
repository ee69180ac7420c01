// Stand-in for the ad SDK's device-fingerprint library KWEGIDDFP, whose work is done in a native library
// (not in the tree; nothing is loaded here). It keeps the policy and the id it is handed; it cannot make
// a device id (the fingerprint service is the server's), so it answers that it has none; it signs a
// request payload with a SHA-256 digest in place of the native signature.
package com.yxcorp.kuaishou.addfp;

import android.content.Context;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class KWEGIDDFP {
    private static final KWEGIDDFP INSTANCE = new KWEGIDDFP();
    private static volatile JSONObject policy = new JSONObject();
    private volatile String egid = "";

    private KWEGIDDFP() {
    }

    public static KWEGIDDFP instance() {
        return INSTANCE;
    }

    public static void handlePolicy(JSONObject newPolicy) {
        policy = newPolicy == null ? new JSONObject() : newPolicy;
    }

    public static String doSign(Context context, String payload) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(payload.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    public void getEGidByCallback(Context context, boolean refresh, ResponseDfpCallback callback) {
        if (!egid.isEmpty() && !refresh) {
            callback.onSuccess("", egid);
        } else {
            callback.onFailed(-1, "no device fingerprint service");
        }
    }

    public void setEgid(Context context, String egid) {
        this.egid = egid == null ? "" : egid;
    }
}
