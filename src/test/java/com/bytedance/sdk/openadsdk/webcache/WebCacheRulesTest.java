/*
 * Builds CacheFlags with WebResourceInterceptor.buildConfig from two JSON strings, the SDK
 * settings and the ad, while a helper sets the type of the shadowed active network. The single
 * test walks through the combinations. The cache needs the ad's pl_value, the settings switch and,
 * when wifi-only is set, a Wi-Fi network. The report needs the switch and follows the ad's
 * report_rate. The settings live in AppContext, which every test in the run shares, so the helper
 * clears them before each build and the teardown empties them after each test.
 */
package com.bytedance.sdk.openadsdk.webcache;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** When a landing page keeps its resources (and reports them): the ad asks, the settings allow, the network fits. */
@RunWith(RobolectricTestRunner.class)
public class WebCacheRulesTest {
    /**
     * Set before each test and read by both helpers.
     */
    private Context context;

    @Before
    public void start() {
        context = ApplicationProvider.getApplicationContext();
        // Initialising the SDK first gives AppContext.getSettings() a settings object to write
        // into.
        TTAdSdk.init(context, new TTAdConfig.Builder().appId("5001121").build(), null);
    }

    @After
    public void forgetSettings() {
        // Empties the shared cache settings so a later test does not start with the switch left
        // on.
        AppContext.getSettings().cacheConfig(new JSONObject());
    }

    /**
     * Replaces the active network on Robolectric's shadow ConnectivityManager, marked connected
     * and available with subtype 0; later buildConfig calls see this network.
     */
    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Clearing before writing means each call sees only its own settings string; for example, a
     * wifi-only flag set in one call does not reach the next.
     */
    private CacheFlags flags(String settings, String ad) throws Exception {
        AppContext.getSettings().clearConfig();
        AppContext.getSettings().cacheConfig(new JSONObject(settings));
        return WebResourceInterceptor.buildConfig(new AdInfo4(new JSONObject(ad)), context);
    }

    @Test
    public void theCacheNeedsTheAdTheSwitchAndAFittingNetwork() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // Wi-Fi, switch on, pl_value 1 and report_rate 100: both flags on.
        CacheFlags on = flags("{\"web_cache_switch\":1}", "{\"pl_value\":1,\"report_rate\":100}");
        assertTrue(on.isCacheEnabled());
        assertTrue(on.isReportEnabled());
        // the ad does not ask for the cache: only the (fully sampled) report runs
        CacheFlags reportOnly = flags("{\"web_cache_switch\":1}", "{\"pl_value\":0,\"report_rate\":100}");
        assertFalse(reportOnly.isCacheEnabled());
        assertTrue(reportOnly.isReportEnabled());
        // the settings' switch is off: neither
        CacheFlags off = flags("{\"web_cache_switch\":0}", "{\"pl_value\":1,\"report_rate\":100}");
        assertFalse(off.isCacheEnabled());
        assertFalse(off.isReportEnabled());
        // Wi-Fi only and on a mobile network: no cache, the report still runs
        network(ConnectivityManager.TYPE_MOBILE);
        CacheFlags mobile = flags("{\"web_cache_switch\":1,\"web_cache_wifi_only\":1}", "{\"pl_value\":1,\"report_rate\":100}");
        assertFalse(mobile.isCacheEnabled());
        assertTrue(mobile.isReportEnabled());
        // With wifi_only 0 a mobile network still allows the cache, and report_rate 0 does not
        // stop it, so the two flags are decided separately.
        assertTrue(flags("{\"web_cache_switch\":1,\"web_cache_wifi_only\":0}", "{\"pl_value\":1,\"report_rate\":0}").isCacheEnabled());
    }
}
