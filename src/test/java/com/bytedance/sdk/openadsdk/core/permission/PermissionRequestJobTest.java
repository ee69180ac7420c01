package com.bytedance.sdk.openadsdk.core.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.device2.PermissionRequester;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The SDK's permission request in one process: its delegate page asks the system and answers the request's id. */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestJobTest {
    private final List<String> told = new ArrayList<>();
    private Application app;

    @Before
    public void startSdk() {
        app = ApplicationProvider.getApplicationContext();
        TTAdSdk.init(app, new TTAdConfig.Builder().appId("5001121").build());
        shadowOf(Looper.getMainLooper()).idle();
        AppContext.setContext(app); // the SDK keeps the first test's application: an app has one
    }

    private TTDelegateActivity request(String id, String permission) {
        PermissionRequester.requestPermissions(id, new String[]{permission}, new PermissionRequester.PermissionCallback() {
            @Override
            public void onDenied(String message) {
                told.add("denied:" + message);
            }

            @Override
            public void onGranted() {
                told.add("granted");
            }
        });
        Intent page = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(TTDelegateActivity.class, page).setup().get();
    }

    @Test
    public void theDelegatePageAsksTheSystemAndAnswersGrantedOrDenied() {
        TTDelegateActivity page = request("r1", Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        assertEquals("granted", told.get(0));
        assertTrue(page.isFinishing());

        page = request("r2", Manifest.permission.ACCESS_COARSE_LOCATION);
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{-1});
        assertEquals("denied:" + Manifest.permission.ACCESS_COARSE_LOCATION, told.get(1));
    }

    @Test
    public void aPermissionTheAppDoesNotDeclareIsDeniedWithoutAsking() {
        TTDelegateActivity page = request("r3", Manifest.permission.CAMERA);
        assertNull(shadowOf(page).getLastRequestedPermission());
        assertEquals("denied:" + Manifest.permission.CAMERA, told.get(0));
        assertTrue(page.isFinishing());
    }
}
