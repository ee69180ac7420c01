/*
 * Wraps one ad slot. Creating a view registers it with AdManager. load asks AdManager for a load
 * code and looks up a cached AdData under a key built from the unit id and the slot geometry. show
 * passes the bound AdData and the position extras to AdManager2. The bound adInstance is the
 * shared state: bindAd sets it only when it is empty, and destroy unregisters the view, resets the
 * bind state and drops both the ad and the listener. Listener events arrive through the notify
 * methods, and handleLoaded reports a result at most once per view.
 */
package ad.adapter;

import ad.request.AdRequest;
import app.ads.listener.SuccessListener;
import app.codec.text.core.base.TextDecoder;
import app.util2.AppLog2;
import com.adsdk.bridge.NativeBridge;
import com.codec.strings.util.StringDecoder;

public class AdView {
    /**
     * Null until bindAd runs; later binds are ignored until destroy clears it, so a view holds at
     * most one ad at a time.
     */
    private AdData adInstance = null;
    private Listener listener = null;
    public String logTag = "";
    /**
     * show sets shown only after all its checks pass, and finishAd sets closed; together they let
     * finishAd call closeAD at most once, and only after a show.
     */
    private boolean shown = false;
    private boolean closed = false;
    /**
     * Set by pause and never cleared in this class, so after pause both show overloads return
     * without doing anything.
     */
    private boolean suspended = false;
    /**
     * Guards handleLoaded, so onResult fires at most once from that path.
     */
    private boolean handled = false;
    private int posX;
    private int posY;
    private int width;
    private int height;
    private int slotType;
    /**
     * Stays -1 until load overwrites it with the AdManager result: a non-negative value means the
     * request was accepted, and -1 to -5 each select a fixed error payload.
     */
    private int loadCode = -1;

    public static AdView create(String adUnitId) {
        return new AdView(adUnitId);
    }

    /**
     * Registering here lets AdManager reach this view before load; destroy makes the matching
     * removeRender call.
     */
    private AdView(String adUnitId) {
        this.logTag = adUnitId;
        AdManager.getInstance().addRender(this);
    }

    private AdView() {
    }

    /**
     * Needs a bound ad whose state is below AdData.MAX_STATE; both show overloads apply the same
     * test.
     */
    public boolean isReady() {
        return this.adInstance != null && this.adInstance.getState() < AdData.MAX_STATE;
    }

