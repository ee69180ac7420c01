// Stand-in for the ad engine's native library (the JNI library behind com.adsdk.bridge.NativeBridge, which is
// not in the tree and is never loaded here). The library decides which ads load and open, and calls back into
// the app through com.talmetec.bridge.AdBridge; this stand-in makes the same decisions from a plain slot table
// and calls AdBridge by name, as JNI does:
//  - configure(json) (or res/raw/g4_ad_engine.json at init) gives the networks (adapter name, app id) and the
//    ad places ("slots": ad id -> adapter, type, the network's code id, bidding, floor price);
//  - init starts each network's SDK (AdBridge.applyParams); loading an ad place hands an ad request to the
//    ad layer (AdBridge.cacheAd), whose adapter asks the network; an ad place is ready when one of its
//    requests loaded (AdBridge.getAdStatus); opening returns the ready ad's parameters.
// It keeps a log of what it was told (opens, clicks) for runs to read.
package com.adsdk.bridge;

import android.app.Application;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.AppState;

public final class NativeBridge {
    static final String CONFIG_RAW = "g4_ad_engine";
    static final String UPCALLS = "com.talmetec.bridge.AdBridge";
    /** The state of a loaded ad (ad.adapter.AdData.SUCCESS). */
    static final int LOADED = 3;

    private static final Map<String, JSONObject> SLOTS = new LinkedHashMap<>();
    private static final List<JSONObject> NETWORKS = new ArrayList<>();
    private static final Map<String, List<Integer>> REQUESTS = new LinkedHashMap<>();
    private static final List<String> LOG = Collections.synchronizedList(new ArrayList<String>());
    private static boolean configured;
    private static int nextId = 1;

    private NativeBridge() {
    }

    // ---- configuration ---------------------------------------------------------------------------------

