/*
 * Carries the same URI commands as EventProvider, but the senders deliver them through the
 * ContentResolver of the config's Context instead of a ProviderHolder, and batches also carry an
 * extra JSON object. Each sender encodes its data with StringCodec, appends it to a base URI whose
 * middle part depends on the config's mode, and calls getType on the resolver, ignoring the
 * result. The instance getType decodes such URIs and routes them to the session adapter or to
 * RequestSender, using the session chosen by processKey in the constructor. getProcessName maps
 * processKey to one of two fixed names.
 */
package com.bytedance.sdk.component.event.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.api.Session;
import com.bytedance.sdk.component.event.api.SessionAdapter;
import com.bytedance.sdk.component.session.ComponentManager;
import com.bytedance.sdk.component.ei.database.provider.ProviderAuthority;
import com.bytedance.sdk.component.utils.StringCodec;
import com.bytedance.sdk.component.event.impl.log.Logger2;
import com.bytedance.sdk.component.event.impl.model.item.ResponseModel;
import com.bytedance.sdk.component.ei.store.db.RequestSender;
import com.strings.text.codec.TextDecoder;

import java.util.ArrayList;
import java.util.List;

import protect.strings.runtime.codec.util.StringDecoder;

import org.json.JSONObject;

public class EventResolverProvider {
    /**
     * Set once in the constructor; it picks the session and decides what getProcessName returns.
     */
    private String processKey;
    private RequestConfig sdkContext;
    private SessionAdapter cacheManager;
    private Context context;

    /**
     * Loads both session objects at once; the lazy getters only fetch them again if they came back
     * null. If ComponentManager.getSession returns null for the key, the constructor throws
     * NullPointerException.
     */
    public EventResolverProvider(String key) {
        this.processKey = key;
        Session session = ComponentManager.getSession(key);
        sdkContext = session.getHost();
        cacheManager = session.getAdapter();
    }

    /**
     * Refetches the adapter only when the constructor got null for it.
     */
    private SessionAdapter getCacheManager() {
        if (cacheManager == null) {
            cacheManager =
                    ComponentManager.getSession(processKey).getAdapter();
        }
        return cacheManager;
    }

    /**
     * Refetches the host only when the constructor got null for it.
     */
    private RequestConfig getSdkContext() {
        if (sdkContext == null) {
            sdkContext = ComponentManager.getSession(processKey).getHost();
        }
        return sdkContext;
    }

    /**
     * As in EventProvider, the data-access methods do nothing; every command goes through getType.
     */
    public int delete(Uri uri, String selection,
            String[] selectionArgs) {
        return 0;
    }

