package com.bytedance.sdk.openadsdk.core;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** An ad's status listener in another of the app's processes, told through the SDK's binder service. */
public interface AdStatusCallback extends IInterface {
    void onClick() throws RemoteException;

    void onClose() throws RemoteException;

    void onComplete() throws RemoteException;

    void onError() throws RemoteException;

    void onPayload(boolean impressed, int payload, String unionType, int extra, String creativeId) throws RemoteException;

    void onRelease() throws RemoteException;

    void onResult(boolean result, int type, Bundle extra) throws RemoteException;

    void onShow() throws RemoteException;

    void onSkip() throws RemoteException;

    /**
     * The binder side a listener process implements: the broadcaster's calls arrive under the listener's names
     * (show, bar click, close, complete, error, reward verify, reward arrived, skip, destroy).
     */
    public abstract static class Stub extends Binder implements AdStatusCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void onClick() throws RemoteException {
            onAdVideoBarClick();
        }

        @Override
        public void onClose() throws RemoteException {
            onAdClose();
        }

        @Override
        public void onComplete() throws RemoteException {
            onVideoComplete();
        }

        @Override
        public void onError() throws RemoteException {
            onVideoError();
        }

        @Override
        public void onPayload(boolean impressed, int payload, String unionType, int extra, String creativeId) throws RemoteException {
            onRewardVerify(impressed, payload, unionType, extra, creativeId);
        }

        @Override
        public void onRelease() throws RemoteException {
            onDestroy();
        }

        @Override
        public void onResult(boolean result, int type, Bundle extra) throws RemoteException {
            onRewardArrived(result, type, extra);
        }

        @Override
        public void onShow() throws RemoteException {
            onAdShow();
        }

        @Override
        public void onSkip() throws RemoteException {
            onSkippedVideo();
        }

        public abstract void onAdClose() throws RemoteException;

        public abstract void onAdShow() throws RemoteException;

        public abstract void onAdVideoBarClick() throws RemoteException;

        public abstract void onDestroy() throws RemoteException;

        public abstract void onRewardArrived(boolean rewardValid, int rewardType, Bundle extraInfo) throws RemoteException;

        public abstract void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) throws RemoteException;

        public abstract void onSkippedVideo() throws RemoteException;

        public abstract void onVideoComplete() throws RemoteException;

        public abstract void onVideoError() throws RemoteException;
    }
}
