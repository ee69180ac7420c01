package com.bytedance.device.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.device.info2.ReportPayload;
import com.bytedance.vf.core.AppConfig;
import com.bytedance.vf.core.ReportConfig;
import com.bytedance.vf.core.SdkContext;
import com.bytedance.vf.core.SdkInitializer;
import com.strings.codec.bytes.ByteStringDecoder;

import java.util.Collections;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** What the crash and stats reports carry of the device: its storage, their tracking code. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoReportTest {

    @Test
    public void theStorageInfoGivesTheFreeSpaceOfThePluginVolume() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        ShadowStatFs.registerStats(context.getFilesDir().getParentFile(), 100, 50, 40);
        JSONObject info = StorageInfo.getStorageInfo(context);
        assertEquals(50L * ShadowStatFs.BLOCK_SIZE, info.getLong(ByteStringDecoder.decode(new byte[0], 95)));
    }

    @Test
    public void theTrackingCodeEndsWithTheReportTypesId() throws Exception {
        SdkInitializer.init(ApplicationProvider.getApplicationContext(), new ReportConfig() {
        }, false, false);
        SdkInitializer.addParams(Collections.singletonMap(StringDecoder.decode(new byte[0], 53), "5001121"));
        SdkContext.getPrefs().save("token");
        ReportPayload payload = new ReportPayload(new JSONObject().put(StringDecoder.decode(new byte[0], 52), 1700000000000L));
        ParamUtils.attachTrackingInfo(payload, null, AppConfig.DEVICE_STATS);
        String code = payload.getJson().getString(ByteStringDecoder.decode(new byte[0], 110));
        assertTrue(code, code.endsWith(StringDecoder.decode(new byte[0], 54) + "device_stats"));
    }
}
