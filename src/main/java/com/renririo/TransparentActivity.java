package com.renririo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.common.text.codec.StringDecoder;
import com.app.container.NativeBridge;

import app.util2.AppLog2;
import app.util2.MainHandler;

/**
 * 1x1的透明页面，500毫秒后自动关闭
 **/
public class TransparentActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        //窗口大小、在左上角的位置
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.x = 0;
        attr.y = 0;
        attr.height = 1;
        attr.width = 1;
        window.setAttributes(attr);
        AppLog2.logDebugStack(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 101), app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 90));
        MainHandler.postDelayed2(() -> {
            finish();
        }, 500);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 14), StringDecoder.decode(new byte[]{}, 60));
    }

    @Override
    public void onResume() {
        super.onResume();
        NativeBridge.WcTJsVLzUDpvEWQP(1);
        AppLog2.logDebugStack(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 202), app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 6));
    }
}
