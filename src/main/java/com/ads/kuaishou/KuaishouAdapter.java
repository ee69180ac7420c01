/*
 * Routes each ad lifecycle request (load, open, close, clear timeout) to one of seven agent
 * objects, chosen by the ad's type string. The agents are created in init, so init must run before
 * any dispatch method, or the fields are still null and the call throws NullPointerException.
 * Every dispatcher matches the type with a hash-code switch and then an equals check, turning it
 * into a local index that is then mapped to an agent. The same type can get different indexes in
 * different methods. loadAdSource starts the SDK through TaskSource, and loadAD reads
 * TaskSource.enabled before doing anything.
 */
package com.ads.kuaishou;

import android.app.Activity;

import com.support.text.codec.TextDecoder;
import com.kwad.sdk.core.response.model.KsGroupAgent;

import adagent.kuaishou.platform.impl.DrawAgent;
import adagent.kuaishou.platform.impl.Registry;
import adagent.kuaishou.platform.impl.OrderStore;
import adagent.kuaishou.platform.impl.AdRequest;
import adagent.kuaishou.platform.impl.HttpManager;
import adagent.kuaishou.platform.impl.TaskSource;
import adagent.kuaishou.platform.impl.FeeInfo;
import adagent.kuaishou.platform.impl.AdConfig;

import adsdk.common.util.text.codec.StringDecoder;
import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.BaseAdAdapter;
import ad.adapter.ParamStore;
import ad.adapter.ViewClickListener;
import app.util2.AppLog2;

public class KuaishouAdapter extends BaseAdAdapter {
    private static final String adapterName = TextDecoder.decode(new byte[]{}, 10);
    /**
     * Log tag for the debug lines written by closeAD, loadAD and openAD; it is public and not
     * final, so other code can change it.
     */
    public static String TAG = "ad-kuaishou";
    /**
     * Each agent field below is null until init assigns it, and init replaces all seven with new
     * instances on every call.
     */
    private DrawAgent ksDrawAgent;
    /**
     * Only loadAD uses this agent and ksDrawAgent; no close, open or timeout path reaches them.
     */
    private OrderStore ksMsgModelAgent;
    private Registry ksMsgNativeAgent;
    private FeeInfo ksPlaqueAgent;
    private HttpManager ksPlaqueVideoAgent;
    private AdRequest ksSpalshAgent;
    private AdConfig ksVideoAgent;

    @Override // ad.adapter.BaseAdAdapter
    public void checkAD(AdData oData) {
    }

