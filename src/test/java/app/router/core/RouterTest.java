package app.router.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.init.FragmentUtils;
import app.service.registry.ServiceRegistry;
import app.strings.cipher.StringCipher;
import app.ui.page.MainPageFragment;

/** In-app routing: the route table that RouterCore.init adds opens a page by its path; an unknown name finds nothing. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void pathOpensItsPageAndUnknownNamesFindNothing() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        RouterCore.init(app);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        RouterCore.getInstance().build("/open/activity/container").withString("target", "/open/tab/news").navigation(from);
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals("com.app.container.ContainerActivity", started.getComponent().getClassName());
        assertEquals("/open/tab/news", started.getStringExtra("target"));
        assertNull(ServiceRegistry.get("StringDecoder#190"));
    }

    /** A hidden key finds the page routed under the same decoder call, and only that one: another index of the decoder finds none. */
    @Test
    public void hiddenKeyFindsOnlyItsOwnRoute() {
        Application app = ApplicationProvider.getApplicationContext();
        RouterCore.init(app);
        assertEquals(MainPageFragment.class, FragmentUtils.createFragment(app, StringCipher.decode(new byte[]{}, 108)).getClass());
        assertNull(FragmentUtils.createFragment(app, StringCipher.decode(new byte[]{}, 109)));
    }
}
