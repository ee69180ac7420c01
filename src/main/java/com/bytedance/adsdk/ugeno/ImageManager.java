/*
 * Holds one instance, created when the class loads, with the services the template engine takes
 * from its host: a URL image loader, a TimerHandler and a FunctionRegistry, each made once and
 * returned by its getter, while getDelegateFactory returns null.
 */
package com.bytedance.adsdk.ugeno;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bytedance.adsdk.ugeno.animation.ImageParser;
import com.bytedance.adsdk.ugeno.animation.touch.TimerHandler;
import com.bytedance.adsdk.ugeno.core.delegate.DelegateFactory;
import com.bytedance.adsdk.ugeno.image.BitmapListener;
import com.bytedance.adsdk.ugeno.template.FunctionRegistry;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the template engine needs from its host: an image loader, timers, the expression functions
 * and the render delegates.
 */
public class ImageManager {
    private static final ImageManager INSTANCE = new ImageManager();

    private final ImageLoader imageLoader = new UrlImageLoader();
    private final TimerHandler timerFactory = new TimerHandler();
    private final FunctionRegistry functionRegistry = new FunctionRegistry();

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public TimerHandler getTimerFactory() {
        return timerFactory;
    }

    public FunctionRegistry getFunctionRegistry() {
        return functionRegistry;
    }

    /** No render delegate is installed: the tree's own callback handles its actions. */
    public DelegateFactory getDelegateFactory() {
        return null;
    }

    public interface ImageLoader {
        void loadImage(ImageParser source, String url, BitmapListener listener);
    }

    /** Loads an image from its URL off the main thread; the listener gets null when that fails. */
    private static class UrlImageLoader implements ImageLoader {
        /**
         * Two threads cap the downloads running at once; later requests wait in the pool's queue.
         */
        private final ExecutorService executor = Executors.newFixedThreadPool(2);

        @Override
        public void loadImage(ImageParser source, final String url, final BitmapListener listener) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Stays null when the connection, the read or the decode fails;
                    // BitmapFactory.decodeStream also returns null for bytes it cannot decode.
                    Bitmap bitmap = null;
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        // The stream closes before the finally block disconnects.
                        try (InputStream in = connection.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            connection.disconnect();
                        }
                    } catch (Throwable e) {
                        Logger2.logThrowable(e);
                    }
                    if (listener != null) {
                        // Runs on a pool thread, not the main thread, so a listener that touches
                        // views has to post back to the main thread.
                        listener.onBitmapLoaded(bitmap);
                    }
                }
            });
        }
    }
}
