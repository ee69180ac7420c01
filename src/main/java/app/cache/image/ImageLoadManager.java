package app.cache.image;

import android.content.Context;
import android.graphics.Bitmap;

import app.sdk.core.common.singleton.SingletonBase;
import app.text.crypto.StringDecoder;

/**
 * 图片加载管理器 - 统一管理应用中的图片加载逻辑
 * 所有加载请求都交给 {@link BitmapLoader} 处理
 */
public class ImageLoadManager extends SingletonBase {

    private static final String DECODED_TEXT = StringDecoder.decode(new byte[]{}, 22);

    public static ImageLoadManager instance() {
        return (ImageLoadManager) getInstance(ImageLoadManager.class);
    }

    /**
     * 图片加载回调接口
     */
    public interface LoadCallback {
        void onLoadSuccess(String url, Bitmap bitmap);
        void onLoadFail(String url, String message);
    }

    /**
     * 加载图片
     *
     * @param context  上下文
     * @param url      图片地址
     * @param callback 加载回调
     */
    public void load(Context context, String url, LoadCallback callback) {
        BitmapLoader.getInstance4().loadImage(context, url, new BitmapLoader.LoadCallback() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                callback.onLoadSuccess(url, bitmap);
            }

            @Override
            public void onLoadFail(String url, String errorMessage) {
                callback.onLoadFail(url, errorMessage);
            }
        });
    }

    /**
     * 加载图片
     *
     * @param context  上下文
     * @param url      图片地址
     * @param opt      加载选项（当前未使用）
     * @param callback 加载回调
     */
    public void loadWithSize(Context context, String url, int opt, LoadCallback callback) {
        BitmapLoader.getInstance4().loadImage(context, url, new BitmapLoader.LoadCallback() {
            @Override
            public void onLoadSuccess(String url, Bitmap bitmap) {
                callback.onLoadSuccess(url, bitmap);
            }

            @Override
            public void onLoadFail(String url, String errorMessage) {
                callback.onLoadFail(url, errorMessage);
            }
        });
    }

    /**
     * 以选项 2 加载图片
     *
     * @param context  上下文
     * @param url      图片地址
     * @param callback 加载回调
     */
    public void loadDefault(Context context, String url, LoadCallback callback) {
        loadWithSize(context, url, 2, callback);
    }
}
