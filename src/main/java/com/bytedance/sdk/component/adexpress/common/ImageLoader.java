/*
 * Decodes an image byte array and shows it in an ImageView, choosing a decoder from the bytes.
 * loadImage gives a GifView the bytes directly; otherwise a header match goes to loadWebp, a
 * marker and flag check at fixed offsets goes to loadAnimatedImage, and the rest goes to
 * loadBitmap. Decoding runs on the calling thread, and outside the GifView path only setting the
 * result is posted to the main handler.
 */
package com.bytedance.sdk.component.adexpress.common;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import app.text.crypto.strings.decoder.StringDecoder;
import com.bytedance.adsdk.image.drawable.AnimatedWebpDrawable;
import com.bytedance.sdk.component.adexpress.widget.GifView;
import com.bytedance.sdk.component.image.impl.decode.BitmapDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.StringCodec;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.text.codec.impl.TextDecoder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class ImageLoader {

    /**
     * Marker bytes that isAnimatedImage looks for at offset 12, built once at class load.
     */
    private static final byte[] chunkId = toBytes
            (TextDecoder.decode(new byte[]{}, 176));

    private static void loadWebp(ImageView imageView, byte[] buffer, int desiredWidth, int desiredHeight) {
        if (isWebp(buffer)) {
            AnimatedWebpDrawable drawable = AnimatedWebpDrawable.decode(ByteBuffer.wrap(buffer));
            // View updates must happen on the main thread, hence the post.
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageDrawable(drawable);
                }
            });
        } else {
            loadBitmap(imageView, buffer, desiredWidth, desiredHeight);
        }

    }

    private static void loadBitmap(ImageView imageView, byte[] buffer, int desiredWidth, int desiredHeight) {
        // RGB_565 stores two bytes per pixel and no alpha, so transparent areas are not kept; the
        // desired size fills both size pairs.
        BitmapDecoder decoder = new BitmapDecoder(desiredWidth,
                desiredHeight,
                imageView.getScaleType(),
                Bitmap.Config.RGB_565,
                desiredWidth,
                desiredHeight);

        Bitmap bm = decoder.decode(buffer);
        // A null decode leaves the view as it was.
        if (bm != null) {
            ThreadManager.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    imageView.setImageBitmap(bm);
                }
            });
        }
    }

    public static void loadImage(ImageView view, byte[] buffer, int desiredWidth, int desiredHeight) {
        try {
            if (view instanceof GifView) {
                ((GifView) view).setImageBytes(buffer, false);
            } else {
                // copyOfRange pads with zeros when the buffer is shorter than the header, so short
                // input is still compared instead of throwing.
                byte[] headBuffer = Arrays.copyOfRange(buffer, 0, StringCodec.getHeaderSize());
                String head = StringCodec.bytesToString(headBuffer);
                // loadWebp re-checks the signature itself and falls back to a plain bitmap on a
                // miss.
                if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 157), head)) {
                    loadWebp(view, buffer, desiredWidth, desiredHeight);
                    return;
                }
               if (isAnimatedImage(buffer, 0)) {
                    loadAnimatedImage(view, buffer, desiredWidth, desiredHeight);
                } else {
                    loadBitmap(view, buffer, desiredWidth, desiredHeight);
                }
            }
        } catch (Throwable t) {
            // Any failure, such as a null buffer, is swallowed and the view is left unchanged.
            t.getMessage();
        }
    }


    private static byte[] toBytes(String str) {
        try {
            return str.getBytes(StringDecoder.decode(new byte[]{}, 200));
        } catch (UnsupportedEncodingException e) {
            // The fallback is a single zero byte, which then becomes the marker.
            return new byte[1];
        }
    }

    public static boolean isWebp(byte[] source) {
        // Null or empty input is rejected before the signature check.
        if (source == null || source.length <= 0) {
            return false;
        }
        return WebpSignature.matches(source);
    }

    public static void loadAnimatedImage(ImageView imageView, byte[] data, int desiredWidth, int desiredHeight) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // ImageDecoder needs API 28; older devices get a static bitmap decode instead.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
            ImageDecoder.Source source = ImageDecoder.createSource(buffer);
            try {
                Drawable drawable = ImageDecoder.decodeDrawable(source);
                ThreadManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // An animated drawable only plays once started; other drawables are set as
                        // they are.
                        if (drawable instanceof AnimatedImageDrawable) {
                            AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) drawable;
                            animatedImageDrawable.start();
                        }
                        imageView.setImageDrawable(drawable);
                    }
                });

            } catch (IOException e) {
                // A decode error is only logged, and the view is not touched.
                Logger2.log(e);
            }
        }else{
            loadBitmap(imageView, data, desiredWidth, desiredHeight);
        }
    }

    public static boolean isAnimatedImage(byte[] data, int index) {
        try{
            int start = index;

            // Both conditions must hold: the marker at index + 12 and bit 0x02 of the byte at
            // index + 20, so with index 0 at least 21 bytes are needed; null data or a bad index
            // throws inside the try and yields false.
            boolean chunkFit = matchesAt(data, start + 12, chunkId);

            if (data.length <= start + 20) {
                return false;
            }

            boolean flagFit = (data[start + 20] & 0x02) == 0x02;

            return chunkFit && flagFit;
        }catch (Throwable t){
            Logger2.log(t);
        }
        return false;
    }


    private static boolean matchesAt(byte[] source, int index, byte[] target) {
        if (target == null || source == null) {
            return false;
        }
        // A target running past the end is no match, so the loop stays in bounds for any
        // non-negative index.
        if (target.length + index > source.length) {
            return false;
        }
        for (int i = 0; i < target.length; i++) {
            if (source[i + index] != target[i]) {
                return false;
            }
        }
        return true;
    }

}
