/*
 * Wraps a builder-style image loader behind a small callback contract. load and loadWithOptions
 * fix the scale type to CENTER_INSIDE and forward to the two scale-type methods. Those methods
 * configure a request from the ImageInfo's source and key, the size, the url and the RGB_565
 * config, then hand it an anonymous ImageCallback. That callback routes success to dispatchResult,
 * which turns a byte array or Bitmap payload into ImageData, and routes failure to notifyFailure.
 * Both paths do nothing when the caller's Callback is null, and finishLoad is called after each
 * request has been given to into().
 */
package com.bytedance.sdk.openadsdk.core.image;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageParser;
import com.bytedance.sdk.component.image.ImageResult;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.network.ImageLoaderHolder;
import com.bytedance.sdk.openadsdk.upload.ImageInfo;
import com.shield.text.codec.StringDecoder;

import java.util.Map;

public class ImageLoader {
   /**
    * Callback whose methods ignore their arguments, for callers that must pass a non-null Callback
    * but don't need the outcome.
    */
   public static class EmptyCallback implements Callback {
      @Override
      public void onFailed(int code, String message, Throwable error) {
      }

      @Override
      public void onSuccess(ImageResult result, ImageData data) {
      }
   }

   /**
    * Returns a new EmptyCallback on every call rather than a shared instance.
    */
   public static EmptyCallback emptyCallback() {
      return new EmptyCallback();
   }
   /**
    * A byte[] payload and a Bitmap payload each become an ImageData that also carries the integer
    * parsed from the extras. Any other payload, including null, is reported through onFailed with
    * code 0, a decoded message and no throwable. A null callback skips all work, including reading
    * the result.
    */
   public void dispatchResult(final ImageResult response, final Callback callback) {
      if (callback != null) {
         Object data = response.getData();
         // Parsed once before the type check so that both success branches share the same value.
         int intValue = this.parseIntValue(response);
         if (data instanceof byte[]) {
            callback.onSuccess(response, new ImageData((byte[]) data, intValue));
         } else if (data instanceof Bitmap) {
            callback.onSuccess(response, new ImageData((Bitmap) data, intValue));
         } else {
            callback.onFailed(0, StringDecoder.decode(new byte[]{}, 32), null);
         }
      }

   }

   // Reads an optional integer from the result's extra map; 0 when absent or malformed.
   private int parseIntValue(ImageResult response) {
      Map extras = response.getExtras();
      if (extras != null) {
         try {
            Object value = extras.get(StringDecoder.decode(new byte[]{}, 238));
            // Only a String value is parsed: "12" gives 12, while an Integer 12 stored under the
            // same key is ignored and gives 0.
            if (value != null && value instanceof String) {
               return Integer.parseInt((String) value);
            }
         } catch (Throwable ignore) {
         }
      }
      return 0;
   }
   public void finishLoad() {
   }
   /**
    * Same as loadWithScaleType with CENTER_INSIDE, with no parser, OkHttp flag or timeout.
    */
   public void load(ImageInfo request, Callback callback, int width, int height, String url) {
      loadWithScaleType(request, callback, width, height, ImageView.ScaleType.CENTER_INSIDE, url);
   }
   public void loadWithOptions(
            ImageInfo request,
            Callback callback,
            int width,
            int height,
            String url,
            int timeout,
            ImageParser imageParser,
            boolean okHttpFlag) {
      loadWithScaleTypeAndOptions(
                  request,
                  callback,
                  width,
                  height,
                  ImageView.ScaleType.CENTER_INSIDE,
                  url,
                  timeout,
                  imageParser,
                  okHttpFlag);
   }

   /**
    * useUrl is true only when url is neither null nor empty. Results reach the caller through
    * dispatchResult or notifyFailure. finishLoad runs as soon as into() returns, and nothing here
    * waits for the callback.
    */
   public void loadWithScaleType(final ImageInfo request, final Callback callback, int width, int height, ImageView.ScaleType scaleType, String url) {
      // request.source and request.key are read directly, so request must be non-null.
      ImageLoaderHolder.load(request.source).key(request.key)
                  .width(width)
                  .height(height)
                  .url(url)
                  .config(Bitmap.Config.RGB_565)
                  .scaleType(scaleType)
                  .useUrl(!TextUtils.isEmpty(url))
                  .into(new ImageCallback() {
                                 @Override
                                 @ATSMethod(1)
                                 public void onSuccess(ImageResult result) {
                                    ImageLoader.this.dispatchResult(result, callback);
                                 }

                                 @Override
                                 @ATSMethod(2)
                                 public void onFailure(int code, String message, Throwable error) {
                                    ImageLoader.this.notifyFailure(code, message, error, callback);
                                 }
                  });
      finishLoad();
   }

   /**
    * Differs from loadWithScaleType only in also passing the parser and the useOkHttp flag to the
    * builder, and the timeout to into() alongside the callback.
    */
   public void loadWithScaleTypeAndOptions(
            final ImageInfo request,
            final Callback callback,
            int width,
            int height,
            ImageView.ScaleType scaleType,
            String url,
            int timeout,
            ImageParser imageParser,
            boolean okHttpFlag) {
      ImageLoaderHolder.load(request.source).key(request.key)
                  .width(width)
                  .height(height)
                  .url(url)
                  .config(Bitmap.Config.RGB_565)
                  .scaleType(scaleType)
                  .parser(imageParser)
                  .useOkHttp(okHttpFlag)
                  .useUrl(!TextUtils.isEmpty(url))
                  .into(new ImageCallback() {
                                 @Override
                                 @ATSMethod(1)
                                 public void onSuccess(ImageResult result) {
                                    ImageLoader.this.dispatchResult(result, callback);
                                 }

                                 @Override
                                 @ATSMethod(2)
                                 public void onFailure(int code, String message, Throwable error) {
                                    ImageLoader.this.notifyFailure(code, message, error, callback);
                                 }
                  }, timeout);
      finishLoad();
   }
   /**
    * Passes the failure through unchanged; a null callback is ignored.
    */
   public void notifyFailure(int error, String message, Throwable exception, Callback callback) {
      if (callback != null) {
         callback.onFailed(error, message, exception);
      }

   }

   /**
    * onSuccess receives both the raw loader result and the ImageData built from it by
    * dispatchResult.
    */
   public static interface Callback {
      void onFailed(int code, String message, Throwable error);
      void onSuccess(ImageResult result, ImageData data);
   }
}
