package com.bytedance.pangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.SparseArray;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.pangle.service.PluginService;
import com.bytedance.pangle.service.binding.ServiceProxy;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;
import com.bytedance.sdk.openadsdk.api.plugin.bridge.PluginBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The plugin host as the SDK calls it: its bridge's commands, its plugin services. */
@RunWith(RobolectricTestRunner.class)
public class PluginHostTest {
    @Test
    public void theBridgeAnswersNoClassLoaderWithoutAPlugin() {
        SparseArray<Object> args = new SparseArray<>();
        args.put(-99999987, 4);
        assertNull(PluginBridge.getInstance().handleCommand(args));
    }

    @Test
    public void aServiceStartedWhileBoundOutlivesTheUnbinding() throws Exception {
        TTAppContextHolder.setContext(ApplicationProvider.getApplicationContext());
        Intent intent = new Intent().setClassName("com.ljs.qsztq", CountingService.class.getName());
        IServiceConnection connection = new IServiceConnection() {
            public int getId() {
                return 1;
            }

            public void connected(ComponentName name, IBinder service) {
            }
        };
        ServiceProxy proxy = ServiceProxy.getInstance();
        proxy.bindService(intent, connection, 0, "plugin");
        proxy.startService(intent, "plugin");
        proxy.unbindService(connection);
        assertEquals(0, CountingService.destroyed);
    }

    public static class CountingService extends PluginService {
        static int destroyed;

        public IBinder onBind(Intent intent) {
            return new Binder();
        }

        public void onDestroy() {
            destroyed++;
        }
    }
}
