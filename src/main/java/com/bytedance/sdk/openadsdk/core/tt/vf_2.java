/*
 * Builds the JSON payload sent for a batch of cached items, encodes it to bytes, and supplies
 * tuning values (a timeout, a count, a mode code) to the interface it implements. The List-taking
 * vf first copies server time and config version from the first item into fields. It then gathers
 * each item's JSON into an array and adds a header from the private vf(List, boolean, boolean),
 * which reports those fields. The byte[] methods gzip the JSON through s(JSONObject), then encode
 * it with the panglearmor encoder when adapterType is above 3, or with TTEncryptUtils.a in
 * vf(JSONObject, int) otherwise. All state lives in the single instance vf_4, so every caller
 * shares it.
 */
package com.bytedance.sdk.openadsdk.core.tt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.bytedance.embedapplog.util.TTEncryptUtils;
import com.bytedance.sdk.component.ei.vf.s;
import com.bytedance.sdk.component.session.ComponentManager;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.PayloadCodec;
import com.bytedance.sdk.component.utils.m;
import com.bytedance.sdk.openadsdk.core.b_2;
import com.bytedance.sdk.openadsdk.core.dj_2;
import com.bytedance.sdk.openadsdk.core.appinfo.vf;
import com.bytedance.sdk.openadsdk.core.if__2;
import com.bytedance.sdk.openadsdk.core.device2.be;
import com.bytedance.sdk.openadsdk.core.device2.hs;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.yq;
import com.bytedance.sdk.openadsdk.core.mp_2;
import com.bytedance.sdk.openadsdk.core.tt_2;
import com.textguard.runtime.codec.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

