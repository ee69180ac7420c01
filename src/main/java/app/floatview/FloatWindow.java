package app.floatview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.ljs.qsztq.R;
import com.device.info.DeviceInfoHelper;
import com.shared.text.codec.StringDecoder;

import app.library.core.text.codec.StringCipher;
import app.report.listener.PopupListener;
import app.report.model.ReportData;
import ad.util.AppUtils;
import app.modules.ad.floating.util.ViewUtils;
import ad.view.contract.FloatAdView;
import app.util2.AppLog2;
import app.util2.AssetPathResolver;
import app.util2.ProcessNames;
import app.config.parse.NoticeBannerManager;

public class FloatWindow {
    private FloatAdView floatBuilder;
    private boolean started;

    private final PopupListener listener = new PopupListener() {


        @Override
        public void onViewShown(View contentView) {
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 87), StringCipher.decode(new byte[]{}, 69));
        }

        @Override
        public void dismiss() {
            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 24), StringCipher.decode(new byte[]{}, 193));
        }

        @Override
        public void onViewTouch(View contentView, MotionEvent event) {
            AppUtils.setViewBackground(contentView, R.id.fm4, R.drawable.mqm);
        }

        @Override
        public void onViewLongClick(View contentView) {
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 99));
        }

        @Override
        public void onViewClicked(View contentView) {
            ViewUtils.handleClick(contentView);
        }
    };

    private FloatWindow() {
    }

    public static final class SingletonHolder {
        public static final FloatWindow INSTANCE = new FloatWindow();
    }

    public static FloatWindow getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void showFloat(final Activity activity) {
        if (started) {
            return;
        }
        String switchData = AppUtils.invokeStaticStringMethod(StringDecoder.decode(new byte[]{}, 231));
        int floatSwitch = DeviceInfoHelper.getStoredInt2();
        String switchMessage = StringCipher.decode(new byte[]{}, 237) + switchData + StringCipher.decode(new byte[]{}, 125) + floatSwitch;
        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 172), switchMessage);

        if (!TextUtils.isEmpty(switchData) && switchData.equals(StringDecoder.decode(new byte[]{}, 174)) && floatSwitch == 1) {
            if (activity == null) {
                return;
            }
            //检查当前进程是否为主进程
            if (!ProcessNames.isMainProcess(activity)) {
                return;
            }
            String picClassName = activity.getClass().getName();
            String activityClassName = NoticeBannerManager.getInstance().getLink();
            String shortActivityClassName = AssetPathResolver.getInstance(activity).lookup(activityClassName);
            String matchMessage = StringDecoder.decode(new byte[]{}, 93) + picClassName + StringDecoder.decode(new byte[]{}, 103) + activityClassName + StringDecoder.decode(new byte[]{}, 98) + shortActivityClassName;
            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 222), matchMessage);
            // 如果短类名为空或者短类名与传入的类名不匹配，则返回
            if (!TextUtils.equals(picClassName, shortActivityClassName))
                return;
            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 151), StringCipher.decode(new byte[]{}, 242));
            floatBuilder = new FloatAdView(activity);
            FloatUtils.getActivityHelper(activity)
                    .setTag(StringDecoder.decode(new byte[]{}, 75))
                    .setListener(listener)
                    .setView(floatBuilder)
                    .show();
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 139), StringCipher.decode(new byte[]{}, 35));
            started = true;
        }


    }

    public void addItem(ReportData reportData) {
        if (!started) {
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 24));
            return;
        }


        if (reportData != null) {
            String itemMessage = StringDecoder.decode(new byte[]{}, 55) + reportData;
            AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 181), itemMessage);
        }
        floatBuilder.getFloatAdLayout().addItemData(reportData);
    }


}
