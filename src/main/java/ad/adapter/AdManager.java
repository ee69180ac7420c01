/*
 * Coordinates ad loading, showing and closing for the app. Calls such as loadAD, openAD and
 * closeAD pass ad unit ids to the native bridge. Ad events (status changes, clicks, shows, load
 * results, open results) fan out to registered AdView renderers matched by ad instance or load
 * code, to AdParamCallback listeners and to the AdManager3 manager. Lifecycle calls are forwarded
 * to AdManager2. applicationOnCreate also loads a keyword filter from an encoded asset and
 * registers an activity counter, so that openGameAwaken can show an ad when the app returns from
 * background. applicationOnCreate must therefore run before that awaken path can trigger.
 */
package ad.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adsdk.bridge.NativeBridge;
import com.ljs.qsztq.R;
import com.device.info.DeviceInfoHelper;
import com.support.text.codec.StringDecoder;

import ad.request.AdRequest;
import app.ad.base.adapter.AdEventStatus;
import app.ad.price.BoxAdUtil;
import app.ad.price.CacheConfig;
import app.ad.price.ImagePreloader;
import app.config.wrapper.SdkFacade;
import app.stats.SdkManager;
import app.config.util.SettingsHolder;
import app.sdk.core.common.locator.ServiceLocator;
import app.sdk.core.common.singleton.SingletonBase;
import app.util2.AppLog2;
import app.util2.Base64Helper;
import app.util2.FileUtils;
import app.util2.MainHandler;
import app.cache.ui.AdReleaser;
import sdk.text.codec.strings.decoder.TextDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdManager extends SingletonBase implements AdData.StateListener {
    /**
     * Renderers registered by addRender. Most callbacks walk this list in registration order and
     * stop at the first match, so the earliest matching renderer gets the event. A
     * CopyOnWriteArrayList lets these walks run while renderers are added or removed.
     */
    private final List<AdView> renders = new CopyOnWriteArrayList<>();
    /**
     * Latest init result per key, written by setADInitState and replayed to any listener set later
     * through setADInitListener. A repeated key keeps only its newest result.
     */
    private HashMap<String, Boolean> initState = new HashMap<>();
    /**
     * Keywords from the asset config. It stays null until loadRemoteConfig finds the expected key,
     * and while null isKeywordAllowed allows every name.
     */
    private JSONArray filterList = null;
    private List<AdParamCallback> adParamCallbacks = new CopyOnWriteArrayList<>();
    private ResultListener adInitListener;
    /**
     * Splash listeners notified by coldSplashOpenResult. Nothing in this class removes them.
     */
    private List<CoolSplashListener> coolSplashCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Allowed activities started minus those stopped. Changed only by the lifecycle callback
     * registered in applicationOnCreate, and kept from going below zero by the stop guard.
     */
    private int activityCount = 0;
    /**
     * Becomes true once openGameAwaken sees at least 15 seconds since lastInitTime. Nothing in
     * this class sets it back to false.
     */
    private boolean longBackground = false;
    /**
     * Milliseconds of the last init() call. openGameAwaken measures its 15-second window from
     * here, or from its own first call if init never ran.
     */
    private long lastInitTime = 0;
    /**
     * Set when the last counted activity stops while no dialog ad or icon dialog is up. Cleared by
     * filtered activities, by destroy at zero count, and by openGameAwaken consuming it.
     */
    private boolean needAwaken = false;
    /**
     * Dialog ads currently open: incremented in onShow and decremented on a STATUS_CLOSED change,
     * never below zero.
     */
    private int dialogAdShowing = 0;
    /**
     * Static, so it is shared by every instance. It picks which ad id openGameAwaken opens and is
     * reset after each awaken attempt.
     */
    private static boolean isFromOut;
    private boolean iconDialog;
    /**
     * Overlay inflated by onShow over the current activity. Only the latest is kept; onADReward
     * and onRemoveFloatView remove it.
     */
    private View floatView;

    public AdManager() {
        // Registers this instance with AdData as its state listener as soon as it is built.
        AdData.setStateListener(this);
    }

    private void addCoolSplashCallback(CoolSplashListener listener) {
        coolSplashCallbacks.add(listener);
    }

    /**
     * 读取配置文件中的过滤列表
     */
    private void loadRemoteConfig(Context context) {
        // The asset name is built from two SdkFacade keys around a decoded middle part. If the
        // text is empty or Base64 decoding throws, the method returns and filterList keeps its
        // previous value.
        String cryptoJson = FileUtils.readAssetText(SdkFacade.getShared().readKey(StringDecoder.decode(new byte[]{}, 62)) + StringDecoder.decode(new byte[]{}, 30) + SdkFacade.getShared().readKey(StringDecoder.decode(new byte[]{}, 67)), context);
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 150) + cryptoJson);
        String json;
        try {
            if (TextUtils.isEmpty(cryptoJson)) {
                return;
            }
            json = Base64Helper.decode(cryptoJson);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String tag = StringDecoder.decode(new byte[]{}, 105);
        try {
            AppLog2.logDebugMessage(tag, StringDecoder.decode(new byte[]{}, 216) + json);
            // A JSON parse failure is printed and also leaves filterList unchanged.
            JSONObject jObject = new JSONObject(json);
            if (jObject.has(TextDecoder.decode(new byte[]{}, 175))) {
                filterList = jObject.getJSONArray(TextDecoder.decode(new byte[]{}, 162));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static AdManager getInstance() {
        // SingletonBase holds one instance per class; the cast relies on it having built an
        // AdManager for this class.
        return (AdManager) SingletonBase.getInstance(AdManager.class);
    }

    /**
     * Returns false when the text and a filter entry contain one another, ignoring case. For
     * example, with the entry "splash", the name "MainSplashActivity" is blocked. A longer entry
     * such as "mainsplashactivityx" also blocks it, because the entry contains the name. Empty or
     * null text, a null list, empty entries and unreadable entries all count as allowed.
     */
    private boolean isKeywordAllowed(String text) {
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 141) + text);
        if (!TextUtils.isEmpty(text)) {
            if (filterList != null) {
                for (int i = 0; i < filterList.length(); i++) {
                    try {
                        String activityName = text.toLowerCase();
                        String filterChar = filterList.getString(i).toLowerCase();
                        if (TextUtils.isEmpty(filterChar)) {
                            continue;
                        }
                        if (activityName.contains(filterChar) || filterChar.contains(activityName)) {
                            return false;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Acts only for ads from one decoded source whose type is not one decoded value. It builds a
     * sibling unit id by appending a decoded suffix, unless the id is empty or already holds a
     * marker. If that sibling is ready, it closes the original unit and opens the sibling later on
     * the main handler.
     */
    private void retryLoadedAd(AdData ad) {

        if (!TextUtils.equals(ad.getAdSource(), StringDecoder.decode(new byte[]{}, 214)) || TextUtils.equals(ad.getType(), StringDecoder.decode(new byte[]{}, 65))) {
            return;
        }
        String adUnitId = ad.getAdUnitId();
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 153) + ad.getAdName(), TextDecoder.decode(new byte[]{}, 79) + adUnitId);
        StringBuilder sb = new StringBuilder(adUnitId);
        if (!TextUtils.isEmpty(adUnitId) && !adUnitId.contains(StringDecoder.decode(new byte[]{}, 47))) {
            sb.append(TextDecoder.decode(new byte[]{}, 10));
        }
        String myadUnit = sb.toString();
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 82) + ad.getAdName(), StringDecoder.decode(new byte[]{}, 219) + myadUnit);
        if (isADReady(myadUnit)) {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 216) + ad.getAdName(), TextDecoder.decode(new byte[]{}, 163) + adUnitId + StringDecoder.decode(new byte[]{}, 20));
            closeAD(adUnitId);
            // The open is posted 1500 ms after the close rather than run in the same call.
            MainHandler.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 167) + ad.getAdName(), TextDecoder.decode(new byte[]{}, 73) + myadUnit + StringDecoder.decode(new byte[]{}, 36));
                    openAD(myadUnit);
                }
            }, 1500L);
        } else {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 129) + ad.getAdName(), TextDecoder.decode(new byte[]{}, 61) + myadUnit + StringDecoder.decode(new byte[]{}, 237));
        }
    }

    /**
     * The static accessors below give the anonymous lifecycle callback access to instance state
     * through an explicit AdManager argument.
     */
    public static boolean getNeedAwaken(AdManager adManager) {
        return adManager.needAwaken;
    }

    public static boolean setNeedAwaken(final AdManager adManager, final boolean n) {
        return adManager.needAwaken = n;
    }

    public static int increaseActivityCount(final AdManager adManager) {
        // Returns the count from before the increment; callers ignore the return value.
        final int i = adManager.activityCount++;
        return i;
    }

    public static int getActivityCount(final AdManager adManager) {
        final int activityCount = adManager.activityCount;
        return activityCount;
    }

    public static boolean checkAllowed(final AdManager adManager, final String s) {
        return adManager.isKeywordAllowed(s);
    }

    public static boolean getIconDialog(final AdManager adManager) {
        return adManager.iconDialog;
    }

    public static int decreaseActivityCount(final AdManager adManager) {
        // Post-decrement: it returns the old count, so callers read getActivityCount afterwards
        // for the new value.
        return adManager.activityCount--;
    }

    public static int getDialogAdShowing(final AdManager adManager) {
        return adManager.dialogAdShowing;
    }

    /**
     * Despite its name, this returns the renders list. onLoadEnd both iterates it and synchronizes
     * on it.
     */
    public static List getCoolSplashCallbacks(final AdManager adManager) {
        return adManager.renders;
    }

    public void activityOnCreate(Activity activity) {
        AdManager2.getInstance().activityOnCreate(activity);
    }

    public void activityOnDestory(Activity activity) {
        AdManager2.getInstance().activityOnDestroy(activity);
    }

    public void activityOnPause(Activity activity) {
        AdManager2.getInstance().activityOnPause(activity);
    }

    public void activityOnResume(Activity activity) {
        AdManager2.getInstance().activityOnResume(activity);
    }

    /**
     * Intentionally does nothing; stop events are handled by the lifecycle callback registered in
     * applicationOnCreate.
     */
    public void activityOnStop(Activity activity) {
    }


    public void addADParamCallback(AdParamCallback callback) {
        adParamCallbacks.add(callback);
    }

    /**
     * 注册广告渲染器
     */
    public void addRender(AdView adView) {
        renders.add(adView);
    }

    public void applicationAttachBaseContext(Application application, Context newBase) {
        AdManager2.getInstance().applicationAttachBaseContext(application, newBase);
    }

    public void applicationOnCreate(Application application) {
        // AdManager2 is set up first, then the filter is loaded, then the counter is registered.
        // Activities started before this call are never counted.
        AdManager2.getInstance().applicationOnCreate(application);
        //加载配置文件
        loadRemoteConfig(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Creating a filtered activity cancels a pending awaken, so arriving through such
                // a screen does not trigger the awaken ad.
                if (!checkAllowed(AdManager.this, activity.getLocalClassName()) && getNeedAwaken(AdManager.this)) {
                    setNeedAwaken(AdManager.this, false);
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

                //当最后一个Activity销毁后，一定要把后台唤醒状态变为false
                if (getActivityCount(AdManager.this) == 0) {
                    setNeedAwaken(AdManager.this, false);
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Only allowed activities are counted. onActivityStopped applies the same filter,
                // so a filtered activity never changes the count.
                if (checkAllowed(AdManager.this, activity.getLocalClassName())) {
                    increaseActivityCount(AdManager.this);
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // The guard against a zero count keeps the value from going negative. For example,
                // with one allowed activity the count is 1; when it stops the count becomes 0. If
                // no dialog ad or icon dialog is up, needAwaken becomes true for openGameAwaken.
                if (getActivityCount(AdManager.this) > 0 && (checkAllowed(AdManager.this, activity.getLocalClassName()))) {
                    decreaseActivityCount(AdManager.this);
                    if (getActivityCount(AdManager.this) == 0 &&
                            getDialogAdShowing(AdManager.this) == 0 && !getIconDialog(AdManager.this)) {
                        setNeedAwaken(AdManager.this, true);
                    }
                }
            }
        });
    }

    /**
     * Every status goes to all param callbacks first. CLOSED then lowers the dialog count, asks
     * AdManager3 to destroy the ad and closes the first matching renderer. LOADED tells AdManager3
     * and attaches the ad to the first renderer with an equal load code. Other statuses reach only
     * the callbacks.
     */
    public void changeStatus(AdData mAdInfo) {

        if (adParamCallbacks.size() > 0) {
            for (AdParamCallback callback : adParamCallbacks) {
                callback.onStatusChange(mAdInfo, mAdInfo.getStatus());
            }
        }
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 241) + mAdInfo.getStatus());
        if (mAdInfo.getStatus() == AdData.STATUS_CLOSED) {
            if (mAdInfo.isDialogAd()) {
                if (dialogAdShowing > 0) {
                    dialogAdShowing--;
                }
            }
            AdManager3.getManager().destroyAd(mAdInfo);
            for (AdView adView : renders) {
                if (adView == null) continue;
                // 匹配广告位
                if (mAdInfo.matches(adView.getAdInstance())) {
                    adView.closeAd();
                    break;
                }
            }
        } else if (mAdInfo.getStatus() == AdData.STATUS_LOADED) {

            AdManager3.getManager().notifyShowing(mAdInfo);

            for (AdView adView : renders) {
                if (adView == null) continue;
                if (mAdInfo.getLoadCode() == adView.getLoadCode()) {
                    adView.attachAd(mAdInfo);
                    break;
                }
            }
        }

    }

    public void closeAD(String adid) {
        // Hands the raw id to the native bridge. The AdView overload below instead goes through
        // AdManager2 with the renderer's ad instance.
        NativeBridge.DoMgvxFPWr(adid);
    }


    /**
     * 关闭广告
     *
     * @param adView 广告渲染器
     */
    public void closeAD(AdView adView) {
        // Nothing happens when the renderer or its ad instance is null.
        if (adView != null && adView.getAdInstance() != null) {
            AdManager2.getInstance().handleClose(adView.getAdInstance());
        }
    }

    public void closeBanner() {
        closeBanner(false);
    }

    public void closeBanner(boolean isDelay) {
        // The native call takes 1 for a delayed close and 0 otherwise.
        NativeBridge.CUcXCVMLlaxq(isDelay ? 1 : 0);
    }

    public void closeMSGAD(AdData adData) {
        AdManager2.getInstance().handleClose(adData);
    }

    /**
     * 冷启动广告开屏结果回调
     *
     * @param openResult 0 加载成功 1 广告展现 2 广告展现失败 3 展现错误
     * @param errorCode  错误码
     */
    public void coldSplashOpenResult(int openResult, int errorCode) {
        // Each listener gets the same event in registration order. Values outside 0–3 notify
        // nobody, and errorCode is passed on only for 3.
        if (coolSplashCallbacks == null) {
            return;
        }

        for (CoolSplashListener l : coolSplashCallbacks) {
            switch (openResult) {
                case 0://加载成功
                    l.onSplashSuccess();
                    break;
                case 1:
                    l.onAdShow();
                    break;
                case 2:
                    //广告展现失败
                    l.onSplashFail();
                    break;
                case 3:
                    //展现错误
                    l.onSplashError(errorCode);
                    break;
            }
        }
    }

    public void dispatchTouchEvent(MotionEvent ev) {
        AdManager2.getInstance().dispatchTouchEvent(ev);
    }

    /**
     * 主动获取当前activity
     */
    public Activity getActivity() {
        // Loads a class by a decoded name and calls its static no-argument method to get a holder.
        // It reads a map field from the holder and returns the activity field of the first entry
        // whose boolean field is false. Map iteration order decides the winner when several
        // qualify.
        try {
            Class<?> holderClass = Class.forName(StringDecoder.decode(new byte[]{}, 218));
            String s = TextDecoder.decode(new byte[]{}, 45);
            Method mth = holderClass.getMethod(s);
            Object holder = mth.invoke(null);
            Field declaredField = holderClass.getDeclaredField(StringDecoder.decode(new byte[]{}, 251));
            declaredField.setAccessible(true);
            Map entries = (Map) declaredField.get(holder);
            for (Object entry : entries.values()) {
                Class entryClass = entry.getClass();
                Field declaredField2 = entryClass.getDeclaredField(TextDecoder.decode(new byte[]{}, 14));
                declaredField2.setAccessible(true);
                if (!declaredField2.getBoolean(entry)) {
                    Field declaredField3 = entryClass.getDeclaredField(StringDecoder.decode(new byte[]{}, 245));
                    declaredField3.setAccessible(true);
                    return (Activity) declaredField3.get(entry);
                }
            }
        } catch (ClassNotFoundException e) {
            // The five listed reflective exceptions only print and fall through to null; any other
            // exception reaches the caller.
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return null;
    }

    public HashMap getInitState() {
        // Returns the live map rather than a copy, so changes made by a caller alter what
        // setADInitListener replays.
        return initState;
    }

    public AdData getReadyParam(String adid) {
        // Queries the native bridge with zero for every numeric argument. A null or empty reply
        // gives null. Otherwise AdManager2 builds the AdData, and the flat map from CacheConfig
        // becomes its params; the result is null if AdManager2 returns null.
        String json = NativeBridge.ZDyoFhYqHxs(adid, 0, 0, 0, 0, 0);
        if (json != null && json.length() > 0) {
            HashMap<String, String> paramsMap = CacheConfig.parseJsonMap(json);
            AdData data = AdManager2.getInstance().getAdData(json);
            if (data != null) {
                data.setParams(paramsMap);
            }
            return data;
        }
        return null;
    }

    /**
     * 初始化广告
     */
    public void init() {
        // Timestamp taken before the native init so that openGameAwaken's 15-second window starts
        // at the request.
        lastInitTime = System.currentTimeMillis();
        NativeBridge.SRazklZKWqyYJemxAU();
    }

    public boolean isADLimit(String str) {
        return NativeBridge.NjHdAL(str);
    }

    /**
     * 判断广告是否就绪
     *
     * @param adid 广告ID
     */
    public boolean isADReady(String adid) {
        // A device value of 0 makes every unit not ready without asking the native bridge; openAD
        // applies the same gate.
        if(DeviceInfoHelper.BMWsvFAezRdUBeo() == 0) {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 173), TextDecoder.decode(new byte[]{}, 120));
            return false;
        }
        return NativeBridge.vqvxgHVAKvAs(adid);
    }

    public boolean isAdBeOpenInLevel(String adId, int level) {
        return NativeBridge.lczxRqVIueoWlcHx(adId, level);
    }

    public boolean isDialogADShowing() {
        return dialogAdShowing > 0;
    }

    /**
     * 加载广告
     *
     * @param adid 广告id
     * @return 失败时返回 -1
     */
    public int loadAD(String adid) {
        // The first native check decides whether the unit may load. If it refuses, -1 is returned;
        // otherwise the native load result passes through unchanged.
        if (NativeBridge.GNkVKEhtrci(adid)) {
            return NativeBridge.bDHkJYQZKhHMb(adid);
        }
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 65), TextDecoder.decode(new byte[]{}, 78));
        return -1;
    }

    /**
     * 加载广告
     *
     * @param codeId 广告id
     * @return 失败时返回 -1
     */
    public int loadAD(String codeId, int eCPM, int loadCount) {
        // Same gate as the single-argument loadAD, with eCPM and loadCount forwarded to a
        // different native load call.
        if (NativeBridge.GNkVKEhtrci(codeId)) {
            return NativeBridge.CWFe(codeId, eCPM, loadCount);
        } else {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 130));
            return -1;
        }
    }

    public void loadAllAD() {
        NativeBridge.uaOlXeSHqPidpQYYDvOZ();
    }

    public void onADReward(AdData ad) {
        // For two decoded types, a reward re-enables SettingsHolder and removes the overlay added
        // in onShow. This pairs with openSuccess, which disables the setting for two types.
        String type = ad.getType();
        if (type.equals(TextDecoder.decode(new byte[]{}, 254))
                || type.equals(TextDecoder.decode(new byte[]{}, 34))) {

            SettingsHolder.setEnabled(true);
            AdReleaser.removeView(floatView);
        }
    }

    /**
     * 广告点击回调
     */
    public void onClicked(AdData adInfo) {
        // A null ad is ignored. The order is: native click report, all callbacks, then the first
        // matching renderer. AdManager3's show dispatch follows, and last retryLoadedAd may swap
        // to a sibling unit.
        if (adInfo != null) {

            NativeBridge.rprSJUaMpFRF(adInfo.getAdId());
            if (adParamCallbacks.size() > 0) {
                for (AdParamCallback callback : adParamCallbacks) {
                    callback.onAdClick(adInfo);
                }
            }

            for (AdView adView : renders) {
                if (adView == null) continue;
                // 匹配广告位
                if (adInfo.matches(adView.getAdInstance())) {
                    adView.notifyComplete();
                    break;
                }
            }
            AdManager3.getManager().dispatchShow(adInfo);
            retryLoadedAd(adInfo);

        }
    }

    /**
     * Only the param callbacks hear of a discard; renderers and AdManager3 are not told.
     */
    public void onDiscard(AdData ad) {
        for (AdParamCallback callback : adParamCallbacks) {
            callback.onStatusChange(ad, AdData.STATUS_DISCARDED);
        }
    }

    /**
     * Runs 10 ms later on the main handler. Unlike the other callbacks, it hands the ad to every
     * renderer with the matching load code, not just the first. AdManager3 finishes the load only
     * after all renderers are handled.
     */
    public void onLoadEnd(final int code, final String adUnitId, final AdData ad) {
        // 延迟10ms后通知加载码匹配的渲染器加载完成
        ((MainHandler) null).postDelayed2(new Runnable() {
            @Override
            public void run() {

                // Locks the renders list itself, so it only excludes other code that synchronizes
                // on the same list.
                synchronized (getCoolSplashCallbacks(AdManager.this)) {
                    for (AdView adView : (List<AdView>) getCoolSplashCallbacks(AdManager.this)) {
                        if (adView == null) continue;
                        if (adView.getLoadCode() == code) {
                            adView.handleLoaded(ad);
                        }
                    }
                }

                AdManager3.getManager().finishLoad(adUnitId);
            }
        }, 10);

    }

    public void onLoadFail(AdData ad, ReportPayload error) {
        for (AdView adView : renders) {
            if (adView == null) continue;
            // 匹配广告位
            if (ad.matches(adView.getAdInstance())) {
                adView.notifyLoadError(error);
                break;
            }
        }
        AdManager3.getManager().dispatchFailure(ad, error);
    }

    /**
     * The preload sits inside the callback loop. With two callbacks the image preload is requested
     * twice; with none, nothing is preloaded.
     */
    public void onNativeLoaded(AdData adInfo) {
        if (adParamCallbacks.size() > 0) {
            for (AdParamCallback callback : adParamCallbacks) {
                callback.onNativeLoad(adInfo);
                if (adInfo != null && adInfo instanceof AdData) {
                    AdData item = adInfo;
                    ImagePreloader.preload(item);
                }
            }
        }
    }

    public void onRemoveFloatView(String type) {
        // Removes the overlay only for two decoded types; other types leave it in place.
        if (type.equals(StringDecoder.decode(new byte[]{}, 105))
                || type.equals(StringDecoder.decode(new byte[]{}, 152))) {
            AdReleaser.removeView(floatView);
        }
    }

    /**
     * AdManager3 resumes the ad first, then the first matching renderer is told it is showing,
     * then dialog ads raise the count. For two types carrying a non-empty param, a full-size
     * layout is added over the current activity and its title is set from another param.
     */
    public void onShow(AdData mAdInfo) {

        AdManager3.getManager().resumeAd(mAdInfo);

        for (AdView adView : renders) {
            if (adView == null) continue;
            // 匹配广告位
            if (mAdInfo.matches(adView.getAdInstance())) {
                adView.notifyShow();
                break;
            }
        }
        if (mAdInfo != null && mAdInfo.isDialogAd()) {
            dialogAdShowing++;
        }
        if (mAdInfo != null && !TextUtils.isEmpty(mAdInfo.getParam(TextDecoder.decode(new byte[]{}, 126))))
        {
            String type = mAdInfo.getType();
            if (type.equals(TextDecoder.decode(new byte[]{}, 90))
                    || type.equals(StringDecoder.decode(new byte[]{}, 33))) {
                // Tries the reflective lookup first and falls back to SdkManager's resumed
                // activity. With neither, no overlay is added.
                Activity activity = getActivity();
                if (activity == null) {
                    activity = SdkManager.sharedInstance().getResumedActivity();
                }
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 117), TextDecoder.decode(new byte[]{}, 115) + activity);
                if (activity == null) {
                    return;
                }
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Replaces the stored overlay reference, so an earlier overlay can no longer be
                // removed through floatView.
                floatView = activity.getLayoutInflater().inflate(R.layout.x0f, null);
                TextView tvTitle = floatView.findViewById(R.id.peh);
                activity.addContentView(floatView, layoutParams);
                tvTitle.setText(mAdInfo.getParam(TextDecoder.decode(new byte[]{}, 175)));
            }


        }
    }

    public boolean openAD(String adid) {
        // Every numeric setting is 0 here.
        return openAD(adid, 0, 0, 0, 0);
    }

    /**
     * 打开广告，topline 传 0
     */
    public boolean openAD(String adid, int eCPM, int loadHours, int limit) {
        return openAD(adid, eCPM, 0, loadHours, limit);
    }

    /**
     * Checks the device and the stored value, then marker ids. Next it builds or queries the ad
     * JSON, parses it and shows the first ad. Returns true only when an ad is handed to AdManager2
     * or a marker id is routed natively. Otherwise it forwards any cached eCPM list and returns
     * false.
     */
    public boolean openAD(String adid, int eCPM, int topline, int loadHours, int limit) {
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 85), TextDecoder.decode(new byte[]{}, 112) + adid);
        if(DeviceInfoHelper.BMWsvFAezRdUBeo() == 0) {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 97));
            return false;
        }
        // When the stored value is nonzero, two specific decoded ids are refused.
        if(DeviceInfoHelper.getStoredInt3()!=0&&(TextUtils.equals(adid, StringDecoder.decode(new byte[]{}, 31))||TextUtils.equals(adid, StringDecoder.decode(new byte[]{}, 38)))) {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 153));
            return false;
        }


        boolean thirdadhasReady = false;
        // Ids containing a decoded marker go to a separate native open. They are reported as
        // opened without any readiness check.
        if (adid.contains(TextDecoder.decode(new byte[]{}, 177))) {
            NativeBridge.lnJwcBN(adid);
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 211) + adid);
            return true;
        }

        JSONObject config = null;
        boolean readyResult = false;
        boolean cacheReady = false;
        // With AdScreenInfo present, its load state and the config for the native-mapped supply id
        // drive readiness. cacheReady comes from setFlag when the config's keyed value is empty,
        // and from isReady otherwise.
        if (ServiceLocator.AdScreenInfo != null) {
            readyResult = ServiceLocator.AdScreenInfo.isLoaded(adid);
            String supplyId = NativeBridge.JrlNEPdACkHakh(adid);
            config = ServiceLocator.AdScreenInfo.getAdConfig(supplyId, readyResult);

            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 29), (config != null ? config.toString() : ""));
            thirdadhasReady = NativeBridge.DGhK(adid, config != null ? config.toString() : "");
            if (config != null && TextUtils.isEmpty(config.optString(StringDecoder.decode(new byte[]{}, 47), ""))) {
                cacheReady = ServiceLocator.AdScreenInfo.setFlag(readyResult, adid, supplyId);
            }else {
                cacheReady = ServiceLocator.AdScreenInfo.isReady();
            }
            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 23), TextDecoder.decode(new byte[]{}, 231) + thirdadhasReady + TextDecoder.decode(new byte[]{}, 126) + cacheReady);
        }

        String adjson = "";


        // With a config, the request numbers are merged into it and the native bridge returns ad
        // JSON. Without one, the direct native query is used. Any exception leaves an empty
        // string, which drops through to the cache path.
        if (config != null) {
            try {
                config.put(TextDecoder.decode(new byte[]{53, 111, 110, 52, 110, 79, 67, 51, 121, 103, 57, 104, 98, 68, 80, 80, 10}, 147), adid);
                config.put(StringDecoder.decode(new byte[]{}, 166), eCPM);
                config.put(StringDecoder.decode(new byte[]{}, 1), topline);
                config.put(TextDecoder.decode(new byte[]{43, 65, 61, 61, 10}, 60), loadHours);
                config.put(StringDecoder.decode(new byte[]{-7}, 148), limit);
                // One specific id gets a fixed value under a key. Every other id gets one of two
                // values, the first only when thirdadhasReady and cacheReady are both true.
                if (adid.equals(StringDecoder.decode(new byte[]{99, 7, 110, 60, 89, 20, 97, -107, -51, -110, -1, 9, 52, 10}, 130))) {
                    config.put(TextDecoder.decode(new byte[]{108, 117, 43, 100, 57, 81, 61, 61, 10}, 209), StringDecoder.decode(new byte[]{51, 3}, 129));
                } else
                    config.put(StringDecoder.decode(new byte[]{}, 183), thirdadhasReady && cacheReady ? TextDecoder.decode(new byte[]{}, 104) : StringDecoder.decode(new byte[]{}, 124));
                adjson = NativeBridge.bDhUpLGch(config.toString());
            } catch (Exception e) {
                adjson = "";
            }
        } else {
            try {
                adjson = NativeBridge.ZDyoFhYqHxs(adid, eCPM, topline, loadHours, limit, 0);
            } catch (Exception e) {
                adjson = "";
            }
        }
        // Only the first parsed ad is shown, and the raw JSON is stored on it as a param. An empty
        // list or a null result falls through to the cache path.
        if (adjson != null && adjson.length() > 0) {
            List<AdData> result = AdManager2.getInstance().parseAdList(adjson);
            AdData ad = null;
            if (result != null) {
                if (result.size() >= 1) {
                    ad = result.get(0);
                    ad.putParam(TextDecoder.decode(new byte[]{}, 125), adjson);
                }
            }
            if (ad != null) {
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 160), TextDecoder.decode(new byte[]{}, 149) + ad.getAdId());
                // For two types or one id, the native unit is closed before showing and the four
                // numbers are stored as string params. When the source matches, the same numbers
                // are stored again under other keys after prepareOpen.
                if (StringDecoder.decode(new byte[]{}, 132).equals(ad.getType()) || TextDecoder.decode(new byte[]{}, 100).equals(ad.getType()) || adid.equals(TextDecoder.decode(new byte[]{}, 83))) {
                    closeAD(adid);
                    Log.i(TextDecoder.decode(new byte[]{}, 134), TextDecoder.decode(new byte[]{}, 96));
                    String ecpmvalue = eCPM + "";
                    ad.putParam(TextDecoder.decode(new byte[]{}, 25), ecpmvalue);
                    String toplinevalue = topline + "";
                    ad.putParam(TextDecoder.decode(new byte[]{}, 78), toplinevalue);
                    String loadhoursvalue = loadHours + "";
                    ad.putParam(TextDecoder.decode(new byte[]{}, 63), loadhoursvalue);
                    String limitvalue = limit + "";
                    ad.putParam(StringDecoder.decode(new byte[]{}, 174), limitvalue);
                }
                ad.prepareOpen();
                if (ad.getAdSource().equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 248))) {

                    String ecpmvalue = String.valueOf(eCPM);
                    ad.putParam(TextDecoder.decode(new byte[]{}, 10), ecpmvalue);

                    String toplinevalue = String.valueOf(topline);
                    ad.putParam(StringDecoder.decode(new byte[]{}, 158), toplinevalue);
                    String loadhoursvalue = String.valueOf(loadHours);
                    ad.putParam(TextDecoder.decode(new byte[]{}, 117), loadhoursvalue);

                    String limitvalue = String.valueOf(limit);
                    ad.putParam(TextDecoder.decode(new byte[]{}, 47), limitvalue);
                }
                // Shows with a listener built by AdManager2 for this ad.
                AdManager2.getInstance().showAd(ad, AdManager2.getInstance().createViewListener(ad));
                return true;
            }
        }
        // Reached only when nothing was shown. A non-empty cached list goes to BoxAdUtil, and
        // false is returned either way.
        String cacheEcpmList = NativeBridge.XpYoxpdARtlgpWEYR(adid);
        if(!TextUtils.isEmpty(cacheEcpmList)){
            String _tag = TextDecoder.decode(new byte[]{}, 68);
            try {
                AppLog2.logDebugStack(_tag, StringDecoder.decode(new byte[]{}, 149) + cacheEcpmList);
                BoxAdUtil.forwardAdData(adid, cacheEcpmList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 51)+adid+StringDecoder.decode(new byte[]{}, 9));
        return false;
    }

    /**
     * 打开广告，并使用指定的回调
     */
    public boolean openAD(String codeId, int eCPM, int topLine, int loadHours, int loadLimit, ViewClickListener callback) {
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 160) + codeId);
        if (codeId.contains(StringDecoder.decode(new byte[]{}, 79))) {
            NativeBridge.mPPmuCRBnqmP();
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 69));
            return true;
        }
        String jsonObject = NativeBridge.ZDyoFhYqHxs(codeId, eCPM, topLine, loadHours, loadLimit, 0);
        if (jsonObject != null && jsonObject.length() > 0) {
            AdData ad = AdManager2.getInstance().getAdData(jsonObject);
            if (ad != null) {
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 176), TextDecoder.decode(new byte[]{}, 25) + ad);
                if (TextDecoder.decode(new byte[]{}, 187).equals(ad.getType()) || TextDecoder.decode(new byte[]{}, 122).equals(ad.getType()) || codeId.equals(TextDecoder.decode(new byte[]{}, 100))) {
                    closeAD(codeId);
                    Log.i(TextDecoder.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 108));
                    String ecpmvalue = eCPM + "";
                    ad.putParam(TextDecoder.decode(new byte[]{}, 26), ecpmvalue);
                    String toplinevalue = topLine + "";
                    ad.putParam(TextDecoder.decode(new byte[]{}, 242), toplinevalue);
                    String loadhoursvalue = loadHours + "";
                    ad.putParam(StringDecoder.decode(new byte[]{}, 215), loadhoursvalue);
                    String limitvalue = loadLimit + "";
                    ad.putParam(TextDecoder.decode(new byte[]{}, 181), limitvalue);
                }
                ad.prepareOpen();
                ad.setCodeId(codeId);
                if (ad.getAdSource().equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 197))) {

                    String ecpmvalue = String.valueOf(eCPM);
                    ad.putParam(StringDecoder.decode(new byte[]{}, 42), ecpmvalue);

                    String toplinevalue = String.valueOf(topLine);
                    ad.putParam(StringDecoder.decode(new byte[]{}, 160), toplinevalue);
                    String loadhoursvalue = String.valueOf(loadHours);
                    ad.putParam(TextDecoder.decode(new byte[]{}, 197), loadhoursvalue);

                    String limitvalue = String.valueOf(loadLimit);
                    ad.putParam(TextDecoder.decode(new byte[]{}, 204), limitvalue);
                }
                AdManager2.getInstance().showAd(ad, callback);
                return true;
            }
        }
        String cacheEcpmList = NativeBridge.XpYoxpdARtlgpWEYR(codeId);
        if(!TextUtils.isEmpty(cacheEcpmList)){
            String _tag = StringDecoder.decode(new byte[]{}, 74);
            try {
                AppLog2.logDebugStack(_tag, StringDecoder.decode(new byte[]{}, 171) + cacheEcpmList);
                // The cached list must parse as a JSON object; if parsing throws, forwarding is
                // skipped.
                new JSONObject(cacheEcpmList);
                BoxAdUtil.forwardAdData(codeId, cacheEcpmList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 210), StringDecoder.decode(new byte[]{}, 5)+codeId+StringDecoder.decode(new byte[]{}, 186));
        return false;
    }

    /**
     * 打开广告
     *
     * @param codeId 广告id
     * @return 是否打开成功
     */
    public boolean openAD(String codeId, ViewClickListener callback) {
        return openAD(codeId, 0, 0, 0, 0, callback);
    }

    /**
     * The numbers come in a different order than in the string overloads: eCPM, loadHours,
     * loadLimit, then topline. The given ad is shown without readiness checks or a native close. A
     * null ad returns false.
     */
    public boolean openAD(AdData adinfo, int eCPM, int loadHours, int loadLimit, int topline) {
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 190));
        if (adinfo != null) {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 220), TextDecoder.decode(new byte[]{}, 235) + adinfo);
            String ecpmvalue = String.valueOf(eCPM);
            adinfo.putParam(TextDecoder.decode(new byte[]{}, 147), ecpmvalue);
            String loadhoursvalue = String.valueOf(loadHours);
            adinfo.putParam(StringDecoder.decode(new byte[]{}, 184), loadhoursvalue);
            String limitvalue = String.valueOf(loadLimit);
            adinfo.putParam(TextDecoder.decode(new byte[]{}, 0), limitvalue);
            String toplinevalue = String.valueOf(topline);
            adinfo.putParam(StringDecoder.decode(new byte[]{}, 86), toplinevalue);
            AdManager2.getInstance().showAd(adinfo, AdManager2.getInstance().createViewListener(adinfo));
            return true;
        } else {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 60), TextDecoder.decode(new byte[]{}, 162));
            return false;
        }
    }

    public void openFail(AdData ad, ReportPayload error) {
        // The native failure report is sent before the null and empty-unit checks. Ads without a
        // unit id stop after that report.
        NativeBridge.AsahMi(ad.getAdId(), AdEventStatus.FAIL.ordinal());
        if (ad == null || TextUtils.isEmpty(ad.getAdUnitId())) {
            return;
        }
        // After the report, AdManager3 gets the error, then the first matching renderer, then
        // every callback with FAIL.
        AdManager3.getManager().dispatchError(ad, error);
        for (AdView adView : renders) {
            if (adView == null) continue;
            // 匹配广告位
            if (ad.matches(adView.getAdInstance())) {
                adView.notifyError(error);
                break;
            }
        }

        for (AdParamCallback callback : adParamCallbacks) {
            callback.onOpenFail(ad, AdEventStatus.FAIL, error);
        }

    }

    /**
     * Consumes needAwaken once per trigger. If lastInitTime is 0 it is first set to now, so that
     * call cannot qualify. For example, with init at 0 s, a resume at 10 s shows nothing, while
     * one at 20 s sets longBackground for good. A clock set back before lastInitTime also
     * qualifies.
     */
    public void openGameAwaken() {
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 142), TextDecoder.decode(new byte[]{}, 234) + needAwaken);
        if (needAwaken) {
            needAwaken = false;
            if (!longBackground) {
                if (lastInitTime == 0) {
                    lastInitTime = System.currentTimeMillis();
                }
                if (System.currentTimeMillis() - lastInitTime >= 15 * 1000L || lastInitTime > System.currentTimeMillis()) {
                    longBackground = true;
                }
            }
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 30), TextDecoder.decode(new byte[]{}, 100) + longBackground);
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 150) + isFromOut);
            String ad_id = TextDecoder.decode(new byte[]{}, 233);
            if (isFromOut) {
                ad_id = TextDecoder.decode(new byte[]{}, 95);
            }

            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 3) + ad_id);
            // The ad opens only when the app has been up long enough, the chosen id is ready and
            // the native check agrees; all units are then reloaded.
            if (longBackground && isADReady(ad_id) && NativeBridge.dJZYfLiSL()) {
                openAD(ad_id);
                loadAllAD();
            }
            // isFromOut resets whether or not an ad opened, so the alternate id applies to one
            // awaken only.
            isFromOut = false;
        }
    }

    /**
     * Does nothing for any ad or type.
     */
    public void openResultNative(AdData ad, int type) {

    }

    public void openSuccess(AdData ad) {
        // Reports success natively, then AdManager3 dispatches a close and the first matching
        // renderer gets notifyClick.
        NativeBridge.AsahMi(ad.getAdId(), AdEventStatus.SUCCESS.ordinal());
        AdManager3.getManager().dispatchClose(ad);
        for (AdView adView : renders) {
            if (adView == null) continue;
            // 匹配广告位
            if (ad.matches(adView.getAdInstance())) {
                adView.notifyClick();
                break;
            }
        }
        // Success also arrives through onOpenFail, with AdEventStatus.SUCCESS and a null error, so
        // listeners must check the status.
        for (AdParamCallback callback : adParamCallbacks) {
            callback.onOpenFail(ad, AdEventStatus.SUCCESS, null);
        }
        String type = ad.getType();
        if (type.equals(TextDecoder.decode(new byte[]{}, 255))
                || type.equals(StringDecoder.decode(new byte[]{}, 55))) {
            SettingsHolder.disable();
        }
    }

    public void removeADParamCallback(AdParamCallback callback) {
        adParamCallbacks.remove(callback);

    }

    /**
     * 解绑广告渲染器
     */
    public void removeRender(AdView adView) {
        renders.remove(adView);
    }

    /**
     * 设置广告初始化监听，已有的初始化状态会立即回调
     */
    public void setADInitListener(ResultListener adInitListener) {
        // Existing results are replayed before the listener is stored. For example, after
        // setADInitState(true, "a"), a new listener at once receives onResult(true, "a"). Only one
        // listener is kept, and a later call replaces it.
        if (adInitListener != null && initState.size() > 0) {
            for (Map.Entry<String, Boolean> entry : initState.entrySet()) {
                adInitListener.onResult(entry.getValue(), entry.getKey());
            }
        }
        this.adInitListener = adInitListener;
    }

    public void setADInitState(boolean isSuccess, String cache) {
        // Stored before notifying, so a listener set afterwards still receives this result through
        // the replay.
        initState.put(cache, isSuccess);
        if (adInitListener != null) {
            adInitListener.onResult(isSuccess, cache);
        }
    }

    public void setADParamCallback(AdParamCallback callback) {
        // Appends rather than replaces; setSingleADParamCallback is the variant that clears first.
        addADParamCallback(callback);
    }

    public void setCoolSplashCallback(CoolSplashListener listener) {
        addCoolSplashCallback(listener);
    }

    public void setIconDialog(boolean have) {
        // While true, the stop callback will not set needAwaken.
        iconDialog = have;
    }

    public void setIsFromOut(boolean out) {
        // Writes the static flag read by openGameAwaken.
        isFromOut = out;
    }

    public void setSingleADParamCallback(AdParamCallback callback) {
        // Drops every registered listener, including those added elsewhere, before adding this
        // one.
        if (adParamCallbacks != null) {
            adParamCallbacks.clear();
        }
        addADParamCallback(callback);
    }

    /**
     * A null request or a request without AdData only logs. Otherwise the id is stored as a param
     * and AdManager2 opens the request. The view host routes clicks to AdManager2's attachView,
     * takes AdManager2's current activity and uses a layout looked up by a decoded name as its
     * parent.
     */
    public void showMsgAD(AdRequest adview, String adid) {
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 135));
        if (adview == null || adview.getAdData() == null) {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 170));
            return;
        }
        AdData adData = adview.getAdData();
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 219), TextDecoder.decode(new byte[]{}, 190) + adData);
        adData.putParam(StringDecoder.decode(new byte[]{}, 81), adid);
        AdManager2.getInstance().openAdRequest(adview, new ViewHost() {
            @Override
            public void onViewClick(View view, String value) {
                AdManager2.getInstance().attachView(view, value);
            }

            @Override
            public Activity getActivity() {
                return AdManager2.getInstance().getCurrentActivity();
            }

            @Override
            public ViewGroup getParent() {
                return AdManager2.getInstance().getLayout(TextDecoder.decode(new byte[]{}, 23));
            }
        });
    }

    /**
     * openFail and openSuccess both call onOpenFail, telling them apart by the result value.
     * onStatusChange receives every changeStatus status and also STATUS_DISCARDED from onDiscard.
     */
    public interface AdParamCallback {

        void onOpenFail(AdData ad, AdEventStatus result, ReportPayload error);

        void onStatusChange(AdData ad, int status);

        void onAdClick(AdData ad);

        void onNativeLoad(AdData ad);
    }

    /**
     * coldSplashOpenResult maps 0 to onSplashSuccess, 1 to onAdShow, 2 to onSplashFail and 3 to
     * onSplashError with the error code.
     */
    public interface CoolSplashListener {

        void onAdShow();

        void onSplashFail();

        void onSplashSuccess();

        void onSplashError(int code);
    }






}
