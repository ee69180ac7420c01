/*
 * Starts RedirectActivity with one string extra. It then checks that the next started activity is
 * MainActivity carrying the same value, and that the trampoline finishes itself.
 */
package com.app.launch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.activity.AppManager;

import com.lib.text.codec.StringDecoder;
import com.welrovan.page.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The widget/notification trampoline opens the launcher's home activity with the extras it was handed. */
@RunWith(RobolectricTestRunner.class)
public class RedirectActivityTest {
    @Test
    public void opensTheHomeActivityWithTheHandedExtras() {
        Application app = ApplicationProvider.getApplicationContext();
        AppManager.Utils.setApplication(app); // what the start's activity-stack module does
        Intent widgetClick = new Intent(app, RedirectActivity.class)
                .putExtra(StringDecoder.decode(new byte[0], 61), "weather");
        // Only create() is driven, so both the forwarding and the finish() must happen during
        // onCreate.
        RedirectActivity trampoline = Robolectric.buildActivity(RedirectActivity.class, widgetClick).create().get();

        // getNextStartedActivity returns the intent the shadow application recorded, or null if
        // none was started; null would fail on the next line.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The value is read back under a key from a different decoder class than the one the extra
        // was put under, and it must still be "weather".
        assertEquals("weather", next.getStringExtra(core.text.codec.string.decoder.StringDecoder.decode(new byte[0], 184)));
        assertTrue(trampoline.isFinishing());
    }
}
