/*
 * Shows a message from the launching intent in a window pinned to the top of the screen. The
 * window closes through a close button or any touch outside it. onCreate reads the orientation
 * mode from NoticeBannerManager. It uses that mode to decide whether to request an orientation,
 * how far down to offset the window, and whether to switch the text to a compact landscape layout.
 * It then records a boolean flag in PrefsHelper.
 */
package com.braritor.notice;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ljs.qsztq.R;
import com.resource.text.codec.TextDecoder;

import app.config.parse.NoticeBannerManager;
import app.logging.bus.DimensionUtils;
import app.util2.AppLog2;
import app.util2.PrefsHelper;
import app.text.crypto.codec.impl.StringDecoder;

/**
 * 公告提示窗口
 */
public class TipDialogActivity extends Activity {
    public String messageData;
    public TextView messageView;

    /**
     * Looks up a system dimension resource by decoded name and returns its pixel size. It returns
     * 0 if no id is found, and a 30dp fallback converted to pixels if any exception is thrown.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        try {
            int resourceId = this.getResources().getIdentifier(StringDecoder.decode(new byte[] {}, 141), StringDecoder.decode(new byte[] {}, 35), TextDecoder.decode(new byte[] {}, 218));
            if (resourceId > 0) {
                statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
            statusBarHeight = DimensionUtils.dp2px(this, 30);
        }
        return statusBarHeight;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        final int targetSdkVersion = this.getApplicationInfo().targetSdkVersion;
        final int orientationMode = NoticeBannerManager.getInstance().getOrientation();
        // Orientation is not requested only when the app targets API 28 or higher while running on
        // API 26 or 27. In that case a debug line is logged instead.
        if (targetSdkVersion >= Build.VERSION_CODES.P//Android 9
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O//Android API 26
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.P//Android 9
        ) {
            AppLog2.logDebugText(StringDecoder.decode(new byte[] {}, 76), TextDecoder.decode(new byte[] {}, 33));
        } else {
            setRequestedOrientation(orientationMode);
        }
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window go to whatever is behind it.
        // FLAG_WATCH_OUTSIDE_TOUCH also delivers those touches here as ACTION_OUTSIDE, which
        // onTouchEvent uses to close.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        // 去掉窗口内边距，窗口贴顶显示
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        wlp.horizontalMargin = 0;
        // In landscape the window sits at y 0 and spans the full width. In any other mode it is
        // pushed down by getStatusBarHeight().
        wlp.y = orientationMode == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? 0 : getStatusBarHeight();
        if (orientationMode == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wlp.verticalMargin = 0;
        }
        window.setAttributes(wlp);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m06);
        findViewById(R.id.q1z).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TipDialogActivity.this.finish();
            }
        });
        // The message comes from a string extra. If the extra is absent, setText receives null and
        // the view shows no text.
        messageData = getIntent().getStringExtra(TextDecoder.decode(new byte[] {}, 200));
        messageView = findViewById(R.id.vt2);
        // The landscape layout uses 10sp left-aligned text that fills the width, with 10dp side
        // margins and a 2dp top margin, replacing the view's existing layout params.
        if (orientationMode == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[] {}, 19), TextDecoder.decode(new byte[] {}, 144));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            messageView.setGravity(Gravity.LEFT);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DimensionUtils.dp2px(this, 10);
            params.rightMargin = DimensionUtils.dp2px(this, 10);
            params.topMargin = DimensionUtils.dp2px(this, 2);
            messageView.setLayoutParams(params);
        }
        messageView.setText(messageData);
        // Stores true under a decoded key each time the window is created, whether or not a
        // message was present.
        PrefsHelper.putBoolean3(TextDecoder.decode(new byte[] {}, 10), TextDecoder.decode(new byte[] {}, 167), true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE arrives only because of FLAG_WATCH_OUTSIDE_TOUCH set in onCreate. The
        // event is consumed and the window closed.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
