/*
 * Drives a splash ad screen that offers several ways to convert: shaking the phone, sliding a
 * finger along a path, tapping the button area of the slide view, and tapping the shake icon. The
 * presenter registers itself as the controller's action listener in onBind, and the controller
 * then calls back into the view, data, sensor and animation methods. Screen positions of the slide
 * view and the button background are measured in posted tasks and shared with the touch handler
 * through the touchReady and viewReady flags. Each path passes its own code to the controller, and
 * shake conversions also log the measured acceleration.
 */
package com.kwad.components.ad.splashscreen.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.crypto.strings.runtime.TextDecoder;
import com.guard.text.codec.StringDecoder;
import com.kwad.components.ad.splashscreen.SplashActionListener;
import com.kwad.components.ad.splashscreen.ShakeComboInfo;
import com.kwad.components.ad.splashscreen.SplashPageController;
import com.kwad.components.ad.splashscreen.widget.KsButtonBorderSpreadView;
import com.kwad.components.ad.splashscreen.widget.KsShakeView;
import com.kwad.components.ad.splashscreen.widget.KsSlideArrowView;
import com.kwad.components.ad.splashscreen.widget.KsSlidePopUpView;
import com.kwad.components.ad.splashscreen.widget.KsSplashSlidePathView;
import com.kwad.components.core.dialog.AdDialog;
import com.kwad.components.core.webview.tachikoma.report.TachikomaReporter;
import com.kwad.sdk.R;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdExtHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.sensor.SensorCallback;
import com.kwad.sdk.core.sensor.ShakeDetector;
import com.kwad.sdk.mvp.AdTemplatePresenter;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;

public final class ShakeComboPresenter extends BaseSplashPresenter implements View.OnClickListener, SplashActionListener, SensorCallback {
    /**
     * Created by registerSensor and reused on later calls, which only update its threshold; while
     * it is null the start and stop methods do nothing.
     */
    private ShakeDetector sensor;
    private AdInfo mAdInfo;
    private Vibrator vibrator;
    private KsShakeView shakeView;
    private ShakeComboInfo comboInfo;
    private KsSlideArrowView slideArrowTop;
    private KsSlideArrowView slideArrowBottom;
    private KsSlidePopUpView slidePopUpView;
    private View shakeComboRootView;
    private TextView shakeMainText;
    private TextView subText;
    /**
     * Minimum slide length in dp, copied from the ad's slide settings in onBind, that a finished
     * slide must reach to convert.
     */
    private double convertDistance;
    /**
     * Screen position of the slide path view, added to MotionEvent coordinates, which are relative
     * to that view, so they can be compared with the button's screen rectangle.
     */
    private float touchOffsetX;
    private float touchOffsetY;
    /**
     * Screen-space rectangle of the button background, filled in once it has been laid out.
     */
    private float slideAreaLeft;
    private float slideAreaTop;
    private float slideAreaWidth;
    private float slideAreaHeight;
    /**
     * Each flag is set after its measurements are stored; onClickTouch uses the rectangle test
     * only when both are true.
     */
    private boolean touchReady = false;
    private boolean viewReady = false;
    private AdMatrixInfo.SplashSlideInfo slideInfo;
    private long mStartTime;
    private KsSplashSlidePathView slidePathView;
    private KsButtonBorderSpreadView buttonSpreadView;
    private ImageView buttonBackground;

    /**
     * Reports a conversion with code 53 for taps on the button area, or anywhere on the slide view
     * when the ad allows it; does nothing when no controller is attached.
     */
    private void reportSlideEvent() {
        if (splashController != null) {
            splashController.handleConversion(1, getSafeContext(), 53, 2);
        }
    }

    @Override
    public final void onStatusChanged(final int status) {
        // no-op
    }

