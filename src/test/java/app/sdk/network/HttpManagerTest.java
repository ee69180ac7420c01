package app.sdk.network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.ads.callback.LifecycleListener;

import com.veldalor.ProbeModuleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network plug-in's lifecycle service, as its table hands it to the SDK host: its init starts the network monitors. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    @Test
    public void initStartsTheNetworkMonitorsOnce() {
        Application app = ApplicationProvider.getApplicationContext();
        LifecycleListener listener = (LifecycleListener) new ProbeModuleRegistry().getMap().get(LifecycleListener.class).get(0);
        int before = shadowOf(app).getRegisteredReceivers().size();
        listener.init(app);
        listener.init(app);
        assertEquals(before + 1, shadowOf(app).getRegisteredReceivers().size());
    }
}
