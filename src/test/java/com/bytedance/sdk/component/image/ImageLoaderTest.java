package com.bytedance.sdk.component.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.test.core.app.ApplicationProvider;

import com.bytedance.sdk.component.image.cache.DiskCacheConfig;
import com.bytedance.sdk.component.image.cache.SoftLruCache;
import com.bytedance.sdk.component.image.core.DefaultImageConfig;
import com.bytedance.sdk.component.image.core.ImageLoaderFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** An image comes from a loopback server through the loader's steps, decoded; the second load is the cache's. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {
    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private ImageLoader loader;
    private String base;

    @Before
    public void setUp() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap image = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLACK);
        image.setPixel(2, 0, Color.WHITE);
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] body = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.png", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        DiskCacheConfig cache = new DiskCacheConfig(1 << 20, 0, 1 << 20, true, true,
                Files.createTempDirectory("images").toFile());
        loader = ImageLoaderFactory.create(ApplicationProvider.getApplicationContext(),
                new DefaultImageConfig.Builder().diskCacheConfig(cache).build());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Object[] load(String url) throws InterruptedException {
        return load(loader.from(url).type(2));
    }

    private Object[] load(ImageLoader.Builder request) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Object[]> out = new AtomicReference<>();
        request.into(new ImageCallback<Bitmap>() {
            @Override
            public void onSuccess(ImageResult<Bitmap> result) {
                out.set(new Object[]{result.getData()});
                done.countDown();
            }

            @Override
            public void onFailure(int code, String message, Throwable error) {
                out.set(new Object[]{code});
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return out.get();
    }

    @Test
    public void loadsDecodesAndCaches() throws Exception {
        Bitmap first = (Bitmap) load(base + "/a.png")[0];
        assertEquals(4, first.getWidth());
        assertEquals(3, first.getHeight());

        Bitmap second = (Bitmap) load(base + "/a.png")[0];
        assertEquals(4, second.getWidth());
        assertEquals(1, hits.get());
    }

    @Test
    public void blurSpreadsAPixelToItsNeighbours() throws Exception {
        Bitmap blurred = (Bitmap) load(loader.from(base + "/a.png").type(2).blur(1))[0];
        assertEquals(42, Color.red(blurred.getPixel(1, 0)));
        assertEquals(0, Color.red(blurred.getPixel(0, 2)));
    }

    @Test
    public void aMissingImageFailsWithTheServersCode() throws Exception {
        assertEquals(404, load(base + "/none.png")[0]);
    }

    @Test
    public void theMemoryCacheEmptiesWhole() {
        SoftLruCache<String, String> cache = new SoftLruCache<>(2);
        cache.put("a", "1");
        cache.evictAll();
        assertNull(cache.get("a"));
    }
}
