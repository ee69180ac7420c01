/*
 * Checks the PendingIntent that PromoBanner builds for a widget click, by reading back the Intent
 * that Robolectric saved inside it. AppManager.Utils gets the application before createClickIntent
 * is called, as the start module does.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.activity.AppManager;
import app.promo.banner.PromoBanner;

import com.welrovan.page.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A home-screen widget's click opens the launcher's activity as a fresh task, naming the widget that was pressed. */
@RunWith(RobolectricTestRunner.class)
public class WidgetClickTest {
    @Test
    public void widgetClickOpensTheLauncherActivity() {
        Application app = ApplicationProvider.getApplicationContext();
        AppManager.Utils.setApplication(app); // as the start's activity-stack module does
        PromoBanner widget = new PromoBanner();

        PendingIntent click = widget.createClickIntent(app);
        Intent opened = shadowOf(click).getSavedIntent();
        // The target must be MainActivity. The extra must carry the widget's provider name.
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(widget.getProviderName(), opened.getStringExtra("StringDecoder#81"));
        // assertEquals on the flags needs exactly NEW_TASK together with CLEAR_TASK, so any extra
        // flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, opened.getFlags());
    }
}