    // Dispatches on the third segment of the URI path.
    public String getType(Uri uri) {
        getSdkContext();
        SessionAdapter cacheManager = getCacheManager();
        if (cacheManager == null) {
            // Unlike EventProvider, a missing adapter is logged before the call gives up.
            Logger2.alwaysLog(StringDecoder.decode(new byte[]{}, 42), getSdkContext());
            return null;
        }

        // The command is the third piece of the path after splitting on a decoded separator; a
        // shorter or null path throws out of getType.
        String mode = uri.getPath().split(StringDecoder.decode(new byte[]{}, 21))[2];
        if (mode.equals(TextDecoder.decode(new byte[]{}, 190))) {
            // This command only makes sure the host is loaded.
            getSdkContext();
        } else if (mode.equals(StringDecoder.decode(new byte[]{}, 88))) {
            getSdkContext();
            // Flushes the adapter that passed the null check above.
            cacheManager.flush();
        } else if (mode.equals(StringDecoder.decode(new byte[]{}, 90))) {
            getSdkContext();
            // The value is decoded and parsed in one step; if ResponseModel.fromJson returns null
            // nothing is added.
            String configJson = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 73));
            CacheItem config = ResponseModel.fromJson(StringCodec.decode(configJson));
            if (config != null) {
                cacheManager.add(config);
            }
        } else if (mode.equals(StringDecoder.decode(new byte[]{}, 203))) {
            // Any failure while reading or sending the batch is swallowed, and getType still
            // returns null.
            try {
                String eventType = uri.getQueryParameter(TextDecoder.decode(new byte[]{}, 224));
                String isCpMonitor = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 181));
                // Boolean.valueOf gives false for null and for any text other than a
                // case-insensitive true.
                boolean cpMonitor = Boolean.valueOf(isCpMonitor);
                String gsonEventKey = StringCodec.decode(uri.getQueryParameter(TextDecoder.decode(new byte[]{}, 38)));
                // Stays null if the extra value is missing, fails to decode or is not valid JSON,
                // and that null is passed on to sendRequest.
                JSONObject gsonExtra = null;
                try {
                    String gsonExtraJson = StringCodec.decode(uri.getQueryParameter(TextDecoder.decode(new byte[]{}, 202)));
                    gsonExtra =  new JSONObject(gsonExtraJson);
                } catch (Exception ignored) {

                }
                // Undoes the double encoding from sendBatch: the joined string was decoded above,
                // and each piece is decoded here; pieces that decode to empty text are skipped.
                String[] gsonEventKeyArray = gsonEventKey.split(TextDecoder.decode(new byte[]{}, 197));
                if (gsonEventKeyArray.length > 0) {
                    List<String> eventKeyList = new ArrayList<>();
                    for (String gsonEventKeyValue : gsonEventKeyArray) {
                        String eventKeyValue = StringCodec.decode(gsonEventKeyValue);
                        if (!TextUtils.isEmpty(eventKeyValue)) {
                            eventKeyList.add(eventKeyValue);
                        }
                    }
                    RequestSender.getInstance(getSdkContext())
                            .sendRequest(eventType, eventKeyList, cpMonitor, null, gsonExtra);
                }
            } catch (Throwable ignored) {
            }
        } else if (mode.equals(StringDecoder.decode(new byte[]{}, 9))) {
            // The key is forwarded as read; a missing parameter passes null.
            String eventKey = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 144));
            RequestSender.getInstance(getSdkContext()).sendMessage(eventKey);
        }

        // Every path returns null; the resolver's callers ignore the result.
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public Cursor query(
            Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return null;
    }

    public int update(
            Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }

    /**
     * Sends a fixed command with no payload; a null config, a missing resolver or any exception
     * ends the call quietly.
     */
    public static void pingProvider(RequestConfig config) {
        if (config == null) {
            return;
        }

        try {
            ContentResolver contentResolver = getResolver(config);
            if (contentResolver == null) {
                return;
            }
            contentResolver.getType(Uri.parse(buildBaseUri(config)
                    + TextDecoder.decode(new byte[]{}, 116)));
        } catch (Throwable throwable) {
        }
    }

    /**
     * The middle part is one of two decoded strings, chosen by whether config.getMode() equals a
     * constant; equals is called on the constant, so a null mode picks the second string without
     * throwing.
     */
    private static String buildBaseUri(RequestConfig config) {

        String uriHost = ProviderAuthority.getAuthority(config);

        return uriHost
                + TextDecoder.decode(new byte[]{}, 71)
                + (TextDecoder.decode(new byte[]{}, 77)
                .equals(config.getMode()) ? TextDecoder.decode(new byte[]{}, 8) : StringDecoder
                        .decode(new byte[]{}, 193))
                + TextDecoder.decode(new byte[]{}, 14);

    }

    /**
     * Returns null when the config has no Context or when anything throws, including for a null
     * config, so every sender just stops.
     */
    private static ContentResolver getResolver(RequestConfig config) {
        try {
            if (config.getContext() == null) {
                return null;
            }
            return config.getContext().getContentResolver();
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Only sdkItem is checked here; a null config is handled by getResolver returning null.
     */
    public static void sendEvent(CacheItem sdkItem, RequestConfig config) {
        if (sdkItem == null) {
            return;
        }
        try {
            ContentResolver contentResolver = getResolver(config);
            if (contentResolver == null) {
                return;
            }
            // The JSON is encoded before it goes into the URI so getType can decode it; this is
            // the only sender that logs its failures.
            String eventString = sdkItem.toJson();
            eventString = StringCodec.encode(eventString);
            contentResolver.getType(Uri.parse(buildBaseUri(config)
                    + StringDecoder.decode(new byte[]{}, 174)
                    + eventString));
        } catch (Throwable throwable) {
            Logger2.error(TextDecoder.decode(new byte[]{}, 39) + throwable.toString(), config);
        }
    }

    /**
     * Unlike EventProvider.sendBatch, an empty eventName stops the call, and a null config is left
     * to getResolver.
     */
    public static void sendBatch(String eventName, List<String> eventList,
                                        boolean localCpMonitor, RequestConfig config, JSONObject extra) {
        if (TextUtils.isEmpty(eventName) || eventList == null || eventList.isEmpty()) {
            return;
        }
        try {
            // Each event is encoded and followed by a separator, then the joined text is encoded
            // again; for events a and b the inner text is enc(a), separator, enc(b), separator.
            StringBuilder eventTemp = new StringBuilder();
            for (String event : eventList) {
                event = StringCodec.encode(event);
                eventTemp.append(event).append(StringDecoder.decode(new byte[]{}, 144));
            }
            String event = StringCodec.encode(eventTemp.toString());
            // The extra object is encoded and sent as a fourth query value, which getType parses
            // into the JSONObject it passes to sendRequest; a null extra throws here and the catch
            // drops the batch.
            String extraString = StringCodec.encode(extra.toString());

            StringBuilder infoTemp = new StringBuilder();
            infoTemp.append(StringDecoder.decode(new byte[]{}, 119)).append(eventName).append(TextDecoder.decode(new byte[]{}, 217)).append(event).append(TextDecoder.decode(new byte[]{}, 183)).append(localCpMonitor).append(StringDecoder.decode(new byte[]{}, 203)).append(extraString);
            String info = infoTemp.toString();

            ContentResolver contentResolver = getResolver(config);
            if (contentResolver != null) {
                contentResolver.getType(Uri.parse(buildBaseUri(config)
                        + StringDecoder.decode(new byte[]{}, 250)
                        + info));
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * The name is appended to the URI as is, without encoding; a null config leaves getResolver
     * returning null.
     */
    public static void sendAction(String name, RequestConfig config) {
        if (TextUtils.isEmpty(name)) {
            return;
        }

        try {
            ContentResolver contentResolver = getResolver(config);
            if (contentResolver == null) {
                return;
            }
            contentResolver.getType(Uri.parse(buildBaseUri(config)
                    + TextDecoder.decode(new byte[]{}, 46)
                    + name));
        } catch (Throwable throwable) {
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Compares with the constant as the receiver of equals, so a null processKey gets the second
     * name without throwing.
     */
    public String getProcessName() {
        if (TextDecoder.decode(new byte[]{}, 255).equals(processKey)) {
            return TextDecoder.decode(new byte[]{}, 96);
        } else {
            return TextDecoder.decode(new byte[]{}, 176);
        }
    }
}
