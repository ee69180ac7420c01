package app.pay.order;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ljs.qsztq.R;
import com.text.codec.util.StringCodec;
import com.veldalor.ConfigStore;

import java.text.DecimalFormat;
import java.util.Calendar;

import app.sdk.core.common.locator.ServiceLocator;
import app.ads.callback.AdSdk;
import app.session.state.SessionState;
import app.stats.SdkManager;
import app.text.crypto.StringDecoder;
import app.util2.AppLog2;
import app.util2.DeviceHelper;
import app.util2.MainThreadRunner;
import app.util2.PrefsUtil;

public class QuotaManager {
    private SharedPreferences prefs = null;
    private int amount = 0;
    private int totalquatity = -1;

    public QuotaManager(String prefsName) {
        loadPrefs(prefsName);
    }

    public QuotaManager() {
    }

    private void showDialog(String message) {
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(SdkManager.sharedInstance().getContext(), R.style.dpd);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                Window dialogWindow = dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawable(null);
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    if (lp != null) {
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.gravity = Gravity.CENTER;
                    }
                    dialogWindow.setAttributes(lp);
                }
                LinearLayout dialogView = (LinearLayout) LayoutInflater.from(SdkManager.sharedInstance().getContext()).inflate(R.layout.b9r, null);
                TextView msgView = (TextView) dialogView.findViewById(R.id.h5k);
                TextView okBtn = (TextView) dialogView.findViewById(R.id.tpm);
                int screenWidth = DeviceHelper.getVisibleScreenSize(SdkManager.sharedInstance().getContext()).getFirst();
                dialog.setContentView(dialogView, new LinearLayout.LayoutParams(
                        screenWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
                okBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                msgView.setText(message);
                dialog.show();
            }
        });
    }

    public void resetIfNewMonth() {
        Calendar cal = Calendar.getInstance();
        long now = System.currentTimeMillis();
        cal.setTimeInMillis(now);
        int currMonth = cal.get(Calendar.MONTH);
        cal.setTimeInMillis(prefs.getLong(StringDecoder.decode(new byte[]{}, 221), now));
        int lastUsedMonth = cal.get(Calendar.MONTH);
        if (currMonth != lastUsedMonth) {
            prefs.edit().putInt(StringCodec.decode(new byte[]{}, 14), 0).apply();
            amount = 0;
        }
    }

    public void loadPrefs(String prefsName) {
        prefs = SdkManager.sharedInstance().getApplication().getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        amount = prefs.getInt(StringDecoder.decode(new byte[]{}, 99), 0);
        resetIfNewMonth();
    }

    public int getStoredAmount() {
        return prefs.getInt(StringDecoder.decode(new byte[]{}, 126), 0);
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Shows a limit dialog and returns true when adding {@code value} is not allowed
     * for the configured tier.
     */
    public boolean checkQuota(int value) {
        String config = ConfigStore.getConfigValue(StringDecoder.decode(new byte[]{}, 64));
        if (config != null && !config.equalsIgnoreCase(StringCodec.decode(new byte[]{}, 161))
                || SessionState.getInstance().isRestricted()) {
            try {
                AdSdk adSdk = ServiceLocator.adSdk;
                if (adSdk != null) {
                    amount = adSdk.getAdStatus();
                }
            } catch (Throwable e) {
            }
            if (totalquatity == -1) {
                totalquatity = Integer.parseInt(TextUtils.isEmpty(PrefsUtil.getString3(StringDecoder.decode(new byte[]{}, 162), ""))
                        ? PrefsUtil.getString3(StringCodec.decode(new byte[]{}, 123), StringCodec.decode(new byte[]{}, 171))
                        : PrefsUtil.getString3(StringCodec.decode(new byte[]{}, 85), StringDecoder.decode(new byte[]{}, 29)));
            }
            String logMessage = StringCodec.decode(new byte[]{}, 9) + amount
                    + StringDecoder.decode(new byte[]{}, 239) + totalquatity
                    + StringDecoder.decode(new byte[]{}, 214) + (amount + value);
            AppLog2.logDebugMessage(StringCodec.decode(new byte[]{}, 160), logMessage);

            String message;
            if (totalquatity < 0) {
                message = StringDecoder.decode(new byte[]{}, 156);
            } else if (totalquatity < 8) {
                message = StringDecoder.decode(new byte[]{}, 54);
            } else if (totalquatity < 16) {
                // single value up to 5000, total up to 20000
                if (value <= 5000 && amount + value <= 20000) {
                    return false;
                }
                int remaining = 20000 - amount;
                if (remaining < 0) {
                    remaining = 0;
                }
                String remainingText = new DecimalFormat(StringDecoder.decode(new byte[]{}, 85)).format(remaining / 100.0F);
                message = StringCodec.decode(new byte[]{}, 255) + remainingText + StringCodec.decode(new byte[]{}, 79);
            } else {
                // tier 18 and above has no limit; otherwise single value up to 10000, total up to 40000
                if (totalquatity >= 18 || value <= 10000 && amount + value <= 40000) {
                    return false;
                }
                int remaining = 40000 - amount;
                if (remaining < 0) {
                    remaining = 0;
                }
                String remainingText = new DecimalFormat(StringCodec.decode(new byte[]{}, 45)).format(remaining / 100.0F);
                message = StringDecoder.decode(new byte[]{}, 175) + remainingText + StringCodec.decode(new byte[]{}, 202);
            }
            showDialog(message);
            return true;
        }
        return false;
    }

    public void addAmount(int val) {
        amount += val;
        prefs.edit().putInt(StringCodec.decode(new byte[]{}, 104), getAmount()).apply();
        prefs.edit().putInt(StringDecoder.decode(new byte[]{}, 211), getStoredAmount() + val).apply();
    }

    public int getSavedCount() {
        return prefs.getInt(StringCodec.decode(new byte[]{}, 179), 0);
    }

    public void recordUsage(PayOptions po) {
        resetIfNewMonth();
        if (po.getResultCode() != 0) {
            return;
        }

        addAmount(po.getSortOrder());
        prefs.edit().putLong(StringDecoder.decode(new byte[]{}, 98), System.currentTimeMillis()).apply();

        try {
            AdSdk adSdk = ServiceLocator.adSdk;
            if (adSdk != null) {
                adSdk.setTimeout(po.getSortOrder());
                amount = ServiceLocator.adSdk.getAdStatus();
            }
        } catch (Throwable e) {
        }
    }

    public boolean checkLocalLimit() {
        String config = ConfigStore.getConfigValue(StringDecoder.decode(new byte[]{}, 168));
        if (config != null && config.equals(StringCodec.decode(new byte[]{}, 193))) {
            return false;
        }
        boolean result = getAmount() > 15000;
        if (result) {
            showDialog(StringDecoder.decode(new byte[]{}, 151));
        }
        return result;
    }

    public boolean checkRemoteLimit() {
        String config = ConfigStore.getConfigValue(StringDecoder.decode(new byte[]{}, 149));
        if (config != null && config.equals(StringDecoder.decode(new byte[]{}, 152))) {
            return false;
        }
        boolean result = getSavedCount() > 6000;
        if (result) {
            showDialog(StringDecoder.decode(new byte[]{}, 67));
        }
        return result;
    }

    public void showToast(String message) {
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SdkManager.sharedInstance().getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean isRecentlyUsed() {
        long currentTime = System.currentTimeMillis();
        long lastUsedTime = prefs.getLong(StringDecoder.decode(new byte[]{}, 142), (long)0);
        long elapsedTime = currentTime - lastUsedTime;

        boolean result;
        if (lastUsedTime > 0 && elapsedTime > 0 && elapsedTime < 15000) {
            result = true;
        } else {
            result = false;
        }

        if (result) {
            showToast(StringCodec.decode(new byte[]{}, 28));
        }

        return result;
    }
}
