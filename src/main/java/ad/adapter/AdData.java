/*
 * Holds one ad request's parameters, extras and life-cycle state, and funnels the many callback
 * names used by network agents into a few private transitions: loaded, failLoad, shown,
 * openFailed, clicked, rewarded, finishedAd and closed. Each transition writes the state and then
 * notifies the single static StateListener, which is a do-nothing listener until setStateListener
 * installs one. Load failures and self-rendered readiness also reach the per-ad Listener. Bidding
 * pairs a submitted price with a BidCallback in either order and judges it once against the floor
 * parameter. Event reports go to a process-wide synchronized log and, when one is set, to the
 * analytics bridge.
 */
package ad.adapter;

import android.text.TextUtils;
import android.util.ArrayMap;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ad.request.AdRequest;
import app.ad.sdk.render.AdConfig;
import app.sdk.core.common.locator.ServiceLocator;

/**
 * One ad request of the ad layer: which adapter (network) loads it, its type and the network's code id,
 * the parameters that came with it, and its state from request to close. The agents of every network
 * report what happens to the ad through it (they were written against several names for the same event:
 * each name below leads to one of the few state changes), and it hands each change on to
 * {@link AdManager}, its listener and its bidding callback.
 */
public class AdData {
    // kinds of ad, for callers that switch on them
    public static final int TYPE_SPLASH = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_INTERSTITIAL = 3;
    public static final int TYPE_NATIVE = 4;
    public static final int TYPE_REWARD = 5;
    public static final int TYPE_FULL_VIDEO = 6;
    public static final int TYPE_DRAW = 7;
    public static final int TYPE_FEED = 8;
    /**
     * Aliases of the reward and full-video kinds that share the values 5 and 6, so a switch cannot
     * list both an alias and its target.
     */
    public static final int KIND_ONE = TYPE_REWARD;
    public static final int KIND_TWO = TYPE_FULL_VIDEO;

    // states, in the order an ad goes through them; an ad is alive while its state is below MAX_STATE
    public static final int EMPTY = 0;
    public static final int REQUEST = 1;
    public static final int LOADING = 2;
    public static final int SUCCESS = 3;
    public static final int FAIL = 4;
    public static final int SHOW = 5;
    public static final int CLICK = 6;
    public static final int REWARD = 7;
    public static final int CLOSE = 8;
    public static final int STATE_TIMEOUT = 9;
    /**
     * Timeout and discarded sit above CLOSE, so isEnabled treats them as ended too; nothing in
     * this class sets STATE_TIMEOUT, and only discard sets this one.
     */
    public static final int STATUS_DISCARDED = 10;
    public static final int STATUS_LOADED = SUCCESS;
    public static final int STATUS_CLOSED = CLOSE;
    public static final int STATE_CLOSED = CLOSE;
    public static final int MAX_STATE = CLOSE;

    // the keys of the ad's own parameters
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_SUB_TYPE = "subType";
    public static final String KEY_ADAPTER = "adapter";
    public static final String KEY_AD_ID = "place";
    public static final String KEY_CODE_ID = "codeId";
    /**
     * isBidding accepts "1", or "true" in any case, under this key; any other value, or none,
     * means not bidding.
     */
    public static final String KEY_BIDDING = "bidding";
    public static final String KEY_PRICE = "price";
    /**
     * decideBid compares the price against this key; a missing or non-numeric floor reads as 0.
     */
    public static final String KEY_FLOOR = "floor";
    public static final String KEY_STYLE = "style";
    public static final String KEY_KIND = "kind";
    public static final String KEY_LOAD_CODE = "loadCode";
    public static final String KEY_MUTED = "muted";

    /** Names of the ad events that are reported. */
    public static final class AdEventKeys {
        public static final String REQUEST = "request";
        public static final String LOAD = "load";
        public static final String LOADED = "loaded";
        public static final String LOAD_SUCCESS = "load_success";
        public static final String LOAD_RESULT = "load_result";
        public static final String LOAD_FAILED = "load_failed";
        public static final String FEED_LOADED = "feed_loaded";
        public static final String NO_AD = "no_ad";
        public static final String CALLBACK_MISSING = "callback_missing";
        public static final String SHOW = "show";
        public static final String PRESENT = "present";
        public static final String EXPOSE = "expose";
        public static final String IMAGE = "image";
        public static final String IMAGE_LOAD_FAIL = "image_load_fail";
        public static final String CLICK = "click";
        public static final String CLOSE = "close";
        public static final String DISMISS = "dismiss";
        public static final String COMPLETE = "complete";
        public static final String ERROR = "error";
        public static final String click = CLICK;
        public static final String shown = SHOW;
        public static final String loaded = LOADED;
        public static final String failed = LOAD_FAILED;
        public static final String dismissed = DISMISS;
        public static final String splashShow = "splash_show";
        public static final String splashClick = "splash_click";
        public static final String splashRender = "splash_render";
        public static final String splashError = "splash_error";

        private AdEventKeys() {
        }
    }

    /** Told whether the ad won the bidding that its price entered. */
    public interface BidCallback {
        /**
         * Each registered callback hears at most one of onWin and onFail, because every path that
         * calls it clears the stored callback first.
         */
        void onWin();

        void onFail();
    }

    /** Told when a self-rendered ad is ready (with the request that shows it) or failed. */
    public interface Listener {
        /**
         * Gets the code and reason only after failLoad has turned null into "", and onLoaded runs
         * only from onAdReady(AdConfig).
         */
        void onFailure(String code, String reason);

