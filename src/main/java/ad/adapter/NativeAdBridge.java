/*
 * Lazily created singleton that forwards ad operations to one com.ads.manager.AdManager, built
 * once in the constructor. If construction throws, the field stays null and each forwarding method
 * does nothing, returning false or null where it has a result. Every forwarded call is wrapped in
 * a Throwable catch. Failures inside AdManager therefore show up only as a printed trace, a log
 * line or a default return value, never as an exception to the caller.
 */
package ad.adapter;

import ad.request.AdRequest;
import app.util2.AppLog2;
import app.util2.MainHandler;
import com.ads.manager.AdManager;
import com.codec.strings.util.StringDecoder;

public class NativeAdBridge {
    /**
     * Created on the first getInstance call and never reset here.
     */
    private static NativeAdBridge instance;
    private static String TAG = "NativeDispachProxy";
    private AdManager nativeBridge = null;

    private NativeAdBridge() {
        try {
            this.nativeBridge = new AdManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static accessor the posted Runnable uses to reach the manager of the enclosing instance.
     */
    public static AdManager getNativeBridge(NativeAdBridge instance) {
        return instance.nativeBridge;
    }

    public static NativeAdBridge getInstance() {
        if (instance == null) {
            instance = new NativeAdBridge();
        }
        return instance;
    }

    public void sendMessage(String placement) {
        if (this.nativeBridge != null) {
            try {
                this.nativeBridge.closeAdByPlacement(placement);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Posts loadAd to MainHandler and returns false in every case, so the return value carries no
     * outcome; results reach the callback instead.
     */
    public boolean showAdAsync(final AdData adData, final ViewClickListener callback) {
        if (this.nativeBridge != null) {
            try {
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        NativeAdBridge.getNativeBridge(NativeAdBridge.this).loadAd(adData, callback);
                    }
                });
            } catch (Throwable e) {
                AppLog2.logDebugText(TAG, StringDecoder.decode(new byte[]{}, 186) + e.getMessage());
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Sends event code 1 with a null payload for the given id.
     */
    public void closeAd(int adId) {
        if (this.nativeBridge != null) {
            try {
                this.nativeBridge.handleAdEvent(adId, 1, null);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns the result of updateAd, or false when the manager is missing or throws.
     */
    public boolean isAdReady(AdData adData) {
        if (this.nativeBridge != null) {
            try {
                return this.nativeBridge.updateAd(adData);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * A null result can mean no manager, a thrown error, or null from AdManager itself.
     */
    public Object getAdInfo(int adId) {
        if (this.nativeBridge != null) {
            try {
                return this.nativeBridge.getAdInfo(adId);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void setInfoCallback(AdRequest request) {
        if (this.nativeBridge != null) {
            try {
                this.nativeBridge.showBanner(request);
            } catch (Throwable ignored) {
            }
        }
    }

    public void setMode(int mode) {
        if (this.nativeBridge != null) {
            try {
                this.nativeBridge.closeAd(mode);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void setAdOption(int option) {
        AppLog2.logDebugText(TAG, StringDecoder.decode(new byte[]{}, 101));
        if (this.nativeBridge != null) {
            try {
                this.nativeBridge.removeAdView(option);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * false covers a missing manager and any throw, so callers cannot tell these apart from a show
     * that AdManager declined.
     */
    public boolean requestAd(AdRequest adRequest, ViewClickListener callback) {
        if (this.nativeBridge != null) {
            try {
                return this.nativeBridge.showLoadedAd(adRequest, callback);
            } catch (Throwable ignored) {
            }
        }
        return false;
    }

    public void setAdData(int i, Object obj) {
        if (this.nativeBridge != null) {
            try {
                this.nativeBridge.cacheAdInfo(i, obj);
            } catch (Throwable ignored) {
            }
        }
    }
}
