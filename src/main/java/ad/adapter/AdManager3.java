/*
 * Routes ad load and lifecycle events to registered callbacks, handing the actual loading to
 * AdManager and AdManager2 and the key handling to NativeBridge. Keys go through
 * NativeBridge.normalizeKey before they are stored, and three plain HashMaps hold the callbacks:
 * load listeners by key, instance listeners by key, and instance listeners by ad id. The load
 * methods call AdManager.loadAD and turn a negative result into a ReportPayload. On success they
 * register the listener and then call onLoaded. prepareAd registers an instance listener by id,
 * fills in the ad code and calls AdManager2.startLoad, and the dispatch methods later send
 * lifecycle events to whichever listener is found.
 */
package ad.adapter;

import android.text.TextUtils;

import ad.request.AdRequest;
import app.sdk.core.common.singleton.SingletonBase;
import app.stats.SdkManager;
import app.util2.AppLog2;
import com.adsdk.bridge.NativeBridge;
import com.common.util.codec.StringDecoder;

import java.util.HashMap;

/**
 * 广告管理器，单例模式，负责广告的加载和展示
 */
public class AdManager3 extends SingletonBase {

    /**
     * Gets the shared instance from the SingletonBase registry and casts it to this class.
     */
    public static AdManager3 getManager() {
        return (AdManager3) SingletonBase.getInstance(AdManager3.class);
    }


    /**
     * Keyed by normalized key and written only by putLoadListener and by successful loads. It is
     * read by findLoadListener through AdData.getName() and by finishLoad through the raw name.
     */
    private final HashMap<String, AdLoadListener> loadListeners = new HashMap<>();
    /**
     * Filled only by putInstanceByName. findInstance reads it only when the id map has no entry
     * for the ad, and destroyAd never removes from it, so an entry stays until the same key is
     * registered again.
     */
    private final HashMap<String, AdInstanceListener> instances2 = new HashMap<>();
    /**
     * Filled by putInstance and prepareAd, emptied entry by entry by destroyAd, and checked before
     * the name map on every instance lookup.
     */
    private final HashMap<Integer, AdInstanceListener> instancesById = new HashMap<>();

    /**
     * 加载广告监听器，用于广告加载过程中的回调
     */
    public interface AdLoadListener {
        void onLoaded();

        void onLoadError(ReportPayload payload);

        void onFinish();

        void onShowing(AdData adData);

        void onFailure(AdData data, ReportPayload payload);
    }

    /**
     * 广告实例监听器，用于对广告的操作。
     */
    public interface AdInstanceListener {
        void onShow(AdData adData);

        void onClose(AdData adData);

        void onError(ReportPayload payload);

        void onPause(AdData adData);

        void onDestroy2(AdData adData);

        void onFail(AdData adData, ReportPayload payload);
    }

    /**
     * 根据广告名称获取加载监听器
     *
     * @param adData 广告数据
     * @return 加载监听器
     */
    private AdLoadListener findLoadListener(AdData adData) {
        // Returns null for a null AdData or an empty name. The name is used as the map key exactly
        // as it stands, so it matches only if it equals the normalized key used at registration.
        AdLoadListener loadListener = null;
        if (adData != null && !TextUtils.isEmpty(adData.getName())) {
            loadListener = loadListeners.get(adData.getName());
        }
        return loadListener;
    }

    /**
     * 根据广告实例id移除掉广告实例监听器
     *
     * @param adData 广告数据
     */
    private void removeInstanceById(AdData adData) {
        // A null AdData or an empty map is skipped, so nothing happens.
        if (adData != null && instancesById.size() > 0) {
            instancesById.remove(adData.getId());
        }
    }

