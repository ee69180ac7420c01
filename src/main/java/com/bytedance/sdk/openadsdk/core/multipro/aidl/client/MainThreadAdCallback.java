/*
 * Receives reward-video ad events through an AIDL stub and re-posts each one to the main looper,
 * so the wrapped listener only ever runs on the main thread. Each event method posts a Runnable
 * that reads the listener through getListener at run time and skips the event when it is null.
 * onDestroy clears both the listener and the handler, and getHandler rebuilds the handler if a
 * later event arrives. onRewardArrived is forwarded only when DeviceInfo2.sdkVersionCode is at
 * least 4400, and an AbstractMethodError from a listener without that method is caught and logged.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.client;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdStatusCallback;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener;
import com.stringguard.runtime.text.TextDecoder;

import encodedtext.support.strings.decoding.impl.StringDecoder;

/**
 * 主线程回调，确保回调在主线程触发
 */
public class MainThreadAdCallback extends AdStatusCallback.Stub {

    /**
     * Bound to the main looper, so a posted runnable runs on the main thread whichever binder
     * thread delivered the call; release sets it to null and getHandler rebuilds it on demand.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * SDK 侧的回调
     */
    private RewardAdInteractionListener listener;

    public MainThreadAdCallback(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Lazily recreates the handler after release, so an event arriving after onDestroy still posts
     * without a NullPointerException; its runnable then finds no listener and does nothing.
     */
    private Handler getHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }


    private void release() {
        listener = null;
        mainHandler = null;
    }

    /**
     * Static accessor the anonymous runnables use to read the listener at the moment they run, not
     * when they were posted.
     */
    public static RewardAdInteractionListener getListener(MainThreadAdCallback callback) {
        return callback.listener;
    }

    @Override
    public void onVideoComplete() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Read inside the runnable, so a release that happens between post and run drops
                // this event instead of delivering it.
                RewardAdInteractionListener reporter = MainThreadAdCallback.getListener(MainThreadAdCallback.this);
                if (reporter != null) {
                    reporter.onVideoComplete();
                }
            }
        });
    }

    @Override
    public void onAdVideoBarClick() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener reporter = MainThreadAdCallback.getListener(MainThreadAdCallback.this);
                if (reporter != null) {
                    reporter.onAdVideoBarClick();
                }
            }
        });
    }

    @Override
    public void onAdClose() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener reporter = MainThreadAdCallback.getListener(MainThreadAdCallback.this);
                if (reporter != null) {
                    reporter.onAdClose();
                }
            }
        });
    }

    @Override
    public void onAdShow() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener reporter = MainThreadAdCallback.getListener(MainThreadAdCallback.this);
                if (reporter != null) {
                    reporter.onAdShow();
                }
            }
        });
    }

    @Override
    public void onSkippedVideo() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener reporter = MainThreadAdCallback.getListener(MainThreadAdCallback.this);
                if (reporter != null) {
                    reporter.onSkippedVideo();
                }
            }
        });
    }

    @Override
    public void onVideoError() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener reporter = MainThreadAdCallback.getListener(MainThreadAdCallback.this);
                if (reporter != null) {
                    reporter.onVideoError();
                }
            }
        });
    }

    @Override
    public void onDestroy() throws RemoteException {
        // Runs directly on the calling thread rather than being posted, so it is not ordered
        // behind events already queued on the main thread.
        release();
    }

    @Override
    public void onRewardVerify(final boolean rewardVerify, final int rewardAmount, final String rewardName, final int errorCode, final String errorMsg) throws RemoteException {
        // The arguments are final so the runnable can capture them; they are passed to the
        // listener unchanged.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                final RewardAdInteractionListener reporter = MainThreadAdCallback.getListener(MainThreadAdCallback.this);
                if (reporter != null) {
                    reporter.onRewardVerify(rewardVerify, rewardAmount, rewardName, errorCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void onRewardArrived(final boolean rewardValid, final int rewardType, final Bundle extraInfo) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener reporter = getListener(MainThreadAdCallback.this);
                // Version gate: with sdkVersionCode 4300 the event is silently dropped, with 4400
                // it is forwarded.
                if (reporter != null && DeviceInfo2.sdkVersionCode >= 4400) {
                    try {
                        // Only AbstractMethodError is caught here, so a listener that lacks this
                        // method does not crash the main thread; any other exception from the
                        // listener still propagates.
                        reporter.onRewardArrived(rewardValid, rewardType, extraInfo);
                    } catch (AbstractMethodError e) {
                        // the listener does not implement this callback
                        Logger2.warn(StringDecoder.decode(new byte[]{}, 57), TextDecoder.decode(new byte[]{}, 47));
                    }
                }

            }
        });
    }
}
