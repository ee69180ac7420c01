/*
 * Coordinates payment channels for a host app. At attach time it parses XML channel descriptors
 * from assets into plugin class names, listener class names and a code-to-pay-type map, derives a
 * market pay type, and creates the listed classes by reflection. Orders enter through startPay,
 * which checks quota and amount, picks a BasePayChannel by pay type, and either hands the order to
 * that channel or fails it through onOrderFinished; results then reach payOrder, addOrder,
 * listeners and the quota manager. Activity lifecycle events are passed to every initialized
 * channel. initConfig must run before loadPayPlugins and init, since both read the class-name
 * lists it fills, and each of the three does its work only once.
 */
package app.pay.order;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ljs.qsztq.R;
import com.device.info.DeviceInfoHelper;
import com.braritor.sdk.SdkHost;
import com.qq.e.base.IInApp;
import com.strcodec.runtime.core.StringCipher;
import com.veldalor.ConfigStore;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import app.analytics.dispatch.AnalyticsManager;
import app.logging.bus.AdConfig;
import app.sdk.core.common.singleton.SingletonBase;
import task.executor.TaskExecutor;
import app.logging.bus.DimensionUtils;
import app.util2.AppLog2;
import app.util2.DeviceUtils;
import app.util2.EncryptedAssetLoader;
import app.util2.MainHandler;
import app.util2.MainThreadRunner;
import app.util2.PrefsHelper;
import app.util2.PrefsUtil;
import app.stats.SdkManager;
import app.config.wrapper.SdkFacade;
import app.config.parse.NoticeBannerManager;
import app.config.parse.XmlKeyValueStore;
import api.model.Response2;
import app.net.model.SessionInfo;
import app.text.codec.core.impl.StringDecoder;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 支付管理器
 */
public class PayManager extends SingletonBase {

    /**
     * Static, so every instance shares it. loadChannelConfig fills it with unique class names, and
     * loadPayPlugins turns the ones that implement SdkInitializer into pluginListeners.
     */
    private static final List<String> listenerClassNames = new ArrayList<String>();
    /**
     * Unique class names that init instantiates into payChannels, keeping only BasePayChannel
     * subclasses.
     */
    private static final List<String> pluginClassNames = new ArrayList<String>();

    /**
     * Returns the instance that SingletonBase keeps under PayManager.class. placeOrder reaches
     * addOrder through this same accessor.
     */
    public static PayManager getInstance7() {
        return (PayManager) SingletonBase.getInstance(PayManager.class);
    }

    private String logTag = StringDecoder.decode(new byte[]{}, 91);

    /**
     * Billing code from a descriptor mapped to its pay type. If a code appears in two descriptors,
     * HashMap.put keeps the later type.
     */
    private final HashMap<String, Integer> payTypeByCode = new HashMap<String, Integer>();
    /**
     * Set only by resolveMarketType, where 0 means no market type. getDefaultPayType and
     * getFallbackPayType prefer it when its channel is usable.
     */
    public int marketType = 0;
    /**
     * In-memory copy of the last pay type used. 0 means not yet known, so getCachedPayType reads
     * preferences on its next call.
     */
    private int cachedPayType;

    /**
     * Filled once in init. Lookups by pay type scan in insertion order and return the first match.
     */
    private final List<BasePayChannel> payChannels = new ArrayList<BasePayChannel>();
    /**
     * Created in loadPayPlugins. tryInitChannel prunes finished entries while checking whether one
     * of them blocks a channel's init.
     */
    private final List<SdkInitializer> pluginListeners = new ArrayList<SdkInitializer>();
    /**
     * Orders that addOrder received while no OrderListener was registered. The first
     * addOrderListener call replays and clears them.
     */
    private final List<PayOptions> pendingOrders = new ArrayList<PayOptions>();
    /**
     * Callbacks supplied by the host, where null means not set. isExitGame, isMoreGame and
     * isCertificationed answer only by checking these fields for null.
     */
    private Runnable exitGameCallback = null;
    private Runnable openExitGameCallback = null;
    private Runnable moreGameCallback = null;
    private Runnable certificationCallback = null;
    private Runnable closeCallback = null;
    private Runnable serviceCallback = null;
    private Runnable privilegeCallback = null;
    private Runnable privilegeGameCallback = null;
    private PayResultListener payResultListener = null;
    private String channelId = "";

    private int defaultPayType = 0;
    /**
     * Starts at -1 so that the first setRequestedPayType call, even with 0, counts as a change and
     * triggers resolution.
     */
    private int requestedPayType = -1;
    /**
     * Remembers the last URL that setRequestedPayType queued for download, so repeated calls with
     * the same URL download it once per process.
     */
    private String lastDownloadUrl = "";
    /**
     * These three flags make init, initConfig and loadPayPlugins one-shot. Each flag is set inside
     * a synchronized block before the work starts.
     */
    private boolean hasInitialized = false;
    private boolean attachedBaseContext = false;
    private boolean pluginsLoaded = false;

    private PayStateListener payStateListener = null;
    private List<OrderListener> orderListeners = new ArrayList<>();
    /**
     * Values above 0 mean certification is required. Once the value is 2, setCertificationState no
     * longer changes it.
     */
    private int certificationState = 0;
    /**
     * Public, and filled by addPaySubResultCallback with no duplicate check.
     */
    public List<PaySubResultListener> paySubResultListeners = new ArrayList<PaySubResultListener>();

    /**
     * Default target for orders that onOrderFinished sends again. It forwards them to the channel
     * with pay type 13 only when that channel exists and is initialized; otherwise the order is
     * dropped. setOrderListener replaces it, and onOrderFinished calls it without a null check.
     */
    private OrderPayListener orderListener = new OrderPayListener() {
        @Override
        public void onPayOrder(PayOptions payOptions) {
            BasePayChannel payChannel = getPayChannel(13);
            if (payChannel == null || !payChannel.isInited()) {
                return;
            }
            AppLog2.logDebugStack(logTag, StringCipher.decode(new byte[]{}, 16));
            payChannel.pay(SdkManager.sharedInstance().getActivity(), payOptions);
        }
    };

    /**
     * startPay consults checkQuota, onOrderFinished calls recordUsage for every finished order,
     * and init loads its preferences. Several getters here only read its counters.
     */
    public QuotaManager channelConfig = new QuotaManager();

    public CertificationListener certificationListener = null;
    /**
     * Created and dismissed on the main thread by showProgressDialog and dismissProgressDialog.
     * null means no dialog exists.
     */
    public ProgressDialog progressDialog = null;

