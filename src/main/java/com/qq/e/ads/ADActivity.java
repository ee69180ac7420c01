/*
 * Hosts an ad screen whose behaviour comes from a delegate that a POFactory creates from two
 * string extras on the launching Intent. onCreate resolves the delegate first and then forwards
 * each lifecycle callback, back press, result and configuration change to it, and the activity
 * finishes itself when no delegate is obtained. Every setContentView override wraps the caller's
 * content in a vertical layout. That layout has a tagged placeholder frame above the content
 * container.
 */
package com.qq.e.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.text.codec.TextDecoder;
import com.qq.e.comm.managers.a;
import com.qq.e.comm.pi.ACTD;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

import app.text.crypto.StringDecoder;

public class ADActivity extends Activity {
    public static final String NOTCH_CONTAINER_TAG = StringDecoder.decode(new byte[]{}, 97);
  /**
   * Null until initDelegate succeeds; every forwarding method checks it, so a failed lookup leaves
   * only the plain Activity behaviour.
   */
  public ACTD activityDelegate;

  /**
   * Replaced by each buildLayout call; the setContentView overrides put the caller's content here
   * rather than at the window root.
   */
  public FrameLayout container;

    @Override
    public void setContentView(int layoutResID) {
        // Each call rebuilds the whole wrapper through super.setContentView, so a second
        // setContentView replaces earlier content instead of adding to it.
        buildLayout();
        final LayoutInflater inflater = LayoutInflater.from(this);
        // With attachToRoot true the inflated views go straight into container, and their layout
        // params are generated from it.
        inflater.inflate(layoutResID, container, true);
    }

    @Override
    public void setContentView(View view) {
        buildLayout();
        container.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        buildLayout();
        container.addView(view, params);
    }

    /**
     * Wraps the content in a vertical layout with a tagged placeholder above the content container.
     */
    public final void buildLayout() {
        LinearLayout wrapper = new LinearLayout(this);
        wrapper.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        wrapper.setOrientation(LinearLayout.VERTICAL);
        // The wrapper becomes the window content first; the placeholder is added before container,
        // so it sits on top in the vertical order.
        super.setContentView(wrapper);
        final FrameLayout notchPlaceHolder = new FrameLayout(this);
        notchPlaceHolder.setTag(StringDecoder.decode(new byte[]{}, 169));
        notchPlaceHolder.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wrapper.addView(notchPlaceHolder);
        container = new FrameLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        // Container has MATCH_PARENT height after a WRAP_CONTENT placeholder, so it fills the
        // space left below the placeholder.
        wrapper.addView(container);
    }

    /**
     * Returns with activityDelegate still null when the factory, the extras bundle or either
     * string extra is missing or empty, or when a.b().d() is false; any Throwable is logged, not
     * rethrown.
     */
    public final void initDelegate() {
        // Declared outside the try so the catch can put it in the log message; it is still null if
        // the failure comes before the extra is read.
        String poClass = null;
        try {
            POFactory poFactory = a.b().c().getPOFactory();
            if (poFactory == null) {
                return;
            }
            Intent intent = getIntent();
            // The factory's class loader is set before the extras are read, so bundle contents are
            // loaded with that loader.
            intent.setExtrasClassLoader(poFactory.getClass().getClassLoader());
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            poClass = bundle.getString(StringDecoder.decode(new byte[]{}, 134));
            String posId = bundle.getString(TextDecoder.decode(new byte[]{}, 28));
            if (TextUtils.isEmpty(poClass) || TextUtils.isEmpty(posId)) {
                return;
            }
            if (a.b().d()) {
                activityDelegate = poFactory.getActivityDelegate(poClass, this);
                // A null delegate is only logged here; onCreate then sees the null and finishes
                // the activity.
                if (activityDelegate == null) {
                    GDTLogger.e(StringDecoder.decode(new byte[]{}, 34) + poClass + StringDecoder.decode(new byte[]{}, 77));
                }

            }
        } catch (Throwable e) {
            GDTLogger.e(
                    StringDecoder.decode(new byte[]{}, 163) + poClass + StringDecoder.decode(new byte[]{}, 0), e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (activityDelegate != null) {
            activityDelegate.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back navigation does nothing unless the delegate
        // handles it.
        if (activityDelegate != null) {
            activityDelegate.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (activityDelegate != null) {
            activityDelegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The delegate must exist before super.onCreate so that onBeforeCreate runs ahead of the
        // framework's own creation.
        initDelegate();
        if (activityDelegate != null) {
            activityDelegate.onBeforeCreate(savedInstanceState);
        } else {

            try {
                // finish only schedules closing; super.onCreate still runs below, as Activity
                // requires.
                finish();
            } catch (Throwable e) {
                GDTLogger.e(StringDecoder.decode(new byte[]{}, 157), e);
            }
        }
        try {
            // A failure in super.onCreate is reported and logged instead of propagating, and
            // onAfterCreate still follows.
            super.onCreate(savedInstanceState);
        } catch (Throwable e) {
            com.qq.e.comm.managers.plugin.ThrowableReporter.reportWithMessage(e, StringDecoder.decode(new byte[]{}, 161));
            GDTLogger.e(TextDecoder.decode(new byte[]{}, 207), e);
        }
        if (activityDelegate != null) {
            activityDelegate.onAfterCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityDelegate != null) {
            activityDelegate.onDestroy();
        }
    }

    @Override
    public void onPause() {
        // The delegate runs before super for pause and stop, while resume and destroy call super
        // first.
        if (activityDelegate != null) {
            activityDelegate.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activityDelegate != null) {
            activityDelegate.onResume();
        }
    }

    @Override
    public void onStop() {
        if (activityDelegate != null) {
            activityDelegate.onStop();
        }
        super.onStop();
    }

}
