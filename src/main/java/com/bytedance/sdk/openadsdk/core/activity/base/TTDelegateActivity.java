package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.PermissionRequester;
import com.bytedance.sdk.openadsdk.core.permission.PermissionCallback;
import com.bytedance.sdk.openadsdk.core.permission.PermissionManager;
import com.bytedance.sdk.openadsdk.core.permission.PermissionResult;

/**
 * The SDK's see-through page for what needs an activity: here, a permission request that the SDK's code makes
 * without one; its answer goes back to {@link PermissionRequester} under the request's id.
 */
public class TTDelegateActivity extends Activity {
    private static final String EXTRA_CALLBACK_ID = "callback_id";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static Object activityCallback;

    public static void openWebPage(Context p0, String p1, String p2) {
    }

    public static void requestPermission(String callbackId, String[] permissions) {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, TTDelegateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_CALLBACK_ID, callbackId);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        context.startActivity(intent);
    }

    public static void setActivityCallback(Object p0) {
        activityCallback = p0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String callbackId = getIntent().getStringExtra(EXTRA_CALLBACK_ID);
        final String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        PermissionManager.getInstance().requestPermissions(this, permissions, new PermissionCallback() {
            private int granted;

            @Override
            public boolean onResult(String permission, int result) {
                if (result != PermissionResult.GRANTED) {
                    PermissionRequester.denyPermission(callbackId, permission);
                } else if (++granted < permissions.length) {
                    return false;
                } else {
                    PermissionRequester.grantPermission(callbackId);
                }
                finish();
                return true;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.getInstance().onRequestPermissionsResult(this, permissions, grantResults);
    }
}
