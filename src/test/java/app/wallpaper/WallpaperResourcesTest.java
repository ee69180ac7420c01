/*
 * Fetches the wallpaper resource provider through RouterCore by its route path and checks that its
 * default and fallback pictures differ. RouterCore.init must run before getInstance().build(...),
 * and the navigation result is cast to ResourceProvider.
 */
package app.wallpaper;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;

import androidx.test.core.app.ApplicationProvider;

import app.router.core.RouterCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wallpaper module's pictures, from the provider that its route path names. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperResourcesTest {
    @Test
    public void providerGivesTheDefaultAndFallbackPictures() {
        Application app = ApplicationProvider.getApplicationContext();
        RouterCore.init(app);
        ResourceProvider provider = (ResourceProvider) RouterCore.getInstance().build("/wallpaper/provider/res").navigation();

        // A single pixel at (24, 24) is compared. getPixel needs each bitmap to be at least 25
        // pixels wide and tall, and both casts need BitmapDrawable results.
        int defaultColor = ((BitmapDrawable) provider.getDefaultDrawable()).getBitmap().getPixel(24, 24);
        int fallbackColor = ((BitmapDrawable) provider.getFallbackDrawable()).getBitmap().getPixel(24, 24);
        assertNotEquals(defaultColor, fallbackColor);
    }
}
