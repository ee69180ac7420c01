package com.renririo;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ljs.qsztq.R;

import app.sdk.common.display.config.ActivityConfig;

public class PopupActivity extends FragmentActivity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.qjm) {
            finish();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityConfig.getInstance().getScreenOrientation());
        }
        ActivityConfig.getInstance().setupActivity(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.czh);
        findViewById(R.id.qjm).setOnClickListener(this);
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
