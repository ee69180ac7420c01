package app.pay.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.config.parse.XmlKeyValueStore;
import app.util2.EncryptedAssetLoader;

/**
 * A pay channel plug-in, found by {@link PayManager} through the pay descriptions in the assets.
 * A channel says its pay type and attribute, reads its fee info from its own asset file, takes an
 * order in {@link #pay} and hands the finished order back to PayManager in {@link #onPayFinish}.
 */
public abstract class BasePayChannel {
    private boolean inited;
    private XmlKeyValueStore feeInfo;
    private String feeInfoString = "";
    private OnPayFinishListener onPayFinishListener;

    /** Told when this channel hands a finished order back (e.g. to close the dialog the pay began in). */
    public interface OnPayFinishListener {
        void onFinish(PayOptions payOptions);
    }

    public abstract int getPayType();

    public abstract int getPayAttribute();

    public abstract String getFeeInfoFileName();

    public abstract boolean init(Context context);

    public abstract void pay(Activity activity, PayOptions payOptions);

    public boolean isInited() {
        return inited;
    }

    public boolean isInitFinished() {
        return inited && feeInfo != null;
    }

    /** Reads the channel's fee info from its asset file; false when there is none. */
    protected boolean initFeeInfo(Context context) {
        String text = EncryptedAssetLoader.readAssetText(context, getFeeInfoFileName());
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        feeInfo = XmlKeyValueStore.parse3(text);
        if (feeInfo == null) {
            return false;
        }
        feeInfoString = text;
        return true;
    }

    public XmlKeyValueStore getFeeInfo() {
        return feeInfo;
    }

    public String getFeeInfoString() {
        return feeInfoString;
    }

    protected void onInitFinish() {
        inited = true;
    }

    public void setOnBasePayFinish(OnPayFinishListener listener) {
        onPayFinishListener = listener;
    }

    /** Hands the order, with the result code the channel set, back to PayManager. */
    protected void onPayFinish(PayOptions payOptions) {
        if (onPayFinishListener != null) {
            onPayFinishListener.onFinish(payOptions);
        }
        PayManager.getInstance7().onOrderFinished(payOptions);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void reportUserGameInfo(String roleId, String roleName, int roleLevel, String serverId, String serverName,
                                   String vip, int power, int gold, String pveLevel) {
    }
}
