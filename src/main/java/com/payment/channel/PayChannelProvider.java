package com.payment.channel;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.strings.codec.core.StringDecoder;
import com.device.info.DeviceInfoHelper;
import com.braritor.sdk.SdkHost;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.analytics.dispatch.AnalyticsManager;
import app.pay.order.BasePayChannel;
import app.pay.order.OrderManager;
import app.pay.order.PayBridge;
import app.pay.order.PayManager;
import app.pay.order.PayOptions;
import app.pay.order.PopupDialog;
import app.stats.SdkManager;
import app.util2.AppLog2;
import app.util2.PrefsHelper;
import app.text.codec.crypto.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PayChannelProvider extends BasePayChannel {

    public static final int PAYTYPE = 13;

    public static final int PAYATTR = 2;

    public static final String PAYFILE = StringDecoder.decode(new byte[]{}, 206);

    private PopupDialog payDialog;

    @Override
    public String getFeeInfoFileName() {
        return StringDecoder.decode(new byte[]{}, 165);
    }

    @Override
    public int getPayType() {
        return PAYTYPE;
    }

    @Override
    public int getPayAttribute() {
        return PAYATTR;
    }

    /**
     * 支付初始化，返回true表示初始化成功，返回false初始化失败。
     */
    @Override
    public boolean init(Context context) {
        if (isInited()) {
            return true;
        }

        if (initFeeInfo(context)) {
            PayManager.getInstance7().notifyChannelState(this);
            onInitFinish();
            return true;
        }

        return false;
    }

    /**
     * 支付操作。两个渠道都可用时弹出选择框，只有一个可用时直接用该渠道支付。
     */
    @Override
    public void pay(final Activity activity, final PayOptions payOptions) {
        if (!isInited()) {
            payOptions.setResultCode(-2);
            onPayFinish(payOptions);
            return;
        }

        this.payDialog = OrderManager.getInstance5().createDialog(payOptions, new OrderManager.OrderDialogCallback() {

            @Override
            public void onResult(PayOptions _payOptions) {
                onPayFinish(_payOptions);
            }
        });

        boolean hasAltDialog = showAltPayDialog(payDialog, payOptions);
        boolean hasDialog = showPayDialog(payDialog, payOptions);
        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 19) + hasAltDialog + TextDecoder.decode(new byte[]{}, 144) + hasDialog);

        if (hasAltDialog && hasDialog) {
            payDialog.show();
            HashMap<String, String> orderTempInfo = PayBridge.getInstance().getOrderTempInfo();
            if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
                HashMap<String, Object> data = new HashMap<String, Object>();
                String settingsId = DeviceInfoHelper.getSettingsId();
                data.put(StringDecoder.decode(new byte[]{}, 29), settingsId);
                String mac = DeviceInfoHelper.getNetworkAddress();
                data.put(StringDecoder.decode(new byte[]{}, 58), mac);
                Object channelId = orderTempInfo.get(TextDecoder.decode(new byte[]{}, 211));
                data.put(StringDecoder.decode(new byte[]{}, 155), channelId);
                Object orderValue = orderTempInfo.get(TextDecoder.decode(new byte[]{}, 20));
                data.put(TextDecoder.decode(new byte[]{}, 147), orderValue);
                Object orderId = orderTempInfo.get(TextDecoder.decode(new byte[]{}, 24));
                data.put(TextDecoder.decode(new byte[]{}, 50), orderId);
                Object quantity = orderTempInfo.get(StringDecoder.decode(new byte[]{}, 64));
                data.put(StringDecoder.decode(new byte[]{}, 160), quantity);
                Object actualPayment = orderTempInfo.get(TextDecoder.decode(new byte[]{}, 29));
                data.put(TextDecoder.decode(new byte[]{}, 144), actualPayment);
                String extra = orderTempInfo.get(StringDecoder.decode(new byte[]{}, 130));
                if (extra != null && extra.length() > 0) {
                    try {
                        Map<String, String> extraMap = PrefsHelper.parseStringMap(extra);
                        data.putAll(extraMap);
                    }
                    catch (Exception e) {
                        String exceptionDesc = StringDecoder.decode(new byte[]{}, 122) + e.toString();
                        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 55), exceptionDesc);
                    }
                }

                AnalyticsManager.getInstance().event(SdkManager.sharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 58), (HashMap) data);
            }
        }
        else if (hasAltDialog || hasDialog) {
            SdkHost.ZZmhXhEmPiskKcVh(buildPayJson(payOptions, hasAltDialog ? 11 : 10));
        }
    }

    /**
     * 渠道10可用时，为弹框设置支付完成后的关闭回调和对应按钮的点击事件。
     */
    private boolean showPayDialog(final PopupDialog popup, PayOptions payOptions) {
        BasePayChannel payChannel = PayManager.getInstance7().getPayChannel(10);
        if (payChannel == null || !payChannel.isInited()) {
            return false;
        }
        payChannel.setOnBasePayFinish(new OnPayFinishListener() {

            @Override
            public void onFinish(PayOptions payOptions) {
                if (popup != null) {
                    popup.dismiss();
                }
            }
        });

        HashMap<String, String> map = PayOptions.toMap(payOptions);
        final PayOptions backupPayOptions = new PayOptions(map);
        backupPayOptions.setRetryCount(2);
        backupPayOptions.setPayType(10);
        popup.setNegativeListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onDialogClick(backupPayOptions, 10);
            }
        });

        return true;
    }

    /**
     * 渠道11可用时，为弹框设置支付完成后的关闭回调和对应按钮的点击事件。
     */
    private boolean showAltPayDialog(final PopupDialog popup, PayOptions payOptions) {
        BasePayChannel payChannel = PayManager.getInstance7().getPayChannel(11);
        if (payChannel == null || !payChannel.isInited()) {
            return false;
        }
        payChannel.setOnBasePayFinish(new OnPayFinishListener() {

            @Override
            public void onFinish(PayOptions payOptions) {
                if (popup != null) {
                    popup.dismiss();
                }
            }
        });

        HashMap<String, String> map = PayOptions.toMap(payOptions);
        final PayOptions backupPayOptions = new PayOptions(map);
        backupPayOptions.setRetryCount(2);
        backupPayOptions.setPayType(11);
        popup.setPositiveListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onDialogClick(backupPayOptions, 11);
            }
        });

        return true;
    }

    public static void onDialogClick(PayOptions payOptions, int payType) {
        submitOrder(payOptions, payType);
    }

    private String buildPayJson(PayOptions payOptions, int payType) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(StringDecoder.decode(new byte[]{}, 42), payOptions.getTitle());
            jsonObj.put(StringDecoder.decode(new byte[]{}, 223), payOptions.getSortOrder());
            jsonObj.put(TextDecoder.decode(new byte[]{}, 209), payOptions.getNotifyUrl());
            jsonObj.put(StringDecoder.decode(new byte[]{}, 179), payType);
            jsonObj.put(StringDecoder.decode(new byte[]{}, 229), payOptions.getAppId());
            jsonObj.put(TextDecoder.decode(new byte[]{}, 245), payOptions.getSubject());
            jsonObj.put(StringDecoder.decode(new byte[]{}, 75), payOptions.getDescription());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObj.toString();
    }

    private static void submitOrder(PayOptions payOptions, int payType) {

        Map<String, Object> params = new HashMap<String, Object>();
        String title = payOptions.getTitle();
        params.put(TextDecoder.decode(new byte[]{}, 237), title);
        Integer sortOrder = payOptions.getSortOrder();
        params.put(StringDecoder.decode(new byte[]{}, 71), sortOrder);
        String notifyUrl = payOptions.getNotifyUrl();
        params.put(TextDecoder.decode(new byte[]{}, 11), notifyUrl);
        Integer getPayType = payOptions.getPayType();
        params.put(StringDecoder.decode(new byte[]{}, 147), getPayType);

        String subject = payOptions.getSubject();
        params.put(TextDecoder.decode(new byte[]{}, 2), subject);
        String description = payOptions.getDescription();
        params.put(TextDecoder.decode(new byte[]{}, 136), description);
        params.put(TextDecoder.decode(new byte[]{}, 157), StringDecoder.decode(new byte[]{}, 175));
        HashMap<String, String> extras = payOptions.getExtras();
        if (extras != null && !extras.isEmpty()) {
            Set<String> keys = extras.keySet();
            for (String key : keys) {
                params.put(key, extras.get(key));
            }
        }

        PayBridge.getInstance().orderPay(params);

        HashMap<String, String> orderTempInfo = PayBridge.getInstance().getOrderTempInfo();
        if (orderTempInfo != null && !orderTempInfo.isEmpty()) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            String settingsId = DeviceInfoHelper.getSettingsId();
            data.put(TextDecoder.decode(new byte[]{}, 36), settingsId);
            String mac = DeviceInfoHelper.getNetworkAddress();
            data.put(TextDecoder.decode(new byte[]{}, 217), mac);
            Object channelId = orderTempInfo.get(TextDecoder.decode(new byte[]{}, 253));
            data.put(TextDecoder.decode(new byte[]{}, 142), channelId);
            Object orderValue = orderTempInfo.get(StringDecoder.decode(new byte[]{}, 46));
            data.put(TextDecoder.decode(new byte[]{}, 31), orderValue);
            Object orderId = orderTempInfo.get(StringDecoder.decode(new byte[]{}, 163));
            data.put(StringDecoder.decode(new byte[]{}, 124), orderId);
            Object quantity = orderTempInfo.get(StringDecoder.decode(new byte[]{}, 153));
            data.put(StringDecoder.decode(new byte[]{}, 19), quantity);
            Object actualPayment = orderTempInfo.get(StringDecoder.decode(new byte[]{}, 95));
            data.put(StringDecoder.decode(new byte[]{}, 122), actualPayment);
            String payTypeReal = String.valueOf(payType);
            data.put(StringDecoder.decode(new byte[]{}, 124), payTypeReal);
            String extra = orderTempInfo.get(TextDecoder.decode(new byte[]{}, 232));
            if (extra != null && extra.length() > 0) {
                try {
                    Map<String, String> extraMap = PrefsHelper.parseStringMap(extra);
                    data.putAll(extraMap);
                }
                catch (Exception e) {
                    String exceptionDesc = TextDecoder.decode(new byte[]{}, 46) + e.toString();
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 152), exceptionDesc);
                }
            }

            AnalyticsManager.getInstance().event(SdkManager.sharedInstance().getContext(), StringDecoder.decode(new byte[]{}, 134), (HashMap) data);
        }
    }
}
