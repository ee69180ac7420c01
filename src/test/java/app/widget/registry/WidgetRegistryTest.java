package app.widget.registry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;

import androidx.test.core.app.ApplicationProvider;

import app.activity.AppManager;

import com.action.menu.seventh.SeventhMenuItem;
import com.ljs.qsztq.R;
import com.torvelia.init.AppStartupInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The startup module registers its home-screen widgets; the registry asks the launcher to pin one only while none is placed. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRegistryTest {
    @Test
    public void startupModuleRegistersWidgetsAndPinsOnlyThoseNotPlaced() {
        Application app = ApplicationProvider.getApplicationContext();
        ShadowAppWidgetManager launcher = shadowOf(AppWidgetManager.getInstance(app));
        launcher.setRequestPinAppWidgetSupported(true);
        // the start's activity-stack module hands AppManager the application (its foreground query needs a hidden service name)
        AppManager.Utils.setApplication(app);
        new AppStartupInitializer().onForegroundChanged(app, true);
        String seventh = new SeventhMenuItem().getProviderName();

        assertFalse(WidgetRegistry.INSTANCE.hasWidgets(app, seventh));
        assertTrue(WidgetRegistry.INSTANCE.launchById(seventh, app, null));

        launcher.createWidget(SeventhMenuItem.class, R.layout.g1_widget_icon);
        assertTrue(WidgetRegistry.INSTANCE.hasWidgets(app, seventh));
        assertFalse(WidgetRegistry.INSTANCE.launchById(seventh, app, null));
        assertFalse(WidgetRegistry.INSTANCE.launchById("no such widget", app, null));
    }
}