    /**
     * 查找广告实例
     *
     * @param adData 广告数据
     * @return 广告实例监听器
     */
    private AdInstanceListener findInstance(AdData adData) {
        if (adData == null) {
            return null;
        }

        // The id map wins whenever it contains the id, even if the stored listener is null. In
        // that case this returns null and does not fall back to the name map.
        if (instancesById.size() > 0 && instancesById.containsKey(adData.getId())) {
            return instancesById.get(adData.getId());
        } else if (instances2.size() > 0 && !TextUtils.isEmpty(adData.getName())) {
            return instances2.get(adData.getName());
        } else {
            return null;
        }
    }

    /**
     * 是否可以展示广告
     * @param key 广告key
     * @return true 可以展示， false 不可展示
     */
    public boolean canShowAd(String key) {
        // While the SDK is not ready, this returns false without asking NativeBridge.
        if (SdkManager.sharedInstance().isReady()){
            return NativeBridge.isAllowed(key);
        }
        return false;
    }


    /**
     * 转换广告的key
     * @param adKey 广告的key
     * @return 转换后的key
     */
    public String transformKey(String adKey) {
        return NativeBridge.convertKey(adKey);
    }

    /**
     * 广告是否准备好可以展示
     * @param name 广告名称
     * @return true 准备好了，false 还没准备好
     */
    public boolean isADReady(String name) {
        return AdManager.getInstance().isADReady(name);
    }

    /**
     * 获取广告的相关参数
     * @param name 广告的名称
     * @return 广告的相关参数
     */
    public AdData getReadyParam(String name) {
        return AdManager.getInstance().getReadyParam(name);
    }

    /**
     * 移除掉指定广告
     * @param key 广告的名称
     */
    public void clearAd(String key) {
        // While the SDK is not ready, nothing is cleared.
        if (SdkManager.sharedInstance().isReady()){
            NativeBridge.clearCache(key);
        }
    }

    /**
     * 根据广告数据获取广告状态
     * @param adData 广告数据
     * @return 广告状态
     */
    public AdRequest getAdState(AdData adData) {
        return AdManager2.getInstance().getRequest(adData);
    }

    /**
     * 根据广告key 获取广告状态
     * @return 广告状态
     */
    public AdRequest getAdStateByKey(String key) {
        return AdManager2.getInstance().getRequestByKey(key);
    }

    /**
     * 加入实例监听器
     * @param key 广告key
     * @param listener 广告实例监听器
     */
    public void putInstanceByName(String key, AdInstanceListener listener) {
        // If the key normalizes to null or empty, the registration is dropped with no error. A
        // second listener under the same key replaces the first.
        String convertKey = NativeBridge.normalizeKey(key);
        if (!TextUtils.isEmpty(convertKey)) {
            instances2.put(convertKey, listener);
        }
    }

    /**
     * 加入实例监听器
     * @param adData 广告数据实体
     * @param listener 广告实例监听器
     */
    public void putInstance(AdData adData, AdInstanceListener listener) {
        if (adData != null) {
            // A null AdData is ignored, and a repeated id overwrites the previous listener.
            instancesById.put(adData.getId(), listener);
        }
    }

    /**
     * 加入加载监听器
     *
     * @param key      广告名称
     * @param listener 加载监听器
     */
    public void putLoadListener(String key, AdLoadListener listener) {
        String convertKey = NativeBridge.normalizeKey(key);
        if (!TextUtils.isEmpty(convertKey)) {
            loadListeners.put(convertKey, listener);
        }
    }