    @Override
    public final void onBind() {
        // The start time is taken before super.onBind, so the render time measured by the posted
        // task includes the base binding work.
        mStartTime = SystemClock.elapsedRealtime();
        super.onBind();
        if (splashController == null) {
            return;
        }
        View view = getRootView();
        if (view == null) {
            return;
        }
        // The task runs after the root view's pending layout, so the elapsed time approximates how
        // long the screen took to render.
        view.post(new Task() {
            @Override
            public final void doTask() {
                if (splashController != null) {
                    splashController.renderDuration = SystemClock.elapsedRealtime() - mStartTime;
                }
            }
        });
        splashController.registerActionListener(this);
        mAdInfo = AdTemplateHelper.getAdInfo(((AdTemplatePresenter) splashController).mAdTemplate);
        // Any link in the nested slide config chain may be absent; the exception is logged and the
        // slide path is left unset, while shake and icon taps still work.
        try {
            slideInfo = mAdInfo.adMatrixInfo.adDataV2.splashInfo.interactionInfo.slideInfo;
            convertDistance = slideInfo.convertDistance;
            // The ViewStub exists only before the first inflation; once inflated, the view is
            // found by its own id instead.
            ViewStub viewStub = (ViewStub) findViewById(R.id.ksad_splash_slideTouchView);
            if (viewStub != null) {
                slidePathView = (KsSplashSlidePathView) viewStub.inflate();
            } else {
                slidePathView = (KsSplashSlidePathView) findViewById(R.id.ksad_splash_slideview_root);
            }
            if (slidePathView != null) {
                slidePathView.setOnSlideTouchListener(new KsSplashSlidePathView.SlideTouchListener() {
                    @Override
                    public final void onSlideFinished(float startX, float startY, float endX, float endY) {
                        // Straight-line distance in pixels, converted to dp so the threshold means
                        // the same on any screen density. Example: a slide from (0,0) to (300,400)
                        // is 500 px; if the conversion divides by a density of 2.5, that is 200
                        // dp, which converts when convertDistance is 200 or less.
                        final double distance = Math.sqrt(Math.pow(endX - startX, 2) + Math.pow(endY - startY, 2));
                        final float convertedDistance = DisplayUtils.px2dip(getSafeContext(), (float) distance);
                        if (convertedDistance >= convertDistance) {
                            SplashPageController pageController = splashController;
                            if (pageController != null) {
                                // Conversion code 153 is logged with the slide style and the
                                // distance truncated to whole dp.
                                pageController.handleConversionWithLog(1, getSafeContext(), 153, 2, new SplashPageController.SplashLogCallback() {
                                    @Override
                                    public final void onFillParams(@NonNull final AdLogParamsBuilder adLogParamsBuilder) {
                                        adLogParamsBuilder.setInteractionStyle(slideInfo.style);
                                        adLogParamsBuilder.setSlideDistance((int) convertedDistance);
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public final void onClickTouch(MotionEvent event) {
                        // A touch on the button area converts; elsewhere only if the ad allows it
                        if (viewReady && touchReady) {
                            // Moves the touch into screen space; a touch at (40,20) in a view
                            // placed at (0,1600) becomes (40,1620).
                            final float x = event.getX() + touchOffsetX;
                            final float y = event.getY() + touchOffsetY;
                            // Edges are inclusive, and a hit returns at once so the whole-area
                            // check below cannot report a second conversion.
                            if (x >= slideAreaLeft
                                    && x <= slideAreaLeft + slideAreaWidth
                                    && y >= slideAreaTop
                                    && y <= slideAreaTop + slideAreaHeight) {
                                reportSlideEvent();
                                return;
                            }
                        }
                        // Reached when the measurements are not ready yet or the touch missed the
                        // button.
                        if (SplashPageController.isWholeAreaClickable(mAdInfo)) {
                            reportSlideEvent();
                        }
                    }
                });
                // The offset is read after layout, because the view's screen position is not
                // meaningful before it is placed.
                slidePathView.post(new Task() {
                    @Override
                    public final void doTask() {
                        final int[] location = new int[2];
                        slidePathView.getLocationOnScreen(location);
                        touchOffsetX = location[0];
                        touchOffsetY = location[1];
                        touchReady = true;
                    }
                });
            }
        } catch (Exception e) {
            LogManager.printStackTrace(e);
        }
    }

    @Override
    public final void onAdShow() {
        AdLogReporter.reportShow(((AdTemplatePresenter) splashController).mAdTemplate);
    }

    @Override
    public final void startAnimations() {
        // Each animation starts in a task posted to its own view so it runs after that view is
        // laid out. The button spread starts after 300 ms, the bottom arrow after 800 ms and the
        // top arrow after 1000 ms. initView must have run first, since these fields are used
        // without null checks.
        shakeView.post(new Task() {
            @Override
            public final void doTask() {
                shakeView.startIdleAnimation();
            }
        });
        slidePopUpView.post(new Task() {
            @Override
            public final void doTask() {
                slidePopUpView.startPopUpAnimation();
            }
        });
        buttonSpreadView.postDelayed(new Task() {
            @Override
            public final void doTask() {
                buttonSpreadView.startSpreadAnimation();
            }
        }, 300);
        slideArrowTop.postDelayed(new Task() {
            @Override
            public final void doTask() {
                slideArrowTop.startArrowAnimation();
            }
        }, 1000);
        slideArrowBottom.postDelayed(new Task() {
            @Override
            public final void doTask() {
                slideArrowBottom.startArrowAnimation();
            }
        }, 800);
    }

    @Override
    public final void initView() {
        final Context context = getSafeContext();
        if (context != null) {
            // The service name comes from a decoded string; a null context leaves vibrator null.
            vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, 147));
        }
        // Same inflate-once pattern as the slide view.
        ViewStub viewStub = (ViewStub) findViewById(R.id.ksad_shake_combo_layout);
        if (viewStub != null) {
            shakeComboRootView = viewStub.inflate();
        } else {
            shakeComboRootView = findViewById(R.id.ksad_shake_combo_root);
        }
        slidePopUpView = (KsSlidePopUpView) findViewById(R.id.ksad_shake_combo_slide_popup_view);
        shakeMainText = (TextView) findViewById(R.id.ksad_shake_combo_shake_main_text);
        subText = (TextView) findViewById(R.id.ksad_shake_combo_sub_text);
        shakeView = (KsShakeView) findViewById(R.id.ksad_shake_combo_shake_icon);
        slideArrowTop = (KsSlideArrowView) findViewById(R.id.ksad_shake_combo_slide_arrow_top);
        slideArrowBottom = (KsSlideArrowView) findViewById(R.id.ksad_shake_combo_slide_arrow_bottom);
        buttonSpreadView = (KsButtonBorderSpreadView) findViewById(R.id.ksad_shake_combo_button_spread);
        buttonBackground = (ImageView) findViewById(R.id.ksad_shake_combo_button_background);
        // The button's screen rectangle is taken after layout, and only then does viewReady let
        // onClickTouch use it.
        buttonBackground.post(new Task() {
            @Override
            public final void doTask() {
                final int[] location = new int[2];
                buttonBackground.getLocationOnScreen(location);
                slideAreaLeft = location[0];
                slideAreaTop = location[1];
                slideAreaWidth = buttonBackground.getWidth();
                slideAreaHeight = buttonBackground.getHeight();
                viewReady = true;
            }
        });
        // Both arrows get the same 500 ms delay setting; their different start offsets come from
        // startAnimations.
        slideArrowTop.setAnimationDelayTime(500);
        slideArrowBottom.setAnimationDelayTime(500);
    }

    @Override
    public final void onViewPause() {
        if (sensor != null) {
            // Stops shake detection while the view is paused; nothing in this class restarts it on
            // resume, so startSensor must be called again.
            sensor.stop(getSafeContext());
        }
    }

    @Override
    public final void bindData() {
        final AdTemplate mAdTemplate = ((AdTemplatePresenter) splashController).mAdTemplate;
        final AdInfo adInfo = AdTemplateHelper.getAdInfo(mAdTemplate);
        // Type 9 selects this layout's info (ShakePresenter passes 2); its action text fills
        // subText until updateSubText replaces it.
        comboInfo = ShakeComboInfo.create(mAdTemplate, adInfo, splashController.mApkDownloadHelper, 9);
        if (shakeMainText != null) {
            shakeMainText.setText(AdExtHelper.getShakeTitle(adInfo));
        }
        if (subText != null) {
            subText.setText(comboInfo.getActionText());
        }
    }

    @Override
    public final void showShakeView() {
        // Returns quietly if initView found no root or no controller is attached; otherwise shows
        // the combo UI and reports action code 199 to both the ad log and the Tachikoma tracker.
        if (shakeComboRootView == null || splashController == null) {
            return;
        }
        shakeComboRootView.setVisibility(View.VISIBLE);
        AdLogReporter.reportAction(((AdTemplatePresenter) splashController).mAdTemplate, 199, null);
        TachikomaReporter.getInstance().trackEvent(199);
    }

    @Override
    public final void registerSensor() {
        // The threshold comes from the ad template and is applied again on every call, so a
        // repeated registration updates the existing detector instead of adding a second one.
        final float distance = AdExtHelper.getShakeThreshold(((AdTemplatePresenter) splashController).mAdTemplate);
        if (sensor == null) {
            sensor = new ShakeDetector(distance);
            sensor.setListener(this);
        } else {
            sensor.setThreshold(distance);
        }
        if (shakeView != null) {
            // Taps on the shake icon go to onClick, which converts with code 158.
            shakeView.setOnClickListener(this);
        }
    }

    @Override
    public final void startSensor() {
        if (sensor != null) {
            sensor.start(getSafeContext());
        }
    }

    @Override
    public final void stopSensor() {
        if (sensor != null) {
            sensor.stop(getSafeContext());
        }
    }

    @Nullable
    public final Context getSafeContext() {
        Context context = null;
        try {
            context = getContext();
        } catch (Throwable th) {
            LogManager.printStackTrace(th);
        }
        if (context == null && shakeComboRootView != null) {
            return shakeComboRootView.getContext();
        }
        return context;
    }

    @Override
    public final void onShake(final double acceleration) {
        // Shakes count only while the splash is visible and no ad dialog is open; otherwise they
        // are ignored and the sensor keeps running.
        final boolean showing = AdDialog.isDialogShowing();
        if (splashController.visibilityTracker.isVisible() && !showing) {
            // Conversion code 157 is reported when the shake animation ends, with the acceleration
            // that triggered it, and then the idle animation resumes.
            shakeView.playShakeAnimation(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(final Animator animation) {
                    super.onAnimationEnd(animation);
                    if (splashController != null) {
                        splashController.handleConversionWithLog(1, getSafeContext(), 157, 2, new SplashPageController.SplashLogCallback() {
                            @Override
                            public final void onFillParams(@NonNull final AdLogParamsBuilder adLogParamsBuilder) {
                                adLogParamsBuilder.setShakeAcceleration(acceleration);
                            }
                        });
                    }
                    shakeView.startIdleAnimation();
                }
            });
            ThreadUtils.vibrate(getSafeContext(), vibrator);
            // Stopping at once means one shake yields one conversion until startSensor is called
            // again.
            stopSensor();
        }
    }

    @Override
    public final void onClick(final View view) {
        if (splashController != null) {
            // Conversion code 158 with a final argument of 1, where the shake and slide paths pass
            // 2.
            splashController.handleConversion(1, getSafeContext(), 158, 1);
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onUnbind() {
        // Removes the listener added in onBind, so the controller stops calling this presenter
        // after unbind.
        super.onUnbind();
        LogManager.debug(StringDecoder.decode(new byte[]{}, 99), TextDecoder.decode(new byte[]{}, 207));
        if (splashController != null) {
            splashController.unregisterActionListener(this);
        }
        if (shakeView != null) {
            shakeView.stopIdleAnimation();
        }
    }

    @Override
    public final void updateSubText(final int type, final String s) {
        if (subText != null) {
            // Type 2 shows the given text as is; any other type adds a fixed decoded prefix.
            subText.setText(type == 2 ? s : new StringBuilder(TextDecoder.decode(new byte[]{}, 87)).append(s).toString());
        }
    }

}
