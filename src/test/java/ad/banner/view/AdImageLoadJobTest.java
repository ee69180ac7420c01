/*
 * Loads a PNG through the shared BitmapLoader from a MockWebServer and checks what its callback
 * reports. GraphicsMode NATIVE gives real bitmap pixels and PNG encoding under Robolectric. load
 * records each outcome in told, then polls up to 200 rounds of a 25 ms sleep plus a main-looper
 * idle, about 5 seconds in all. It stops as soon as anything is recorded, so callbacks posted to
 * the main thread get to run.
 */
package ad.banner.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.cache.image.BitmapLoader;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/** The image of a self-rendered ad, fetched by the templates' BitmapLoader from a loopback image server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdImageLoadJobTest {
    private final List<String> told = new ArrayList<>();

    private void load(String url) throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        BitmapLoader.getInstance4().load(context, url, new BitmapLoader.LoadCallback() {
            @Override public void onLoadFail(String key, String reason) { told.add("failed"); }
            @Override public void onLoadSuccess(String key, Bitmap bitmap) {
                told.add("loaded " + bitmap.getWidth() + "x" + bitmap.getHeight());
            }
        });
        for (int i = 0; i < 200 && told.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void adImageIsFetchedAndHandedToTheTemplate() throws Exception {
        // a photo-sized image (over the loader's 80 KB disk block), as ad covers are
        Bitmap image = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // The fixed seed makes the image the same on every run, and random colour makes it hard to
        // compress: 60,000 pixels of 24-bit colour keep the PNG large.
        Random noise = new Random(7);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 200; y++) {
                // 0xFF000000 sets full alpha, and nextInt(0x1000000) picks any 24-bit RGB value.
                image.setPixel(x, y, 0xFF000000 | noise.nextInt(0x1000000));
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        server.start();
        try {
            load(server.url("/ad/cover.png").toString());
            // takeRequest confirms that the loader fetched exactly the path it was given.
            assertEquals("/ad/cover.png", server.takeRequest().getPath());
        } finally {
            server.shutdown();
        }
        assertEquals(List.of("loaded 300x200"), told);
    }

    @Test
    public void unreachableImageServerFailsTheLoad() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        // The URL is taken while the server runs, then the server is shut down so the connection
        // to its port is refused.
        String url = server.url("/ad/gone.png").toString();
        server.shutdown();

        load(url);

        assertEquals(List.of("failed"), told);
    }
}
