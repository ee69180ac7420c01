// Stand-in for the ad SDK's device-fingerprint library (a native library, not in the tree): told the
// device id the fingerprint service gave, or why it gave none.
package com.yxcorp.kuaishou.addfp;

public interface ResponseDfpCallback {
    void onSuccess(String requestId, String egid);

    void onFailed(int code, String reason);
}
