/*
 * Sends an ad's tracking URL, taken from the ad's extra map, after filling in its placeholders.
 * The public report and reportAsync methods lead to reportEvent or reportEventWithParams, which
 * substitute the caller's values. encodeAndReplace then inserts the URL-encoded ad name parsed
 * from the ad's text, and the result goes to AppContext.sendUrl. Every failure is swallowed, so a
 * bad ad means nothing is sent and nothing is thrown.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import app.text.crypto.codec.runtime.TextDecoder;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.config.AdResponseParser;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.runtime.strings.codec.StringDecoder;

import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class AdEventReporter {
    /**
     * Sends only when the extra-map flag parses to exactly 2. A non-numeric flag throws
     * NumberFormatException and a non-String URL throws ClassCastException; both are caught below,
     * so the call silently does nothing.
     */
    private static void reportEvent(AdInfo4 v, Double mV) {
        if (v != null && v.getExtraMap() != null) {
            try {
                Object s = v.getExtraMap().get(StringDecoder.decode(new byte[]{}, 109));
                if (s != null && Integer.parseInt(s.toString()) == 2) {
                    String s2 = (String) v.getExtraMap().get(TextDecoder.decode(new byte[]{}, 231));
                    if(!TextUtils.isEmpty(s2)){
                        // String.valueOf on a Double gives Java's decimal form, so 1.5 becomes
                        // "1.5" and 2 becomes "2.0". A null value leaves the placeholder in the
                        // URL.
                        s2 = mV !=null? s2.replace(TextDecoder.decode(new byte[]{}, 106),String.valueOf(mV)):s2;
                        String replacedUrl = encodeAndReplace(v,s2, StringDecoder.decode(new byte[]{}, 62));
                        AppContext.getInstance().sendUrl(replacedUrl);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }
    public static void report(AdInfo4 v, Double mV){
        reportEvent(v,mV);

    }

    /**
     * Moves the work to TaskExecutor only when called on the main looper; on any other thread the
     * send runs synchronously on the caller's thread.
     */
    public static void reportAsync(final AdInfo4 v,final Double mV){
        if(Looper.getMainLooper() == Looper.myLooper()){
            NamedRunnable task = new NamedRunnable(TextDecoder.decode(new byte[]{}, 205)) {
                @Override
                public void run() {
                    AdEventReporter.report(v,mV);
                }
            };
            TaskExecutor.execute(task);
        } else {
            reportEvent(v,mV);
        }

    }

    public static void report(AdInfo4 v, Double mV,String paramKey,String paramValue){
        reportEventWithParams(v,mV,paramKey,paramValue);

    }

    public static void reportAsync(final AdInfo4 v,final Double mV, final String paramKey, final String paramValue){
        if(Looper.getMainLooper() == Looper.myLooper()){
            NamedRunnable task = new NamedRunnable(TextDecoder.decode(new byte[]{}, 97)) {
                @Override
                public void run() {
                    AdEventReporter.report(v,mV,paramKey,paramValue);
                }
            };
            TaskExecutor.execute(task);
        } else {
            reportEventWithParams(v,mV,paramKey,paramValue);
        }
    }

    /**
     * Returns mUrl unchanged when ad or mUrl is null or the placeholder s is absent. Otherwise the
     * name (default empty) and the type (default 3) come from parsing the ad's text. For any type
     * other than 3 a suffix is appended: one kind when the URL has no query, another when it has
     * one, so a URL ending in ?a=1 takes the second. Replacement of s runs after that.
     */
    private static String encodeAndReplace(AdInfo4 ad, String mUrl, String s) throws Exception{

        int type = 3;
        String ad_name = "";
        if (ad != null && mUrl != null && mUrl.contains(s)) {
            Pair<Integer, JSONObject> pair;
            pair = AdResponseParser.getInstance().parseOrFallback(ad.getFText(), false);
            if (pair != null && pair.second != null) {
                ad_name = pair.second.optString(TextDecoder.decode(new byte[]{}, 85));
            }
            if (pair != null && pair.first != null) {
                type = pair.first;
            }


            // 类型不为3时，按原url是否已有查询串追加不同的后缀
            if (type != 3) {
                // A malformed URL makes new URL throw; it is logged and no suffix is added, but
                // the name replacement below still runs.
                try {
                    URL urlObj = new URL(mUrl);
                    String query = urlObj.getQuery();
                    if(TextUtils.isEmpty(query)){
                        mUrl += TextDecoder.decode(new byte[]{}, 149);
                    }else {
                        mUrl += TextDecoder.decode(new byte[]{}, 13);
                    }
                } catch (Exception e) {
                    Logger2.logThrowable(e);
                }
            }
            // An unsupported charset name throws here and propagates to the caller's catch, so
            // nothing is sent.
            String ad_name_encoded = URLEncoder.encode(ad_name, StringDecoder.decode(new byte[]{}, 1));
            return mUrl.replace(s, ad_name_encoded);
        }
        return mUrl;
    }

    /**
     * Same gate and flow as reportEvent, plus key and value placeholders. Substitutions run as mV,
     * then paramKey, then paramValue, each on the string produced so far, so an inserted text
     * containing a later placeholder is replaced too.
     */
    private static void reportEventWithParams(AdInfo4 v, Double mV, String paramKey, String paramValue) {
        if (v != null && v.getExtraMap() != null) {
            try {
                Object s = v.getExtraMap().get(TextDecoder.decode(new byte[]{}, 22));
                if (s != null && Integer.parseInt(s.toString()) == 2) {
                    String s2 = (String) v.getExtraMap().get(StringDecoder.decode(new byte[]{}, 231));
                    if (TextUtils.isEmpty(s2)) return;
                    if (mV != null) {
                        s2 = s2.replace(TextDecoder.decode(new byte[]{}, 53), String.valueOf(mV));
                    }
                    if (paramKey != null) {
                        s2 = s2.replace(StringDecoder.decode(new byte[]{}, 55), paramKey);
                    }
                    // Handle `paramValue` placeholder
                    if (paramValue != null) {
                        s2 = s2.replace(StringDecoder.decode(new byte[]{}, 158), paramValue);
                    }
                    String replacedUrl = encodeAndReplace(v, s2, TextDecoder.decode(new byte[]{}, 175));
                    // Send the report
                    AppContext.getInstance().sendUrl(replacedUrl);
                }
            } catch (Throwable ignored) {
            }
        }
    }

}
