package com.bytedance.sdk.openadsdk.core.fc.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.stringguard.codec.text.StringDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Whether a download asks the user first, by the ad's confirm mode (0 never, 3 always). */
@RunWith(RobolectricTestRunner.class)
public class DownloadConfirmRulesTest {
    private static AdPreconditionChecker checkerFor(int confirmMode) throws Exception {
        // the ad's download config keeps the mode under a hidden key: the decoder stand-in's name for it
        JSONObject config = new JSONObject().put(StringDecoder.decode(new byte[]{}, 137), confirmMode);
        AdPreconditionChecker checker = new AdPreconditionChecker() {
            @Override
            public boolean shouldProceed() {
                return !needsConfirm();
            }
        };
        checker.setContext(ApplicationProvider.getApplicationContext());
        checker.setAdInfo(new AdInfo4(new JSONObject().put("ad_config", config)));
        return checker;
    }

    @Test
    public void modeZeroNeverAsksAndModeThreeAlwaysAsks() throws Exception {
        assertFalse(checkerFor(0).needsConfirm());
        assertTrue(checkerFor(0).checkAndPrepare());
        assertTrue(checkerFor(3).needsConfirm());
        assertFalse(checkerFor(3).checkAndPrepare());
    }
}
