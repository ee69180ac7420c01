package com.bytedance.sdk.openadsdk.core.i;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.config.qv;
import com.bytedance.sdk.openadsdk.core.timing.TimingPolicy;
import com.bytedance.sdk.openadsdk.core.vendor.VendorStrategy;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The vendor state the SDK's reports carry: 0 while the mode switch is off, else what the timing saved (kept). */
@RunWith(RobolectricTestRunner.class)
public class VendorStateTest {
    @Before
    public void start() {
        TTAdSdk.init(ApplicationProvider.getApplicationContext(), new TTAdConfig.Builder().appId("5001121").build(), null);
    }

    @After
    public void forget() throws Exception {
        vf_2.vf().vf(-1);
        AppContext.getSettings().cacheConfig(new JSONObject());
    }

    @Test
    public void theSavedStateIsReportedAndKeptOnlyWithTheModeSwitchOn() throws Exception {
        TimingPolicy timing = new TimingPolicy() { };
        AppContext.getSettings().cacheConfig(new JSONObject());
        timing.saveTiming(2, 1000L, 0L);
        assertEquals(0, VendorStrategy.getInstance().resolveState());

        AppContext.getSettings().cacheConfig(new JSONObject("{\"page_mode\":1}"));
        timing.saveTiming(3, 2000L, 500L);
        assertEquals(3, VendorStrategy.getInstance().resolveState());
        assertEquals(3, qv.vf().tt());
        assertEquals(2000L, VendorStrategy.getInstance().getLastTime());
    }
}
