package app.prompt;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.renririo.PopupActivity;
import com.talmetec.bridge.EventTracker;
import com.veldalor.ConfigStore;
import com.codec.text.util.StringDecoder;
import com.device.info.DeviceInfoHelper;
import com.obnelia.DialogActivity;
import com.ljs.qsztq.R;
import com.braritor.notice.TipDialogActivity;

import java.util.HashMap;
import java.util.Map;

import app.cache.ui.DensityUtils;
import app.util4.ToastUtils;
import app.config.parse.NoticeBannerManager;
import app.logging.bus.MessageBus;
import app.stats.SdkManager;
import app.strings.codec.TextDecoder;
import app.ui.dialog.ExitConfirmDialog;
import app.util2.AppLog2;
import app.util2.PrefsHelper;
import app.util2.PrefsUtil;
import app.util3.SystemUtils;

public class StartupPrompt {
    private static final String tagName = StringDecoder.decode(new byte[]{}, 44);
    private static StartupPrompt instance = new StartupPrompt();

    public static String shownKey = TextDecoder.decode(new byte[]{}, 23);

    private ExitConfirmDialog dialog;
    public boolean channelHandled = false; // 渠道已处理过, 本次不再重复
    private Map<String, Integer> widthCache = new HashMap<>(); // 宽度缓存

    private boolean ready;

    public static boolean isReady(StartupPrompt prompt) {
        return prompt.ready;
    }

    public static int getDelay(StartupPrompt prompt) {
        return prompt.readDelay();
    }

    public static boolean setReady(StartupPrompt prompt, boolean ready) {
        prompt.ready = ready;
        return ready;
    }

    // 延迟时长, 默认 20000, 可由配置覆盖
    private int readDelay() {
        String val = NoticeBannerManager.getInstance().getExtraValue(TextDecoder.decode(new byte[]{}, 148));
        if (!TextUtils.isEmpty(val)) {
            try {
                return Integer.parseInt(val);
            } catch (Exception ignored) {
            }
        }
        return 20000;
    }