import stringguard.core.cipher.bytes.text.ByteTextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class vf_2 implements com.bytedance.sdk.component.ei.vf.ei {
    /**
     * The constructor is private, so this is the only instance and m_4, s_3 and qv are shared by
     * every user.
     */
    public static final vf_2 vf_4 = new vf_2();

    /**
     * Config version copied from the first cached item by vf(s). It is 0 until a nonzero value is
     * seen, keeps the last nonzero value after that, and is sent in the header.
     */
    private int m_4;
    /**
     * Server time set the same way as m_4 by vf(s). It only changes on a nonzero value and is sent
     * in the header.
     */
    private long s_3;

    /**
     * Network type from vf(Context), filled on the first header build and reused afterwards.
     * Nothing in this class clears it.
     */
    private String qv;
    
    private vf_2() {
    }

    @Override
    public int b() {
        // Returns 4 when if__2.s().vz() is true, otherwise 3.
        if (if__2.s().vz()) {
            return 4;
        }
        return 3;
    }

    @Override
    public com.bytedance.sdk.component.ei.vf.vf.x cy() {
        return new n(
                com.bytedance.sdk.openadsdk.core.if_.cy.vf().s().s()
        );
    }

    @Override
    public boolean ei() {
        return mp_2.vf();
    }

    @Override
    public long m() {
        // A negative value or exactly Integer.MAX_VALUE counts as unset and becomes 5000. For
        // example, -1 gives 5000 and 3000 is kept; larger long values pass through unchanged.
        long t = if__2.s().if__3();
        if (t < 0 || t == Integer.MAX_VALUE) {
            t = 5000L;
        }
        return t;
    }

    @Override
    public int qv() {
        // The same guard as m(), with a fallback of 10. For example, -5 gives 10 and 20 is kept.
        int r = if__2.s().ia();
        if (r < 0 || r == Integer.MAX_VALUE) {
            r = 10;
        }
        return r;
    }

    @Override
    public byte[] s(JSONObject jsonObj, int adapterType) {
        // Unlike vf(JSONObject, int), this path has no TTEncryptUtils fallback. It returns null
        // when the JSON is null, when panglearmor.v.s() is false, or when adapterType is 3 or
        // less.
        byte[] gzip = s(jsonObj);
        byte[] body = null;
        if (gzip != null && com.bytedance.sdk.component.panglearmor.v.s() && adapterType > 3) {
            body = com.bytedance.sdk.component.panglearmor.v.vf().vf(gzip);
            // A null from the encoder is reported through g.vf().vf with code 3 and -1L, and null
            // is returned.
            if (body == null) {
                g.vf().vf(3, -1L, StringDecoder.decode(new byte[]{}, 83));
            }
        }
        return body;
    }

    @Override
    public String uv() {
        return hs.v(StringDecoder.decode(new byte[]{}, 8));
    }

    @Override
    public JSONObject v() {
        // Returns null rather than an empty object if the put throws.
        JSONObject extraInfo = new JSONObject();
        try {
            extraInfo.put(ByteTextDecoder.decode(new byte[]{}, 69), tt_2.m());
        } catch (Exception e) {
            return null;
        }
        return extraInfo;
    }

    public String vf(Context ctx) {
        // Wifi is checked before 4G. Any other connection, or a Throwable from either check, falls
        // through to the default value below.
        try {
            if (DeviceUtils.isWifi(ctx)) {
                return StringDecoder.decode(new byte[]{}, 119);
            }
            if (DeviceUtils.is4G(ctx)) {
                return StringDecoder.decode(new byte[]{}, 7);
            }
        } catch (Throwable ignore) {
        }
        return ByteTextDecoder.decode(new byte[]{}, 168);
    }

    @Override
    public String x() {
        return hs.ia();
    }

    /**
     * Gzip 压缩。
     */
    private byte[] s(JSONObject jsonObj) {
        // Returns null only for null input. If a write fails, the exception is logged and whatever
        // bytes the stream already produced are returned.
        if (jsonObj == null) {
            return null;
        }
        // 8192 is only the starting capacity; the buffer grows as needed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(8192);
        GZIPOutputStream gzipOS = null;
        try {
            gzipOS = new GZIPOutputStream(baos);
            gzipOS.write(jsonObj.toString().getBytes());
        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            if (gzipOS != null) {
                try {
                    // Closing finishes the gzip stream and writes its trailer, so it must happen
                    // before the bytes are read at the end.
                    gzipOS.close();
                } catch (IOException e) {
                    Logger2.logException(e);
                }
            }
        }
        return baos.toByteArray();
    }

    /**
     * 构建请求 JSON 各字段。
     */
    @SuppressLint("HardwareIds")
    private JSONObject vf(List<s> cacheItems, boolean hasTopOn, boolean hasAdx) {
        // Every put runs inside one try. A throw at any step skips all later fields, but the
        // partly filled object is still returned.
        JSONObject params = new JSONObject();
        Context context = if__2.getContext();

        try {
            // Fields in this block are added only when the caller found at least one item whose
            // name field matched its check.
            if (hasTopOn) {
                params.put(ByteTextDecoder.decode(new byte[]{}, 30), mp_2.m);
                params.put(ByteTextDecoder.decode(new byte[]{}, 40), vf.cy());
                params.put(ByteTextDecoder.decode(new byte[]{}, 150), vf.qv());
                params.put(ByteTextDecoder.decode(new byte[]{56, 74, 72, 119, 108, 118, 43, 109, 48, 81, 61, 61, 10}, 204), hs.v());
                params.put(ByteTextDecoder.decode(new byte[]{}, 71), Locale.getDefault().getCountry());
                params.put(ByteTextDecoder.decode(new byte[]{113, 116, 67, 78, 55, 111, 102, 85, 111, 119, 61, 61, 10}, 207),
                        Calendar.getInstance().getTimeZone().getID());
                // The offset in milliseconds divided by 1000 gives seconds, e.g. UTC+8 gives
                // 28800000 / 1000 = 28800. Unlike n(), it includes daylight saving in effect at
                // the current time.
                params.put(StringDecoder.decode(new byte[]{}, 35),
                        Calendar.getInstance().getTimeZone().getOffset(System.currentTimeMillis()) / 1000);
                ArrayList<String> VfList = m.vf(context, StringDecoder.decode(new byte[]{}, 138));
                // Only the first entry is sent, and the key is left out when the list is null or
                // empty.
                if (VfList != null && !VfList.isEmpty()) {
                    params.put(ByteTextDecoder.decode(new byte[]{71, 88, 65, 86, 82, 121, 100, 52, 71, 100, 111, 61, 10}, 237),
                            VfList.get(0));
                }
                params.put(ByteTextDecoder.decode(new byte[]{100, 104, 78, 106, 72, 88, 119, 116, 85, 97, 88, 109, 53, 98, 78, 80, 10}, 16),
                        hs.b());
            }

            params.put(ByteTextDecoder.decode(new byte[]{}, 113), hs.uv());

            com.bytedance.sdk.openadsdk.q.s.vf(context, params);

            params.put(ByteTextDecoder.decode(new byte[]{56, 89, 72, 109, 104, 102, 105, 105, 50, 82, 89, 61, 10}, 111), tt_2.x());
            params.put(StringDecoder.decode(new byte[]{}, 196), be.vf(false));

            params.put(ByteTextDecoder.decode(new byte[]{101, 120, 57, 67, 80, 70, 65, 70, 83, 74, 88, 81, 122, 111, 57, 47, 87, 72, 119, 61, 10}, 181),
                    mp_2.m);
            params.put(ByteTextDecoder.decode(new byte[]{103, 79, 121, 98, 56, 90, 68, 65, 106, 86, 65, 86, 67, 48, 113, 54, 110, 98, 107, 61, 10}, 30),
                    StringDecoder.decode(new byte[]{}, 70));
            params.put(ByteTextDecoder.decode(new byte[]{97, 82, 112, 72, 79, 108, 52, 86, 89, 75, 76, 115, 10}, 80), mp_2.vf());
            JSONObject d4 = new JSONObject();
            // Two values from k.b are grouped into a nested object under a key of their own.
            d4.put(ByteTextDecoder.decode(new byte[]{}, 161), com.bytedance.sdk.openadsdk.core.k.b.vf((String) null));
            d4.put(StringDecoder.decode(new byte[]{}, 20), com.bytedance.sdk.openadsdk.core.k.b.uv());
            params.put(StringDecoder.decode(new byte[]{}, 120), d4);
            params.put(ByteTextDecoder.decode(new byte[]{}, 210), tt_2.d());
            // hasAdx is the requestAllAds flag passed to vf(List, boolean), sent as 1 or 0.
            params.put(ByteTextDecoder.decode(new byte[]{}, 58), hasAdx ? 1 : 0);
            // Whole hours from n(), clamped to the range -12 to 12.
            params.put(ByteTextDecoder.decode(new byte[]{83, 105, 78, 77, 74, 70, 89, 72, 101, 55, 85, 61, 10}, 223), n());
            params.put(ByteTextDecoder.decode(new byte[]{}, 225), com.bytedance.sdk.component.utils.g.uv(context));
            String fieldKey = ByteTextDecoder.decode(new byte[]{}, 39);
            params.put(fieldKey, ByteTextDecoder.decode(new byte[]{83, 121, 86, 68, 80, 70, 115, 77, 101, 103, 61, 61, 10}, 221));
            params.put(StringDecoder.decode(new byte[]{}, 224), Build.VERSION.RELEASE);
            params.put(StringDecoder.decode(new byte[]{}, 220), Build.VERSION.SDK_INT);
            // 网络类型只计算一次，之后复用
            if (TextUtils.isEmpty(qv)) {
                // Because the check is isEmpty, a null or empty result is computed again on the
                // next call instead of being kept.
                qv = vf(context);
            }
            params.put(StringDecoder.decode(new byte[]{}, 39), qv);
            String bundle = tt_2.if__3();
            params.put(ByteTextDecoder.decode(new byte[]{104, 117, 79, 88, 56, 53, 106, 68, 106, 107, 103, 72, 68, 49, 105, 116, 10}, 209),
                    bundle);
            params.put(ByteTextDecoder.decode(new byte[]{105, 117, 43, 98, 47, 53, 84, 80, 103, 107, 115, 90, 70, 69, 105, 49, 10}, 103),
                    Build.BRAND);
            params.put(StringDecoder.decode(new byte[]{58, 95, 43, 79, 36, 127, 50, -12, -75, -73, -16, 15, 38, 15, 25, -5, 9, -12, 36}, 15),
                    Build.MANUFACTURER);
            params.put(ByteTextDecoder.decode(new byte[]{49, 114, 102, 98, 115, 99, 121, 84, 53, 105, 103, 61, 10}, 37),
                    Locale.getDefault().getLanguage());
            // Width and height joined by a separator string, in that order.
            String ratio = ScreenUtils2.getScreenWidth(context) + ByteTextDecoder.decode(new byte[]{}, 222) + ScreenUtils2.getScreenHeight(context);
            params.put(StringDecoder.decode(new byte[]{}, 210), ratio);
            int screenDensity = ScreenUtils2.getDensityDpi(context);
            // Bucket name from vf(int), sent next to the raw dpi value added just below.
            String sw = vf(screenDensity);
            params.put(StringDecoder.decode(new byte[]{58, 83, 34, 95, 59, 100, 15, -5, -65, -74, -22, 0, 33, 31, 4}, 15), sw);
            params.put(ByteTextDecoder.decode(new byte[]{66, 109, 77, 80, 99, 82, 66, 97, 77, 99, 87, 66, 110, 99, 89, 61, 10}, 17),
                    ScreenUtils2.getDensityDpi(context));
            params.put(StringDecoder.decode(new byte[]{}, 130), tt_2.m());
            List<s> list = cacheItems;
            int retryCount = com.bytedance.sdk.component.ei.s.m.vf.m(list,
                    ComponentManager.getCachedHost(ByteTextDecoder.decode(new byte[]{}, 198)));
            // A nonzero count from the item list and cached host goes under one key as a string.
            // Zero sends a fixed value under a different key instead.
            if (retryCount != 0) {
                params.put(StringDecoder.decode(new byte[]{}, 105), String.valueOf(retryCount));
            } else {
                params.put(StringDecoder.decode(new byte[]{}, 230), ByteTextDecoder.decode(new byte[]{}, 77));
            }
            params.put(ByteTextDecoder.decode(new byte[]{}, 24), fc());
            params.put(StringDecoder.decode(new byte[]{}, 59), Build.CPU_ABI);
            params.put(ByteTextDecoder.decode(new byte[]{107, 117, 101, 77, 55, 89, 72, 103, 103, 85, 56, 100, 71, 69, 117, 43, 10}, 158),
                    tt_2.n());
            // m_4 and s_3 were just set by vf(s) on the first item in vf(List, boolean). They stay
            // 0 if no item ever carried nonzero values.
            params.put(ByteTextDecoder.decode(new byte[]{}, 208), m_4);

            params.put(ByteTextDecoder.decode(new byte[]{}, 44), s_3);
            params.put(StringDecoder.decode(new byte[]{98, 13, 108, 0, 100, 63, 114, -75, -12, -10, -93, 79, 102, 75, 76}, 151),
                    com.bytedance.sdk.openadsdk.core.k.b.fc());
            float dense = com.bytedance.sdk.openadsdk.core.k.b.n();
            // Rounds the density up to one decimal: 2.75 becomes 27.5, ceil gives 28.0, and
            // dividing by 10 gives 2.8; 3.0 stays 3.0.
            double density3 = Math.ceil(dense * 10f) / 10.0;
            params.put(StringDecoder.decode(new byte[]{-13, -112, -32, -120, -27, -75, -8, 49, 99, 102, 51, -62, -2}, 188),
                    density3);

            // Inverted flag: 0 when k.b.vf() is true, 1 when false.
            params.put(ByteTextDecoder.decode(new byte[]{71, 87, 111, 51, 83, 83, 74, 117, 71, 100, 101, 90, 113, 118, 99, 73, 74, 103, 61, 61, 10}, 46),
                    com.bytedance.sdk.openadsdk.core.k.b.vf() ? 0 : 1);

            // Left out when no context is available.
            if (context != null) {
                params.put(ByteTextDecoder.decode(new byte[]{82, 105, 108, 99, 80, 49, 115, 75, 101, 98, 98, 74, 120, 112, 120, 107, 81, 109, 90, 104, 109, 103, 61, 61, 10}, 177),
                        vf.vf(context));
            }

            // Sent as a string, and only when the value is positive.
            if (dj_2.m() > 0L) {
                params.put(StringDecoder.decode(new byte[]{65, 34, 82, 58, 87, 7, 102, -91, -22, -14, -97, 114, 83, 116, 115}, 201),
                        String.valueOf(dj_2.m()));
            }

            params.put(ByteTextDecoder.decode(new byte[]{}, 40), tt_2.u());

            params.put(ByteTextDecoder.decode(new byte[]{}, 163), tt_2.kk());

            params.put(StringDecoder.decode(new byte[]{-96, -63, -83, -1, -108, -59, -77, 125, 2, 29, 74, -95, -128, -85, -91}, 138),
                    ByteTextDecoder.decode(new byte[]{}, 123));
        } catch (Throwable e) {
            // Any Throwable is logged by message only, and the partly built params are returned
            // below.
            Logger2.e(ByteTextDecoder.decode(new byte[]{}, 88), e.getMessage());
        }

        return params;
    }

    /**
     * Only exact DisplayMetrics constants are matched. In-between densities such as DENSITY_400 or
     * DENSITY_280 fall to the default value.
     */
    public static String vf(int screenDensity) {
        String sw;
        switch (screenDensity) {
            case DisplayMetrics.DENSITY_LOW:
                sw = StringDecoder.decode(new byte[]{}, 247);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                sw = ByteTextDecoder.decode(new byte[]{}, 135);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                sw = ByteTextDecoder.decode(new byte[]{}, 1);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                sw = ByteTextDecoder.decode(new byte[]{}, 147);
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                sw = StringDecoder.decode(new byte[]{}, 241);
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                sw = StringDecoder.decode(new byte[]{}, 114);
                break;
            default:
                sw = ByteTextDecoder.decode(new byte[]{}, 172);
        }
        return sw;
    }

    @Override
    public byte[] vf(JSONObject jsonObj, int adapterType) {
        // Null JSON gives null. When adapterType is above 3, the panglearmor encoder is used
        // without the availability check that s(JSONObject, int) makes, and a null result is
        // logged and returned as null.
        byte[] gzip = s(jsonObj);
        if (gzip == null) {
            return null;
        }
        if (adapterType > 3) {
            byte[] body = com.bytedance.sdk.component.panglearmor.v.vf().vf(gzip);
            if (body == null) {
                g.vf().vf(3, -1L, ByteTextDecoder.decode(new byte[]{}, 211));
                return null;
            }
            return body;
        }
        // For adapterType 3 or less, the whole gzip buffer is passed to TTEncryptUtils.a with its
        // full length.
        return TTEncryptUtils.a(gzip, gzip.length);
    }

    @Override
    public String s() {
        return hs.yq();
    }

    @Override
    public JSONObject vf(JSONObject body) {
        // A null body passes a null string to PayloadCodec.encode, so the result then depends on
        // that codec.
        return PayloadCodec.encode(body == null ? null : body.toString());
    }

    @Override
    public JSONObject vf(List<s> cacheList, boolean requestAllAds) {
        // Returns null for a null or empty list and when a JSONException occurs, so callers get
        // either a full object or nothing.
        if (cacheList == null || cacheList.isEmpty()) {
            return null;
        }
        JSONObject jsonObj = new JSONObject();
        try {
            // Runs before the header is built so that m_4 and s_3 already hold values from the
            // first item when the header reads them.
            vf(cacheList.get(0));

            boolean hasTopon = false;
            JSONArray array = new JSONArray();
            for (s item : cacheList) {
                JSONObject data = item.uv();
                String adnName = data.optString(StringDecoder.decode(new byte[]{}, 249));
                // Matching items get an extra value from utils.g.m and switch on the header block
                // that depends on hasTopon. Every item's JSON is added to the array, matched or
                // not.
                if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 119), adnName)) {
                    if (!hasTopon) hasTopon = true;
                    data.putOpt(StringDecoder.decode(new byte[]{}, 217),
                            com.bytedance.sdk.component.utils.g.m(if__2.getContext()));
                }
                array.put(data);
            }
            // The header is built after the loop because it needs hasTopon from the whole list.
            jsonObj.put(ByteTextDecoder.decode(new byte[]{}, 250), vf(cacheList, hasTopon, requestAllAds));
            jsonObj.put(StringDecoder.decode(new byte[]{}, 170), array);
            jsonObj.put(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 15));
            jsonObj.put(ByteTextDecoder.decode(new byte[]{}, 197), System.currentTimeMillis());
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
            return null;
        }
        return jsonObj;
    }

    private void vf(s item) {
        if (item == null) return;
        // Prefers a field inside the nested object. If that object is absent, it reads a top-level
        // field instead, and falls back to an empty string when neither is present.
        JSONObject dataObj = item.uv();
        JSONObject rspObj = dataObj.optJSONObject(ByteTextDecoder.decode(new byte[]{}, 56));
        String jsonCfg = "";
        if (rspObj != null) {
            jsonCfg = rspObj.optString(ByteTextDecoder.decode(new byte[]{}, 191), "");
        } else {
            jsonCfg = dataObj.optString(ByteTextDecoder.decode(new byte[]{}, 67), "");
        }
        long serverTime    = hs.qv(jsonCfg);
        int configVersion = hs.cy(jsonCfg);
        // Only nonzero results overwrite the fields, so an item without them keeps the earlier
        // values, and they are never cleared here.
        if (serverTime != 0) {
            s_3 = serverTime;
        }
        if (configVersion != 0) {
            m_4 = configVersion;
        }
    }

    @Override
    public boolean vf() {
        return b_2.kk().l();
    }

    public static int n() {
        // The raw offset ignores daylight saving, and integer division truncates toward zero. For
        // example, +5:30 is 19800000 ms and gives 5, and -3:30 gives -3. Offsets of +13 or +14 are
        // clamped to 12.
        TimeZone timeZone = TimeZone.getDefault();
        int offset = timeZone.getRawOffset();
        int ret = offset / 3600000;
        if (ret < -12) ret = -12;
        if (ret > 12)  ret = 12;
        return ret;
    }

    public static String fc() {
        StringBuilder sysInfo = new StringBuilder();
        try {
            // The first two checks each add a fixed prefix. Otherwise the name from yq.bz() may
            // add a prefix of its own, then is appended with a separator when it is not empty.
            if (yq.q()) {
                sysInfo.append(ByteTextDecoder.decode(new byte[]{}, 35));
            } else if (yq.tt()) {
                sysInfo.append(StringDecoder.decode(new byte[]{}, 32));
            } else {
                String name = yq.bz();
                if (yq.vf(name)) {
                    sysInfo.append(StringDecoder.decode(new byte[]{}, 137));
                }
                if (!TextUtils.isEmpty(name)) {
                    sysInfo.append(name).append(StringDecoder.decode(new byte[]{}, 94));
                }
            }
            // The incremental build string is appended last. If a Throwable happens earlier, the
            // partial text built so far is returned.
            sysInfo.append(Build.VERSION.INCREMENTAL);
        } catch (Throwable ignored) {
        }
        return sysInfo.toString();
    }

}