    /** Sets the networks and ad places; false when the text is not a valid table. */
    public static synchronized boolean configure(String json) {
        try {
            JSONObject root = new JSONObject(json);
            SLOTS.clear();
            NETWORKS.clear();
            JSONArray networks = root.optJSONArray("networks");
            for (int i = 0; networks != null && i < networks.length(); i++) {
                NETWORKS.add(networks.getJSONObject(i));
            }
            JSONObject slots = root.optJSONObject("slots");
            if (slots != null) {
                JSONArray names = slots.names();
                for (int i = 0; names != null && i < names.length(); i++) {
                    String adId = names.getString(i);
                    SLOTS.put(adId, slots.getJSONObject(adId));
                }
            }
            configured = true;
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    private static void configureFromResources() {
        if (configured) {
            return;
        }
        Application app = AppState.getApplication();
        if (app == null) {
            return;
        }
        int id = app.getResources().getIdentifier(CONFIG_RAW, "raw", app.getPackageName());
        if (id == 0) {
            return;
        }
        try (InputStream in = app.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            configure(out.toString("UTF-8"));
        } catch (Exception ignored) {
            // no table: no ad places
        }
    }

    /** What the engine was told and did, oldest first. */
    public static List<String> log() {
        synchronized (LOG) {
            return new ArrayList<>(LOG);
        }
    }

    private static Object upcall(String name, Class<?>[] types, Object... args) {
        try {
            Method method = Class.forName(UPCALLS).getMethod(name, types);
            return method.invoke(null, args);
        } catch (Exception e) {
            LOG.add("upcall " + name + " failed: " + e);
            return null;
        }
    }

    // ---- the engine's decisions ------------------------------------------------------------------------

    /** Init: starts each configured network's SDK. */
    public static synchronized void SRazklZKWqyYJemxAU() {
        configureFromResources();
        for (JSONObject network : NETWORKS) {
            upcall("applyParams", new Class<?>[]{String.class}, network.toString());
        }
        LOG.add("init " + NETWORKS.size() + " networks, " + SLOTS.size() + " ad places");
    }

    /** Whether the ad place is known. */
    public static synchronized boolean GNkVKEhtrci(String adId) {
        return SLOTS.containsKey(adId);
    }

    /** Loads the ad place: hands an ad request to the ad layer; its load code, or -1 for an unknown place. */
    public static synchronized int bDHkJYQZKhHMb(String adId) {
        JSONObject slot = SLOTS.get(adId);
        if (slot == null) {
            return -1;
        }
        int id = nextId++;
        JSONObject request = new JSONObject();
        try {
            request.put("id", String.valueOf(id));
            request.put(oidKey(), String.valueOf(id));
            request.put("place", adId);
            request.put("loadCode", String.valueOf(id));
            request.put("adapter", slot.optString("adapter"));
            request.put("type", slot.optString("type"));
            request.put("subType", slot.optString("subType"));
            request.put("codeId", slot.optString("codeId"));
            request.put("bidding", slot.optBoolean("bidding") ? "1" : "0");
            request.put("floor", String.valueOf(slot.optInt("floor")));
        } catch (JSONException ignored) {
            // plain strings always go in
        }
        List<Integer> ids = REQUESTS.get(adId);
        if (ids == null) {
            ids = new ArrayList<>();
            REQUESTS.put(adId, ids);
        }
        ids.add(id);
        LOG.add("load " + adId + " #" + id);
        upcall("cacheAd", new Class<?>[]{String.class}, request.toString());
        return id;
    }

    /** Loads the ad place with a price and count. */
    public static int CWFe(String adId, int eCPM, int loadCount) {
        return bDHkJYQZKhHMb(adId);
    }

    /** Loads every ad place. */
    public static void uaOlXeSHqPidpQYYDvOZ() {
        List<String> all;
        synchronized (NativeBridge.class) {
            all = new ArrayList<>(SLOTS.keySet());
        }
        for (String adId : all) {
            bDHkJYQZKhHMb(adId);
        }
    }

    private static synchronized int readyId(String adId) {
        List<Integer> ids = REQUESTS.get(adId);
        if (ids == null) {
            return -1;
        }
        for (Integer id : ids) {
            Object status = upcall("getAdStatus", new Class<?>[]{int.class}, id);
            if (status instanceof Integer && (Integer) status == LOADED) {
                return id;
            }
        }
        return -1;
    }

    /** Whether an ad of the place loaded and can be opened. */
    public static boolean vqvxgHVAKvAs(String adId) {
        return readyId(adId) >= 0;
    }

    /** The parameters of the place's loaded ad, to open it; "" when none is ready. */
    public static String ZDyoFhYqHxs(String adId, int eCPM, int topLine, int loadHours, int limit, int flags) {
        int id = readyId(adId);
        if (id < 0) {
            LOG.add("open " + adId + ": none ready");
            return "";
        }
        LOG.add("open " + adId + " #" + id);
        JSONObject params = new JSONObject();
        try {
            params.put(oidKey(), String.valueOf(id));
            params.put("id", String.valueOf(id));
        } catch (JSONException ignored) {
            // plain strings always go in
        }
        return params.toString();
    }

    /** Opening with a provider's configuration: the engine has no provider ads. */
    public static String bDhUpLGch(String config) {
        return "";
    }

    /** The cached prices of the place's ads: none kept. */
    public static String XpYoxpdARtlgpWEYR(String adId) {
        return "";
    }

    /** Closes the place's shown ad. */
    public static void DoMgvxFPWr(String adId) {
        int id = readyId(adId);
        if (id >= 0) {
            upcall("closeAd", new Class<?>[]{String.class}, "{\"" + oidKey() + "\":\"" + id + "\"}");
        }
    }

    /** Closes the banner: banners are closed through their ad places. */
    public static void CUcXCVMLlaxq(int delay) {
        LOG.add("close banner " + delay);
    }

    /** How opening the ad with this id ended (0 shown, 1 failed). */
    public static void AsahMi(int id, int result) {
        LOG.add("opened #" + id + " " + result);
    }

    /** The ad with this id was clicked. */
    public static void rprSJUaMpFRF(int id) {
        LOG.add("click #" + id);
    }

    public static void mPPmuCRBnqmP() {
        LOG.add("open provider ad");
    }

    /** Whether a hot-start splash may open: only when the table allows it. */
    public static synchronized boolean dJZYfLiSL() {
        return SLOTS.containsKey("hot_splash");
    }

    /** Whether the ad place reached its limit: the table sets none. */
    public static boolean NjHdAL(String adId) {
        return false;
    }

    /** Whether the place's ad opened at this level: levels are not kept. */
    public static boolean lczxRqVIueoWlcHx(String adId, int level) {
        return false;
    }

    /** The supplier (code) id of the place. */
    public static synchronized String JrlNEPdACkHakh(String adId) {
        JSONObject slot = SLOTS.get(adId);
        return slot != null ? slot.optString("codeId") : "";
    }

    public static boolean DGhK(String adId, String config) {
        return false;
    }

    public static void lnJwcBN(String adId) {
        LOG.add("provider check " + adId);
    }

    public static void freMZyZuyjR() {
        LOG.add("config stored");
    }

    // ---- the Java helpers of the engine's bridge -------------------------------------------------------

    /** The key of an ad view's place and geometry. */
    public static String buildAdKey(String adId, int width, int height, int x, int y, int slotType) {
        return adId + "@" + width + "x" + height + "+" + x + "+" + y + "/" + slotType;
    }

    /** The network code id of an ad place, or the id itself. */
    public static String decodeUnitId(String adId) {
        String codeId = JrlNEPdACkHakh(adId);
        return TextUtils.isEmpty(codeId) ? adId : codeId;
    }

    public static synchronized boolean isAllowed(String key) {
        return SLOTS.containsKey(key);
    }

    /** The engine's form of an ad key: the place, the key separator and the code id; "" for an unknown place. */
    public static String normalizeKey(String key) {
        if (!isAllowed(key)) {
            return "";
        }
        return key + keySeparator() + decodeUnitId(key);
    }

    public static String convertKey(String key) {
        return normalizeKey(key);
    }

    public static void clearCache(String key) {
        upcall("clearAdCache", new Class<?>[]{String.class}, key);
    }

    public static void launch(String factory) {
        LOG.add("launch " + factory);
    }

    public static void launchWithSize(String factory, int width, int height) {
        LOG.add("launch " + factory + " " + width + "x" + height);
    }

    /** The key under which the ad layer reads an ad's id from these parameters (AdManager2's lookup). */
    private static String oidKey() {
        return com.text.codec.base.StringDecoder.decode(new byte[]{}, 147);
    }

    /** The separator that AdManager3 splits the normalized key at. */
    private static String keySeparator() {
        return com.common.util.codec.StringDecoder.decode(new byte[]{}, 96);
    }
}
