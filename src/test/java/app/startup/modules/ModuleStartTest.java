package app.startup.modules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.app.SdkInitializer;
import com.torneno.init.task.EarlyStartupTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The start's module step: ModuleManager builds its 25 startup modules, larger priority first, and leaves out the
 * SharedMarker modules when the app runs under another package name; then it asks for the process name, which the
 * app finds only through hidden strings, and the start stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleStartTest {

    @Test
    public void modulesInPriorityOrderThenTheStartStopsAtTheProcessName() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ModuleManager manager = new ModuleManager();
        assertThrows(RuntimeException.class, () -> manager.initialize(app, app, app.getPackageName()));
        List<AppInitModule> modules = modules(manager);
        assertTrue(modules.size() == 25);
        assertTrue(modules.get(0) instanceof EarlyStartupTask);
        for (int i = 1; i < modules.size(); i++) {
            assertTrue(modules.get(i - 1).getPriority() >= modules.get(i).getPriority());
        }
        assertTrue(modules.stream().anyMatch(m -> m instanceof SdkInitializer));

        ModuleManager copy = new ModuleManager();
        assertThrows(RuntimeException.class, () -> copy.initialize(app, app, "another.package"));
        List<AppInitModule> kept = modules(copy);
        assertFalse(kept.stream().anyMatch(m -> m instanceof SdkInitializer));
        assertSame(EarlyStartupTask.class, kept.get(0).getClass());
    }

    @SuppressWarnings("unchecked")
    private static List<AppInitModule> modules(ModuleManager manager) throws Exception {
        Field field = ModuleManager.class.getDeclaredField("modules");
        field.setAccessible(true);
        return (List<AppInitModule>) field.get(manager);
    }
}