    @Override // ad.adapter.BaseAdAdapter
    public void clearTimeOutAd(AdData oData) {
        char c;
        String s = oData.getType();
        // The result is discarded, but a null type already throws NullPointerException here,
        // before the switch.
        s.hashCode();
        // Map the ad type to the agent that handles it
        switch (s.hashCode()) {
            // The hash only narrows the choice, and equals confirms it, so a different string with
            // the same hash code gets index 65535 and clears nothing.
            case -985760068:
                if (s.equals(TextDecoder.decode(new byte[]{}, 48))) {
                    c = 0;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case -895866265:
                if (s.equals(TextDecoder.decode(new byte[]{}, 37))) {
                    c = 1;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 108417:
                if (s.equals(StringDecoder.decode(new byte[]{}, 79))) {
                    c = 2;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 112202875:
                if (s.equals(StringDecoder.decode(new byte[]{}, 17))) {
                    c = 3;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 433879839:
                if (s.equals(TextDecoder.decode(new byte[]{}, 112))) {
                    c = 4;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            default:
                c = 65535;
                break;
        }
        // Index 0 goes to the plaque agent, 1 to splash, 2 to native, 3 to video and 4 to plaque
        // video; 65535 falls through every check and returns without a call.
        if (c != 0) {
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c == 4) {
                            this.ksPlaqueVideoAgent.clearTimeout(oData);
                            return;
                        }
                        return;
                    }
                    this.ksVideoAgent.clearTimeout(oData);
                    return;
                }
                this.ksMsgNativeAgent.clearTimeout(oData);
                return;
            }
            this.ksSpalshAgent.clearTimeout(oData);
            return;
        }
        this.ksPlaqueAgent.clearTimeout(oData);
    }

    @Override // ad.adapter.BaseAdAdapter
    public void closeAD(AdData oData) {
        char c;
        String s = oData.getType();
        // The type is logged before matching, so even unrecognised types leave a debug line.
        AppLog2.logDebugMessage(TAG, TextDecoder.decode(new byte[]{}, 250) + oData.getType());
        // These indexes are numbered apart from clearTimeOutAd: the type at hash -895866265 is
        // index 1 there but index 0 here.
        switch (s.hashCode()) {
            case -985760068:
                if (s.equals(TextDecoder.decode(new byte[]{}, 68))) {
                    c = 2;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case -895866265:
                if (s.equals(StringDecoder.decode(new byte[]{}, 8))) {
                    c = 0;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 108417:
                if (s.equals(StringDecoder.decode(new byte[]{}, 23))) {
                    c = 1;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 112202875:
                if (s.equals(TextDecoder.decode(new byte[]{}, 124))) {
                    c = 4;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 433879839:
                if (s.equals(StringDecoder.decode(new byte[]{}, 107))) {
                    c = 3;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            // This sixth type is recognised but gets index 5, which no branch below handles, so
            // closing it does nothing.
            case 2027751386:
                if (s.equals(TextDecoder.decode(new byte[]{}, 69))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // Index 0 (the type that clearTimeOutAd sends to the splash agent) is closed by no agent.
        // For example, a type hashing to -895866265 that equals its decoded string stops here.
        if (c == 0) {
            return;
        }
        if (c == 1) {
            this.ksMsgNativeAgent.close(oData);
        } else if (c == 2) {
            this.ksPlaqueAgent.close(oData);
        } else if (c != 3) {
            if (c == 4) {
                this.ksVideoAgent.close(oData);
            }
        } else {
            this.ksPlaqueVideoAgent.close(oData);
        }
    }

    @Override // ad.adapter.BaseAdAdapter
    public String getName() {
        // The name is decoded again on every call; it does not read the adapterName field.
        return TextDecoder.decode(new byte[]{}, 119);
    }

    @Override // ad.adapter.BaseAdAdapter
    public boolean init(Activity activity) {
        // The agents are built before super.init runs. The method returns true whatever the base
        // class does.
        this.ksVideoAgent = new AdConfig();
        this.ksPlaqueAgent = new FeeInfo();
        this.ksMsgModelAgent = new OrderStore();
        this.ksDrawAgent = new DrawAgent();
        this.ksSpalshAgent = new AdRequest();
        this.ksMsgNativeAgent = new Registry();
        this.ksPlaqueVideoAgent = new HttpManager();
        super.init(activity);
        return true;
    }

    @Override // ad.adapter.BaseAdAdapter
    public void loadAD(AdData oData) {
        char c;
        // Logging comes before the enabled check, so skipped requests are still logged.
        AppLog2.logDebugMessage(TAG, StringDecoder.decode(new byte[]{}, 8) + oData.getType());
        // Nothing is loaded until the SDK has been started
        if (!TaskSource.enabled) {
            return;
        }
        // The position id is tied to its type before dispatch, and only when the SDK is enabled.
        KsGroupAgent.setAdType(oData.getPosId(), oData.getType());
        String s = oData.getType();
        s.hashCode();
        // Eight types are matched here, two more than in closeAD and openAD: hashes 3091780 and
        // 115328330 give indexes 3 and 5, which feed the draw and model agents.
        switch (s.hashCode()) {
            case -985760068:
                if (s.equals(StringDecoder.decode(new byte[]{}, 101))) {
                    c = 0;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case -895866265:
                if (s.equals(StringDecoder.decode(new byte[]{}, 177))) {
                    c = 1;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 108417:
                if (s.equals(TextDecoder.decode(new byte[]{}, 177))) {
                    c = 2;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 3091780:
                if (s.equals(TextDecoder.decode(new byte[]{}, 143))) {
                    c = 3;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 112202875:
                if (s.equals(TextDecoder.decode(new byte[]{}, 33))) {
                    c = 4;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 115328330:
                if (s.equals(TextDecoder.decode(new byte[]{}, 4))) {
                    c = 5;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 433879839:
                if (s.equals(StringDecoder.decode(new byte[]{}, 196))) {
                    c = 6;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 2027751386:
                if (s.equals(StringDecoder.decode(new byte[]{}, 214))) {
                    c = 7;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            default:
                c = 65535;
                break;
        }
        // Index 7 is a known type that returns without loading or reporting. Only an unmatched
        // type, index 65535, reaches the default branch and its error report.
        switch (c) {
            case 0:
                this.ksPlaqueAgent.load(oData);
                return;
            case 1:
                this.ksSpalshAgent.load(oData);
                return;
            case 2:
                this.ksMsgNativeAgent.load(oData);
                return;
            case 3:
                this.ksDrawAgent.load(oData);
                return;
            case 4:
                this.ksVideoAgent.load(oData);
                return;
            case 5:
                this.ksMsgModelAgent.load(oData);
                return;
            case 6:
                this.ksPlaqueVideoAgent.load(oData);
                return;
            case 7:
                return;
            default:
                // The error is reported with an empty first argument and a decoded message.
                oData.reportError("", StringDecoder.decode(new byte[]{}, 111));
                return;
        }
    }

    @Override // ad.adapter.BaseAdAdapter
    public void loadAdSource(ParamStore oParamStore) {
        // The SDK is started with the application from the AdManager2 singleton and the secondary
        // value of the parameter store.
        TaskSource.start(AdManager2.getInstance().getApplication(), oParamStore.getSecondaryValue());
    }

    @Override // ad.adapter.BaseAdAdapter
    public boolean onBackPressed() {
        // Back presses are left entirely to the base adapter.
        return super.onBackPressed();
    }

    @Override // ad.adapter.BaseAdAdapter
    public void openAD(AdData oData, ViewClickListener oViewClickListener) {
        char c;
        // As in closeAD, the type is logged before any match is tried.
        AppLog2.logDebugMessage(TAG, StringDecoder.decode(new byte[]{}, 242) + oData.getType());
        String s = oData.getType();
        switch (s.hashCode()) {
            case -985760068:
                if (s.equals(StringDecoder.decode(new byte[]{}, 45))) {
                    c = 2;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case -895866265:
                if (s.equals(StringDecoder.decode(new byte[]{}, 250))) {
                    c = 0;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 108417:
                if (s.equals(StringDecoder.decode(new byte[]{}, 159))) {
                    c = 1;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 112202875:
                if (s.equals(StringDecoder.decode(new byte[]{}, 16))) {
                    c = 4;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 433879839:
                if (s.equals(TextDecoder.decode(new byte[]{}, 123))) {
                    c = 3;
                    break;
                } else {
                    c = 65535;
                    break;
                }
            case 2027751386:
                if (s.equals(StringDecoder.decode(new byte[]{}, 116))) {
                    c = 5;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        // The splash agent opens index 0, and it returns at once so that no later branch runs.
        if (c == 0) {
            this.ksSpalshAgent.open(oData, oViewClickListener);
            return;
        }
        // Index 1 is the type that closeAD sends to the native agent; it is never opened here and
        // returns without using the listener.
        if (c == 1) {
            return;
        }
        // Index 2 goes to the plaque agent, 4 to video and 3 to plaque video. Index 5 and
        // unmatched types fall through every branch and open nothing.
        if (c == 2) {
            this.ksPlaqueAgent.open(oData, oViewClickListener);
        } else if (c != 3) {
            if (c == 4) {
                this.ksVideoAgent.open(oData, oViewClickListener);
            }
        } else {
            this.ksPlaqueVideoAgent.open(oData, oViewClickListener);
        }
    }

    @Override // ad.adapter.BaseAdAdapter
    public void openSplash(String orderId, String timeout, String dId, String icon) {
        // The splash is served by the shared splash agent instance
        AdRequest.getInstance().loadSplash(orderId, timeout, dId);
    }
}
