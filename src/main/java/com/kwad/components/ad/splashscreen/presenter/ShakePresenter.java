/*
 * Drives the shake-only variant of the splash ad, in which a phone shake, a tap on the shake icon
 * or a gesture reported through ClickCallback can each trigger a conversion through the splash
 * controller. initView inflates the layout and measures render time. bindData reads the ad
 * settings and wires up the gesture helper and the action listener. The sensor methods create,
 * start and stop one ShakeDetector. The shakeEnabled flag gates onAdClick, and the ad's
 * shake-clickable setting gates both onClick and onCardClick.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.text.crypto.strings.runtime.TextDecoder;
import com.guard.text.codec.StringDecoder;
import com.kwad.components.ad.splashscreen.ShakeComboInfo;
import com.kwad.components.ad.splashscreen.SplashActionListener;
import com.kwad.components.ad.splashscreen.SplashPageController;
import com.kwad.components.ad.splashscreen.widget.KsShakeView;
import com.kwad.components.core.dialog.AdDialog;
import com.kwad.components.core.webview.tachikoma.report.TachikomaReporter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdExtHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.helper.AdUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.sensor.SensorCallback;
import com.kwad.sdk.core.sensor.ShakeDetector;
import com.kwad.sdk.mvp.AdTemplatePresenter;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.kwad.sdk.widget.ClickCallback;
import com.kwad.sdk.widget.GestureHelper;

public final class ShakePresenter extends BaseSplashPresenter
        implements View.OnClickListener, SplashActionListener, SensorCallback, ClickCallback {
    /**
     * Read from the template's full-screen setting in bindData; onAdClick converts only when it is
     * true.
     */
    private boolean shakeEnabled;
    private TextView subText;
    private ShakeDetector sensor;
    private KsShakeView shakeView;
    private ShakeComboInfo shakeInfo;
    private ViewGroup shakeRootView;
    private Vibrator vibrator;
    private long mStartTime;

    @Override
    public final void bindData() {
        final AdTemplate mAdTemplate = ((AdTemplatePresenter) splashController).mAdTemplate;
        final AdInfo adInfo = AdTemplateHelper.getAdInfo(mAdTemplate);
        // Type 2 selects this layout's info (the combo presenter uses 9); its action text and icon
        // style are applied below.
        shakeInfo = ShakeComboInfo.create(splashController.mAdTemplate, adInfo, splashController.mApkDownloadHelper, 2);
        shakeEnabled = AdUtils.isFullScreenEnabled(((AdTemplatePresenter) splashController).mAdTemplate);
        // The helper is not kept in a field; it is given shakeView and this presenter as the
        // callback for onAdClick and onCardClick.
        new GestureHelper(shakeView.getContext(), shakeView, this);
        // onUnbind removes this registration.
        splashController.registerActionListener(this);
        if (subText != null) {
            subText.setText(shakeInfo.getActionText());
        }
        if (shakeView != null) {
            shakeView.setIconStyle(shakeInfo.getIconStyle());
        }
    }

    @Override
    public final void initView() {
        // Render time runs from here to the first run of the root view's queue after layout.
        mStartTime = SystemClock.elapsedRealtime();
        getRootView().post(new Task() {
            @Override
            public final void doTask() {
                splashController.renderDuration = SystemClock.elapsedRealtime() - mStartTime;
            }
        });
        final Context context = getContext();
        if (context != null) {
            // A null context leaves vibrator null, and that value is passed to ThreadUtils.vibrate
            // as is.
            vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, 92));
        }
        // The stub exists only before the first inflation; after that the root is found by its own
        // id, and the lookups below need it to be non-null.
        ViewStub viewStub = (ViewStub) findViewById(R.id.ksad_shake_layout);
        if (viewStub != null) {
            shakeRootView = (ViewGroup) viewStub.inflate();
        } else {
            shakeRootView = (ViewGroup) findViewById(R.id.ksad_shake_root);
        }
        subText = (TextView) shakeRootView.findViewById(R.id.ksad_shake_action);
        shakeView = (KsShakeView) shakeRootView.findViewById(R.id.ksad_shake_view);
        shakeView.setOnClickListener(this);
    }

    @Override
    public final void onViewPause() {
        if (sensor != null) {
            // Shake detection stops while paused; nothing here restarts it on resume.
            sensor.stop(getContext());
        }
    }

    @Override
    public final void showShakeView() {
        if (shakeRootView == null || splashController == null) {
            return;
        }
        shakeRootView.setVisibility(View.VISIBLE);
        // Reports action code 185 to the ad log and the Tachikoma tracker each time the view is
        // shown.
        AdLogReporter.reportAction(((AdTemplatePresenter) splashController).mAdTemplate, 185, null);
        TachikomaReporter.getInstance().trackEvent(185);
    }

    @Override
    public final void registerSensor() {
        // The detector is built once and reused; later calls only change the threshold read from
        // the template.
        final float distance = AdExtHelper.getShakeThreshold(((AdTemplatePresenter) splashController).mAdTemplate);
        if (sensor == null) {
            sensor = new ShakeDetector(distance);
            sensor.setListener(this);
        } else {
            sensor.setThreshold(distance);
        }
    }

    @Override
    public final void startSensor() {
        if (sensor != null) {
            sensor.start(getContext());
        }
    }

    @Override
    public final void stopSensor() {
        if (sensor != null) {
            sensor.stop(getContext());
        }
    }

    @Override
    public final void onClick(final View view) {
        LogManager.debug(TextDecoder.decode(new byte[]{}, 25),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 18)).append(view).toString());
        // Only taps on the shake icon are handled, and only when the ad marks the shake area as
        // clickable.
        if (!view.equals(shakeView) || ((AdTemplatePresenter) splashController) == null) {
            return;
        }
        AdTemplate mAdTemplate = ((AdTemplatePresenter) splashController).mAdTemplate;
        if (mAdTemplate == null || !AdExtHelper.isShakeClickable(AdTemplateHelper.getAdInfo(mAdTemplate))) {
            return;
        }
        // Conversion code 158, the same code onCardClick uses.
        splashController.handleConversion(1, getContext(), 158, 1);
    }

    @Override
    public final void onStatusChanged(final int status) {
        // no-op;
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        LogManager.debug(TextDecoder.decode(new byte[]{}, 58),
                StringDecoder.decode(new byte[]{}, 237));
        if (splashController != null) {
            splashController.unregisterActionListener(this);
        }
        if (shakeView != null) {
            shakeView.stopIdleAnimation();
        }
    }

    @Override
    public final void onAdShow() {
        AdLogReporter.reportShow(((AdTemplatePresenter) splashController).mAdTemplate);
    }

    @Override
    public final void updateSubText(final int type, final String s) {
        if (subText != null) {
            // Type 2 shows the text unchanged; other types add a fixed decoded prefix.
            if (type == 2) {
                subText.setText(s);
            } else {
                subText.setText(new StringBuilder(StringDecoder.decode(new byte[]{}, 51)).append(s).toString());
            }
        }
    }

    @Override
    public final void startAnimations() {
        // Posted so the idle animation starts after the icon is laid out; initView must have set
        // shakeView.
        shakeView.post(new Task() {
            @Override
            public final void doTask() {
                shakeView.startIdleAnimation();
            }
        });
    }

    @Override
    public final void onShake(final double acceleration) {
        // Ignored while the splash is not visible or an ad dialog is open, and in that case the
        // sensor keeps running.
        if (splashController.visibilityTracker.isVisible() && !AdDialog.isDialogShowing()) {
            // Conversion code 157 is sent when the shake animation ends, with the acceleration
            // attached, and then the icon returns to its idle animation.
            shakeView.playShakeAnimation(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    if (splashController != null) {
                        splashController.handleConversionWithLog(1, getContext(), 157, 2, new SplashPageController.SplashLogCallback() {
                            @Override
                            public final void onFillParams(@NonNull final AdLogParamsBuilder adLogParamsBuilder) {
                                adLogParamsBuilder.setShakeAcceleration(acceleration);
                            }
                        });
                    }
                    shakeView.startIdleAnimation();
                }
            });
            ThreadUtils.vibrate(getContext(), vibrator);
            // Stopping after the first accepted shake keeps further shakes from converting until
            // startSensor runs again.
            stopSensor();
        }
    }

    @Override
    public final void onAdClick(final View view) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 34),
                new StringBuilder(TextDecoder.decode(new byte[]{}, 53)).append(shakeEnabled).toString());
        // Converts with code 153 only when the full-screen setting was on at bind time, using the
        // clicked view's context.
        if (!shakeEnabled) {
            return;
        }
        if (splashController != null) {
            splashController.handleConversion(1, view.getContext(), 153, 1);
        }
    }

    @Override
    public final void onCardClick(final View view) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 206),
                new StringBuilder(TextDecoder.decode(new byte[]{}, 209)).append(view).toString());
        // Uses the same clickable check as onClick and converts with code 158.
        if (!AdExtHelper.isShakeClickable(AdTemplateHelper.getAdInfo(((AdTemplatePresenter) splashController).mAdTemplate))) {
            return;
        }
        if (splashController != null) {
            splashController.handleConversion(1, getContext(), 158, 1);
        }
    }

}
