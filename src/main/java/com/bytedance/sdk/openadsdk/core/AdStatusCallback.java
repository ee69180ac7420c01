/*
 * Lists the events an ad reports to a listener that lives in another of the app's processes.
 * Because it extends IInterface, each call crosses a binder and can throw RemoteException when the
 * other process is gone. The nested Stub is a separate class whose methods use other names and
 * have empty bodies.
 */
package com.bytedance.sdk.openadsdk.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** An ad's status listener in another of the app's processes, told through the SDK's binder service. */
public interface AdStatusCallback extends IInterface {
    void onClick() throws RemoteException;

    void onClose() throws RemoteException;

    void onComplete() throws RemoteException;

    void onError() throws RemoteException;

    /**
     * Sends the reward details in one call: whether the ad was shown, two numbers and two strings.
     */
    void onPayload(boolean impressed, int payload, String unionType, int extra, String creativeId) throws RemoteException;

    void onRelease() throws RemoteException;

    /**
     * The extra Bundle can carry more values across the process boundary.
     */
    void onResult(boolean result, int type, Bundle extra) throws RemoteException;

    void onShow() throws RemoteException;

    void onSkip() throws RemoteException;

    /**
     * None of its methods does anything when called.
     */
    public static class Stub {
        public void onAdClose() {
        }

        public void onAdShow() {
        }

        public void onAdVideoBarClick() {
        }

        public void onDestroy() {
        }

        public void onRewardArrived(boolean p0, int p1, Bundle p2) {
        }

        public void onRewardVerify(boolean p0, int p1, String p2, int p3, String p4) {
        }

        public void onSkippedVideo() {
        }

        public void onVideoComplete() {
        }

        public void onVideoError() {
        }
    }
}