    private WindowManager.LayoutParams resizeParams(Dialog dialog, float sizeRatio) {
        // 按比例设置宽度
        if ((dialog != null) && dialog.isShowing()) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow == null) {
                return null;
            }
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = computeWidth(dialog.getClass().getName(), sizeRatio);
            dialogWindow.setAttributes(lp);
            return lp;
        } else if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            return dialogWindow.getAttributes();
        } else {
            return null;
        }
    }

    private int computeWidth(String dialogCls, float sizeRatio) {
        Activity activity = SdkManager.sharedInstance().getResumedActivity();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        int wh = (int) (height > width ? width * sizeRatio : height * sizeRatio);
        int maxWidthDp = DensityUtils.dpToPx(activity, 750.0F);// 最大 750dp
        if (wh > maxWidthDp) {
            wh = (int) (maxWidthDp * sizeRatio);
        }

        Integer widthCached = widthCache.get(dialogCls);
        if ((widthCached == null) || (widthCached == 0)) {
            widthCache.put(dialogCls, wh);
            return wh;
        } else {
            int cacheWidth = widthCached;
            int widthSmall = Math.min(cacheWidth, wh);
            // 取较小值
            widthCache.put(dialogCls, widthSmall);
            return widthSmall;
        }
    }

    // 轮询显示状态, 每秒检查一次
    private void startPolling() {
        final Activity current = SdkManager.sharedInstance().getResumedActivity();
        if (current == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean stop = false;
                while (true) {
                    boolean shown = PrefsUtil.getBoolean2(shownKey, false);
                    boolean notSwitch = !SystemUtils.isSwitchOneOn() && !SystemUtils.isSwitchThreeOn();
                    AppLog2.logDebugMessage(
                            TextDecoder.decode(new byte[]{}, 206),
                            StringDecoder.decode(new byte[]{}, 52) + shown
                                    + TextDecoder.decode(new byte[]{}, 57) + notSwitch
                    );
                    if (shown && notSwitch) {
                        stop = true;
                        MessageBus.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                AppLog2.logDebugMessage(
                                        StringDecoder.decode(new byte[]{}, 126),
                                        StringDecoder.decode(new byte[]{}, 91)
                                );
                                PrefsHelper.putBoolean3(
                                        StringDecoder.decode(new byte[]{}, 28),
                                        StringDecoder.decode(new byte[]{}, 119),
                                        true
                                );
                                EventTracker.reportEventWithParams(TextDecoder.decode(new byte[]{}, 49));
                                ToastUtils.INSTANCE.show(current.getResources().getString(R.string.k1g));
                            }
                        });
                    } else if (shown && !notSwitch) {
                        stop = true;
                    }
                    if (stop) {
                        return;
                    }
                    SystemUtils.sleepQuietly(1000);
                }
            }
        }).start();
    }

    public static StartupPrompt getInstance() {
        return instance;
    }

    // 当前渠道是否需要处理
    public void checkAndShow(boolean autoHandleChannel) {
        String version = ConfigStore.fetchConfig(StringDecoder.decode(new byte[]{}, 228));
        boolean on1 = SystemUtils.isSwitchOneOn();
        boolean config = !TextUtils.isEmpty(version) && version.equals(TextDecoder.decode(new byte[]{}, 74));
        AppLog2.logDebugText(
                StringDecoder.decode(new byte[]{}, 243),
                StringDecoder.decode(new byte[]{}, 152) + on1 + TextDecoder.decode(new byte[]{}, 212) + config
                        + StringDecoder.decode(new byte[]{}, 132) + autoHandleChannel
        );
        boolean canReport = !on1 && config;
        if (canReport) {
            if (autoHandleChannel) {
                routeByChannel();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    showDialog();
                }
            }
        }
    }

    // 根据渠道活动
    public void routeByChannel() {
        String channel = DeviceInfoHelper.getChannelName().toLowerCase();
        Activity activity = SdkManager.sharedInstance().getResumedActivity();
        AppLog2.logDebugStack(
                StringDecoder.decode(new byte[]{}, 85),
                TextDecoder.decode(new byte[]{}, 122) + channel + TextDecoder.decode(new byte[]{}, 176) + activity
                        + StringDecoder.decode(new byte[]{}, 146) + channelHandled
        );
        if (TextUtils.isEmpty(channel) || activity == null || channelHandled) {
            return;
        }
        // 本次由渠道处理，下次不处理
        channelHandled = true;
        // 1. 处理开关3
        boolean diabled = SystemUtils.isSwitchThreeOn();
        AppLog2.logDebugStack(
                TextDecoder.decode(new byte[]{}, 201),
                StringDecoder.decode(new byte[]{}, 237) + diabled
        );
        // 2. 按照渠道类型判定
        int channelType = -1;
        switch (channel.hashCode()) {
            case -1320380160:
                if (channel.equals(StringDecoder.decode(new byte[]{}, 154))) {
                    channelType = 5;
                }
                break;
            case -1206476313:
                if (channel.equals(StringDecoder.decode(new byte[]{}, 71))) {
                    channelType = 1;
                }
                break;
            case -934971466:
                if (channel.equals(TextDecoder.decode(new byte[]{}, 127))) {
                    channelType = 6;
                }
                break;
            case -759499589:
                if (channel.equals(TextDecoder.decode(new byte[]{}, 27))) {
                    channelType = 7;
                }
                break;
            case 3484:
                if (channel.equals(TextDecoder.decode(new byte[]{}, 52))) {
                    channelType = 9;
                }
                break;
            case 3387436:
                if (channel.equals(StringDecoder.decode(new byte[]{}, 55))) {
                    channelType = 3;
                }
                break;
            case 3418016:
                if (channel.equals(StringDecoder.decode(new byte[]{}, 250))) {
                    channelType = 4;
                }
                break;
            case 3620012:
                if (channel.equals(StringDecoder.decode(new byte[]{}, 173))) {
                    channelType = 0;
                }
                break;
            case 99462250:
                if (channel.equals(TextDecoder.decode(new byte[]{}, 159))) {
                    channelType = 2;
                }
                break;
            case 108389869:
                if (channel.equals(StringDecoder.decode(new byte[]{}, 131))) {
                    channelType = 8;
                }
                break;
            default:
                break;
        }
        switch (channelType) {
            case 0: {
                if (diabled) {
                    return;
                }
                EventTracker.reportEventWithParams(StringDecoder.decode(new byte[]{}, 16));
                Intent intent = new Intent(activity, PopupActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 1:
            case 2:
            case 3: {
                if (diabled) {
                    return;
                }
                EventTracker.reportEventWithParams(TextDecoder.decode(new byte[]{}, 152));
                Intent intent = new Intent(activity, TipDialogActivity.class);
                activity.startActivity(intent);
                break;
            }
            case 4:
            case 5:
            case 6: {
                startPolling();
                break;
            }
            case 7:
            case 8:
            case 9: {
                if (diabled) {
                    return;
                }
                EventTracker.reportEventWithParams(StringDecoder.decode(new byte[]{}, 2));
                Intent intent = new Intent(activity, DialogActivity.class);
                activity.startActivity(intent);
                break;
            }
            default:
                break;
        }
        PrefsHelper.putBoolean3(
                StringDecoder.decode(new byte[]{}, 123),
                TextDecoder.decode(new byte[]{}, 6),
                true
        );
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showDialog() {
        final Activity activity = SdkManager.sharedInstance().getResumedActivity();
        if ((activity == null) || activity.isFinishing() || activity.isDestroyed()) return;
        dialog = new ExitConfirmDialog(activity, R.style.l1t);
        dialog.show();
        EventTracker.reportEventWithParams(StringDecoder.decode(new byte[]{}, 132));
        WindowManager.LayoutParams lp = getDialogParams();
        // 居中并自适应高度
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    // 获取尺寸参数并应用到弹窗
    public WindowManager.LayoutParams getDialogParams() {
        if (dialog == null) return null;
        WindowManager.LayoutParams lp = resizeParams(dialog, (float) 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setAttributes(lp);
        return lp;
    }

    // 注册状态监听回调，满足条件后延迟再检查
    public void requestCheck(final boolean autoHandleChannel) {
        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 4), StringDecoder.decode(new byte[]{}, 226));
        boolean cacheOk = PrefsHelper.getBoolean(StringDecoder.decode(new byte[]{}, 242), TextDecoder.decode(new byte[]{}, 161), false);
        AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 250), TextDecoder.decode(new byte[]{}, 21) + cacheOk);
        if (cacheOk) {
            return;
        }

        SdkManager.sharedInstance().addStateListener(new Callback2(this, autoHandleChannel));
    }
}
