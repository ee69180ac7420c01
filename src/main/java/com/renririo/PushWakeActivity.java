package com.renririo;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import app.core.startup.DefaultInitializer;
import app.core.startup.Logger2;
import app.push.scenario.ScenarioManager;
import app.text.crypto.codec.impl.StringDecoder;

/**
 * Push唤醒辅助Activity
 * <p>负责上报唤醒数据，之后关闭自身。
 */
public final class PushWakeActivity extends FragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleWakeIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleWakeIntent();
    }

    private void handleWakeIntent() {
        try {
            Bundle businessBundle = getIntent().getExtras();
            // 上报唤醒数据
            JPushInterface.reportWakedData(getApplicationContext(), businessBundle, 8);
            DefaultInitializer.INSTANCE.dispatchEvent(ScenarioManager.getModuleName(), StringDecoder.decode(new byte[]{}, 238));
            Logger2.INSTANCE.info(ScenarioManager.INSTANCE.getTag(), StringDecoder.decode(new byte[]{}, 47), null);
        } catch (Throwable exception) {
            Logger2.INSTANCE.error(ScenarioManager.INSTANCE.getTag(), StringDecoder.decode(new byte[]{}, 118), exception);
        }
        try {
            finish();
        } catch (Throwable ignored) {

        }
    }
}
