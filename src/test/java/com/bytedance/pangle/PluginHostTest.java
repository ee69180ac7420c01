package com.bytedance.pangle;

import static org.junit.Assert.assertNull;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.api.plugin.bridge.PluginBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plugin host as the SDK calls it: its bridge's commands. */
@RunWith(RobolectricTestRunner.class)
public class PluginHostTest {
    @Test
    public void theBridgeAnswersNoClassLoaderWithoutAPlugin() {
        SparseArray<Object> args = new SparseArray<>();
        args.put(-99999987, 4);
        assertNull(PluginBridge.getInstance().handleCommand(args));
    }
}
