package ad.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.adsdk.bridge.AdParamBuilder;
import com.device.info.DeviceInfoHelper;
import com.qq.e.base.IInApp;
import com.text.codec.base.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import ad.request.AdRequest;
import app.ad.price.CacheConfig;
import app.ad.price.LoadTracker;
import app.sdk.core.common.locator.ServiceLocator;
import app.ads.callback.AdProvider;
import app.ads.callback.SdkBridge;
import app.ads.callback.ServiceHook;
import app.config.params.ParamRecorder;
import app.config.parse.NoticeBannerManager;
import app.config.wrapper.SdkFacade;
import app.sdk.core.common.singleton.SingletonBase;
import app.floatview.FloatWindow;
import app.stats.SdkManager;
import app.text.crypto.TextDecoder;
import app.util2.AppLog2;
import app.util2.EncryptedAssetLoader;
import app.util2.MainHandler;
import app.util2.MainThreadRunner;

import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class AdManager2 extends SingletonBase {
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> layoutCache = new ConcurrentHashMap<>();
    private int bannerWidth = -1;
    private int savedWidth = -3;
    private int showState = 1;
    private boolean adsEnabled = true;
    private static final List<String> classNames = new ArrayList<>();
    private List<BaseAdAdapter> adapters = new ArrayList<>();
    private Application application = null;
    private ConcurrentHashMap<Integer, AdData> adsById = new ConcurrentHashMap<>();
    private ConcurrentHashMap<String, String> idTypeMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, ViewClickListener> viewListeners = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Integer> adValues = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Boolean> adEnabled = new ConcurrentHashMap<>();
    private boolean debug;
    private int displayMode = 0;

    public AdManager2() {
        new Handler(Looper.getMainLooper());
    }

    public static AdManager2 getInstance() {
        try {
            return (AdManager2) SingletonBase.getInstance(AdManager2.class);
        } catch (Exception e) {
            throw e;
        }
    }

    public void activityOnCreate(Activity a) {
    }

    public void activityOnResume(final Activity a) {
        try {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 242), TextDecoder.decode(new byte[]{}, 222));
            for (BaseAdAdapter adapter : this.adapters) {
                if (adapter != null) {
                    adapter.onResume();
                }
            }
            FloatWindow.getInstance().showFloat(a);
        } catch (Exception e) {
            throw e;
        }
    }

    public void activityOnPause(Activity a) {
        try {
            for (BaseAdAdapter adapter : this.adapters) {
                if (adapter != null) {
                    adapter.onPause();
                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public void activityOnDestroy(Activity a) {
        try {
            for (BaseAdAdapter adapter : this.adapters) {
                if (adapter != null) {
                    adapter.onDestroy();
                }
            }
            if (a != null) {
                this.layoutCache.remove("" + a.hashCode());
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public void applicationAttachBaseContext(Application _application, Context basecontext) {
        this.application = _application;
        loadXmlResources();
        loadAdapters();
        if (this.adapters.size() > 0) {
            for (int i = 0; i < this.adapters.size(); i++) {
                this.adapters.get(i).applicationAttachBaseContext(_application, basecontext);
            }
        }
        SdkBridge sdkBridge = ServiceLocator.sdkBridge;
        if (sdkBridge != null) {
            sdkBridge.onAttach();
        }
        CacheConfig.init();
        CacheConfig.start();
    }

    public void applicationOnCreate(Application application) {
        this.application = application;
        if (this.adapters.size() > 0) {
            for (int i = 0; i < this.adapters.size(); i++) {
                this.adapters.get(i).applicationOnCreate(application);
            }
        }
    }

    /**
     * Reads the adapter class names from the XML assets into {@link #classNames}.
     */
    public void loadXmlResources() {
        classNames.clear();
        List<String> files;
        try {
            String dir = SdkFacade.getShared().readKey(TextDecoder.decode(new byte[]{}, 103));
            files = EncryptedAssetLoader.listAssets(this.application, dir);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 11) + files.size());
            for (int i = 0; i < files.size(); i++) {
                InputStream is = new ByteArrayInputStream(files.get(i).getBytes());
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                try {
                    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException ignored) {
                    // not every parser supports these features
                }
                dbf.setExpandEntityReferences(false);
                DocumentBuilder docBuilder = dbf.newDocumentBuilder();
                Document doc = docBuilder.parse(is);
                Element root = doc.getDocumentElement();
                if (root != null) {
                    Element ownerNameElement = (Element) root.getElementsByTagName(TextDecoder.decode(new byte[]{}, 155)).item(0);
                    if (ownerNameElement != null && !classNames.contains(ownerNameElement.getTextContent())) {
                        classNames.add(ownerNameElement.getTextContent());
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void loadAdapters() {
        try {
            for (String className : classNames) {
                loadAdapter(className);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    private void loadAdapter(String adaptername) {
        if (adaptername == null) {
            return;
        }
        ClassLoader cloader = AdManager2.class.getClassLoader();
        try {
            assert cloader != null;
            Class<BaseAdAdapter> baseAdapterClass = BaseAdAdapter.class;
            Class adapterClass = cloader.loadClass(adaptername);
            if (baseAdapterClass.isAssignableFrom(adapterClass)) {
                BaseAdAdapter adapter = (BaseAdAdapter) adapterClass.newInstance();
                if (adapter.init(getCurrentActivity())) {
                    this.adapters.add(adapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleDelayedProbe(AdData data) {
        if (data != null && (data.getSubType().equals(TextDecoder.decode(new byte[]{}, 203)) || data.getSubType().equals(TextDecoder.decode(new byte[]{}, 22)))) {
            MainHandler.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    AdManager2.this.probeRuntime();
                }
            }, 2000L);
        }
    }

    public boolean loadFromSource(final ParamStore source) {
        try {
            AdProvider adProvider = ServiceLocator.adProvider;
            if (adProvider != null) {
                adProvider.prepare();
            }
            ServiceHook serviceHook = ServiceLocator.serviceHook;
            if (serviceHook != null) {
                serviceHook.refresh();
            }
            LoadTracker.begin();
            LoadTracker.mark();
            final BaseAdAdapter adapter = findAdapter(source.getAdapterName());
            if (adapter != null) {
                MainThreadRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        adapter.loadAdSource(source);
                    }
                });
                return true;
            }
            return false;
        } catch (Exception e) {
            throw e;
        }
    }

    public void showBanner() {
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                FrameLayout layout1 = AdManager2.this.getLayout(TextDecoder.decode(new byte[]{}, 211));
                if (layout1 != null) {
                    if (AdManager2.this.getDisplayMode() != 1) {
                        layout1.setVisibility(0);
                    } else {
                        ViewGroup.LayoutParams lp = layout1.getLayoutParams();
                        lp.height = -1;
                        lp.width = -1;
                        layout1.setLayoutParams(lp);
                    }
                    layout1.requestLayout();
                    if (layout1.getChildCount() > 0 && AdManager2.this.getShowState() == 1) {
                        AdManager2.this.showAdsDefault();
                    }
                }
            }
        });
    }

    public void showLayout(FrameLayout layout) {
        try {
            if (layout != null) {
                if (getDisplayMode() != 1) {
                    if (getDisplayMode() == 2) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout.getLayoutParams();
                        lp.height = -2;
                        if (this.savedWidth == -3) {
                            lp.width = this.bannerWidth;
                        } else {
                            lp.width = this.savedWidth;
                        }
                        this.savedWidth = -3;
                        layout.setLayoutParams(lp);
                    }
                    layout.setVisibility(0);
                    return;
                }
                FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) layout.getLayoutParams();
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 9), TextDecoder.decode(new byte[]{}, 3) + this.bannerWidth + TextDecoder.decode(new byte[]{}, 136) + lp2.width + StringDecoder.decode(new byte[]{}, 157) + this.savedWidth);
                lp2.height = -2;
                if (this.savedWidth == -3) {
                    lp2.width = this.bannerWidth;
                } else {
                    lp2.width = this.savedWidth;
                }
                this.savedWidth = -3;
                layout.setLayoutParams(lp2);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public void closeAD(String dataKey) {
        final AdData data = findAdFromMap(CacheConfig.parseJsonMap(dataKey));
        if (data != null) {
            try {
                synchronized (this) {
                    MainThreadRunner.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            AdManager2.this.handleClose(data);
                        }
                    });
                }
            } catch (Exception e) {
                throw e;
            }
        }
    }

    public void handleClose(AdData adData) {
        String text = StringDecoder.decode(new byte[]{}, 150) + adData;
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 197), text);
        AdData rData = getAdById(adData.getId());
        if (rData != null && (adData.getState() != AdData.STATE_CLOSED && rData.getState() != AdData.STATE_CLOSED
                || !rData.getStatusText().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 137))
                && !rData.getStatusText().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 181))
                && !rData.getStatusText().equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 28)))) {
            rData.update(adData);
            String adapterName = rData.getAdapterName();
            BaseAdAdapter adapter = findAdapter(adapterName);
            String info = TextDecoder.decode(new byte[]{}, 96) + adapterName + StringDecoder.decode(new byte[]{}, 89) + adData.getPositionId() + StringDecoder.decode(new byte[]{}, 41) + adData.getType() + StringDecoder.decode(new byte[]{}, 142) + adData.getSubType();
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 92), info);
            if (!rData.getType().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 208))
                    && !TextUtils.equals(rData.getType(), TextDecoder.decode(new byte[]{}, 225))
                    && (!TextUtils.equals(rData.getType(), TextDecoder.decode(new byte[]{}, 198)) || getAdRequest(adData) == null)) {
                if (adapter != null) {
                    adapter.closeAD(rData);
                } else {
                    AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 160) + adapterName);
                }
            } else {
                NativeAdBridge.getInstance().closeAd(rData.getId());
            }
        }
    }

    public AdData getAdById(int adId) {
        try {
            if (adId < 0) {
                return null;
            }
            return this.adsById.get(Integer.valueOf(adId));
        } catch (Exception e) {
            throw e;
        }
    }

    public ConcurrentHashMap<Integer, AdData> getAdsById() {
        return this.adsById;
    }

    public AdData getAdData(String placeName) {
        AdData ad;
        try {
            if (TextUtils.isEmpty(placeName)) {
                return null;
            }
            ad = findAdFromMap(CacheConfig.parseJsonMap(placeName));
            return ad;
        } catch (Exception e) {
            throw e;
        }
    }

    public void discardAd(String placeName) {
        final AdData data = findAdFromMap(CacheConfig.parseJsonMap(placeName));
        if (data != null) {
            data.discard();
            AdManager.getInstance().onDiscard(data);
        }
        if (data == null) {
            return;
        }
        final BaseAdAdapter adapter = findAdapter(data.getAdapterName());
        if (adapter != null) {
            final AdData adData = data;
            MainThreadRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        String type = adData.getType();
                        if (type.equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 101)) || type.equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 162))) {
                            NativeAdBridge.getInstance().setAdOption(adData.getId());
                        }
                        adapter.clearTimeOutAd(adData);
                        AdManager2.this.removeFinishedAds();
                    } catch (Throwable th) {
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 188), TextDecoder.decode(new byte[]{}, 55));
                    }
                }
            });
        }
    }

    private AdData findAdData(HashMap<String, String> jsonMap, boolean applyAttr) {
        try {
            if (jsonMap == null) {
                return null;
            }
            String oid = jsonMap.get(StringDecoder.decode(new byte[]{}, 147));
            if (oid == null) {
                return null;
            }
            AdData ad = this.adsById.get(Integer.parseInt(oid));
            if (!applyAttr || ad == null || jsonMap.size() <= 5) {
                return ad;
            }
            ad.applyParams(jsonMap);
            return ad;
        } catch (Exception e) {
            throw e;
        }
    }

    private AdData findAdFromMap(HashMap<String, String> jsonMap) {
        try {
            return findAdData(jsonMap, true);
        } catch (Exception e) {
            throw e;
        }
    }

    private FrameLayout getOrCreateLayout(final Activity activity, final String key, AdData data) {
        try {
            String name = SdkFacade.getShared().readKey(TextDecoder.decode(new byte[]{}, 129));
            String activityname = activity.getClass().getName();
            String msg = StringDecoder.decode(new byte[]{}, 73) + name + StringDecoder.decode(new byte[]{}, 129) + activityname;
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 174), msg);
            if (key.equals(TextDecoder.decode(new byte[]{}, 11)) && TextUtils.equals(activityname, name)) {
                return null;
            }
            if (data != null) {
                data.getPositionId();
            }
            String activityKey = "" + activity.hashCode();
            HashMap<String, FrameLayout> layouts = this.layoutCache.get(activityKey);
            if (layouts != null) {
                if (layouts.containsKey(key) && data == null) {
                    FrameLayout reutrn = layouts.get(key);
                    if (reutrn.getParent() != null) {
                        ((ViewGroup) reutrn.getParent()).removeView(reutrn);
                    }
                    activity.addContentView(reutrn, reutrn.getLayoutParams());
                    return reutrn;
                }
                if (data != null && layouts.containsKey(data.getPositionId())) {
                    FrameLayout reutrn2 = layouts.get(data.getPositionId());
                    if (reutrn2.getParent() != null) {
                        ((ViewGroup) reutrn2.getParent()).removeView(reutrn2);
                    }
                    activity.addContentView(reutrn2, reutrn2.getLayoutParams());
                    return reutrn2;
                }
                if (data != null && (data.getSubType().equals(StringDecoder.decode(new byte[]{}, 220)) || data.getSubType().equals(StringDecoder.decode(new byte[]{}, 35)))) {
                    FrameLayout sublayout = layouts.get(data.getPositionId());
                    if (sublayout != null) {
                        return sublayout;
                    }
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 109) + data.getPositionId());
                    return createBannerLayout(data, activity, layouts);
                }
            } else {
                layouts = new HashMap<>();
                FrameLayout reutrn3 = new FrameLayout(activity);
                FrameLayout.LayoutParams backgroundLayoutParams = new FrameLayout.LayoutParams(-1, -1);
                backgroundLayoutParams.gravity = 81;
                reutrn3.setTag(TextDecoder.decode(new byte[]{}, 15));
                activity.addContentView(reutrn3, backgroundLayoutParams);
                layouts.put(StringDecoder.decode(new byte[]{}, 17), reutrn3);
                layouts.put(TextDecoder.decode(new byte[]{}, 96), reutrn3);
                FrameLayout banner = new FrameLayout(activity);
                banner.setTag(StringDecoder.decode(new byte[]{}, 15));
                WindowManager wm = (WindowManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, 187));
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                int height = dm.heightPixels;
                if (width >= height) {
                    int swap = height;
                    height = width;
                    width = swap;
                }
                if ((float) width / height > 0.8 || NoticeBannerManager.getInstance().getOrientation() == 0) {
                    this.bannerWidth = height * 3 / 5;
                } else {
                    this.bannerWidth = -1;
                }
                String sizeMsg = TextDecoder.decode(new byte[]{}, 54) + this.bannerWidth + StringDecoder.decode(new byte[]{}, 50) + dm.heightPixels;
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 66), sizeMsg);
                FrameLayout.LayoutParams bannerlp = new FrameLayout.LayoutParams(this.bannerWidth, -2);
                bannerlp.gravity = 81;
                activity.addContentView(banner, bannerlp);
                layouts.put(StringDecoder.decode(new byte[]{}, 207), banner);
                layouts.put(StringDecoder.decode(new byte[]{}, 235), banner);
                FrameLayout secondbanner = new FrameLayout(activity);
                secondbanner.setTag(TextDecoder.decode(new byte[]{}, 152));
                FrameLayout.LayoutParams secondbannerlp = new FrameLayout.LayoutParams(this.bannerWidth, -2);
                secondbannerlp.gravity = 81;
                secondbannerlp.bottomMargin = 100;
                activity.addContentView(secondbanner, secondbannerlp);
                layouts.put(StringDecoder.decode(new byte[]{}, 249), secondbanner);
                createBannerLayout(data, activity, layouts);
                FrameLayout fullscreen = new FrameLayout(activity);
                fullscreen.setTag(StringDecoder.decode(new byte[]{}, 39));
                activity.addContentView(fullscreen, new FrameLayout.LayoutParams(-1, -1));
                layouts.put(StringDecoder.decode(new byte[]{}, 239), fullscreen);
                FrameLayout video = new FrameLayout(activity);
                video.setTag(StringDecoder.decode(new byte[]{}, 209));
                activity.addContentView(video, new FrameLayout.LayoutParams(-1, -1));
                layouts.put(StringDecoder.decode(new byte[]{}, 156), video);
                FrameLayout videoBackground = new FrameLayout(activity);
                FrameLayout videoFrameLayout = new FrameLayout(activity);
                FrameLayout.LayoutParams videolp = new FrameLayout.LayoutParams(-1, -1);
                videoBackground.setTag(TextDecoder.decode(new byte[]{}, 145));
                videoFrameLayout.setTag(StringDecoder.decode(new byte[]{}, 249));
                activity.addContentView(videoBackground, videolp);
                activity.addContentView(videoFrameLayout, videolp);
                layouts.put(StringDecoder.decode(new byte[]{}, 232), videoFrameLayout);
                layouts.put(StringDecoder.decode(new byte[]{}, 164), videoBackground);
                layouts.put(StringDecoder.decode(new byte[]{}, 2), videoBackground);
                FrameLayout streamContainer = new FrameLayout(activity);
                FrameLayout.LayoutParams streamlp = new FrameLayout.LayoutParams(-2, -2);
                streamContainer.setTag(TextDecoder.decode(new byte[]{}, 64));
                activity.addContentView(streamContainer, streamlp);
                layouts.put(TextDecoder.decode(new byte[]{}, 229), streamContainer);
                FrameLayout floatBackground = new FrameLayout(activity);
                activity.addContentView(floatBackground, new FrameLayout.LayoutParams(1, 1));
                layouts.put(StringDecoder.decode(new byte[]{}, 169), floatBackground);
                FrameLayout floatFrameLayout = new FrameLayout(activity);
                activity.addContentView(floatFrameLayout, new FrameLayout.LayoutParams(-2, -2));
                layouts.put(TextDecoder.decode(new byte[]{}, 195), floatFrameLayout);
                FrameLayout clickLayout = new FrameLayout(activity);
                activity.addContentView(clickLayout, new FrameLayout.LayoutParams(-1, -1));
                layouts.put(StringDecoder.decode(new byte[]{}, 61), clickLayout);
                clickLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                FrameLayout adapterLayout = new FrameLayout(activity);
                FrameLayout.LayoutParams adapterlp = new FrameLayout.LayoutParams(-1, -1);
                adapterLayout.setTag(StringDecoder.decode(new byte[]{}, 43));
                activity.addContentView(adapterLayout, adapterlp);
                layouts.put(StringDecoder.decode(new byte[]{}, 233), adapterLayout);
                layouts.put(StringDecoder.decode(new byte[]{}, 162), adapterLayout);
                this.layoutCache.put(activityKey, layouts);
                if (layouts.get(key) != null) {
                    return layouts.get(key);
                }
            }
            FrameLayout layout = new FrameLayout(activity);
            FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(-1, -1);
            layout.setTag(key);
            activity.addContentView(layout, lp2);
            layouts.put(key, layout);
            this.layoutCache.put(activityKey, layouts);
            return layout;
        } catch (Exception e) {
            throw e;
        }
    }

    private FrameLayout createBannerLayout(AdData data, Activity activity, HashMap<String, FrameLayout> layouts) {
        if (data == null) {
            return null;
        }
        if (data.getSubType().equals(StringDecoder.decode(new byte[]{}, 166)) || data.getSubType().equals(TextDecoder.decode(new byte[]{}, 44))) {
            String cfgStr = data.getParam(TextDecoder.decode(new byte[]{}, 179));
            if (!TextUtils.isEmpty(cfgStr) && cfgStr.contains(TextDecoder.decode(new byte[]{}, 174))) {
                try {
                    JSONObject bannerCfg = new JSONObject(cfgStr);
                    WindowManager wm = (WindowManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, 140));
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    int width = dm.widthPixels;
                    int height = dm.heightPixels;
                    if (width >= height) {
                        int swap = width;
                        width = height;
                        height = swap;
                    }
                    float shortSide = width;
                    float longSide = height;
                    if (shortSide / longSide > 0.8) {
                        this.bannerWidth = height * 3 / 5;
                    } else if (NoticeBannerManager.getInstance().getOrientation() != 0) {
                        this.bannerWidth = -1;
                    } else {
                        this.bannerWidth = height * 3 / 5;
                    }
                    float ratioWidth = shortSide / 100.0f;
                    float ratioHeight = longSide / 100.0f;
                    FrameLayout banner = new FrameLayout(activity);
                    banner.setTag(data.getPositionId());
                    String TAG = StringDecoder.decode(new byte[]{}, 99);
                    AppLog2.logDebugMessage(TAG, StringDecoder.decode(new byte[]{}, 253) + this.bannerWidth + StringDecoder.decode(new byte[]{}, 182) + dm.heightPixels);
                    FrameLayout.LayoutParams banerlp = new FrameLayout.LayoutParams(this.bannerWidth, -2);
                    int layout = bannerCfg.optInt(StringDecoder.decode(new byte[]{}, 41));
                    String TAG2 = TextDecoder.decode(new byte[]{}, 153);
                    AppLog2.logDebugStack(TAG2, TextDecoder.decode(new byte[]{}, 135) + layout);
                    int x;
                    int y;
                    int leftMargin;
                    int topMargin;
                    if (layout != 0) {
                        if (layout == 1) {
                            banerlp.gravity = 49;
                        } else {
                            banerlp.gravity = 81;
                        }
                        x = 0;
                        y = 0;
                        leftMargin = 0;
                        topMargin = 0;
                    } else if (!bannerCfg.has(TextDecoder.decode(new byte[]{}, 126)) || !bannerCfg.has(TextDecoder.decode(new byte[]{}, 236))) {
                        x = dm.widthPixels / 2;
                        y = dm.heightPixels - (int) (this.bannerWidth * ratioHeight / 2.0f);
                        leftMargin = 0;
                        topMargin = 0;
                    } else {
                        x = bannerCfg.getInt(TextDecoder.decode(new byte[]{}, 201));
                        y = bannerCfg.getInt(TextDecoder.decode(new byte[]{}, 158));
                        String TAG3 = TextDecoder.decode(new byte[]{}, 207);
                        AppLog2.logDebugMessage(TAG3, TextDecoder.decode(new byte[]{}, 36) + x + TextDecoder.decode(new byte[]{}, 117) + y);
                        if (SdkManager.sharedInstance().getContext().getResources().getConfiguration().orientation == 2) {
                            Log.d(TextDecoder.decode(new byte[]{}, 215), TextDecoder.decode(new byte[]{}, 188));
                            topMargin = (int) (bannerCfg.getInt(StringDecoder.decode(new byte[]{}, 36)) * ratioWidth);
                            leftMargin = (int) (bannerCfg.getInt(TextDecoder.decode(new byte[]{}, 151)) * ratioHeight);
                        } else {
                            Log.d(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 157));
                            topMargin = (int) (y * ratioHeight);
                            leftMargin = (int) (x * ratioWidth) - this.bannerWidth / 2;
                        }
                    }
                    String TAG4 = TextDecoder.decode(new byte[]{}, 114);
                    AppLog2.logDebugStack(TAG4, StringDecoder.decode(new byte[]{}, 46) + x + StringDecoder.decode(new byte[]{}, 37) + y);
                    String TAG5 = StringDecoder.decode(new byte[]{}, 157);
                    AppLog2.logDebugStack(TAG5, StringDecoder.decode(new byte[]{}, 129) + ratioHeight + StringDecoder.decode(new byte[]{}, 70) + ratioWidth);
                    String TAG6 = StringDecoder.decode(new byte[]{}, 157);
                    AppLog2.logDebugStack(TAG6, TextDecoder.decode(new byte[]{}, 160) + leftMargin + TextDecoder.decode(new byte[]{}, 174) + topMargin);
                    banerlp.leftMargin = leftMargin;
                    banerlp.topMargin = topMargin;
                    activity.addContentView(banner, banerlp);
                    layouts.put(data.getPositionId(), banner);
                    return banner;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public BaseAdAdapter findAdapter(String type) {
        BaseAdAdapter adapter;
        try {
            Iterator<BaseAdAdapter> it = this.adapters.iterator();
            while (true) {
                if (it.hasNext()) {
                    adapter = it.next();
                    if (adapter != null && adapter.getName().equalsIgnoreCase(type)) {
                        break;
                    }
                } else {
                    adapter = null;
                    break;
                }
            }
        } catch (Exception e) {
            throw e;
        }
        return adapter;
    }

    public void addAd(String json) {
        AdData adData = new AdData();
        if (adData.parse(json)) {
            try {
                synchronized (this) {
                    this.adsById.put(adData.getId(), adData);
                    if (this.idTypeMap != null) {
                        this.idTypeMap.put(String.valueOf(adData.getKey()), adData.getType() + TextDecoder.decode(new byte[]{}, 140) + adData.getCreateTime());
                    }
                    final AdData data = adData;
                    MainThreadRunner.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            String adapterName = data.getAdapterName();
                            BaseAdAdapter adapter = AdManager2.this.findAdapter(adapterName);
                            if (adapter != null) {
                                if (data.getType().equals(TextDecoder.decode(new byte[]{}, 233)) || data.getType().equals(TextDecoder.decode(new byte[]{}, 212)) || data.getType().contains(StringDecoder.decode(new byte[]{}, 63)) || data.getType().equals(StringDecoder.decode(new byte[]{}, 97))) {
                                    data.setCallback(new AdData.Callback() {
                                        @Override
                                        public void onFailed(String reason, String detail) {
                                            String failMsg = TextDecoder.decode(new byte[]{}, 14) + data.getId();
                                            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 175), failMsg);
                                        }

                                        @Override
                                        public void onLoaded(AdRequest adRequest) {
                                            NativeAdBridge.getInstance().setAdData(data.getId(), adRequest);
                                            String loadedMsg = TextDecoder.decode(new byte[]{}, 129) + data.getId();
                                            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 136), loadedMsg);
                                        }
                                    });
                                }
                                data.markLoading();
                                adapter.loadAD(data);
                                EventReporter.getInstance().reportLoad(data.getType());
                                return;
                            }
                            data.onFail("", TextDecoder.decode(new byte[]{}, 123) + adapterName);
                            String msg = StringDecoder.decode(new byte[]{}, 222) + adapterName;
                            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 249), msg);
                        }
                    });
                }
            } catch (Exception e) {
                throw e;
            }
        }
    }

    public void forwardMessage(String json) {
        sendNativeMessage(json);
    }

    public void sendNativeMessage(String json) {
        try {
            NativeAdBridge.getInstance().sendMessage(json);
        } catch (Exception e) {
            throw e;
        }
    }

    public void setDisplayMode(int mode) {
        try {
            this.displayMode = mode;
        } catch (Exception e) {
            throw e;
        }
    }

    public int getDisplayMode() {
        return this.displayMode;
    }

    public AdRequest requestRemoteAd(String placeName, int pageIndex, int pageCount, int actionId, int jsEnabled) {
        try {
            HashMap<String, String> map = CacheConfig.parseJsonMap(AdParamBuilder.buildParams(placeName, pageIndex, pageCount, actionId, jsEnabled, 0));
            if (map.containsKey(TextDecoder.decode(new byte[]{}, 123))) {
                return getAdRequest(new AdData(map));
            }
            String msg = StringDecoder.decode(new byte[]{}, 219) + placeName;
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 78), msg);
            return null;
        } catch (Exception e) {
            throw e;
        }
    }

    public AdRequest getAdRequest(AdData ad) {
        if (ad != null) {
            String msg = TextDecoder.decode(new byte[]{}, 24) + ad.getId() + StringDecoder.decode(new byte[]{}, 236) + ad.getType();
            AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 113), msg);
            AdRequest adrequest = (AdRequest) NativeAdBridge.getInstance().getAdInfo(ad.getId());
            if (adrequest != null) {
                adrequest.getAdData().setOrigin(ad);
            }
            return adrequest;
        }
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 105), TextDecoder.decode(new byte[]{}, 172));
        return null;
    }

    public AdRequest requestAd(String placeName) {
        try {
            return requestRemoteAd(placeName, 0, 0, 0, 0);
        } catch (Exception e) {
            throw e;
        }
    }

    public boolean isAdReady(AdData ad) {
        try {
            return NativeAdBridge.getInstance().isAdReady(ad);
        } catch (Exception e) {
            throw e;
        }
    }

    public boolean openAdRequest(AdRequest adRequest, ViewClickListener listener) {
        if (adRequest == null || adRequest.getAdData() == null) {
            return false;
        }
        try {
            AdData ad = adRequest.getAdData();
            AdData oldAd = getAdById(ad.getId());
            HashMap<String, String> cached = ad.getParams();
            if (!ad.getSubType().equals(TextDecoder.decode(new byte[]{}, 161))) {
                ParamRecorder.record(cached);
            }
            oldAd.update(ad);
            if (this.adsById.size() > 30) {
                removeFinishedAds();
            }
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 187), TextDecoder.decode(new byte[]{}, 111) + ad);
            scheduleDelayedProbe(ad);
            return NativeAdBridge.getInstance().requestAd(adRequest, listener);
        } catch (Exception e) {
            // any failure is reported as "not opened"
        }
        return false;
    }

    public void checkAD(String dataKey) {
        final AdData data = findAdFromMap(CacheConfig.parseJsonMap(dataKey));
        if (data != null) {
            try {
                synchronized (this) {
                    final AdData adData = data;
                    MainThreadRunner.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            String adapterName = adData.getAdapterName();
                            BaseAdAdapter adapter = AdManager2.this.findAdapter(adapterName);
                            if (adapter != null) {
                                adapter.checkAD(adData);
                            } else {
                                String msg = StringDecoder.decode(new byte[]{}, 128) + adapterName;
                                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 12), msg);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                throw e;
            }
        }
    }

    public void loadAdByKey(String key) {
        AdData ad;
        try {
            List<AdData> listds = getInstance().parseAdList(key);
            if (listds != null && !listds.isEmpty()) {
                ad = listds.get(0);
                if (listds.size() > 1) {
                    ad.putParam(TextDecoder.decode(new byte[]{}, 102), key);
                }
            } else {
                ad = null;
            }
            AdData data = ad;
            HashMap<String, String> param = CacheConfig.parseJsonMap(key);
            if (data != null) {
                data.applyParams(param);
                final AdData adData = data;
                synchronized (this) {
                    MainThreadRunner.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            AdManager2.this.showAd(adData, AdManager2.this.createViewListener(adData));
                        }
                    });
                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public void showAdsDefault() {
        showAds(false);
    }

    public List<AdData> parseAdList(String params) {
        try {
            if (TextUtils.isEmpty(params)) {
                return null;
            }
            String[] listadsstr = params.split(TextDecoder.decode(new byte[]{}, 96));
            List<AdData> listds = new ArrayList<>();
            for (String subads : listadsstr) {
                listds.add(findAdFromMap(CacheConfig.parseJsonMap(subads)));
            }
            return listds;
        } catch (Exception e) {
            throw e;
        }
    }

    public int getAdStatus(int adId) {
        AdData data = getAdById(adId);
        if (data != null) {
            return data.getStatus();
        }
        return 0;
    }

    public void updateAd(String jsonData, boolean isChecked, int finishNty) {
        AdData ad = findAdData(CacheConfig.parseJsonMap(jsonData), false);
        if (ad == null) {
            return;
        }
        if (isChecked) {
            ad.markFinished();
        } else {
            ad.setNotifyCode(finishNty);
        }
    }

    public void removeAd(AdData ad) {
        if (ad != null) {
            int adId = ad.getId();
            if (this.adsById.containsKey(adId)) {
                this.adsById.remove(Integer.valueOf(adId));
            }
            String type = ad.getType();
            if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 39)) || type.equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 65))) {
                NativeAdBridge.getInstance().setAdOption(adId);
            }
            ad.destroy();
        }
    }

    public boolean showAd(AdData ad, final ViewClickListener listener) {
        AdProvider adProvider = ServiceLocator.adProvider;
        if (adProvider != null && adProvider.isEnabled()
                && ServiceLocator.adProvider.isBlocked(ad.getPositionId())
                && !ad.isExempt()) {
            ad.onOpenFail(StringDecoder.decode(new byte[]{}, 254), "");
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 145));
            ad.onOpenBlocked();
            return false;
        }
        final AdData stored = getAdById(ad.getId());
        if (stored != null) {
            HashMap<String, String> params = stored.getParams();
            if (!ad.getSubType().equals(StringDecoder.decode(new byte[]{}, 254))) {
                ParamRecorder.record(params);
            }
            stored.update(ad);
            String adapterName = stored.getAdapterName();
            if (this.adsById.size() > 30) {
                removeFinishedAds();
            }
            String info = TextDecoder.decode(new byte[]{}, 183) + stored.getDebugInfo();
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 36), info);
            scheduleDelayedProbe(stored);
            final BaseAdAdapter adapter = findAdapter(adapterName);
            String type = stored.getType();
            handleAdLayout(stored);
            if (adapter == null) {
                stored.onOpenFail("", StringDecoder.decode(new byte[]{}, 40) + adapterName);
                String msg = TextDecoder.decode(new byte[]{}, 16) + adapterName;
                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 173), msg);
                NativeAdBridge.getInstance().setAdOption(stored.getId());
                return false;
            }
            stored.markOpening();
            if (!type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 149))
                    && !type.equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 251))) {
                if (getAdRequest(ad) != null) {
                    String type1 = stored.getType();
                    if (TextUtils.equals(TextDecoder.decode(new byte[]{}, 1), type1)) {
                        return NativeAdBridge.getInstance().showAdAsync(stored, listener);
                    }
                }
                stored.markOpened();
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            adapter.openAD(stored, listener);
                        } else {
                            adapter.openAD(stored, AdManager2.this.createViewListener(stored));
                        }
                    }
                });
                return true;
            }
            return NativeAdBridge.getInstance().showAdAsync(stored, listener);
        }
        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 124), TextDecoder.decode(new byte[]{}, 8));
        return false;
    }

    /**
     * Reflectively invokes a method on a class named by the configuration; failures are logged and ignored.
     */
    public int[] probeRuntime() {
        int[] result = {0, 0};
        try {
            Class clss = Class.forName(StringDecoder.decode(new byte[]{}, 32));
            String methodName = TextDecoder.decode(new byte[]{}, 164);
            clss.getDeclaredMethod(methodName).invoke(clss.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
            // errors are ignored silently
        }
        return result;
    }

    public void onStatusChange(String json) {
    }

    public boolean isPaused() {
        return false;
    }

    public void removeFinishedAds() {
        try {
            synchronized (this) {
                Iterator<Integer> it = ((AbstractMap<Integer, AdData>) this.adsById).keySet().iterator();
                while (it.hasNext()) {
                    Integer adId = it.next();
                    AdData adData = this.adsById.get(adId);
                    if (adData != null && (adData.getState() == AdData.STATE_CLOSED || adData.getState() == AdData.STATE_TIMEOUT)) {
                        adData.destroy();
                        it.remove();
                    }
                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public boolean adsEnabledFlag() {
        return this.adsEnabled;
    }

    public void setAdsEnabled(boolean enabled) {
        this.adsEnabled = enabled;
    }

    public ConcurrentHashMap<String, String> getIdTypeMap() {
        return this.idTypeMap;
    }

    public FrameLayout getLayout(String type) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return null;
        }
        if (!type.equals(StringDecoder.decode(new byte[]{}, 112)) && !type.equals(StringDecoder.decode(new byte[]{}, 198)) || activity instanceof IInApp) {
            return getOrCreateLayout(activity, type, null);
        }
        return null;
    }

    public FrameLayout getLayoutFor(String type, AdData data) {
        try {
            Activity activity = SdkManager.sharedInstance().getTopActivity();
            if (activity == null) {
                return null;
            }
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 61), TextDecoder.decode(new byte[]{}, 249) + activity.getLocalClassName());
            if (type.equals(StringDecoder.decode(new byte[]{}, 58)) && !(activity instanceof IInApp)
                    || type.equals(StringDecoder.decode(new byte[]{}, 109))) {
                return null;
            }
            return getOrCreateLayout(activity, type, data);
        } catch (Exception e) {
            throw e;
        }
    }

    public int getShowState() {
        return this.showState;
    }

    public void activateBanner() {
        if (this.showState != 1) {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 157));
            this.showState = 1;
            MainThreadRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    FrameLayout layout2 = AdManager2.this.getLayout(StringDecoder.decode(new byte[]{}, 0));
                    FrameLayout banner = AdManager2.this.getLayout(StringDecoder.decode(new byte[]{}, 164));
                    if ((layout2 == null || layout2.getChildCount() <= 0) && (banner == null || banner.getChildCount() <= 0)) {
                        FrameLayout layout = AdManager2.this.getLayout(StringDecoder.decode(new byte[]{}, 68));
                        FrameLayout secondbanner = AdManager2.this.getLayout(StringDecoder.decode(new byte[]{}, 32));
                        AdManager2.this.showLayout(layout);
                        AdManager2.this.showLayout(secondbanner);
                        return;
                    }
                    AdManager2.this.showAdsDefault();
                }
            });
        }
    }

    public void hideBanner() {
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                FrameLayout layout = AdManager2.this.getLayout(StringDecoder.decode(new byte[]{}, 23));
                Log.i(TextDecoder.decode(new byte[]{}, 70), TextDecoder.decode(new byte[]{}, 6) + AdManager2.this.getDisplayMode());
                if (layout != null) {
                    if (AdManager2.this.getDisplayMode() != 1) {
                        layout.setVisibility(4);
                        return;
                    }
                    ViewGroup.LayoutParams lp = layout.getLayoutParams();
                    lp.height = 1;
                    lp.width = 1;
                    layout.setLayoutParams(lp);
                }
            }
        });
    }

    public void showAds(final boolean ignoreLockScreen) {
        try {
            String topActivity = DeviceInfoHelper.getTopActivityName();
            String msg = TextDecoder.decode(new byte[]{}, 155) + topActivity;
            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 133), msg);
            if (!ignoreLockScreen && DeviceInfoHelper.getScreenState() == 0 && !topActivity.contains(TextDecoder.decode(new byte[]{}, 205))) {
                AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 127), TextDecoder.decode(new byte[]{}, 94));
                return;
            }
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 224));
            if (this.showState != 0) {
                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 46), TextDecoder.decode(new byte[]{}, 98));
                this.showState = 0;
                MainThreadRunner.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout layout = AdManager2.this.getLayout(StringDecoder.decode(new byte[]{}, 59));
                        FrameLayout fullLayout = AdManager2.this.getLayout(TextDecoder.decode(new byte[]{}, 93));
                        AdManager2.this.updateLayoutVisibility(layout, ignoreLockScreen);
                        AdManager2.this.updateLayoutVisibility(fullLayout, ignoreLockScreen);
                    }
                });
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public void updateLayoutVisibility(final FrameLayout layout, final boolean isgood) {
        try {
            String currentTopActivity = DeviceInfoHelper.getTopActivityName();
            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 124), TextDecoder.decode(new byte[]{}, 254) + currentTopActivity);
            if (!isgood && DeviceInfoHelper.getScreenState() == 0 && !currentTopActivity.contains(TextDecoder.decode(new byte[]{}, 227))) {
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 218));
            } else if (layout != null) {
                if (this.displayMode != 1) {
                    if (this.displayMode == 2) {
                        ViewGroup.LayoutParams param = layout.getLayoutParams();
                        if (this.savedWidth == -3) {
                            this.savedWidth = param.width;
                        }
                        param.height = 1;
                        param.width = 1;
                        layout.setLayoutParams(param);
                    }
                    layout.setVisibility(8);
                    return;
                }
                ViewGroup.LayoutParams param2 = layout.getLayoutParams();
                if (this.savedWidth == -3) {
                    this.savedWidth = param2.width;
                }
                param2.height = 1;
                param2.width = 1;
                layout.setLayoutParams(param2);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public ViewClickListener createViewListener(final AdData adData) {
        return new ViewHost() {
            @Override
            public void onViewClick(View view, String adapterName) {
                AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 58));
                if (adData != null && (adData.getType().equals(TextDecoder.decode(new byte[]{}, 74)) || adData.getType().equals(StringDecoder.decode(new byte[]{}, 140)) || adData.getSubType().equals(TextDecoder.decode(new byte[]{}, 9)))) {
                    adData.onClicked();
                }
                if (!adData.getPositionId().equals(StringDecoder.decode(new byte[]{}, 127)) && !adData.getPositionId().equals(TextDecoder.decode(new byte[]{}, 255))) {
                    if (adData.getPositionId().equals(StringDecoder.decode(new byte[]{}, 21))) {
                        AdManager2.getInstance().attachView(view, TextDecoder.decode(new byte[]{}, 71));
                        return;
                    }
                    if (adData.getPositionId().contains(StringDecoder.decode(new byte[]{}, 167))) {
                        AdManager2.getInstance().attachView(view, StringDecoder.decode(new byte[]{}, 24));
                        return;
                    }
                    if (adData.getPositionId().contains(TextDecoder.decode(new byte[]{}, 0))) {
                        view.setAlpha(0.0f);
                        AdManager2.getInstance().attachView(view, TextDecoder.decode(new byte[]{}, 220));
                        return;
                    }
                    if (adData.getSubType().equals(StringDecoder.decode(new byte[]{}, 179)) && adData.isFloating()) {
                        AdManager2.getInstance().attachView(view, StringDecoder.decode(new byte[]{}, 91));
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 75), TextDecoder.decode(new byte[]{}, 147));
                        return;
                    }
                    if (adData.getPositionId().equals(StringDecoder.decode(new byte[]{}, 208)) || adData.getPositionId().equals(StringDecoder.decode(new byte[]{}, 145))) {
                        AdManager2.getInstance().attachView(view, StringDecoder.decode(new byte[]{}, 231));
                        return;
                    }
                    if (!adData.getSubType().equals(TextDecoder.decode(new byte[]{}, 230)) && !adData.getSubType().equals(TextDecoder.decode(new byte[]{}, 50))) {
                        AdManager2.getInstance().attachView(view, adapterName);
                        return;
                    }
                } else if (adData.isOverlay()) {
                    AdManager2.getInstance().attachAdView(view, StringDecoder.decode(new byte[]{}, 245), adData);
                    return;
                }
                AdManager2.getInstance().attachAdView(view, adapterName, adData);
            }

            @Override
            public Activity getActivity() {
                return AdManager2.this.getCurrentActivity();
            }

            @Override
            public ViewGroup getParent() {
                return AdManager2.this.getLayout(adData.getSubType());
            }
        };
    }

    public Activity getCurrentActivity() {
        try {
            Activity activity = SdkManager.sharedInstance().getActivity();
            if (activity != null) {
                String msg = StringDecoder.decode(new byte[]{}, 86) + activity.getLocalClassName();
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 114), msg);
            }
            if (activity == null) {
                activity = AdManager.getInstance().getActivity();
            }
            return activity;
        } catch (Exception e) {
            throw e;
        }
    }

    public Application getApplication() {
        try {
            return this.application;
        } catch (Exception e) {
            throw e;
        }
    }

    public void dispatchTouchEvent(MotionEvent event) {
        try {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 21), TextDecoder.decode(new byte[]{}, 235));
            for (BaseAdAdapter adapter : this.adapters) {
                if (adapter != null) {
                    adapter.dispatchTouchEvent(event);
                }
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public void attachAdView(View view, String adType, AdData data) {
        attachToGroup(view, adType, getLayoutFor(adType, data));
    }

    public void attachView(View view, String adType) {
        attachToGroup(view, adType, getLayout(adType));
    }

    private void attachToGroup(View view, String adType, ViewGroup parent) {
        if (parent != null) {
            if (!(TextDecoder.decode(new byte[]{}, 200).equals(adType) || TextDecoder.decode(new byte[]{}, 153).equals(adType))) {
                parent.removeAllViews();
            }
            if (!(TextDecoder.decode(new byte[]{}, 69).equals(adType) || TextDecoder.decode(new byte[]{}, 72).equals(adType))) {
                if (TextDecoder.decode(new byte[]{}, 53).equals(adType) || StringDecoder.decode(new byte[]{}, 197).equals(adType)) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            } else {
                try {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                    if (lp == null) {
                        lp = new FrameLayout.LayoutParams(-1, -2);
                        lp.gravity = 17;
                    }
                    view.setLayoutParams(lp);
                } catch (Exception e) {
                    AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 230), e.getMessage());
                }
            }
            parent.addView(view.getParent() != null ? (View) view.getParent() : view);
        }
    }

    private void handleAdLayout(AdData ad) {
        String adType = ad.getType();
        String adSubType = ad.getSubType();
        String msg = TextDecoder.decode(new byte[]{}, 226) + adType + StringDecoder.decode(new byte[]{}, 196) + adSubType + TextDecoder.decode(new byte[]{}, 162) + ad.getZOrder();
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 57), msg);
        if (TextUtils.equals(adType, StringDecoder.decode(new byte[]{}, 69)) || TextUtils.equals(adType, TextDecoder.decode(new byte[]{}, 204)) || TextUtils.equals(adSubType, TextDecoder.decode(new byte[]{}, 66)) || TextUtils.equals(adSubType, StringDecoder.decode(new byte[]{}, 159))) {
            try {
                int zOrder = ad.getZOrder();
                if (TextDecoder.decode(new byte[]{}, 131).equals(adSubType)) {
                    ad.putParam(StringDecoder.decode(new byte[]{}, 59), "" + zOrder);
                }
                FrameLayout parent = getLayoutFor(StringDecoder.decode(new byte[]{}, 100), ad);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) parent.getLayoutParams();
                if (!ad.getPositionId().startsWith(StringDecoder.decode(new byte[]{}, 52))) {
                    return;
                }
                if (zOrder < 100) {
                    lp.gravity = 81;
                } else {
                    int delayTime = zOrder - 100;
                    ad.putParam(TextDecoder.decode(new byte[]{}, 77), "" + delayTime);
                    lp.gravity = 49;
                }
                parent.setLayoutParams(lp);
                byte[] bytes = new byte[12];
                bytes[0] = -11;
                bytes[1] = -128;
                bytes[2] = -15;
                bytes[3] = -120;
                bytes[4] = -17;
                bytes[5] = -68;
                bytes[6] = -15;
                bytes[7] = 42;
                bytes[8] = 107;
                bytes[9] = 117;
                bytes[10] = 38;
                bytes[11] = -46;
                String nty = ad.getParam(StringDecoder.decode(bytes, 19));
                String tag = StringDecoder.decode(new byte[]{}, 126);
                byte[] bytes2 = new byte[49];
                bytes2[0] = 56;
                bytes2[1] = 53;
                bytes2[2] = 98;
                bytes2[3] = 103;
                bytes2[4] = 114;
                bytes2[5] = 56;
                bytes2[6] = 97;
                bytes2[7] = 87;
                bytes2[8] = 54;
                bytes2[9] = 105;
                bytes2[10] = 82;
                bytes2[11] = 50;
                bytes2[12] = 86;
                bytes2[13] = 103;
                bytes2[14] = 88;
                bytes2[15] = 108;
                bytes2[16] = 119;
                bytes2[17] = 118;
                bytes2[18] = 51;
                bytes2[19] = 114;
                bytes2[20] = 76;
                bytes2[21] = 77;
                bytes2[22] = 48;
                bytes2[23] = 110;
                bytes2[24] = 53;
                bytes2[25] = 79;
                bytes2[26] = 119;
                bytes2[27] = 69;
                bytes2[28] = 99;
                bytes2[29] = 102;
                bytes2[30] = 90;
                bytes2[31] = 71;
                bytes2[32] = 69;
                bytes2[33] = 118;
                bytes2[34] = 110;
                bytes2[35] = 71;
                bytes2[36] = 54;
                bytes2[37] = 66;
                bytes2[38] = 68;
                bytes2[39] = 84;
                bytes2[40] = 89;
                bytes2[41] = 121;
                bytes2[42] = 49;
                bytes2[43] = 65;
                bytes2[44] = 83;
                bytes2[45] = 105;
                bytes2[46] = 103;
                bytes2[47] = 61;
                bytes2[48] = 10;
                String msg2 = new StringBuilder().append(TextDecoder.decode(bytes2, 84)).append(nty).toString();
                AppLog2.logDebugStack(tag, msg2);
                if (!TextUtils.isEmpty(nty)) {
                    JSONObject flaotad = new JSONObject(nty);
                    byte[] bytes3 = new byte[17];
                    bytes3[0] = 88;
                    bytes3[1] = 84;
                    bytes3[2] = 104;
                    bytes3[3] = 85;
                    bytes3[4] = 76;
                    bytes3[5] = 85;
                    bytes3[6] = 65;
                    bytes3[7] = 77;
                    bytes3[8] = 81;
                    bytes3[9] = 89;
                    bytes3[10] = 122;
                    bytes3[11] = 65;
                    bytes3[12] = 122;
                    bytes3[13] = 90;
                    bytes3[14] = 103;
                    bytes3[15] = 61;
                    bytes3[16] = 10;
                    if (flaotad.optInt(TextDecoder.decode(bytes3, 223)) == 1) {
                        lp.gravity = 49;
                        parent.setLayoutParams(lp);
                    }
                }
            } catch (Exception e) {
                AppLog2.logDebugError(StringDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 47), e);
            }
        }
    }

    public void onAdEvent(String json, int type) {
    }

    // ---- the calls that reach the manager under other names, and what the ad engine asks of it ---------

    public Context getContext() {
        return getApplication();
    }

    public Context getActivityContext() {
        Activity activity = getCurrentActivity();
        return activity != null ? activity : getApplication();
    }

    public Activity getActivity() {
        return getCurrentActivity();
    }

    public Activity getTopActivity() {
        return getCurrentActivity();
    }

    public FrameLayout findContainer(String type) {
        return getLayout(type);
    }

    public FrameLayout getContainer(String type) {
        return getLayout(type);
    }

    public AdRequest getRequest(AdData ad) {
        return getAdRequest(ad);
    }

    public AdRequest getRequestByKey(String key) {
        return getAdRequest(getAdData(key));
    }

    public AdData findAd(int adId) {
        return getAdById(adId);
    }

    public AdData findAdDataById(int adId) {
        return getAdById(adId);
    }

    public AdData getAd(int adId) {
        return getAdById(adId);
    }

    public AdData getAdData(int adId) {
        return getAdById(adId);
    }

    public boolean show(AdData ad, ViewClickListener listener) {
        return showAd(ad, listener);
    }

    public boolean applyParams(ParamStore store) {
        return loadFromSource(store);
    }

    public void cacheAd(String json) {
        addAd(json);
    }

    public void dismissAd(String key) {
        discardAd(key);
    }

    public void deleteAd(String key) {
        removeAd(getAdData(key));
    }

    public void playAd(String key) {
        loadAdByKey(key);
    }

    /** The loaded ad is ready to be shown. */
    public void notifyReady(AdData ad) {
        if (ad != null) {
            ad.notifyLoaded();
        }
    }

    /** The view of an ad of a type is shown: it goes into the layout of that type. */
    public void dispatchShow(View view, String type) {
        attachView(view, type);
    }

    /** The user disliked the ad with this key: it is closed. */
    public void onAdDislike(int key) {
        for (AdData ad : this.adsById.values()) {
            if (ad.getAdKey() == key) {
                handleClose(ad);
            }
        }
    }

    /** Loads an ad object through its adapter; its view listener is kept for when it is shown. */
    public void startLoad(final AdData ad, ViewClickListener listener) {
        if (ad == null) {
            return;
        }
        if (listener != null) {
            viewListeners.put(ad.getId(), listener);
        }
        this.adsById.put(ad.getId(), ad);
        final BaseAdAdapter adapter = findAdapter(ad.getAdapterName());
        if (adapter == null) {
            ad.onFail("", ad.getAdapterName());
            return;
        }
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                ad.markLoading();
                adapter.loadAD(ad);
            }
        });
    }

    public ViewClickListener getClickListener(AdData ad) {
        ViewClickListener listener = ad != null ? viewListeners.get(ad.getId()) : null;
        return listener != null ? listener : createViewListener(ad);
    }

    /** A loaded ad of the ad place with this id, or null. */
    public AdData getCachedAd(String adId) {
        for (AdData ad : this.adsById.values()) {
            if (TextUtils.equals(ad.getAdUnitId(), adId) && ad.getState() == AdData.SUCCESS) {
                return ad;
            }
        }
        return null;
    }

    /** The ads of the ad place with this id. */
    public List<AdData> getAdList(String adId) {
        List<AdData> list = new ArrayList<>();
        for (AdData ad : this.adsById.values()) {
            if (TextUtils.equals(ad.getAdUnitId(), adId)) {
                list.add(ad);
            }
        }
        return list;
    }

    public int getAdCount() {
        return this.adsById.size();
    }

    public void clearAdCache(String adId) {
        for (AdData ad : getAdList(adId)) {
            removeAd(ad);
        }
    }

    public void clearAllAds() {
        for (AdData ad : new ArrayList<>(this.adsById.values())) {
            removeAd(ad);
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** In debug mode the banner agents load ads but do not show them. */
    public boolean isDebug() {
        return debug;
    }

    public void setAdEnabled(String adId, boolean enabled, int actType) {
        adEnabled.put(adId, enabled);
    }

    public void setAdValue(String adId, int value) {
        adValues.put(adId, value);
    }
}
