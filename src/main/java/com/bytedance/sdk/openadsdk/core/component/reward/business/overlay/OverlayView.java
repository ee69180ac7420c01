/*
 * Builds a 76 dp bottom bar over a playing video, with a countdown title, a button and a blurred
 * image loaded from the ad's video URL as backdrop. The bar animates in while the target view is
 * moved by the same height. attach must run first, because it stores the container and target view
 * that showBottomBar and the animations use, and it adds the backdrop. reset undoes the bar: it
 * cancels running animations, hides the bar and backdrop and clears the target's offset. Both the
 * button and fadeOutTarget go through reset. The VideoController is told when a reset happens and
 * when a fade ends.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.text.crypto.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.common.BlurUtils;
import com.bytedance.sdk.component.adexpress.common.DisplayUtils;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageResult;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import com.bytedance.sdk.openadsdk.core.interaction.ClickListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.video.player.VideoController;
import com.bytedance.sdk.openadsdk.network.ImageLoaderHolder;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import com.obfuscation.guard.codec.TextDecoder;

public class OverlayView {

    private final TTBaseVideoActivity activity;
    private final AdInfo4 adInfo;
    private final VideoController videoController;

    private ViewGroup container;
    private TextView titleView;
    private LinearLayout bottomBar;
    /**
     * Set by showBottomBar; reset cancels and clears it only while it is running.
     */
    private ObjectAnimator slideInAnimator;
    private ObjectAnimator moveAnimator;
    /**
     * Set by attach; the animations, reset and fadeOutTarget all act on it.
     */
    private View targetView;
    private ImageView backgroundImage;

    public OverlayView(TTBaseVideoActivity activity, AdInfo4 adInfo, VideoController videoController) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.videoController = videoController;
    }



    /**
     * reset runs first, so the fade starts with the bar hidden and the target at zero offset. The
     * fade runs from 1.0 to 0.3 over 1000 ms, then alpha is set back to 1.0 before the controller
     * is notified.
     */
    public void fadeOutTarget() {
        reset();
        ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(new byte[]{},61), 1.0F, 0.3f);
        fadeOutAnimator.setDuration(1000); // 动画持续1秒
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                targetView.setAlpha(1.0F);
                videoController.onOverlayFadeOutEnd();
            }
        });
        fadeOutAnimator.start();
    }

    public void reset() {
        // An animator that has already finished stays in its field; only running ones are
        // cancelled and cleared.
        if (slideInAnimator != null && slideInAnimator.isRunning()) {
            slideInAnimator.cancel();
            slideInAnimator = null;
        }
        if (moveAnimator != null && moveAnimator.isRunning()) {
            moveAnimator.cancel();
            moveAnimator = null;
        }
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
        if (targetView != null) {
            targetView.setTranslationY(0);
        }
        if (backgroundImage != null) {
            backgroundImage.setVisibility(View.GONE);
        }
        // Called even when no bar was ever shown, so the controller hears of every reset.
        videoController.onOverlayReset();
    }

    public int getNavBarHeight() {
        int navBarHeight = 0;
        // getIdentifier returns 0 for an unknown resource, and the height then stays 0.
        final int id = activity.getResources().getIdentifier(StringDecoder.decode(new byte[]{},86) , StringDecoder.decode(new byte[]{},39), StringDecoder.decode(new byte[]{},126));
        if (id > 0) {
            navBarHeight = activity.getResources().getDimensionPixelSize(id);
        }
        return navBarHeight;
    }

    public void attach(ViewGroup container, View targetView) {
        this.container = container;
        this.targetView = targetView;
        // Each attach adds a new backdrop view to the container.
        backgroundImage = new ImageView(activity);
        // The layout params are full width, 76 dp tall and bottom-aligned, the same strip height
        // the bar uses.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(activity, 76)
        );
        layoutParams.gravity = Gravity.BOTTOM;
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.container.addView(backgroundImage, layoutParams);
    }


    public void showBottomBar() {
        // Needs attach first, because container.addView below throws if container is still null.
        bottomBar = new LinearLayout(activity);
        bottomBar.setGravity(Gravity.CENTER_HORIZONTAL);
        bottomBar.setPadding(0, ScreenUtils2.dp2px(activity, 16), 0, 0);

        // 创建 LayoutParams
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(activity, 76)
        );

        // 创建标题文本视图
        titleView = new TextView(activity);
        titleView.setTextSize(12);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine();
        // Long countdown text is cut from the start, so its end stays visible within the 260 dp
        // limit.
        titleView.setEllipsize(TextUtils.TruncateAt.START);
        titleView.setGravity(Gravity.RIGHT);
        titleView.setMaxWidth(ScreenUtils2.dp2px(activity, 260));
        bottomBar.addView(titleView);

        // 创建按钮
        TextView enterButton = new TextView(activity);
        enterButton.setTextSize(12);
        enterButton.setTextColor(Color.WHITE);
        enterButton.setTypeface(Typeface.DEFAULT_BOLD);
        enterButton.setGravity(Gravity.CENTER); // 设置在文本视图中居中
        enterButton.setSingleLine();
        enterButton.setText(StringDecoder.decode(new byte[]{},72));
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only hides the overlay through reset; it does not open the ad.
                reset();
            }
        });

        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        btnLayoutParams.leftMargin = ScreenUtils2.dp2px(activity, 10);
        bottomBar.addView(enterButton, btnLayoutParams);
        // The load runs alongside the slide-in; the blurred image shows up whenever the callback
        // finishes.
        loadBackground(25, VideoInfoHolder.getVideoUrl(adInfo));
        final int barHeight =  ScreenUtils2.dp2px(activity, 76);

        container.addView(bottomBar, layoutParams);

        try {
            int height = DisplayUtils.getDisplayHeight(activity);
            int nav = 0;
            // With a notch, the offset is the screen height minus the display height minus the
            // navigation bar height, for example 2400 − 2280 − 120 = 0. Otherwise the navigation
            // bar height is used.
            if (ScreenUtils2.hasNotch(activity)) {
                nav = DisplayUtils.getScreenHeight(activity) - height ;
                nav -= getNavBarHeight();
            } else {
                nav = ScreenUtils2.getNavigationBarHeight(activity);
            }
            // The bar animates from the display height to height − barHeight + nav. For example,
            // with a height of 2000, a barHeight of 228 (76 dp at 3x) and nav 0, it ends at 1772.
            slideInAnimator = ObjectAnimator.ofFloat(
                    bottomBar,
                    StringDecoder.decode(new byte[]{},36),
                    height,
                    height - barHeight + nav
            );
            slideInAnimator.setDuration(300);
            slideInAnimator.start();


            // The target animates from 0 to −barHeight over the same 300 ms, so it moves in step
            // with the bar.
            moveAnimator = ObjectAnimator.ofFloat(targetView, StringDecoder.decode(new byte[]{120, 114, 84, 88, 116, 77, 43, 100, 55, 106, 70, 52, 101, 121, 102, 110, 10}, 137), 0f, -barHeight);
            moveAnimator.setDuration(300);
            moveAnimator.start();
        } catch (Throwable e) {
            Logger2.logMessage(StringDecoder.decode(new byte[]{},255), "" + e.getMessage());
        }
    }


    /**
     * The callback may return without any change: when the data is null, when the blur returns
     * null, or when an exception is logged.
     */
    public void loadBackground(int radius, String videoUrl) {
        ImageLoaderHolder.load(videoUrl)
                .type(2)
                .config(Bitmap.Config.ARGB_8888)
                .into(new ImageCallback<Bitmap>() {
                    @Override
                    @ATSMethod(1)
                    public void onSuccess(ImageResult<Bitmap> response) {
                        Bitmap source = null;
                        try {
                            source = response.getData();
                            if (source == null) {
                                return;
                            }
                            // RGB_565 sources are copied to a mutable ARGB_8888 bitmap before the
                            // blur, which uses the given radius (25 from showBottomBar).
                            if (source.getConfig() == Bitmap.Config.RGB_565) {
                                // 将bitmap 格式转为ARGB_8888
                                source = source.copy(Bitmap.Config.ARGB_8888, true);
                            }
                            Bitmap bitmap = BlurUtils.blur(source, radius);
                            if (bitmap == null) {
                                return;
                            }
                            Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                            // The view changes are posted to the UI thread, and each view is
                            // null-checked in case attach or showBottomBar has not run yet.
                            TaskExecutor.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (bottomBar != null) {
                                        bottomBar.setBackgroundColor(Color.parseColor(TextDecoder.decode(new byte[]{},78)));
                                    }
                                    if (backgroundImage != null) {
                                        backgroundImage.setImageDrawable(drawable);
                                    }
                                }
                            });
                        } catch (Throwable e) {
                            Logger2.logMessage(StringDecoder.decode(new byte[]{},48), e.getMessage());
                        }
                    }

                    // A failed load is ignored, so the bar keeps no backdrop.
                    @Override
                    @ATSMethod(2)
                    public void onFailure(int code, String message, Throwable e) {
                    }
                }, 4);
    }


    /**
     * Fires a click at once with a null view, after setting a click-enabled config on the
     * listener. A null listener does nothing.
     */
    public void trackClick(final ClickListener listener) {
        ClickConfig clickConfig = new ClickConfig();
        clickConfig.setClickEnabled(true);
        if (listener != null) {
            listener.setClickConfig(clickConfig);
            listener.onClick(null, clickConfig);
        }
    }

    /** Clicks on the overlay's bar go to the given listener (it reports the click and opens the ad). */
    public void bindEventManager(final AdClickListener listener) {
        // Only binds after showBottomBar has created the bar; before that nothing is bound.
        if (bottomBar != null && listener != null) {
            bottomBar.setOnClickListener(v -> listener.onClick(v, new ClickConfig()));
        }
    }

    public void updateCountdown(long countDownSeconds) {
        // The text is a decoded prefix, then the seconds, then a decoded suffix, so 5 becomes
        // prefix + "5" + suffix. The call is ignored until showBottomBar creates titleView.
        if (titleView != null) {
            titleView.setText(new StringBuilder(TextDecoder.decode(new byte[]{},81)).append(countDownSeconds).append(TextDecoder.decode(new byte[]{},133)).toString());
        }
    }
}