    /**
     * Checks run in order: suspended, then an unusable ad, then a null callback; shown is set only
     * when all pass, so a rejected call leaves finishAd inert. The tag replaces the logTag that
     * bindAd stored as the placement id.
     */
    public void show(String tag, ViewClickListener callback) {
        if (this.suspended) {
            return;
        }
        if (this.adInstance == null || this.adInstance.getState() >= AdData.MAX_STATE) {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 48), TextDecoder.decode(new byte[]{}, 205));
            return;
        }
        if (callback == null) {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 42), TextDecoder.decode(new byte[]{}, 198));
            return;
        }
        this.shown = true;
        this.adInstance.setPlacementId(tag);
        this.adInstance.putExtra(TextDecoder.decode(new byte[]{}, 158), "" + this.posX);
        this.adInstance.putExtra(StringDecoder.decode(new byte[]{}, 243), "" + this.posY);
        this.adInstance.putExtra(StringDecoder.decode(new byte[]{}, 90), "" + this.width);
        this.adInstance.putExtra(StringDecoder.decode(new byte[]{}, 120), "" + this.height);
        AdManager2.getInstance().showAd(this.adInstance, callback);
    }

    /**
     * Unlike the tagged overload, this keeps the placement id that bindAd set.
     */
    public void show(ViewClickListener callback) {
        if (this.suspended) {
            return;
        }
        if (this.adInstance == null || this.adInstance.getState() >= AdData.MAX_STATE) {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 254));
            return;
        }
        if (callback == null) {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 182), TextDecoder.decode(new byte[]{}, 73));
            return;
        }
        this.shown = true;
        this.adInstance.putExtra(TextDecoder.decode(new byte[]{}, 238), "" + this.posX);
        this.adInstance.putExtra(TextDecoder.decode(new byte[]{}, 50), "" + this.posY);
        this.adInstance.putExtra(TextDecoder.decode(new byte[]{}, 4), "" + this.width);
        this.adInstance.putExtra(StringDecoder.decode(new byte[]{}, 226), "" + this.height);
        AdManager2.getInstance().showAd(this.adInstance, callback);
    }

    public int getLoadCode() {
        return this.loadCode;
    }

    /**
     * The geometry and type feed both the extras sent by show and the cache key built in load, so
     * set them before load; setSize leaves slotType unchanged.
     */
    public void setSlot(int x, int y, int w, int h, int type) {
        this.posX = x;
        this.posY = y;
        this.width = w;
        this.height = h;
        this.slotType = type;
    }

    public void setSize(int x, int y, int w, int h) {
        this.posX = x;
        this.posY = y;
        this.width = w;
        this.height = h;
    }

    public String getAdUnitId() {
        return this.logTag;
    }

    /**
     * adInstance is passed even when it is null, that is, before binding or after destroy.
     */
    public AdRequest getRenderInfo() {
        return AdManager2.getInstance().getRequest(this.adInstance);
    }

    public AdData getAdInstance() {
        return this.adInstance;
    }

    public boolean isShown() {
        return this.shown;
    }

    /**
     * Binds the ad and sends onLoaded only when nothing is bound yet; unlike handleLoaded, it
     * sends no onResult and leaves handled untouched.
     */
    public void attachAd(AdData adData) {
        if (this.adInstance == null && adData != null) {
            bindAd(adData);
            if (this.listener != null) {
                this.listener.onLoaded();
            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * When the code is non-negative, onReady is sent if no cached ad exists for the key or its
     * load status is 1; a cached ad with any other status gets no callback on this path.
     */
    public void load() {
        this.loadCode = AdManager.getInstance().loadAD(this.logTag);
        String adPosId = NativeBridge.buildAdKey(this.logTag, this.width, this.height, this.posX, this.posY, this.slotType);
        if (this.loadCode >= 0) {
            AdData adData = AdManager2.getInstance().getCachedAd(adPosId);
            if (adData == null || adData.getLoadStatus() == 1) {
                if (this.listener != null) {
                    this.listener.onReady();
                    return;
                }
                return;
            }
            return;
        }
        // A usable cached ad still counts as loaded even when the load request failed
        AdData existingAd = AdManager2.getInstance().getCachedAd(adPosId);
        if (existingAd != null && existingAd.getLoadStatus() != 1) {
            handleLoaded(existingAd);
            return;
        }
        // Codes -1 through -5 each map to a fixed pair of decoded strings. Any other negative
        // code, for example -7, gives a payload whose first field is "-7". Then onLoadError and
        // onResult(false) follow.
        ReportPayload appHost = null;
        if (this.loadCode == -1) {
            appHost = new ReportPayload(StringDecoder.decode(new byte[]{}, 213), StringDecoder.decode(new byte[]{}, 94), "", "");
        } else if (this.loadCode == -2) {
            appHost = new ReportPayload(TextDecoder.decode(new byte[]{}, 57), TextDecoder.decode(new byte[]{}, 185), "", "");
        } else if (this.loadCode == -3) {
            appHost = new ReportPayload(TextDecoder.decode(new byte[]{}, 233), StringDecoder.decode(new byte[]{}, 29), "", "");
        } else if (this.loadCode == -4) {
            appHost = new ReportPayload(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 235), "", "");
        } else if (this.loadCode == -5) {
            appHost = new ReportPayload(StringDecoder.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 147), "", "");
        } else {
            appHost = new ReportPayload(String.valueOf(this.loadCode), "", "", "");
        }
        if (this.listener != null) {
            this.listener.onLoadError(appHost);
            this.listener.onResult(false);
        }
    }

    /**
     * onClose must go out before release, because destroy nulls the listener.
     */
    public void closeAd() {
        if (this.listener != null) {
            this.listener.onClose();
        }
        this.release();
    }

    public void release() {
        destroy();
    }

    /**
     * Setting the bind state to 0 undoes the 1 set by bindAd. Afterwards attachAd can bind a new
     * ad, but handled stays set, so handleLoaded returns at once.
     */
    public void destroy() {
        AdManager.getInstance().removeRender(this);
        if (this.adInstance != null) {
            this.adInstance.setBindState(0);
        }
        this.adInstance = null;
        this.listener = null;
    }

    public void notifyShow() {
        if (this.listener != null) {
            this.listener.onShow();
        }
    }

    public void notifyError(ReportPayload appHost) {
        if (this.listener != null) {
            this.listener.onError(appHost);
        }
    }

    public void notifyClick() {
        if (this.listener != null) {
            this.listener.onClick();
        }
    }

    public void notifyComplete() {
        if (this.listener != null) {
            this.listener.onComplete();
        }
    }

    public void notifyLoadError(ReportPayload appHost) {
        if (this.listener != null) {
            this.listener.onLoadError(appHost);
        }
    }

    /**
     * The first ad wins, and later calls are ignored until destroy. The unit id stored is logTag
     * decoded by NativeBridge, while the placement id is logTag itself.
     */
    public void bindAd(AdData adData) {
        if (this.adInstance == null) {
            this.adInstance = adData;
            this.adInstance.setUnitId(getDecodedAdUnitId());
            this.adInstance.setPlacementId(this.logTag);
            this.adInstance.setBindState(1);
        }
    }

    /**
     * Invokes the callback synchronously, so the callback must not be null.
     */
    public void pause(SuccessListener callback) {
        this.suspended = true;
        callback.onSuccess();
    }

    public void finishAd() {
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 6), TextDecoder.decode(new byte[]{}, 40) + this.shown + StringDecoder.decode(new byte[]{}, 29) + this.closed);
        // Only an ad that was shown is closed, and only once
        if (this.shown && !this.closed) {
            this.closed = true;
            AdManager.getInstance().closeAD(this);
        }
    }

    /**
     * handled is set before anything else, so even a null adData uses up the single call. onResult
     * then reports whether any ad is bound, which can be true from an earlier bind even when
     * adData is null.
     */
    public void handleLoaded(AdData adData) {
        if (this.handled) {
            return;
        }
        this.handled = true;
        if (adData != null && this.adInstance == null) {
            this.bindAd(adData);
            if (this.listener != null) {
                this.listener.onLoaded();
            }
        }
        if (this.listener != null) {
            this.listener.onResult(this.adInstance != null);
        }
    }

    public String getDecodedAdUnitId() {
        return NativeBridge.decodeUnitId(this.logTag);
    }

    /**
     * The load path uses onReady, onLoaded, onLoadError and onResult; show-time events arrive
     * through the notify methods.
     */
    public interface Listener {
        void onShow();

        void onError(ReportPayload appHost);

        void onClick();

        void onComplete();

        void onClose();

        void onLoaded();

        void onLoadError(ReportPayload appHost);

        void onReady();

        void onResult(boolean bl);
    }
}
