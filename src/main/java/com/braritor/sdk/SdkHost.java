/*
 * Static bridge between a host and the PayManager singleton. Most methods forward straight to
 * PayManager.getInstance7(), some on the main thread via MainThreadRunner, and several native
 * methods receive payment data. Results fan out through two shared static fields: payListener, a
 * single OrderCallback set by setPayListener, and callbacks, a list filled by addPayCallback.
 * registerPayCallbacks must run once an Application exists. It installs a PayStateListener on
 * PayManager that passes each pay state and channel state to native code, then to every registered
 * callback.
 */
package com.braritor.sdk;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.stats.SdkManager;
import app.util2.MainThreadRunner;
import app.pay.order.BasePayChannel;
import app.pay.order.PayManager;
import app.pay.order.PayOptions;
import app.pay.order.PayUtils;
import app.text.crypto.codec.impl.StringDecoder;

/**
 * SDK 宿主与 native 桥接集合
 *
 * 说明：
 *  - 本类维护支付回调链（payListener + callbacks）。
 */
public class SdkHost {

    // 支付结果回调（由宿主设置）
    public static PayManager.OrderCallback payListener;

    // 支付过程事件回调（可多个）
    public static List<PayManager.PayStateListener> callbacks = new ArrayList<>();

    // ========================= driver / util =========================

    public static void setDefaultPayType(int payType) {
        PayManager.getInstance7().setDefaultPayType(payType);
    }

    /**
     * Posts the call through MainThreadRunner so it can be made from any thread. The change may
     * therefore take effect after this method returns.
     */
    public static void setScreenOrientation(final int orientation) {
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                PayManager.getInstance7().setScreenOrientation(orientation);
            }
        });
    }

    public static void registerPayCallbacks() {
        // Returns without installing anything when SdkManager has no Application yet. A call made
        // too early leaves PayManager without this listener until it is called again.
        if (SdkManager.sharedInstance().getApplication() == null) {
            return;
        }
        PayManager.getInstance7().setPayStateListener(new PayManager.PayStateListener() {
            @Override
            public void onPayState(PayOptions payOptions) {
                // The pay state reaches native code as a map first, then goes to the registered
                // callbacks.
                XEskzzElUWvi(PayOptions.toMap(payOptions));
                notifyResult(payOptions);
            }

            @Override
            public void onChannelState(BasePayChannel channel) {
                String feeInfoString = channel.getFeeInfoString();
                // Fee info is sent to native code only when it is non-null. Callbacks are notified
                // either way.
                if (feeInfoString != null) {
                    YvAHxm(channel.getPayType(), feeInfoString);
                }
                notifyPayResult(channel);
            }
        });
    }

    public static native void BwmJgsBXUzvSzRns();

    public static native void nnrcgrHChCFCm(String value);

    // ========================= pay / cache =========================

    public static native void noSBnhOP(HashMap<String, String> params);

    public static native void XEskzzElUWvi(HashMap<String, String> params);

    public static native void YvAHxm(int payType, String feeInfo);

    public static native void ZZmhXhEmPiskKcVh(String data);

    public static native void RBQrcT(String orderId, int payMode, int price, String data, String value);

    public static boolean isMoreGame() {
        return PayManager.getInstance7().isMoreGame();
    }

    public static void openMoreGame2() {
        PayManager.getInstance7().openMoreGame();
    }

    public static void openExitGame2() {
        PayManager.getInstance7().openExitGame();
    }

    public static boolean openAppraisePage() {
        return PayManager.getInstance7().openAppraise();
    }

    public static boolean openMarketPage(String url) {
        return PayManager.getInstance7().openMarket(url);
    }

    public static boolean isExitGame2() {
        return PayManager.getInstance7().isExitGame();
    }

    public static void setPayMode(int payType) {
        PayManager.getInstance7().setRequestedPayType(payType);
    }

    public static int getAppChannel() {
        return PayUtils.getSimOperatorType(SdkManager.sharedInstance().getApplication());
    }

    public static int getMarketType2() {
        return PayManager.getInstance7().getMarketType();
    }

    public static int getDefaultPayType2() {
        return PayManager.getInstance7().getDefaultPayType();
    }

    public static void setExitEnabled(boolean value) {
        // Only true has an effect, setting certification state 1. False leaves the current state
        // unchanged.
        if (value) {
            PayManager.getInstance7().setCertificationState(1);
        }
    }

    public static void showToast(final String text) {
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SdkManager.sharedInstance().getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }


    public static void startPayment(String orderId, String goodId, int payMode, String gameName, String desc,
                                    String userId, int serverId, int price, String zoneId) {
        PayManager.getInstance7().reportGameInfo(orderId, goodId, payMode, gameName, desc,
                userId, serverId, price, zoneId);
    }

    public static void payFromString(String order) {
        // Strings of 9 characters or fewer are ignored. The split limit of -1 keeps trailing empty
        // fields, so an order ending in separators still counts them toward the nine required.
        // Fields 2, 6 and 7 must parse as integers. A parse failure, or any exception from
        // startPayment, is swallowed and nothing is reported.
        if (order != null && order.length() > 9) {
            String[] orderStr = order.split(StringDecoder.decode(new byte[]{}, 214), -1);
            if (orderStr.length >= 9) {
                try {
                    startPayment(orderStr[0], orderStr[1],
                            Integer.parseInt(orderStr[2]), orderStr[3], orderStr[4], orderStr[5],
                            Integer.parseInt(orderStr[6]), Integer.parseInt(orderStr[7]),
                            orderStr[8]);
                } catch (Exception ignored) {

                }
            }
        }
    }


    public static void reportPayFailure() {
        // Tells payListener about the failure first, then dispatches a PayOptions with result code
        // -1 to every callback.
        if (payListener != null) {
            payListener.onFail();
        }
        PayOptions payOptions = new PayOptions();
        payOptions.setResultCode(-1);
        dispatchResult(payOptions);
    }

    public static void payWithParams(HashMap<String, String> params) {
        PayOptions payOptions = new PayOptions(params);
        // payListener sees the order before PayManager starts the payment.
        if (payListener != null) {
            payListener.onOrder(payOptions);
        }
        PayManager.getInstance7().startPay(payOptions);
    }

    public static void hideProgress() {
        PayManager.getInstance7().dismissProgressDialog();
    }

    public static void showProgress() {
        PayManager.getInstance7().showProgressDialog();
    }

    public static void notifyResult(PayOptions options) {
        dispatchResult(options);
    }

    private static void dispatchResult(PayOptions options) {
        // Null entries are skipped. addPayCallback rejects null, but callbacks is a public field
        // and can be filled directly.
        if (callbacks.isEmpty()) return;
        for (PayManager.PayStateListener listener : callbacks) {
            if (listener == null) continue;
            listener.onPayState(options);
        }
    }

    public static void notifyPayResult(BasePayChannel channel) {
        dispatchPayResult(channel);
    }

    private static void dispatchPayResult(BasePayChannel channel) {
        if (callbacks.isEmpty()) return;
        for (PayManager.PayStateListener listener : callbacks) {
            if (listener == null) continue;
            listener.onChannelState(channel);
        }
    }

    // ------- 注册宿主回调 -------

    public static void setPayListener(PayManager.OrderCallback arg) {
        // Replaces any previous listener. Passing null stops the onOrder and onFail calls.
        payListener = arg;
    }

    public static void addPayCallback(PayManager.PayStateListener arg) {
        if (arg == null) return;
        // Duplicates are kept, so a listener added twice is notified twice for each dispatch.
        callbacks.add(arg);
    }
}