    public void resumeAd(AdData adData) {
        // The listener is found by id and then by name. A match gets onPause with the same AdData,
        // and nothing happens when there is no match.
        AdInstanceListener listener = findInstance(adData);
        AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 140), app.text.crypto.StringDecoder.decode(new byte[]{}, 135));
        if (listener != null) {
            AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 191), app.text.crypto.StringDecoder.decode(new byte[]{}, 160));
            listener.onPause(adData);
        }
    }

    public void destroyAd(AdData adData) {
        // After onDestroy2, only the id mapping is removed. A listener registered by name can
        // therefore still be found by later calls that share the name.
        AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 174), app.text.crypto.StringDecoder.decode(new byte[]{}, 62) + instances2.size());
        AdInstanceListener listener = findInstance(adData);
        if (listener != null) {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 230),
                    app.text.crypto.StringDecoder.decode(new byte[]{}, 248));
            listener.onDestroy2(adData);
            removeInstanceById(adData);
        }
    }

    public void reportReady(AdData adData) {
        // A null AdData is not passed on to AdManager2.
        if (adData != null) {
            AdManager2.getInstance().notifyReady(adData);
        }
    }

    /**
     * 上报广告错误
     * @param adData 广告数据实体
     * @param payload 错误信息实体
     */
    public void dispatchError(AdData adData, ReportPayload payload) {
        // The error reaches only a listener that findInstance resolves and is otherwise dropped.
        // The same holds for dispatchShow and dispatchClose.
        AdInstanceListener listener = findInstance(adData);
        if (listener != null) {
            listener.onFail(adData, payload);
        }
    }

    /**
     * 分发广告展示
     * @param adData 广告数据实体
     */
    public void dispatchShow(AdData adData) {
        AdInstanceListener listener = findInstance(adData);
        if (listener != null) {
            listener.onShow(adData);
        }
    }

    /**
     * 广告关闭，分发广告关闭的操作
     * @param adData 广告数据实体
     */
    public void dispatchClose(AdData adData) {
        AdInstanceListener listener = findInstance(adData);
        if (listener != null) {
            listener.onClose(adData);
        }
    }

    /**
     * 加载过程失败，回调广告失败的操作
     * @param adData 广告数据实体
     * @param payload 错误信息实体
     */
    public void dispatchFailure(AdData adData, ReportPayload payload) {
        // Resolved through the load-listener map by AdData.getName(). The event is dropped when
        // there is no match.
        AdLoadListener loadListener = findLoadListener(adData);
        if (loadListener != null) {
            loadListener.onFailure(adData, payload);
        }
    }

    /**
     * 加载开始，回调开始操作
     * @param adData 广告数据实体
     */
    public void notifyShowing(AdData adData) {
        AdLoadListener loadListener = findLoadListener(adData);
        if (loadListener != null) {
            loadListener.onShowing(adData);
        }
    }

    /**
     * 加载结束，回调结束操作
     * @param name 广告名称
     */
    public void finishLoad(String name) {
        // Uses the name as given, with no normalizeKey step, so it must already match the stored
        // normalized key.
        AdLoadListener loadListener = loadListeners.get(name);
        if (loadListener != null) {
            loadListener.onFinish();
        }
    }

    /**
     * 预加载广告
     * @param adKey 广告的key
     * @param request 广告的请求数据和状态
     * @param loadCallback 加载的回调
     * @param instanceListener 广告实例的监听器
     */
    public void prepareAd(String adKey, AdData request, ViewClickListener loadCallback, AdInstanceListener instanceListener) {
        // The key is normalized once here. The raw adKey is kept, because it later becomes the
        // request's name.
        String convertKey = NativeBridge.normalizeKey(adKey);
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 75) + convertKey);
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 80) + instanceListener);
        // An empty normalized key stops the call before anything is registered or loaded, and only
        // the instance listener hears about it.
        if (TextUtils.isEmpty(convertKey)) {
            if (instanceListener != null) {
                instanceListener.onError(new ReportPayload(app.text.crypto.StringDecoder.decode(new byte[]{}, 205), app.text.crypto.StringDecoder.decode(new byte[]{}, 206), "", ""));
            }
            return;
        }
        if (request != null) {
            if (instanceListener != null) {
                // The listener is registered by id before loading starts, so callbacks that arrive
                // during startLoad can find it.
                instancesById.put(request.getId(), instanceListener);
            }
            // Takes the part of the normalized key before the first separator, so "A<sep>B" gives
            // "A". If the separator is missing, indexOf returns -1 and substring throws
            // StringIndexOutOfBoundsException.
            String realKey = convertKey.substring(0, convertKey.indexOf(StringDecoder.decode(new byte[]{}, 96)));
            AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 130), app.text.crypto.StringDecoder.decode(new byte[]{}, 73) + realKey);
            // 已缓存的同id广告数据优先提供广告代码
            AdData cached = AdManager2.getInstance().findAdDataById(request.getId());
            // A cached AdData with the same id and a non-empty code supplies both the code and one
            // extra value. The code is assumed to be non-null.
            if (cached != null && !cached.getAdCode().isEmpty()) {
                request.setAdCode(cached.getAdCode());
                String extra = cached.getExtra(StringDecoder.decode(new byte[]{}, 165));
                request.putExtra(app.text.crypto.StringDecoder.decode(new byte[]{}, 148), extra);
            }
            // The key prefix becomes the code only when neither the caller nor the cache has
            // provided one.
            if (request.getAdCode().isEmpty()) {
                request.setAdCode(realKey);
                request.putExtra(StringDecoder.decode(new byte[]{}, 90), realKey);
            }

            // The name is set to the raw key, not the normalized one, just before AdManager2 takes
            // over the request and the click callback.
            request.setName(adKey);
            AdManager2.getInstance().startLoad(request, loadCallback);

        } else {
            // Without a request nothing is registered. The instance listener, if there is one,
            // gets an error payload.
            if (instanceListener != null) {
                instanceListener.onError(new ReportPayload(app.text.crypto.StringDecoder.decode(new byte[]{}, 213), app.text.crypto.StringDecoder.decode(new byte[]{}, 88), "", ""));
            }
        }
    }

    /**
     * 根据指定广告的key加载对应的广告
     * @param adKey 广告key
     */
    public void loadAd(String adKey) {
        // With a null listener, load errors and results are only logged, and no load listener is
        // registered.
        loadAdWithListener(adKey, null);
    }

    /**
     * 加载实例广告
     * @param adKey  广告key
     * @param listener 回调监听器
     */
    public void loadAdWithListener(String adKey, AdLoadListener listener) {
        String convertKey = NativeBridge.normalizeKey(adKey);
        String s = app.text.crypto.StringDecoder.decode(new byte[]{}, 2) + convertKey;
        AppLog2.logDebugMessage(
                StringDecoder.decode(new byte[]{}, 135), s);
        // On an empty key, a present listener gets onLoadError and then onFinish, the same pair it
        // gets on a failed load.
        if (TextUtils.isEmpty(convertKey)) {
            if (listener != null) {
                listener.onLoadError(new ReportPayload(app.text.crypto.StringDecoder.decode(new byte[]{}, 194),
                        StringDecoder.decode(new byte[]{}, 44), "", ""));
                listener.onFinish();
            }
            return;
        }
        // loadAD receives the raw key, not the normalized one. Any negative return means failure.
        int ret = AdManager.getInstance().loadAD(adKey);
        String s1 = app.text.crypto.StringDecoder.decode(new byte[]{}, 137) + ret;
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 29), s1);
        if (ret < 0) {
            ReportPayload payload;
            // Codes -1 to -5 each map to their own payload. Any other negative becomes a payload
            // whose first field is the number as text, so -7 gives "-7".
            if (ret == -1) {
                payload = new ReportPayload(app.text.crypto.StringDecoder.decode(new byte[]{}, 52),
                        StringDecoder.decode(new byte[]{}, 26), "", "");

            } else if (ret == -2) {
                payload = new ReportPayload(StringDecoder.decode(new byte[]{}, 43),
                        StringDecoder.decode(new byte[]{}, 148), "",
                        "");

            } else if (ret == -3) {
                payload = new ReportPayload(StringDecoder.decode(new byte[]{}, 141),
                        StringDecoder.decode(new byte[]{}, 255), "", "");

            } else if (ret == -4) {
                payload = new ReportPayload(app.text.crypto.StringDecoder.decode(new byte[]{}, 3),
                        StringDecoder.decode(new byte[]{}, 202), "", "");

            } else if (ret == -5) {
                payload = new ReportPayload(app.text.crypto.StringDecoder.decode(new byte[]{}, 51),
                        StringDecoder.decode(new byte[]{}, 4), "", "");
            } else {
                payload = new ReportPayload(ret + "", "", "", "");
            }
            String www = StringDecoder.decode(new byte[]{}, 113) + payload.toJson();
            AppLog2.logDebugMessage(
                    StringDecoder.decode(new byte[]{}, 39), www);
            // Failure calls onLoadError and then onFinish, and the listener is not stored.
            if (listener != null) {
                listener.onLoadError(payload);
                listener.onFinish();
            }
        } else {
            if (listener != null) {
                // On a zero or positive result, the listener is stored under the normalized key
                // before onLoaded. This lets findLoadListener and finishLoad reach it later. A
                // null listener leaves any earlier registration in place.
                loadListeners.put(convertKey, listener);
                listener.onLoaded();
            }
        }
    }


    /**
     * 按指定宽高加载实例广告
     * @param adKey 广告key
     * @param listener 回调监听器
     * @param width 宽度
     * @param height 高度
     */
    public void loadAdWithSize(String adKey, AdLoadListener listener, int width, int height) {
        // Follows the same flow as loadAdWithListener, except that width and height go to
        // AdManager.loadAD.
        String key = NativeBridge.normalizeKey(adKey);
        String s = app.text.crypto.StringDecoder.decode(new byte[]{}, 222) + key;
        AppLog2.logDebugMessage(app.text.crypto.StringDecoder.decode(new byte[]{}, 89), s);
        if (TextUtils.isEmpty(key)) {
            if (listener != null) {
                listener.onLoadError(new ReportPayload(app.text.crypto.StringDecoder.decode(new byte[]{}, 13),
                        app.text.crypto.StringDecoder.decode(new byte[]{}, 98), "", ""));
                listener.onFinish();
            }
            return;
        }
        // As in the unsized load, the raw key is passed and negative values are failure codes.
        int ret = AdManager.getInstance().loadAD(adKey, width, height);
        String s1 = StringDecoder.decode(new byte[]{}, 37) + ret;
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 238), s1);
        if (ret < 0) {
            ReportPayload payload;
            if (ret == -1) {
                payload = new ReportPayload(StringDecoder.decode(new byte[]{}, 255),
                        app.text.crypto.StringDecoder.decode(new byte[]{}, 220), "",
                        "");

            } else if (ret == -2) {
                payload = new ReportPayload(app.text.crypto.StringDecoder.decode(new byte[]{}, 78),
                        app.text.crypto.StringDecoder.decode(new byte[]{}, 220), "", "");

            } else if (ret == -3) {
                payload = new ReportPayload(app.text.crypto.StringDecoder.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 60),
                        "", "");

            } else if (ret == -4) {
                payload = new ReportPayload(app.text.crypto.StringDecoder.decode(new byte[]{}, 47),
                        app.text.crypto.StringDecoder.decode(new byte[]{}, 181), "", "");

            } else if (ret == -5) {
                payload = new ReportPayload(app.text.crypto.StringDecoder.decode(new byte[]{}, 204),
                        StringDecoder.decode(new byte[]{}, 140), "", "");
            } else {
                // An unlisted negative code is passed through as its decimal text.
                payload = new ReportPayload(ret + "", "", "", "");
            }

            String www = StringDecoder.decode(new byte[]{}, 164) + payload.toJson();
            AppLog2.logDebugMessage(
                    app.text.crypto.StringDecoder.decode(new byte[]{}, 217), www);

            if (listener != null) {
                listener.onLoadError(payload);
                listener.onFinish();
            }
        } else {
            if (listener != null) {
                // The listener is stored under the normalized key before onLoaded, just as in the
                // unsized load.
                loadListeners.put(key, listener);
                listener.onLoaded();
            }
        }

    }

}