        void onLoaded(AdRequest request);
    }

    /** The same as {@link Listener}, under the name that {@link AdManager2#addAd} uses. */
    public interface Callback {
        void onFailed(String code, String reason);

        void onLoaded(AdRequest request);
    }

    /** Lets the agent release the network's native ad when the ad layer closes it. */
    public interface NativeCloseCallback {
        /**
         * Runs at most once per registration, because closed and release both clear the stored
         * callback before calling it.
         */
        void nativeClose();
    }

    /**
     * A narrower name only: setNativeCloseListener stores it in the same field as the other two
     * setters, so whichever setter runs last wins.
     */
    public interface NativeCloseListener extends NativeCloseCallback {
    }

    /**
     * Told of what happens to every ad: the ad layer's manager ({@link AdManager}) registers itself when it
     * is created, and hands the changes on to the views, callbacks and the ad engine.
     */
    public interface StateListener {
        /**
         * Called from changeState after the field is written, so getState inside it gives the new
         * state; where a dedicated callback below also fires, this one comes first.
         */
        void changeStatus(AdData ad);

        /**
         * code is the ad's loadCode parameter (0 when it is absent) and adUnitId is its place
         * parameter.
         */
        void onLoadEnd(int code, String adUnitId, AdData ad);

        /**
         * error is the same payload that is stored on the ad, and its last two fields are always
         * empty strings when it comes from here.
         */
        void onLoadFail(AdData ad, ReportPayload error);

        void onShow(AdData ad);

        void openFail(AdData ad, ReportPayload error);

        void onClicked(AdData ad);

        void onADReward(AdData ad);

        void openSuccess(AdData ad);
    }

    /**
     * Null object: the static listener is never null, so transitions call it without checks, and
     * setStateListener(null) puts this one back.
     */
    private static final StateListener NO_LISTENER = new StateListener() {
        @Override
        public void changeStatus(AdData ad) {
        }

        @Override
        public void onLoadEnd(int code, String adUnitId, AdData ad) {
        }

        @Override
        public void onLoadFail(AdData ad, ReportPayload error) {
        }

        @Override
        public void onShow(AdData ad) {
        }

        @Override
        public void openFail(AdData ad, ReportPayload error) {
        }

        @Override
        public void onClicked(AdData ad) {
        }

        @Override
        public void onADReward(AdData ad) {
        }

        @Override
        public void openSuccess(AdData ad) {
        }
    };
    /**
     * Shared by every AdData in the process; volatile, so a listener set on one thread is seen by
     * transitions running on others.
     */
    private static volatile StateListener stateListener = NO_LISTENER;

    public static void setStateListener(StateListener listener) {
        stateListener = listener != null ? listener : NO_LISTENER;
    }

    /**
     * Ids start at 1 and are unique within the process, unless applyParams later overwrites one
     * with the id parameter.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    /**
     * Grows with every report and is never trimmed here; the wrapper makes add safe across
     * threads, and getEventLog copies it under its lock.
     */
    private static final List<String> EVENT_LOG = Collections.synchronizedList(new ArrayList<>());

    /**
     * Parameters from the engine or JSON; getParam checks them before the extras, and getExtra
     * checks them after.
     */
    private final HashMap<String, String> params = new HashMap<>();
    /**
     * Values added while the ad runs, such as measurements and the preload title and detail.
     */
    private final ArrayMap<String, String> extras = new ArrayMap<>();
    private int id;
    private int state = EMPTY;
    private int notifyCode;
    private int bindState;
    /**
     * -1 means no price has been set, and getPrice then falls back to the price parameter.
     */
    private int price = -1;
    /**
     * Lets setBidCallback decide at once when the price arrived before the callback did.
     */
    private boolean priceSubmitted;
    private boolean rewardVerified;
    private boolean displayed;
    private boolean finished;
    private final long createTime = System.currentTimeMillis();
    private String failCode = "";
    private String failReason = "";
    private ReportPayload reportPayload;
    private AdData origin;
    private AdConfig config;
    private AdRequest request;
    private Listener listener;
    private BidCallback bidCallback;
    private NativeCloseCallback closeCallback;

    public AdData() {
        id = NEXT_ID.getAndIncrement();
    }

    public AdData(Map<String, String> map) {
        this();
        // The generated id is assigned first, so an id parameter in the map then overrides it.
        applyParams(map);
    }

    // ---- parameters ------------------------------------------------------------------------------------