    /**
     * Uses the icon's own bitmap when the drawable is a BitmapDrawable; any other drawable type is
     * rendered into a new bitmap by drawableToBitmap.
     */
    private Bitmap getAppIconBitmap() {
        Drawable drawable = getApplication().getPackageManager().getApplicationIcon(getApplication().getApplicationInfo());
        AppLog2.logDebugStack(logTag, StringCipher.decode(new byte[]{}, 196) + drawable.getClass().getName());
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        return drawableToBitmap(drawable);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // The drawable must report a positive intrinsic width and height, because
        // Bitmap.createBitmap throws IllegalArgumentException for sizes of 0 or less.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole canvas so the drawable fills the bitmap. A drawable with empty
        // bounds draws nothing.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Clears all three collections first so a new parse never mixes with earlier entries. Each
     * string from the asset loader is parsed as one XML document. Its first plugin-class and
     * listener-class elements go to the static lists, and its code and pay-type elements become
     * one payTypeByCode entry.
     */
    private void loadChannelConfig(Context context) {
        listenerClassNames.clear();
        pluginClassNames.clear();
        payTypeByCode.clear();
        try {
            // Each returned string is treated as the full text of one XML document. The folder
            // comes from a key read through SdkFacade.
            List<String> all = EncryptedAssetLoader.listAssets(context, SdkFacade.getShared().readKey(StringDecoder.decode(new byte[]{}, 217)));
            // An empty result returns before logConfig, leaving all three collections empty.
            // resolveMarketType then sets marketType to 0.
            if (null == all || all.size() == 0) {
                AppLog2.logDebugStack(logTag, StringCipher.decode(new byte[]{}, 170));
                return;//没有啊
            }
            AppLog2.logDebugStack(logTag, StringCipher.decode(new byte[]{}, 202) + all.size());
            for (int i = 0; i < all.size(); ++i) {
                String loadChannel = all.get(i);
                // A parse error in one descriptor raises a SAXException that ends the whole loop.
                // Descriptors processed before it stay recorded, and later ones are skipped.
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                DocumentBuilder builder = factory.newDocumentBuilder();
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                Document doc = builder.parse(new ByteArrayInputStream(loadChannel.getBytes()));
                Element root = doc.getDocumentElement();
                if (null == root) {
                    continue;
                }
                NodeList node = root.getElementsByTagName(StringCipher.decode(new byte[]{}, 224));
                // Only the first element with this tag counts. item(0) yields null when the tag is
                // absent, and that case is skipped.
                Element element = (Element) node.item(0);
                if (element != null) {
                    // The contains check keeps the list free of duplicates, so two descriptors
                    // naming the same class create only one instance later.
                    if (!pluginClassNames.contains(element.getTextContent())) {
                        pluginClassNames.add(element.getTextContent());
                    }
                }
                node = root.getElementsByTagName(StringCipher.decode(new byte[]{}, 121));
                element = (Element) node.item(0);
                if (element != null) {
                    if (!listenerClassNames.contains(element.getTextContent())) {
                        listenerClassNames.add(element.getTextContent());
                    }
                }
                node = root.getElementsByTagName(StringDecoder.decode(new byte[]{}, 59));
                element = (Element) node.item(0);
                // The code stays empty when the element is missing, and a descriptor without a
                // code adds no map entry.
                String code = "";

                if (null != element) {
                    code = element.getTextContent();
                }
                node = root.getElementsByTagName(StringDecoder.decode(new byte[]{}, 101));
                element = (Element) node.item(0);
                // Pay type defaults to 1 when the element is missing or empty. Non-numeric text
                // throws NumberFormatException, which none of the catch clauses below handle, so
                // it leaves loadChannelConfig and initConfig.
                int payType = 1;
                if (null != element && null != element.getTextContent() && element.getTextContent().length() > 0) {
                    String typeStr = element.getTextContent();
                    payType = Integer.parseInt(typeStr);
                }

                // For example, a descriptor with code "A" and pay type "11" adds A=11, while one
                // with no code adds nothing regardless of its type.
                if (code.length() > 0) {//有计费code
                    payTypeByCode.put(code, payType);
                }
            }
        } catch (IOException e) {
            AppLog2.logError(logTag, StringDecoder.decode(new byte[]{}, 163) + e.getMessage());
        } catch (ParserConfigurationException e) {
            AppLog2.logError(logTag, StringCipher.decode(new byte[]{}, 46) + e.getMessage());
        } catch (SAXException e) {
            AppLog2.logError(logTag, StringDecoder.decode(new byte[]{}, 148) + e.getMessage());
        }

        // Runs after a caught exception too, so whatever class names were collected before the
        // error still get logged.
        logConfig();
    }

    // Derives the market pay type from the configured pay types
    private void resolveMarketType() {
        // Any pay type other than 10, 11 or 13 wins as soon as it is found. HashMap iteration
        // order is unspecified, so with two such types the winner is not fixed. Examples: {A=11,
        // B=5} gives 5, {A=11, B=10} gives 13, {A=11} gives 11, and {A=13} gives 0, because 13
        // alone matches none of the later checks.
        if (payTypeByCode.isEmpty()) {
            marketType = 0;
            return;
        }
        for (String code : payTypeByCode.keySet()) {
            Integer type = payTypeByCode.get(code);
            if (type.intValue() != 13 && type.intValue() != 11 && type.intValue() != 10) {
                marketType = type;
                return;
            }
        }
        if (payTypeByCode.containsValue(Integer.valueOf(10)) && payTypeByCode.containsValue(Integer.valueOf(11))) {
            marketType = 13;
        } else if (payTypeByCode.containsValue(11)) {
            marketType = 11;
        } else if (payTypeByCode.containsValue(10)) {
            marketType = 10;
        } else {
            marketType = 0;
        }
    }

    // True if any channel has one of the pay types 104, 106, 107 or 113
    private boolean hasAdvancedPayType(List<BasePayChannel> list) {
        // A null or empty list returns false.
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                int payType = list.get(i).getPayType();
                if (payType == 104 || payType == 106 || payType == 107 || payType == 113) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * All work runs on the main thread. The checks run in order: quota, then amount, then channel
     * lookup, then channel initialization. Each failure sets result code 1 and calls
     * onOrderFinished. On success the order goes to the channel's pay, and this method does not
     * call onOrderFinished itself.
     */
    public void startPay(final PayOptions payOptions) {
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                // The cast to int is used for both checks, so any amount that becomes 0 or less
                // after the cast is rejected by the amount branch.
                int amount = (int) payOptions.getAmount();
                int payType = payOptions.getPayType();
                // This is saved before any check, so even a rejected order updates the cached pay
                // type and, for types 10 and 11, bumps the OrderManager reference count.
                saveCachedPayType(payType);
                // A true result from checkQuota means the order is blocked. Because quota is
                // checked first, a blocked order fails even when its amount is valid.
                if (channelConfig != null && channelConfig.checkQuota(amount)) {
                    AppLog2.logDebugStack(logTag, StringCipher.decode(new byte[]{}, 20) + amount);
                    payOptions.setResultCode(1);
                    payOptions.setMessage(StringDecoder.decode(new byte[]{}, 78));
                    onOrderFinished(payOptions);
                } else if (amount <= 0) {
                    AppLog2.logDebugStack(logTag, StringDecoder.decode(new byte[]{}, 242) + amount);
                    payOptions.setResultCode(1);
                    payOptions.setMessage(StringDecoder.decode(new byte[]{}, 212));
                    onOrderFinished(payOptions);
                } else {
                    BasePayChannel payChannel = getPayChannel(payType);
                    // getPayChannel only returns a channel whose type equals payType, so the
                    // type-0 test fires only when pay type 0 itself was requested.
                    if (payChannel == null || payChannel.getPayType() == 0) {
                        AppLog2.logDebugStack(logTag, StringDecoder.decode(new byte[]{}, 6) + (payChannel != null ? payChannel.getPayType() + "" : ""));
                        payOptions.setResultCode(1);
                        payOptions.setMessage(StringCipher.decode(new byte[]{}, 172));
                        onOrderFinished(payOptions);
                    } else {
                        // Pay info is applied before the init check, so even an order that fails
                        // here carries the channel's details into onOrderFinished.
                        payOptions.applyPayInfo(payChannel);
                        // An uninitialized channel has its init started, but the current order
                        // still fails with code 1. The caller has to place the order again.
                        if (!payChannel.isInited()) {
                            AppLog2.logDebugStack(logTag, StringDecoder.decode(new byte[]{}, 15));
                            payChannel.init(SdkManager.sharedInstance().getContext());
                            payOptions.setResultCode(1);
                            payOptions.setMessage(StringCipher.decode(new byte[]{}, 21));
                            onOrderFinished(payOptions);
                        } else {
                            AppLog2.logDebugStack(logTag, StringDecoder.decode(new byte[]{}, 83) + payOptions.getTitle());
                            AppLog2.logDebugStack(logTag, StringCipher.decode(new byte[]{}, 66) + payChannel.getPayType());
                            payChannel.pay(SdkManager.sharedInstance().getActivity(), payOptions);
                        }
                    }
                }
            }
        });
    }

    /**
     * The flag is set before loading, so a class that fails is not retried by a later call.
     * Classes that cannot be loaded, do not implement SdkInitializer, or lack an accessible no-arg
     * constructor are skipped without notice.
     */
    public void loadPayPlugins() {
        synchronized (this) {
            if (pluginsLoaded) {
                return;
            }
            pluginsLoaded = true;
            for (String className : listenerClassNames) {
                // Classes resolve through PayManager's own class loader, so they must be reachable
                // from it.
                ClassLoader classLoader = getClass().getClassLoader();
                try {
                    Class<?> pluginClass = classLoader.loadClass(className);
                    if (SdkInitializer.class.isAssignableFrom(pluginClass)) {
                        final SdkInitializer listener = (SdkInitializer) pluginClass.newInstance();
                        pluginListeners.add(listener);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Returns the quota manager's amount, not the size of payChannels.
     */
    public int getChannelCount() {
        return channelConfig.getAmount();
    }

    /**
     * Only a changed value triggers re-resolution. The resolution is posted to the main thread
     * because resolvePayType can start channel initialization. The download check below runs on
     * every call, changed or not.
     */
    public void setRequestedPayType(int modeType) {
        if (requestedPayType != modeType) {
            requestedPayType = modeType;
            MainThreadRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    int type = resolvePayType(modeType);
                    // The comparison goes through getDefaultPayType, which may resolve the default
                    // lazily and may return marketType instead of the stored default.
                    if (type != getDefaultPayType()) {
                        setDefaultPayType(type);
                    }
                }
            });
        }

        // An empty config value turns the download off. A non-empty value that differs from the
        // last one is downloaded on TaskExecutor, which keeps the network I/O off the calling
        // thread.
        final String url = ConfigStore.getConfigValue(StringDecoder.decode(new byte[]{}, 3));
        if (url.length() > 0 && !lastDownloadUrl.equals(url)) {
            lastDownloadUrl = url;
            TaskExecutor.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    downloadFile(PayManager.this.getApplication().getFilesDir().getAbsolutePath(), url);
                }
            });
        }
    }

    /**
     * Translates a requested mode into an internal pay type, returning 0 when the mode is unknown
     * or its channel is not usable. Examples: 2 gives 1, 4 gives 5, 5 gives 6, 6 gives 7 and 8
     * gives 2, each only if that channel is enabled. Modes 7, 9 and any value outside 0 to 14 give
     * 0. Mode 14 gives 10 without checking. isPayTypeEnabled may initialize the channel as a side
     * effect.
     */
    public int resolvePayType(int payType) {
        int resultType = 0;

        if (payType == 0 || 1 == payType) {
            resultType = getFallbackPayType();
        } else if (2 == payType) {
            if (isPayTypeEnabled(1)) {
                resultType = 1;
            }
        } else if (3 == payType) {
            if (isPayTypeEnabled(3)) {
                resultType = 3;
            }
        } else if (4 == payType) {
            if (isPayTypeEnabled(5)) {
                resultType = 5;
            }
        } else if (5 == payType) {
            if (isPayTypeEnabled(6)) {
                resultType = 6;
            }
        } else if (6 == payType) {
            if (isPayTypeEnabled(7)) {
                resultType = 7;
            }
        } else if (8 == payType) {
            if (isPayTypeEnabled(2)) {
                resultType = 2;
            }
        } else if (10 == payType) {
            if (!isPayTypeEnabled(10)) {
                resultType = 0;
            } else {
                resultType = 10;
            }
        } else if (11 == payType) {
            if (isPayTypeEnabled(11)) {
                resultType = 11;
            }
        } else if (12 == payType) {
            // Modes 12 and 13 fall back to marketType (through getFallbackPayType) instead of
            // returning 0 when their own channel is unusable.
            if (isPayTypeEnabled(marketType)) {
                resultType = marketType;
            } else {
                resultType = getFallbackPayType();
            }
        } else if (13 == payType) {
            if (isPayTypeEnabled(13)) {
                resultType = 13;
            } else {
                resultType = getFallbackPayType();
            }
        } else if (14 == payType) {
            resultType = 10;
        }

        return resultType;
    }

    /**
     * Returns marketType only when that type's channel is enabled, and 0 otherwise. This check can
     * initialize the market channel.
     */
    private int getFallbackPayType() {
        int type = 0;
        if (isPayTypeEnabled(marketType)) {
            type = marketType;
        } else {
            type = 0;
        }
        return type;
    }

    public void setDefaultPayType(int modeType) {
        defaultPayType = modeType;
    }

    public void setOrderListener(OrderPayListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Every activity lifecycle method below forwards only to channels that report isInited, so
     * channels still waiting for init never receive these events.
     */
    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (BasePayChannel payChannel : payChannels) {
            if (payChannel.isInited()) {
                payChannel.onActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }

    public void activityOnCreate(Activity activity) {
        // On later activity creations, an activity implementing IInApp has its launch intent
        // passed to the channels as a new intent. The very first creation skips this, because
        // hasInitialized is still false and init runs afterwards.
        if (hasInitialized && activity.getIntent() != null && activity instanceof IInApp) {
            activityOnNewIntent(activity, activity.getIntent());
        }
        init(activity);
    }

    public void activityOnDestroy(Activity activity) {
        for (BasePayChannel payChannel : payChannels) {
            if (payChannel.isInited()) {
                payChannel.onDestroy(activity);
            }
        }
    }

    public void activityOnNewIntent(Activity activity, Intent intent) {
        for (BasePayChannel payChannel : payChannels) {
            if (payChannel.isInited()) {
                payChannel.onNewIntent(activity, intent);
            }
        }
    }

    public void activityOnPause(Activity activity) {
        for (BasePayChannel payChannel : payChannels) {
            if (payChannel.isInited()) {
                payChannel.onPause(activity);
            }
        }
        // Each pause also calls OrderManager.onDestroy, matched by finishRequest in
        // activityOnResume.
        OrderManager.getInstance5().onDestroy();
    }

    public void activityOnResume(Activity activity) {
        for (BasePayChannel payChannel : payChannels) {
            if (payChannel.isInited()) {
                payChannel.onResume(activity);
            }
        }
        OrderManager.getInstance5().finishRequest();
    }

    public void activityOnStart(Activity activity) {
        for (BasePayChannel payChannel : payChannels) {
            if (payChannel.isInited()) {
                payChannel.onStart(activity);
            }
        }
    }

    public void activityOnStop(Activity activity) {
        for (BasePayChannel payChannel : payChannels) {
            if (payChannel.isInited()) {
                payChannel.onStop(activity);
            }
        }
    }

    /**
     * Null is ignored, but duplicates are not, so the same callback added twice is stored twice.
     */
    public void addPaySubResultCallback(PaySubResultListener callback) {
        if (null == callback) {
            return;
        }
        paySubResultListeners.add(callback);
    }

    /**
     * initConfig has to come first because loadPayPlugins reads the listener class names it fills.
     * Each plugin then gets both the application and its base context.
     */
    public void applicationAttachBaseContext(Application app, Context baseCtx) {
        initConfig(app);

        loadPayPlugins();
        for (SdkInitializer pluginListener : pluginListeners) {
            pluginListener.init(app, baseCtx);
        }
    }

    /**
     * Only reaches plugins loaded during applicationAttachBaseContext; if that was never called,
     * the list is empty.
     */
    public void applicationOnCreate(Application app) {
        for (SdkInitializer pluginListener : pluginListeners) {
            pluginListener.onAppCreate(app);
        }
    }

    public Application getApplication() {
        return SdkManager.sharedInstance().getApplication();
    }

    public Context getContext() {
        return SdkManager.sharedInstance().getContext();
    }

    /**
     * Example: with defaultPayType 0, a requested mode of 2 and channel 1 enabled, the default
     * becomes 1. If marketType is 11, the method still returns 11 because 1 is below 10. A default
     * of 13 is returned as it is.
     */
    public int getDefaultPayType() {
        if (defaultPayType == 0 && requestedPayType > 0) {
            setDefaultPayType(resolvePayType(requestedPayType));
        }

        if (getMarketType() != 0 && (defaultPayType < 10)) {
            return getMarketType();
        }

        return defaultPayType;
    }

    /**
     * Returns null when no channel has the requested pay type.
     */
    public XmlKeyValueStore getFeeInfo(int payType) {
        BasePayChannel payChannel = getPayChannel(payType);
        if (payChannel != null && payChannel.getPayType() == payType) {
            return payChannel.getFeeInfo();
        }

        return null;
    }

    public int getMarketType() {
        return marketType;
    }

    /**
     * The first call only: it loads quota preferences, instantiates the plugin channel classes,
     * and starts initialization right away for channels whose pay attribute is not 1. Attribute-1
     * channels wait until tryInitChannel reaches them, through isPayTypeEnabled. It then
     * initializes OrderManager and PrefsHelper and tells AdConfig's callback whether any channel
     * uses type 104, 106, 107 or 113.
     */
    public void init(Context context) {
        synchronized (this) {
            if (!hasInitialized) {
                hasInitialized = true;
                channelConfig.loadPrefs(StringCipher.decode(new byte[]{118, 31, 122, 22, 115, 40, 101, -66, -1, -22, -121, 108, 65, 104, 101, -128, 100}, 192));
                for (String className : pluginClassNames) {
                    ClassLoader classLoader = getClass().getClassLoader();
                    try {
                        Class<?> pluginClass = classLoader.loadClass(className);
                        // Same reflective rules as loadPayPlugins: a class that fails to load or
                        // construct is skipped, and a type that is not a BasePayChannel is
                        // ignored.
                        if (BasePayChannel.class.isAssignableFrom(pluginClass)) {
                            BasePayChannel pc = (BasePayChannel) pluginClass.newInstance();
                            payChannels.add(pc);
                        }
                    } catch (Exception ignored) {
                    }
                }

                boolean hasAdvancedPay = false;
                for (BasePayChannel pc : payChannels) {
                    if (pc.getPayAttribute() != 1) {
                        tryInitChannel(pc);
                    } else if (!hasAdvancedPay) {
                        hasAdvancedPay = true;
                    }
                }
                OrderManager.getInstance5().init(context);

                PrefsHelper.init(getContext());
                if (AdConfig.callback != null) {
                    boolean hasAdvancedPayType = hasAdvancedPayType(payChannels);
                    AdConfig.callback.onAdvancedPayChecked(hasAdvancedPayType);
                }
            }
        }
    }

    /**
     * True when no certification callback is set, so openCertification would have nothing to run.
     */
    public boolean isCertificationed() {
        return certificationCallback == null;
    }

    /**
     * True when the resolved source string contains a configured marker, or when either exit
     * callback is set.
     */
    public boolean isExitGame() {
        if (DeviceInfoHelper.resolveSource().contains(StringCipher.decode(new byte[]{}, 240))) {
            return true;
        }
        if (openExitGameCallback != null || exitGameCallback != null || openExitGameCallback != null) {
            return true;
        }
        return false;
    }

    public boolean isMoreGame() {
        return moreGameCallback != null;
    }

    // find the channel with the given pay type
    public BasePayChannel getPayChannel(int payType) {
        for (BasePayChannel payChannel : payChannels) {
            if (payChannel.getPayType() == payType) {
                return payChannel;
            }
        }
        return null;
    }

    /**
     * 监听应用的退出事件
     * Method to set the application exit callback that will be Invoke.
     */
    public void setExitGameCallback(Runnable callback) {
        this.exitGameCallback = callback;
    }

    /**
     * Blocking; setRequestedPayType runs it on TaskExecutor. Every exception is swallowed, so a
     * failure leaves either no file or a partly written one. An existing file with the same name
     * is truncated and overwritten.
     */
    public void downloadFile(String path, String url) {
        String fileName = "";
        try {
            long startTime = System.currentTimeMillis();
            URL u = new URL(url);
            URLConnection connection = u.openConnection();
            connection.connect();
            connection.setConnectTimeout(15000);
            // The default file name is the text after the last occurrence of the separator string
            // in the URL.
            fileName = url.substring(url.lastIndexOf(StringDecoder.decode(new byte[]{}, 6)) + 1);
            String disposition = connection.getHeaderField(StringCipher.decode(new byte[]{}, 18));
            if (disposition != null) {
                // When the header is present and the pattern matches, capture group 1 replaces the
                // name taken from the URL.
                final String regex = StringCipher.decode(new byte[]{}, 186);
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(disposition);
                if (matcher.find())
                    fileName = matcher.group(1);
            }
            // keep only the last path segment so the file stays inside the target folder
            fileName = new File(fileName).getName();
            InputStream inputStream = connection.getInputStream();
            int length = connection.getContentLength();
            // Throws only when the length is unknown and there is no stream. The throw lands in
            // the catch below, so the method simply returns.
            if (length <= 0 && inputStream == null) {
                throw new RuntimeException(StringDecoder.decode(new byte[]{}, 174));
            }
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The target is the folder path, then a separator string, then the single-segment file
            // name.
            String apkFilePath = path + StringDecoder.decode(new byte[]{}, 78) + fileName;

            FileOutputStream outputStream = new FileOutputStream(apkFilePath);
            // Copies through a 1 KB buffer until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            while (true) {
                int temp = inputStream.read(buffer);
                if (temp == -1) {
                    break;
                }
                outputStream.write(buffer, 0, temp);
            }
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
        }
    }

    /**
     * A new listener at once receives onChannelState for every channel already initialized, so
     * registering late does not miss them. Passing null clears the listener without any callback.
     */
    public void setPayStateListener(PayStateListener stateListener) {
        payStateListener = stateListener;
        if (null != stateListener) {
            for (BasePayChannel payChannel : payChannels) {
                if (payChannel != null && payChannel.isInited()) {
                    payStateListener.onChannelState(payChannel);
                }
            }
        }
    }

    /**
     * Reads the quota manager's stored amount.
     */
    public int getChannelPayState() {
        return channelConfig.getStoredAmount();
    }

    public void setPrivilegeGameCallback(Runnable callback) {
        privilegeGameCallback = callback;
    }

    public void runPrivilegeCallback() {
        if (privilegeCallback != null) {
            privilegeCallback.run();
        }
    }

    /**
     * Method to set the more game callback that will be Invoke.
     */
    public void setMoreGameCallback(Runnable callback) {
        moreGameCallback = callback;
    }

    /**
     * 是否设置了退出游戏回调
     */
    public boolean hasExitGameCallback() {
        return exitGameCallback != null;
    }

    /**
     * onPayState comes from onOrderFinished for pay attribute 1 or 2. onChannelState comes from
     * setPayStateListener's replay and from notifyChannelState.
     */
    public interface PayStateListener {
        public void onPayState(PayOptions payOptions);

        public void onChannelState(BasePayChannel payChannel);
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Method to set the initializion certification callback that will be Invoke.
     */
    public void setCertificationCallback(Runnable callback) {
        certificationCallback = callback;
    }

    /**
     * Method to set game exit callback that will be Invoke.
     */
    public void setCloseCallback(Runnable callback) {
        this.closeCallback = callback;
    }

    /**
     * show dialog.
     */
    public void showExitDialog() {
        // Touches views, so it must run on the main thread; openExitGame posts it there.
        LinearLayout mainLayout = (LinearLayout) LayoutInflater.from(SdkManager.sharedInstance().getContext()).inflate(R.layout.zsr, null);
        ImageView icon = (ImageView) mainLayout.findViewById(R.id.i43);
        TextView title = (TextView) mainLayout.findViewById(R.id.wpn);
        TextView message = (TextView) mainLayout.findViewById(R.id.dlv);
        TextView positiveBtn = (TextView) mainLayout.findViewById(R.id.ptj);
        TextView negativeBtn = (TextView) mainLayout.findViewById(R.id.ad6);
        final Dialog dialog = new Dialog(SdkManager.sharedInstance().getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Immersive sticky plus hidden navigation keeps the dialog from bringing the navigation
        // bar back.
        lp.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        dialog.getWindow().setAttributes(lp);
        // Width is 300 dp, reduced to 90% of the screen when wider than it. Example: at density 3,
        // 300 dp is 900 px; on a 720 px screen the width becomes 648 px.
        int viewWidth = DimensionUtils.dpToPx(SdkManager.sharedInstance().getContext(), 300.0F);
        if (dialog.getWindow() != null) {
            DisplayMetrics metric = new DisplayMetrics();
            dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
            int width = metric.widthPixels; // 屏幕宽度（像素）
            if (viewWidth > width) {
                viewWidth = width * 9 / 10;
            }
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        dialog.setContentView(mainLayout, params);
        AppLog2.logDebugStack(logTag, StringCipher.decode(new byte[]{}, 60));
        String abviableGame = NoticeBannerManager.getInstance().getValue(StringDecoder.decode(new byte[]{}, 239));
        // When the banner value matches the marker the icon is hidden with INVISIBLE, which still
        // keeps its space in the layout.
        if (abviableGame.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 253))) {
            icon.setVisibility(View.INVISIBLE);
        } else {
            icon.setImageBitmap(getAppIconBitmap());
        }
        bindExitView(mainLayout);

        String country = DeviceInfoHelper.getCountryCode();
        String language = Locale.getDefault().getLanguage();
        boolean isAbardEvn = false;
        if (country.equals(StringCipher.decode(new byte[]{}, 239)) || country.equals(StringCipher.decode(new byte[]{}, 240)) || country.equals(StringDecoder.decode(new byte[]{}, 24))) {
            isAbardEvn = true;
        }
        AppLog2.logDebugStack(logTag, StringCipher.decode(new byte[]{}, 132) + country + StringCipher.decode(new byte[]{}, 14) + language + StringDecoder.decode(new byte[]{}, 25) + isAbardEvn);
        // Text sets are picked first by language, then by country. Locale.TRADITIONAL_CHINESE has
        // the same language code as Locale.CHINESE, so a Chinese-language device always takes the
        // first branch. The second branch is then reached only through isAbardEvn, and that branch
        // reuses the first branch's non-matching-country texts.
        if (language.equals(Locale.CHINESE.getLanguage())) {
            if (StringDecoder.decode(new byte[]{}, 143).equals(country)) {
                title.setText(StringCipher.decode(new byte[]{}, 226));
                message.setText(StringCipher.decode(new byte[]{}, 43));
                positiveBtn.setText(StringDecoder.decode(new byte[]{}, 102));
                negativeBtn.setText(StringDecoder.decode(new byte[]{}, 80));
            } else {
                title.setText(StringDecoder.decode(new byte[]{}, 74));
                message.setText(StringCipher.decode(new byte[]{}, 233));
                positiveBtn.setText(StringDecoder.decode(new byte[]{}, 236));
                negativeBtn.setText(StringCipher.decode(new byte[]{}, 156));
            }
        } else if (language.equals(Locale.TRADITIONAL_CHINESE.getLanguage()) || isAbardEvn) {
            title.setText(StringDecoder.decode(new byte[]{}, 74));
            message.setText(StringCipher.decode(new byte[]{}, 233));
            positiveBtn.setText(StringDecoder.decode(new byte[]{}, 236));
            negativeBtn.setText(StringCipher.decode(new byte[]{}, 156));
        } else {
            title.setText(StringDecoder.decode(new byte[]{}, 32));
            message.setText(StringDecoder.decode(new byte[]{}, 25));
            positiveBtn.setText(StringDecoder.decode(new byte[]{}, 110));
            negativeBtn.setText(StringDecoder.decode(new byte[]{}, 184));
        }

        // Prefers serviceCallback over closeCallback. With neither set, the tap does nothing, and
        // since the dialog is not cancelable it stays open until the negative button is used.
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable task = null;
                if (serviceCallback != null) {
                    task = serviceCallback;
                } else if (closeCallback != null) {
                    task = closeCallback;
                } else {
                    return;
                }
                task.run();
            }
        });

        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The settings view is made visible and wired only when the source string lacks one marker and
     * contains another. Otherwise it keeps the visibility set in the layout.
     */
    private static void bindExitView(LinearLayout mainLayout) {
        TextView settings = (TextView) mainLayout.findViewById(R.id.e6i);
        if (null != settings && !DeviceInfoHelper.resolveSource().contains(StringDecoder.decode(new byte[]{}, 208))) {
            if (DeviceInfoHelper.resolveSource().contains(StringDecoder.decode(new byte[]{}, 89))) {
                settings.setVisibility(View.VISIBLE);
                settings.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SdkManager.sharedInstance().openSettings();
                    }
                });
            }
        }
    }

    /*
     * query the latest paying type
     */
    public int getCachedPayType() {
        // A stored value of 0 is indistinguishable from "not loaded", so in that case preferences
        // are read again on every call.
        if (cachedPayType == 0) {
            cachedPayType = PrefsUtil.getInt2(StringCipher.decode(new byte[]{}, 105), 0);
        }
        return cachedPayType;
    }

    public int getChannelFlag() {
        return channelConfig.getSavedCount();
    }

    /**
     * Drops the first three characters of a meta-data value longer than three characters, for
     * example "abc123" becomes "123". Null, empty or shorter values are returned unchanged.
     */
    public String getChannelValue(String name) {
        String value = DeviceUtils.getMetaData(SdkManager.sharedInstance().getContext(), name);
        if (!TextUtils.isEmpty(value) && value.length() > 3) {
            value = value.substring(3);
        }
        return value;
    }

    /**
     * Writes to preferences only when the stored value is 0 or different, but always updates the
     * in-memory copy. Types 10 and 11 bump the OrderManager reference count on every call, and
     * startPay calls this once per order.
     */
    public void saveCachedPayType(int payType) {
        int lastPayType = PrefsUtil.getInt2(StringDecoder.decode(new byte[]{}, 111), 0);
        if (lastPayType == 0 || lastPayType != payType) {
            PrefsUtil.putInt2(StringDecoder.decode(new byte[]{}, 195), payType);
        }
        cachedPayType = payType;
        if (11 == payType || 10 == payType) {
            OrderManager om = OrderManager.getInstance5();
            om.incrementRefCount();
        }
    }

    /**
     * Not a pure query: the first channel with this type goes through tryInitChannel, which may
     * start its init and report fee info. Returns false when no channel has the type.
     */
    public boolean isPayTypeEnabled(int payType) {
        for (BasePayChannel payChannel : payChannels) {
            if (payChannel.getPayType() == payType) {
                return tryInitChannel(payChannel);
            }
        }
        return false;
    }

    /**
     * The pay type is sent as its decimal string, on the main thread.
     */
    public void notifyPayTypeClicked(final BasePayChannel payChannel) {
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (payResultListener != null) {
                    payResultListener.onPayTypeSelected("" + payChannel.getPayType());
                }
            }
        });
    }

    public boolean isCertificationRequired() {
        return certificationState > 0;
    }

    /*
     * Prepare for the placing order
     */
    public void placeOrder(Response2 resp, SessionInfo data) {
        if (resp == null || data == null) {
            return;
        }
        if (OrderManager.getInstance5().hasEntry(StringCipher.decode(new byte[]{}, 179), data.getDeviceId())) {
            OrderManager.getInstance5().removeFromList(StringCipher.decode(new byte[]{}, 227), data.getDeviceId());
            return;
        }
        if (resp.isSuccess()) {
            PayOptions payOptions = DeviceInfoUtils.convertConfig(data);
            PayManager.getInstance7().addOrder(payOptions);
            AppLog2.logDebugStack(logTag, StringCipher.decode(new byte[]{}, 230));
        }
    }

    /**
     * Debug logging only: each plugin and listener class name, or a single line when a list is
     * empty.
     */
    private void logConfig() {
        if (!pluginClassNames.isEmpty()) {
            for (String pn : pluginClassNames) {
                AppLog2.logDebugStack(logTag, StringCipher.decode(new byte[]{}, 53) + pn);
            }
        } else {
            AppLog2.logDebugStack(logTag, StringDecoder.decode(new byte[]{}, 254));
        }
        if (!listenerClassNames.isEmpty()) {
            for (String ln : listenerClassNames) {
                AppLog2.logDebugStack(logTag, StringCipher.decode(new byte[]{}, 155) + ln);
            }
        } else {
            AppLog2.logDebugStack(logTag, StringCipher.decode(new byte[]{}, 16));
        }
    }

    /**
     * The flag is set before loading, so an exception thrown while loading is not retried by a
     * later call. resolveMarketType reads the map that loadChannelConfig just filled, so the order
     * of the two calls matters.
     */
    public void initConfig(Context context) {
        synchronized (this) {
            if (!attachedBaseContext) {
                attachedBaseContext = true;
                loadChannelConfig(context);
                resolveMarketType();
                AppLog2.logDebugStack(logTag, StringCipher.decode(new byte[]{}, 165) + marketType);
            }
        }
    }

    public void notifyPayFailed(final BasePayChannel payChannel) {
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (payResultListener != null) {
                    payResultListener.onPayResult("" + payChannel.getPayType());
                }
            }
        });
    }

    public void setServiceCallback(Runnable callback) {
        serviceCallback = callback;
    }

    /**
     * Null entries are skipped. Delivery happens on whichever thread calls this.
     */
    private void notifyPayListeners(final PayOptions payOtions) {
        if (orderListeners.isEmpty()) return;
        for (OrderListener orderListener : orderListeners) {
            if (orderListener == null) continue;
            orderListener.onOrder(payOtions);
        }
    }

    /**
     * Method the payment order that will be Invoke.
     */
    public void payOrder(PayOptions payOptions) {
        // Only result code 0 goes to analytics. The amount is divided by 100 for the first
        // argument, so 600 becomes 6.0, and the raw amount is passed as well. Any Throwable from
        // analytics is caught so it cannot break the caller.
        AppLog2.logDebugText(logTag, StringCipher.decode(new byte[]{}, 73) + payOptions.getResultCode());
        if (payOptions.getResultCode() == 0) {
            try {
                AnalyticsManager.getInstance().pay(payOptions.getAmount() / 100.0F, payOptions.getTitle(), 1, payOptions.getAmount(), payOptions.getPayType());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    public void setPayResultListener(PayResultListener listener) {
        payResultListener = listener;
    }

    public void runCloseCallback() {
        if (closeCallback != null) {
            closeCallback.run();
        }
    }

    /**
     * Once the state is 2 it is fixed: setting 2 and then 0 leaves 2.
     */
    public void setCertificationState(int state) {
        if (certificationState != 2) {
            certificationState = state;
        }
    }

    /**
     * 成功支付的订单
     */
    public void addOrder(final PayOptions payOptions) {
        // Takes two separate paths. payOrder runs on the main handler after 4000 ms, while
        // listener delivery is posted at once. With no OrderListener registered the order is kept
        // in pendingOrders for the first one.
        AppLog2.logDebugText(logTag, StringCipher.decode(new byte[]{}, 229));
        MainHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                payOrder(payOptions);
            }
        }, 4000L);
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (orderListeners == null || orderListeners.isEmpty()) {
                    pendingOrders.add(payOptions);
                } else {
                    notifyPayListeners(payOptions);
                }
                // Runs whether the order was delivered or buffered, handing SdkHost the order
                // converted by PayOptions.toMap.
                SdkHost.noSBnhOP(PayOptions.toMap(payOptions));
            }
        });
    }

    public void activityOnRestart(Activity activity) {
        for (BasePayChannel payChannel : payChannels) {
            if (payChannel.isInited()) {
                payChannel.onRestart(activity);
            }
        }
    }

    /**
     * Passes the player's game data to every initialized channel, in the order of payChannels.
     */
    public void reportGameInfo(String roleId, String roleName, int roleLevel, String serverId, String serverName, String vip, int power, int gold, String pveLevel) {
        for (BasePayChannel payChannel : payChannels) {
            if (payChannel.isInited()) {
                payChannel.reportUserGameInfo(roleId, roleName, roleLevel, serverId, serverName, vip, power, gold, pveLevel);
            }
        }
    }

    public void notifyChannelState(BasePayChannel payChannel) {
        // Reads the field once, so the listener that passes the null check is the same one that
        // gets called.
        PayStateListener stateListener = payStateListener;
        if (stateListener != null) {
            stateListener.onChannelState(payChannel);
        }
    }

    /**
     * Null is ignored. Buffered orders go to all listeners registered at that moment and the
     * buffer is then cleared, so listeners added later never see them. Runs on the caller's
     * thread.
     */
    public void addOrderListener(OrderListener lis) {
        if (null == lis) {
            return;
        }
        orderListeners.add(lis);
        if (pendingOrders != null && pendingOrders.size() > 0) {
            for (PayOptions payOptions : pendingOrders) {
                notifyPayListeners(payOptions);
            }
            pendingOrders.clear();
        }
    }

    /**
     * The result is delivered on the main thread to the listener stored by openCertification, if
     * one is set.
     */
    public void setCertificationResult(final boolean isOK) {
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (certificationListener != null) {
                    certificationListener.onCertification(isOK);
                }
            }
        });
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /** The host asks for the pay pages' orientation (an ActivityInfo.SCREEN_ORIENTATION_* value). */
    public void setScreenOrientation(int orientation) {
        // Does nothing when SdkManager has no current activity.
        Activity activity = SdkManager.sharedInstance().getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(orientation);
        }
    }

    /**
     * Returns early only when a dialog exists and is not showing. Otherwise the dismiss and the
     * clearing of the reference run on the main thread, and a null dialog just stays null.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                return;
            }
        }
        AppLog2.logDebugStack(logTag, StringDecoder.decode(new byte[]{}, 145));
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            }
        });
    }

    /**
     * Skips a dialog that is already showing. On the main thread it also skips when there is no
     * activity, and the title and message depend on whether the country code matches one value.
     */
    public void showProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                return;
            }
        }
        AppLog2.logDebugStack(logTag, StringDecoder.decode(new byte[]{}, 47));
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (SdkManager.sharedInstance().getActivity() == null) {
                    return;
                }
                if (!DeviceInfoHelper.getCountryCode().equals(StringCipher.decode(new byte[]{}, 100))) {
                    progressDialog = ProgressDialog.show(SdkManager.sharedInstance().getActivity(), StringCipher.decode(new byte[]{}, 212), StringCipher.decode(new byte[]{}, 62));
                } else {
                    progressDialog = ProgressDialog.show(SdkManager.sharedInstance().getActivity(), StringDecoder.decode(new byte[]{}, 101), StringCipher.decode(new byte[]{}, 137));
                }
            }
        });
    }

    /**
     * Method to set the vivo elite games show callback that will be Invoke.
     */
    public void setvivoPrivilegeGame(Runnable callback) {
        // The stored callback is what runPrivilegeCallback runs later. privilegeGameCallback is
        // invoked right away, so it must be set first through setPrivilegeGameCallback to be
        // notified.
        privilegeCallback = callback;
        if (privilegeGameCallback != null) {
            privilegeGameCallback.run();
        }
    }

    public interface OrderCallback {
        void onOrder(PayOptions payOptions);

        void onSuccess(PayOptions payOptions);

        void onFail();
    }

    public interface OrderPayListener {
        void onPayOrder(PayOptions payOptions);
    }

    /**
     * Reports to analytics through payOrder, then branches on pay attribute: 1 notifies the state
     * listener and may send the order again, 2 only notifies the state listener, and any other
     * value skips both. Quota usage is recorded for every order on the calling thread.
     */
    public void onOrderFinished(final PayOptions payOptions) {
        AppLog2.logDebugText(logTag, StringCipher.decode(new byte[]{}, 25));
        payOrder(payOptions);
        if (payOptions.getPayAttribute() == 1) {
            MainThreadRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (PayManager.this.payStateListener != null) {
                        PayManager.this.payStateListener.onPayState(payOptions);
                    }

                    if (isCertificationRequired()) {
                        // True for any non-zero result code, which startPay uses for failures.
                        // Example: a failed first attempt (code 1, retry count 1) while
                        // certification is required is sent to orderListener again.
                        boolean successed = payOptions.getResultCode() != 0;
                        int count = payOptions.getRetryCount();
                        if (successed && count == 1) {
                            orderListener.onPayOrder(payOptions);
                        }
                    }
                }
            });
        } else if (payOptions.getPayAttribute() == 2) {
            MainThreadRunner.runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (PayManager.this.payStateListener != null) {
                        PayManager.this.payStateListener.onPayState(payOptions);
                    }
                }
            });
        }
        if (channelConfig != null) {
            channelConfig.recordUsage(payOptions);
        }
    }

    public List<PaySubResultListener> getPaySubResultListeners() {
        return paySubResultListeners;
    }

    /**
     * Method to the application evaluation that will be Invoked.
     */
    public boolean openAppraise() {
        // Opens the market page for this app's own package name.
        return openMarket(DeviceInfoHelper.getPackageName());
    }

    /**
     * Method to open the real name interface that will be Invoked.
     */
    public void openCertification(CertificationListener listener) {
        // The listener is stored before the callback runs, so a later setCertificationResult
        // reaches it.
        setCCertificationListener(listener);
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (certificationCallback != null) {
                    certificationCallback.run();
                }
            }
        });
    }

    /**
     * Runs the exit game callback, or shows the exit dialog when none is set.
     */
    public void openExitGame() {
        // openExitGameCallback takes priority over exitGameCallback; with neither set, the
        // built-in exit dialog is shown.
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (openExitGameCallback != null) {
                    openExitGameCallback.run();
                } else if (exitGameCallback != null) {
                    exitGameCallback.run();
                } else {
                    showExitDialog();
                }
            }
        });
    }

    /**
     * Method to open the market that will be Invoked.
     */
    public boolean openMarket(String packageName) {
        return DeviceInfoHelper.openMarket(SdkManager.sharedInstance().getActivity(), packageName);
    }

    /**
     * Method to open the application more that will be Invoked.
     */
    public void openMoreGame() {
        MainThreadRunner.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (moreGameCallback != null) {
                    moreGameCallback.run();
                }
            }
        });
    }

    public interface OrderListener {
        void onOrder(PayOptions payOptions);
    }

    public interface PaySubResultListener {
        void onSubResult(boolean success, String message);
    }

    public interface CertificationListener {
        void onCertification(boolean certified);
    }

    public interface PayResultListener {
        void onPayTypeSelected(String payType);

        void onPayResult(String payType);
    }

    /**
     * 设置退出游戏回调，如果需要输出退出游戏页面
     */
    public void setOpenExitGameCallback(Runnable callback) {
        this.openExitGameCallback = callback;
    }

    public void setCCertificationListener(CertificationListener l) {
        certificationListener = l;
    }

    /**
     * Returns true when the channel is already usable or its fresh init succeeds. An initialized
     * channel reports its fee info string to SdkHost, or an empty string while its init is
     * unfinished. Otherwise finished plugin listeners are pruned from pluginListeners. An
     * unfinished listener with the same pay type returns false without touching the channel, and
     * if none remains the channel's own init result is returned.
     */
    private boolean tryInitChannel(final BasePayChannel payChannel) {
        if (payChannel.isInited()) {
            if (payChannel.isInitFinished()) {
                SdkHost.YvAHxm(payChannel.getPayType(), payChannel.getFeeInfoString());
            } else {
                SdkHost.YvAHxm(payChannel.getPayType(), "");
            }
            return true;
        }
        // a pending initializer for the same pay type blocks the channel init
        Iterator<SdkInitializer> iterator = pluginListeners.iterator();
        while (iterator.hasNext()) {
            SdkInitializer listener = iterator.next();
            if (listener.isFinished()) {
                iterator.remove();
                continue;
            }
            if (listener.getPayType() == payChannel.getPayType()) {
                return false;
            }
        }
        return payChannel.init(SdkManager.sharedInstance().getContext());
    }
}
