package app.startup.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import ad.adapter.AdManager2;
import analytics.api.LifecycleServiceImpl;
import app.ads.sdk.ui.view.TaskManager;
import app.crypto.codec.AppContextHolder;
import app.lifecycle.loader.SessionManager;
import app.modules.ad.service.FloatServiceImpl;
import app.sdk.core.common.locator.ServiceLocator;
import app.sdk.network.HttpManager;
import app.stats.Registry;

import com.app.SdkInitializer;
import com.ljs.qsztq.App;
import com.ljs.qsztq.AppDelegate;
import com.ljs.qsztq.HostAnswers;
import com.torneno.init.task.EarlyStartupTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The start: the manifest's Application hands its start to AppDelegate, whose ModuleManager builds its 25 startup
 * modules, larger priority first (the SharedMarker modules only when the app runs under its own package name). The
 * process name, which the app finds only through hidden strings, is asked first by the delegate's logger setup
 * (onPostInit), then by ModuleManager: with none given, the start stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleStartTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        AppContextHolder.INSTANCE.initialize(app);
    }

    @Test
    public void appStartsItsModulesInPriorityOrderThenStopsAtTheProcessName() throws Exception {
        App started = new App();
        assertThrows(NullPointerException.class, () -> started.attachBaseContext(app.getBaseContext()));
        assertTrue(started.getDelegate() instanceof AppDelegate);
        ModuleManager manager = new ModuleManager();
        assertThrows(NullPointerException.class, () -> manager.initialize(app, app, app.getPackageName()));
        List<AppInitModule> modules = modules(manager);
        assertEquals(25, modules.size());
        assertTrue(modules.get(0) instanceof EarlyStartupTask);
        for (int i = 1; i < modules.size(); i++) {
            assertTrue(modules.get(i - 1).getPriority() >= modules.get(i).getPriority());
        }
        assertTrue(modules.stream().anyMatch(m -> m instanceof SdkInitializer));

        ModuleManager copy = new ModuleManager();
        assertThrows(NullPointerException.class, () -> copy.initialize(app, app, "another.package"));
        assertFalse(modules(copy).stream().anyMatch(m -> m instanceof SdkInitializer));
    }

    /**
     * Given the process through the activity manager under the name the code asks for (the decoder stand-in's
     * placeholder): a ":push" process runs every module and registers no ad session; the main process goes on
     * past the xlog module (its native library a stand-in: robolectric.properties) to the SDK host's registry,
     * which loads the plug-ins' service tables (the ad module's FloatServiceImpl, the analytics module's
     * LifecycleServiceImpl, the network module's HttpManager) and hands the application on to them: the ad module
     * takes it; the analytics module's plug-in loader stops at its config file, whose path it hashes with a hidden
     * digest name.
     */
    @Test
    public void mainProcessAgainstAnotherProcess() throws Exception {
        // a fresh process: a start earlier in this JVM (LaunchTest) registered the ad session and attached the SDK host
        TaskManager.getDefault().replaceValue(null);
        Field attached = Registry.class.getDeclaredField("attached");
        attached.setAccessible(true);
        attached.set(null, false);

        HostAnswers.runningAs(app, app.getPackageName() + ":push");
        ModuleManager other = new ModuleManager();
        other.initialize(app, app, app.getPackageName());
        other.dispatchAppCreate(app);
        assertFalse(TaskManager.getDefault().getOrCreate() instanceof SessionManager);

        HostAnswers.runningAs(app, app.getPackageName());
        ModuleManager main = new ModuleManager();
        IllegalStateException stop = assertThrows(IllegalStateException.class, () -> main.initialize(app, app, app.getPackageName()));
        assertTrue(java.util.Arrays.stream(stop.getStackTrace())
                .anyMatch(frame -> frame.getClassName().equals(LifecycleServiceImpl.class.getName())));
        assertTrue(ServiceLocator.lifecycleHook instanceof FloatServiceImpl);
        assertTrue(ServiceLocator.lifecycleObserver instanceof LifecycleServiceImpl);
        assertTrue(ServiceLocator.lifecycleListener instanceof HttpManager);
        assertSame(app, AdManager2.getInstance().getApplication());
    }

    @SuppressWarnings("unchecked")
    private static List<AppInitModule> modules(ModuleManager manager) throws Exception {
        Field field = ModuleManager.class.getDeclaredField("modules");
        field.setAccessible(true);
        return (List<AppInitModule>) field.get(manager);
    }
}