    /** Reads the ad's parameters from a JSON object; false when it is not one. */
    public boolean parse(String json) {
        // Each top-level value goes through optString, so numbers and booleans become their text
        // and nested objects or arrays become their JSON text. Keys are merged into the existing
        // parameters, not swapped in. Empty input or malformed JSON returns false before anything
        // is applied.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            JSONObject object = new JSONObject(json);
            HashMap<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            applyParams(map);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public void applyParams(Map<String, String> map) {
        // A null map changes nothing; keys in the map overwrite same-named parameters.
        if (map == null) {
            return;
        }
        params.putAll(map);
        // An id that parses replaces the ad's id, e.g. "42" makes getId() 42; "4x" throws, is
        // caught, and keeps the generated id.
        String value = map.get(KEY_ID);
        if (!TextUtils.isEmpty(value)) {
            try {
                id = Integer.parseInt(value);
            } catch (NumberFormatException ignored) {
                // the id stays the one given at creation
            }
        }
    }

    public void setParams(HashMap<String, String> map) {
        applyParams(map);
    }

    public HashMap<String, String> getParams() {
        // Returns the live map, not a copy, so a caller's changes are seen by every getter.
        return params;
    }

    public String getParam(String key) {
        // Falls back to the extras when the parameters have no value for the key.
        String value = params.get(key);
        return value != null ? value : extras.get(key);
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void setParam(String key, String value) {
        putParam(key, value);
    }

    public int getIntParam(String key) {
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for non-numbers,
            // so a missing key, "" or "12a" all give 0, while "-3" gives -3.
            return Integer.parseInt(getParam(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getConfig(String key) {
        String value = getParam(key);
        // Never null: a key missing from both maps gives "".
        return value != null ? value : "";
    }

    public String getConfigString(String key) {
        return getConfig(key);
    }

    public String getConfigValue(String key) {
        return getConfig(key);
    }

    public ArrayMap<String, String> getConfigMap() {
        // A fresh copy of the parameters only, without the extras; changing it does not touch the
        // ad.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.putAll((Map<String, String>) params);
        return map;
    }

    public ArrayMap<String, String> getExtras() {
        return extras;
    }

    public String getExtra(String key) {
        String value = extras.get(key);
        // Mirror of getParam: the extras win and the parameters are the fallback.
        return value != null ? value : params.get(key);
    }

    public int getIntExtra(String key) {
        try {
            return Integer.parseInt(getExtra(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public void setExtra(String key, String value) {
        putExtra(key, value);
    }

    /** Keeps a measured value of the ad (a view size ...) with its extras, for the reports. */
    public void logValue(String key, String value) {
        putExtra(key, value);
    }

    /** Copies what a newer copy of this ad carries (its parameters and extras) into this one. */
    public void update(AdData other) {
        // Skipping itself keeps a map from being copied into itself.
        if (other == null || other == this) {
            return;
        }
        // The other ad's values overwrite same-named keys here; the id, state, price and every
        // callback except the listener stay this ad's own.
        params.putAll(other.params);
        extras.putAll((Map<String, String>) other.extras);
        // A null listener on the other ad does not clear this ad's listener.
        if (other.listener != null) {
            listener = other.listener;
        }
    }

    public void setOrigin(AdData origin) {
        // The origin is kept for matches even when it is null, and a null origin copies nothing.
        this.origin = origin;
        update(origin);
    }

    private String str(String key) {
        // Gives "" for missing keys, so string getters never return null and isFeedAd can
        // lower-case the type without a check.
        String value = params.get(key);
        return value != null ? value : "";
    }

    // ---- who the ad is ---------------------------------------------------------------------------------

    public int getId() {
        // getAdIndex through adId, and getPosition, all return this same value.
        return id;
    }

    public int getAdIndex() {
        return id;
    }

    /** The key of this one request: agents keep the network's ad objects under it. */
    public int getAdKey() {
        return id;
    }

    public int getKey() {
        return id;
    }

    public int getRequestId() {
        return id;
    }

    public int getSlotId() {
        return id;
    }

    public int getTaskId() {
        return id;
    }

    public int getCacheKey() {
        return id;
    }

    public int getAdId() {
        return id;
    }

    public int adId() {
        return id;
    }

    /** The app's name for the ad place (the id that {@link AdManager#openAD(String)} takes). */
    public String getAdUnitId() {
        // The place parameter, "" when it is absent; every string getter from here up to getCodeId
        // returns it.
        return str(KEY_AD_ID);
    }

    public String getSlot() {
        return getAdUnitId();
    }

    public String slotId() {
        return getAdUnitId();
    }

    public String getName() {
        return getAdUnitId();
    }

    public String getAdName() {
        return getAdUnitId();
    }

    public String getDisplayName() {
        return getAdUnitId();
    }

    public String getPlacementName() {
        return getAdUnitId();
    }

    public String getLabel() {
        return getAdUnitId();
    }

    public String label() {
        return getAdUnitId();
    }

    public String getLogPrefix() {
        return getAdUnitId();
    }

    public String getSlotInfo() {
        return getAdUnitId();
    }

    public String getReportKey() {
        return getAdUnitId();
    }

    /** The network's code (placement) id of the ad. */
    public String getCodeId() {
        // The codeId parameter. The position-id, placement, slot, location and code getters and
        // setters below read or write this same key; getPosition returns the id instead.
        return str(KEY_CODE_ID);
    }

    public void setCodeId(String codeId) {
        params.put(KEY_CODE_ID, codeId);
    }

    public String getPosId() {
        return getCodeId();
    }

    public String getPositionId() {
        return getCodeId();
    }

    public String getPlacementId() {
        return getCodeId();
    }

    public void setPlacementId(String id) {
        setCodeId(id);
    }

    public void setUnitId(String id) {
        setCodeId(id);
    }

    public String getAdSlotId() {
        return getCodeId();
    }

    public String getPlacement() {
        return getCodeId();
    }

    /** The ad's place in its agent's page cache: its id. */
    public int getPosition() {
        return id;
    }

    public String getLocation() {
        return getCodeId();
    }

    public String getAdCode() {
        return getCodeId();
    }

    public void setAdCode(String code) {
        setCodeId(code);
    }

    /** The adapter (network) that loads the ad. */
    public String getAdapterName() {
        // The adapter parameter: setName writes it, and getPlatform, the source getters and
        // getCode read it.
        return str(KEY_ADAPTER);
    }

    public String getPlatform() {
        return getAdapterName();
    }

    public String getAdSource() {
        return getAdapterName();
    }

    public String getSource() {
        return getAdapterName();
    }

    public String getSourceName() {
        return getAdapterName();
    }

    public String getCode() {
        return getAdapterName();
    }

    public void setName(String name) {
        params.put(KEY_ADAPTER, name);
    }

    public String getType() {
        return str(KEY_TYPE);
    }

    /** The kind of the ad (one of the TYPE_ values), as the engine gave it. */
    public int getAdType() {
        // Read from the kind parameter, not from type, and 0 when it is missing or not a number.
        return getIntParam(KEY_KIND);
    }

    public String getSlotType() {
        return getSubType();
    }

    public String getSubType() {
        // The slot-type, show-type, style, template, media-type and sound-setting getters all
        // return this parameter.
        return str(KEY_SUB_TYPE);
    }

    public String getShowType() {
        return getSubType();
    }

    public String getAdStyle() {
        return getSubType();
    }

    public String getTemplate() {
        return getSubType();
    }

    public String getMediaType() {
        return getSubType();
    }

    public String getSoundSetting() {
        return getSubType();
    }

    /** How the ad is shown: its style as the config names it (empty when it names none). */
    public String getShowMode() {
        String value = params.get(KEY_STYLE);
        return value == null ? "" : value;
    }

    /** Whether the ad's video plays without sound (1) or with it (0), as the page that shows it asks. */
    public void setMutedFlag(int muted) {
        // Kept as text under the muted key, e.g. 1 is stored as "1".
        params.put(KEY_MUTED, String.valueOf(muted));
    }

    /** Reports that the user turned the ad down through its dislike menu. */
    public void recordDislike() {
        // Goes through the instance reportEvent, which adds the ad's parameters as the extra.
        reportEvent(AdEventKeys.DISMISS, getType());
    }

    public int getStyle() {
        return getIntParam(KEY_STYLE);
    }

    public int getMode() {
        // Gives -1 only when no style is set; otherwise it goes through getIntParam, so "2" gives
        // 2 and "big" gives 0.
        String value = params.get(KEY_STYLE);
        return TextUtils.isEmpty(value) ? -1 : getStyle();
    }

    public int getSourceIndex() {
        return getMode();
    }

    public int getLoadCode() {
        return getIntParam(KEY_LOAD_CODE);
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isBidding() {
        // Both checks read the raw bidding parameter, and a missing one fails both.
        return "1".equals(params.get(KEY_BIDDING)) || "true".equalsIgnoreCase(params.get(KEY_BIDDING));
    }

    public boolean isFeedAd() {
        // Substring match on the lower-cased type, so "FeedBanner" and "native_feed" both count;
        // the dialog and float checks work the same way.
        return getType().toLowerCase().contains("feed");
    }

    public boolean isDialogAd() {
        return getType().toLowerCase().contains("dialog");
    }

    public boolean isFloating() {
        return getType().toLowerCase().contains("float");
    }

    public boolean isOverlay() {
        return isFloating();
    }

    /** Whether the ad may be shown where the ad provider blocks ads. */
    public boolean isExempt() {
        // Only the exact text "1" counts; "true" does not.
        return "1".equals(params.get("exempt"));
    }

    public boolean isEnabled() {
        // Every state from EMPTY through REWARD counts as enabled, FAIL (4) included; CLOSE (8),
        // STATE_TIMEOUT (9) and STATUS_DISCARDED (10) do not.
        return state < MAX_STATE;
    }

    /** Whether both stand for the same ad request. */
    public boolean matches(AdData other) {
        // True for the same object, the same id, or when this ad's origin has the other ad's id;
        // the other ad's origin is not consulted, so a.matches(b) can differ from b.matches(a).
        return other != null && (other == this || other.id == id || (origin != null && origin.id == other.id));
    }

    public String getInfo() {
        // E.g. adapter "net", type "banner", codeId "100" and id 7 give "net/banner/100#7";
        // missing parts show as empty strings.
        return getAdapterName() + "/" + getType() + "/" + getCodeId() + "#" + id;
    }

    public String getDebugInfo() {
        return getInfo() + " state=" + state;
    }

    @Override
    public String toString() {
        return "AdData{" + getDebugInfo() + "}";
    }

    public String getPayload() {
        // Only the parameters go in, not the extras, and every value becomes a JSON string.
        return new JSONObject((Map<String, String>) params).toString();
    }

    public String getReportParams() {
        return getPayload();
    }

    public String getTrackingParams() {
        return getPayload();
    }

    public String getEventExtras() {
        return getPayload();
    }

    public String getTrackingUrls(String key) {
        return getExtra(key);
    }

    public String getEventName(String key) {
        return getExtra(key);
    }

    /** The parameters reported with an event of this ad. */
    public Map<String, String> eventParams(String event) {
        // Works on a copy, so adding event leaves the ad's parameters alone; an existing event
        // parameter is overwritten only in the copy.
        HashMap<String, String> map = new HashMap<>(params);
        map.put("event", event);
        return map;
    }

    public int revision() {
        // Returns whatever setNotifyCode last stored, and 0 until it is called.
        return notifyCode;
    }

    // ---- price and bidding -----------------------------------------------------------------------------

    public int getPrice() {
        // A directly set price of 0 or more wins; otherwise the price parameter is used. For
        // example, setPrice(null) after submitBid(80) stores -1, and the parameter is read again.
        if (price >= 0) {
            return price;
        }
        return getIntParam(KEY_PRICE);
    }

    public int getEcpm() {
        return getPrice();
    }

    public void setEcpm(int ecpm) {
        // Does not mark a bid as submitted; a negative value makes getPrice fall back to the
        // parameter, as setPrice(null) does.
        price = ecpm;
    }

    public void setPrice(Integer value) {
        price = value != null ? value : -1;
    }

    public int getBidPrice() {
        return getPrice();
    }

    public int getPriceInfo() {
        return getPrice();
    }

    public int getSourceType() {
        return getPrice();
    }

    public int getFloorPrice() {
        return getIntParam(KEY_FLOOR);
    }

    public void setFloorPrice(Integer value) {
        // A null floor is stored as "0", and then any non-negative price wins the bid.
        params.put(KEY_FLOOR, String.valueOf(value != null ? value : 0));
    }

    public int getWeight() {
        return getIntParam("weight");
    }

    public int getZOrder() {
        return getIntParam("z");
    }

    public void bid(BidCallback callback) {
        setBidCallback(callback);
    }

    public void setBidCallback(BidCallback callback) {
        // priceSubmitted is never cleared, so once a price has arrived every callback set here is
        // decided on at once; before that, the callback waits for submitBid.
        bidCallback = callback;
        if (priceSubmitted) {
            decideBid();
        }
    }

    /**
     * A bidding ad's price from the network: it wins when it reaches the ad's floor price, and its
     * bidding callback is told so.
     */
    public void submitBid(int value) {
        // decideBid reads this raw field, so even a negative value, which getPrice would skip
        // over, is what gets compared with the floor.
        price = value;
        priceSubmitted = true;
        decideBid();
    }

    public void submitBid(Integer value) {
        // A null price counts as 0, which wins against a missing floor (0) and loses against any
        // positive floor.
        submitBid(value != null ? value.intValue() : 0);
    }

    public void submitBidPrice(int value) {
        submitBid(value);
    }

    public void setBidPrice(Integer value) {
        submitBid(value);
    }

    public void notifyBidPrice(int value) {
        submitBid(value);
    }

    public void reportPrice(int value) {
        submitBid(value);
    }

    private void decideBid() {
        BidCallback callback = bidCallback;
        // With no callback yet, nothing happens and the price waits for setBidCallback.
        if (callback == null) {
            return;
        }
        // Cleared before the call, so a later or re-entrant submit cannot notify the same callback
        // twice.
        bidCallback = null;
        // Compares the stored field, not getPrice, with the floor parameter: price 60 wins against
        // floor "50", 40 loses, and a price equal to the floor wins.
        if (price >= getFloorPrice()) {
            callback.onWin();
        } else {
            callback.onFail();
        }
    }

    public void notifyWin() {
        // Reports a win without checking the floor, and the callback is used up.
        BidCallback callback = bidCallback;
        bidCallback = null;
        if (callback != null) {
            callback.onWin();
        }
    }

    public void notifyBidFailed(String code, String reason) {
        // The bidding callback hears onFail first; then failLoad runs in full, so the per-ad
        // Listener and the state listener are told too.
        BidCallback callback = bidCallback;
        bidCallback = null;
        if (callback != null) {
            callback.onFail();
        }
        failLoad(code, reason);
    }

    public void notifyPriceError(String code, String reason) {
        notifyBidFailed(code, reason);
    }

    public void onBidComplete() {
        notifyWin();
    }

    // ---- state -----------------------------------------------------------------------------------------

    public int getState() {
        return state;
    }

    /** Loaded and not yet shown, closed or failed. */
    public boolean isReady() {
        return state == SUCCESS;
    }

    public int getStatus() {
        return state;
    }

    public int status() {
        return state;
    }

    public int getLoadStatus() {
        // Gives 1 only in SUCCESS, so it reads 0 again once the ad has been shown or clicked.
        return state == SUCCESS ? 1 : 0;
    }

    public String getStatusText() {
        // EMPTY, and any value outside the constants, falls through to "empty".
        switch (state) {
            case REQUEST:
                return "request";
            case LOADING:
                return "loading";
            case SUCCESS:
                return "loaded";
            case FAIL:
                return "failed";
            case SHOW:
                return "shown";
            case CLICK:
                return "clicked";
            case REWARD:
                return "rewarded";
            case CLOSE:
                return "closed";
            case STATE_TIMEOUT:
                return "timeout";
            case STATUS_DISCARDED:
                return "discarded";
            default:
                return "empty";
        }
    }

    /** Why the ad last failed, or null. */
    public ReportPayload getReportPayload() {
        return reportPayload;
    }

    public void setPayload(ReportPayload payload) {
        reportPayload = payload;
    }

    /** The page cache asks for the ad again: the payload's title and detail go with the request. */
    public void preload(String title, String extra) {
        // Title and detail go into the extras, where getExtra and getParam can read them; the
        // state then becomes LOADING without notifying the state listener.
        putExtra("title", title);
        putExtra("extra", extra);
        markLoading();
    }

    /** A page's message for this ad: its event is reported with the detail. */
    public void handleMessage(app.cache.message.AdConfig msg) {
        // The message's event and detail go to the instance reportEvent, which adds the ad's
        // parameters.
        reportEvent(msg.event, msg.detail);
    }

    public String getFailReason() {
        return failReason;
    }

    public String getFailCode() {
        return failCode;
    }

    public boolean isRewardVerified() {
        return rewardVerified;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public void setNotifyCode(int code) {
        notifyCode = code;
    }

    public void setBindState(int bindState) {
        this.bindState = bindState;
    }

    public int getBindState() {
        return bindState;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setCallback(final Callback callback) {
        // Wraps the Callback as a Listener so that failLoad and onAdReady call it. It replaces any
        // listener set before, and null clears it.
        this.listener = callback == null ? null : new Listener() {
            @Override
            public void onFailure(String code, String reason) {
                callback.onFailed(code, reason);
            }

            @Override
            public void onLoaded(AdRequest request) {
                callback.onLoaded(request);
            }
        };
    }

    public void setNativeCloseCallback(NativeCloseCallback callback) {
        closeCallback = callback;
    }

    public void setCloseCallback(NativeCloseCallback callback) {
        closeCallback = callback;
    }

    public void setNativeCloseListener(NativeCloseListener listener) {
        closeCallback = listener;
    }

    public AdConfig getAdConfig() {
        return config;
    }

    public void setConfig(AdConfig config) {
        this.config = config;
    }

    public AdRequest getRequest() {
        return request;
    }

    private void changeState(int newState) {
        // The state is written before the listener runs, so the listener reads the new state.
        state = newState;
        stateListener.changeStatus(this);
    }

    /** The ad has been asked of its network. */
    public void markLoading() {
        // Sets LOADING from any state, even after a failure or close, and tells no listener;
        // onLoadStart, start and loadAd do the same.
        state = LOADING;
    }

    public void onLoadStart() {
        markLoading();
    }

    public void start() {
        markLoading();
    }

    public void loadAd() {
        markLoading();
    }

    /** The network filled the ad: it can be shown. */
    private void loaded() {
        // Only EMPTY, REQUEST, LOADING or FAIL lead on to SUCCESS. A second load report, or one
        // after a show, click, reward, close, timeout or discard, is ignored. A late fill after a
        // failure does move to SUCCESS.
        if (state >= SUCCESS && state != FAIL) {
            return;
        }
        changeState(SUCCESS);
        // onLoadEnd comes after changeStatus and carries the loadCode parameter (0 when it is
        // absent) and the place id.
        stateListener.onLoadEnd(getLoadCode(), getAdUnitId(), this);
    }

    /**
     * This and every other no-argument load name down to finishLoad, onAdReady() included, run the
     * same loaded transition.
     */
    public void notifyLoaded() {
        loaded();
    }

    public void onLoaded() {
        loaded();
    }

    public void onAdLoaded() {
        loaded();
    }

    public void markLoaded() {
        loaded();
    }

    public void onLoadSuccess() {
        loaded();
    }

    public void notifyLoadSuccess() {
        loaded();
    }

    public void reportSuccess() {
        loaded();
    }

    public void notifyAdReady() {
        loaded();
    }

    public void onAdReady() {
        loaded();
    }

    public void onReady() {
        loaded();
    }

    public void markReady() {
        loaded();
    }

    public void onReceived() {
        loaded();
    }

    public void onAdReceived() {
        loaded();
    }

    public void notifyReceived() {
        loaded();
    }

    public void recordLoaded() {
        loaded();
    }

    public void onRequestComplete() {
        loaded();
    }

    public void onSuccess() {
        loaded();
    }

    public void finishLoad() {
        loaded();
    }

    /** A self-rendered ad is ready: it gets the request that shows it, and its listener is told. */
    public void onAdReady(AdConfig adConfig) {
        // One object serves as both the config and the request that shows the ad; the assignment
        // below compiles because AdConfig is an AdRequest.
        config = adConfig;
        request = adConfig;
        // The listener hears onLoaded before the state changes, and on every call, even when
        // loaded then ignores a repeat.
        Listener l = listener;
        if (l != null) {
            l.onLoaded(request);
        }
        loaded();
    }

    public void notifyReady(AdConfig adConfig) {
        onAdReady(adConfig);
    }

    public void showAd(AdConfig adConfig) {
        onAdReady(adConfig);
    }

    /** The network had no ad, or the load failed. */
    private void failLoad(String code, String reason) {
        // Null code or reason become "". There is no guard, so each report sets FAIL and notifies
        // again, even after a successful load.
        failCode = code != null ? code : "";
        failReason = reason != null ? reason : "";
        changeState(FAIL);
        // The per-ad Listener is told before the state listener, and by then the state is already
        // FAIL.
        Listener l = listener;
        if (l != null) {
            l.onFailure(failCode, failReason);
        }
        // The code and reason fill the payload's first two fields, and getReportPayload returns it
        // until the next failure replaces it.
        reportPayload = new ReportPayload(failCode, failReason, "", "");
        stateListener.onLoadFail(this, reportPayload);
    }

    /**
     * Every two-argument failure name from here down to reportError runs failLoad with the code
     * and reason unchanged.
     */
    public void onLoadFail(String code, String reason) {
        failLoad(code, reason);
    }

    public void loadFail(String code, String reason) {
        failLoad(code, reason);
    }

    public void loadFailed(String code, String reason) {
        failLoad(code, reason);
    }

    public void onLoadFailed(String code, String reason) {
        failLoad(code, reason);
    }

    public void onLoadError(String code, String reason) {
        failLoad(code, reason);
    }

    public void notifyLoadError(String code, String reason) {
        failLoad(code, reason);
    }

    public void notifyLoadFailed(String code, String reason) {
        failLoad(code, reason);
    }

    public void notifyLoadFailed(String code, String reason, String detail, String extra) {
        // The three texts are joined with single spaces, e.g. ("3", "no fill", "a", "b") fails
        // with the reason "no fill a b"; a null part appears as "null" in the joined text.
        failLoad(code, reason + " " + detail + " " + extra);
    }

    public void onFail(String code, String reason) {
        failLoad(code, reason);
    }

    public void onFailure(String code, String reason) {
        failLoad(code, reason);
    }

    public void notifyFailure(String code, String reason) {
        failLoad(code, reason);
    }

    public void onError(String code, String reason) {
        failLoad(code, reason);
    }

    public void onAdError(String code, String reason) {
        failLoad(code, reason);
    }

    public void onNoAd(String code, String reason) {
        failLoad(code, reason);
    }

    public void reportLoadFailure(String code, String reason) {
        failLoad(code, reason);
    }

    public void reportFailure(String code, String reason) {
        failLoad(code, reason);
    }

    public void reportError(String code, String reason) {
        failLoad(code, reason);
    }

    public void reportError(String code, String reason, String detail, String extra) {
        failLoad(code, reason + " " + detail + " " + extra);
    }

    /** The ad layer is about to open the ad. */
    public void markOpening() {
        // Only REQUEST moves, to LOADING; every other state is kept, and no listener is told.
        state = REQUEST == state ? LOADING : state;
    }

    public void prepareOpen() {
        // Clears only the displayed flag; the state stays as it is.
        displayed = false;
    }

    public void prepare() {
        prepareOpen();
    }

    public void markOpened() {
        displayed = true;
    }

    /** The ad is on screen. */
    private void shown() {
        // Only a repeat while already in SHOW is ignored, so after a click or reward another show
        // report sets SHOW again and fires onShow again.
        if (state == SHOW) {
            return;
        }
        displayed = true;
        changeState(SHOW);
        stateListener.onShow(this);
    }

    /**
     * Every show, exposure, impression, render, restore and select name from here down to
     * onSelected runs shown.
     */
    public void onShow() {
        shown();
    }

    public void onAdShow() {
        shown();
    }

    public void onAdShown() {
        shown();
    }

    public void notifyShown() {
        shown();
    }

    public void markShown() {
        shown();
    }

    public void onExposed() {
        shown();
    }

    public void onAdExpose() {
        shown();
    }

    public void onAdExposed() {
        shown();
    }

    public void onExposure() {
        shown();
    }

    public void notifyExposed() {
        shown();
    }

    public void notifyExposure() {
        shown();
    }

    public void markExposed() {
        shown();
    }

    public void recordExposure() {
        shown();
    }

    public void recordShow() {
        shown();
    }

    public void reportImpression() {
        shown();
    }

    public void onPresent() {
        shown();
    }

    public void onSpecialShow() {
        shown();
    }

    public void markRendered() {
        shown();
    }

    public void show() {
        shown();
    }

    public void onRestored() {
        shown();
    }

    public void onDisplayed() {
        shown();
    }

    public void onSelected() {
        shown();
    }

    /** The ad could not be shown. */
    private void openFailed(String code, String reason) {
        // Like failLoad, except the per-ad Listener is not told and the state listener hears
        // openFail instead of onLoadFail.
        failCode = code != null ? code : "";
        failReason = reason != null ? reason : "";
        changeState(FAIL);
        reportPayload = new ReportPayload(failCode, failReason, "", "");
        stateListener.openFail(this, reportPayload);
    }

    /**
     * Every show-failure name down to reportCloseError runs openFailed with the code and reason
     * unchanged.
     */
    public void onOpenFail(String code, String reason) {
        openFailed(code, reason);
    }

    public void openFail(String code, String reason) {
        openFailed(code, reason);
    }

    public void onShowFail(String code, String reason) {
        openFailed(code, reason);
    }

    public void onShowError(String code, String reason) {
        openFailed(code, reason);
    }

    public void notifyShowError(String code, String reason) {
        openFailed(code, reason);
    }

    public void notifyShowFailed(String code, String reason) {
        openFailed(code, reason);
    }

    public void reportShowFailure(String code, String reason) {
        openFailed(code, reason);
    }

    public void reportCloseError(String code, String reason) {
        openFailed(code, reason);
    }

    /** Opening was refused by the ad provider's block list. */
    public void onOpenBlocked() {
        // Goes straight to CLOSE without running the close callback; closed then returns early, so
        // only release still calls that callback.
        changeState(CLOSE);
    }

    /** The user clicked the ad. */
    private void clicked() {
        // No guard: every click report changes the state and fires onClicked, so two reports give
        // two notifications.
        changeState(CLICK);
        stateListener.onClicked(this);
    }

    /**
     * Every click name from here down to handleClick runs clicked.
     */
    public void onClick() {
        clicked();
    }

    public void onClicked() {
        clicked();
    }

    public void onAdClick() {
        clicked();
    }

    public void onAdClicked() {
        clicked();
    }

    public void notifyClicked() {
        clicked();
    }

    public void markClicked() {
        clicked();
    }

    public void recordClick() {
        clicked();
    }

    public void recordBarClick() {
        clicked();
    }

    public void handleClick() {
        clicked();
    }

    /** The user earned the ad's reward. */
    private void rewarded() {
        // Runs once per ad, because rewardVerified is never reset here and later reward reports
        // are ignored.
        if (rewardVerified) {
            return;
        }
        rewardVerified = true;
        changeState(REWARD);
        stateListener.onADReward(this);
    }

    /**
     * The amount is not used; getRewardAmount reads the rewardAmount parameter instead.
     */
    public void onReward(int amount) {
        rewarded();
    }

    public void onRewardVerified() {
        rewarded();
    }

    public void notifyRewardVerified() {
        rewarded();
    }

    public void notifyRewardGranted() {
        rewarded();
    }

    public void notifyRewardSuccess() {
        rewarded();
    }

    public void markRewardVerified(boolean verified) {
        // false does nothing and does not undo an earlier reward.
        if (verified) {
            rewarded();
        }
    }

    public int getRewardAmount() {
        return getIntParam("rewardAmount");
    }

    public String getRewardName() {
        return str("rewardName");
    }

    /** The ad played to its end: its opening succeeded. */
    private void finishedAd() {
        // Runs once per ad and leaves the state unchanged; only the state listener's openSuccess
        // is called.
        if (finished) {
            return;
        }
        finished = true;
        stateListener.openSuccess(this);
    }

    public void onFinish() {
        finishedAd();
    }

    public void onAdFinish() {
        finishedAd();
    }

    public void onAdFinished() {
        finishedAd();
    }

    public void notifyFinished() {
        finishedAd();
    }

    public void markFinished() {
        finishedAd();
    }

    public void finishAd() {
        finishedAd();
    }

    /** The ad was closed (by the user, the network or the ad layer). */
    private void closed() {
        // Ignored when the ad is already in CLOSE, including after onOpenBlocked.
        if (state == CLOSE) {
            return;
        }
        NativeCloseCallback callback = closeCallback;
        // The field is cleared before the call, so release or a repeat close cannot run the
        // callback a second time.
        closeCallback = null;
        if (callback != null) {
            callback.nativeClose();
        }
        // The network's ad is released before the state listener hears of the close.
        changeState(CLOSE);
    }

    /**
     * Every close, dismiss, skip, hide and stop name from here down to stop runs closed.
     */
    public void onClose() {
        closed();
    }

    public void onClosed() {
        closed();
    }

    public void onAdClose() {
        closed();
    }

    public void onAdClosed() {
        closed();
    }

    public void notifyClosed() {
        closed();
    }

    public void markClosed() {
        closed();
    }

    public void onDismissed() {
        closed();
    }

    public void onSkip() {
        closed();
    }

    public void recordClose() {
        closed();
    }

    public void trackClose() {
        closed();
    }

    public void handleClose() {
        closed();
    }

    public void dismiss() {
        closed();
    }

    public void hide() {
        closed();
    }

    public void hideAd() {
        closed();
    }

    public void stop() {
        closed();
    }

    /** Dropped before it was shown. */
    public void discard() {
        // Set directly, so no listener hears of it, and isEnabled becomes false because 10 is
        // above MAX_STATE.
        state = STATUS_DISCARDED;
    }

    /** Releases what the ad holds (the network's ad object through its close callback, the request). */
    public void release() {
        // Runs the close callback unless closed has already taken it, then drops the request,
        // config and any pending bid callback. The listener, parameters and state stay; destroy
        // also drops the listener.
        NativeCloseCallback callback = closeCallback;
        closeCallback = null;
        if (callback != null) {
            callback.nativeClose();
        }
        request = null;
        config = null;
        bidCallback = null;
    }

    public void destroy() {
        release();
        listener = null;
    }

    public void recycle() {
        release();
    }

    // ---- event reports ---------------------------------------------------------------------------------

    public void reportEvent(String event, String detail) {
        // Passes on to the static reportEvent, with the ad's parameters as JSON in the extra slot.
        reportEvent(event, detail, getPayload());
    }

    public void reportEvent(String event, String detail, String extra, String more) {
        // extra and more are joined with one space before the static form is called.
        reportEvent(event, detail, extra + " " + more);
    }

    /** Reports an ad event: it is kept in the event log and handed to the analytics bridge when there is one. */
    public static void reportEvent(String source, String event, String extra) {
        // Each entry joins event, source and extra with "|", e.g. "show|ad|{}".
        EVENT_LOG.add(event + "|" + source + "|" + extra);
        // Without an analytics bridge the event is only logged.
        if (ServiceLocator.analytics != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("source", source);
            map.put("extra", extra);
            ServiceLocator.analytics.sendEvent(event, map);
        }
    }

    public static void recordEvent(String source, String event, String extra) {
        reportEvent(source, event, extra);
    }

    public static void trackEvent(String source, String event, String extra) {
        reportEvent(source, event, extra);
    }

    public void recordEvent(String event, String detail) {
        reportEvent(event, detail);
    }

    /** The ad events reported so far, oldest first. */
    public static List<String> getEventLog() {
        // A synchronized list has to be locked by hand while it is copied, because copying
        // iterates it; the caller gets a snapshot that later reports do not change.
        synchronized (EVENT_LOG) {
            return new ArrayList<>(EVENT_LOG);
        }
    }
}
