/*
 * Passes event and control commands as URIs through the getType call of a ProviderHolder, so that
 * getType can run them. The static senders sendEvent, sendBatch, sendAction and pingProvider
 * encode their data with StringCodec, append it to the base URI from buildBaseUri and hand the URI
 * to the one shared holder. The instance getType does the reverse: it picks a command from the
 * third path segment, decodes the query values and passes the result to the session's
 * SessionAdapter or to RequestSender. Session objects are looked up lazily by key through
 * ComponentManager.
 */
package com.bytedance.sdk.component.event.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.api.SessionAdapter;
import com.bytedance.sdk.component.session.ComponentManager;
import com.bytedance.sdk.component.session.ProviderHolder;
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

public class EventProvider {
    private RequestConfig sdkContext;
    private SessionAdapter cacheManager;
    private String key;
    /**
     * Set by the first getProvider call that finds a holder and shared by every static sender;
     * getProvider never replaces it once it is set.
     */
    public static ProviderHolder provider;

    /**
     * Fetches the adapter from the session registered under key on first use and keeps it; a null
     * result is fetched again on the next call.
     */
    private SessionAdapter getCacheManager() {
        if (cacheManager == null) {
            cacheManager = ComponentManager.getSession(key).getAdapter();
        }
        return cacheManager;
    }

    /**
     * Same lazy lookup as getCacheManager, but for the session host, which RequestSender needs.
     */
    private RequestConfig getSdkContext() {
        if (sdkContext == null) {
            sdkContext = ComponentManager.getSession(key).getHost();
        }
        return sdkContext;
    }

    /**
     * Commands arrive only through getType, so the data-access methods in this class do nothing
     * and return 0 or null.
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    // Dispatches on the third segment of the URI path.
    public String getType(Uri uri) {
        // Both getters run before the check so the session objects are loaded; if the adapter is
        // missing, no command is handled at all.
        getSdkContext();
        SessionAdapter cacheManager = getCacheManager();
        if (cacheManager == null) {
            return null;
        }

        // Splits the path on a decoded separator and takes the third piece; a null path or one
        // with fewer pieces throws out of getType, since nothing here catches it.
        String mode = uri.getPath().split(StringDecoder.decode(new byte[]{}, 30))[2];
        if (mode.equals(StringDecoder.decode(new byte[]{}, 134))) {
            getSdkContext();
            // The value is StringCodec-encoded JSON in the form sendEvent writes; an empty value
            // is ignored, and if ResponseModel.fromJson returns null nothing is added.
            String configJson = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 229));
            if (!TextUtils.isEmpty(configJson)) {
                CacheItem config = ResponseModel.fromJson(StringCodec.decode(configJson));
                if (config != null) {
                    cacheManager = getCacheManager();
                    cacheManager.add(config);
                }
            }
        } else if (mode.equals(TextDecoder.decode(new byte[]{}, 128))) {
            getSdkContext();
            // Any failure while reading or sending this batch is swallowed, so a malformed URI
            // just makes getType return null.
            try {
                String eventType = uri.getQueryParameter(TextDecoder.decode(new byte[]{}, 185));
                String isCpMonitor = uri.getQueryParameter(StringDecoder.decode(new byte[]{}, 131));

                // Boolean.valueOf gives false for null and for any text other than a
                // case-insensitive true.
                boolean cpMonitor = Boolean.valueOf(isCpMonitor);

                // The key list is encoded twice, as sendBatch writes it: the joined string is
                // decoded first, then each piece after the split.
                String gsonEventKey = StringCodec
                        .decode(uri.getQueryParameter(TextDecoder.decode(new byte[]{}, 121)));
                String[] gsonEventKeyArray = gsonEventKey.split(TextDecoder.decode(new byte[]{}, 236));
                if (gsonEventKeyArray.length > 0) {
                    List<String> eventKeyList = new ArrayList<>();
                    for (String gsonEventKeyValue : gsonEventKeyArray) {
                        String eventKeyValue = StringCodec.decode(gsonEventKeyValue);
                        if (!TextUtils.isEmpty(eventKeyValue)) {
                            eventKeyList.add(eventKeyValue);
                        }
                    }
                    // The last two arguments are null and an empty JSONObject because this command
                    // carries no extra data.
                    RequestSender.getInstance(getSdkContext())
                            .sendRequest(eventType, eventKeyList, cpMonitor, null, new JSONObject());
                }
            } catch (Throwable ignored) {
            }
        } else if (mode.equals(StringDecoder.decode(new byte[]{}, 75))) {
            // This command only makes sure the host is loaded.
            getSdkContext();
        } else if (mode.equals(TextDecoder.decode(new byte[]{}, 42))) {
            getSdkContext();
            cacheManager.flush();
        } else if (mode.equals(StringDecoder.decode(new byte[]{}, 161))) {
            // The key is forwarded as read; a missing parameter passes null to sendMessage.
            String eventKey = uri.getQueryParameter(TextDecoder.decode(new byte[]{}, 110));
            RequestSender.getInstance(getSdkContext()).sendMessage(eventKey);
        }

        // Every path returns null; callers use getType only for its side effects.
        return null;
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public Cursor query(
            Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    public int update(
            Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Sends a fixed command with no payload; a null config, a missing holder or any exception ends
     * the call quietly.
     */
    public static void pingProvider(RequestConfig config) {
        if (config == null) {
            return;
        }

        try {
            ProviderHolder provider = getProvider(config);
            if (provider == null) {
                return;
            }
            provider.getType(Uri.parse(buildBaseUri(config)
                    + StringDecoder.decode(new byte[]{}, 43)));
        } catch (Throwable throwable) {
        }
    }

    /**
     * Reads the holder from the config settings only while the static field is empty, so the first
     * config that yields one decides it for all later calls; an Exception leaves the field
     * unchanged.
     */
    public static ProviderHolder getProvider(RequestConfig config) {
        try {
            if (provider == null) {
                provider = config.getSettings().getProviderHolder();
            }

        } catch (Exception e) {
        }
        return provider;
    }

    public static void sendEvent(CacheItem sdkItem, RequestConfig config) {
        if (sdkItem == null || config == null) {
            return;
        }
        try {
            ProviderHolder provider = getProvider(config);
            if (provider == null) {
                return;
            }
            // The JSON is encoded before it goes into the URI so getType can decode it; this is
            // the only sender that logs its failures.
            String eventString = sdkItem.toJson();
            eventString = StringCodec.encode(eventString);
            provider.getType(Uri.parse(buildBaseUri(config)
                    + StringDecoder.decode(new byte[]{}, 21)
                    + eventString));
        } catch (Throwable throwable) {
            Logger2.error(TextDecoder.decode(new byte[]{}, 93) + throwable.toString(), config);
        }
    }

    public static void sendBatch(String eventName, List<String> eventList,
            boolean localCpMonitor, RequestConfig config) {
        if (eventList == null || eventList.isEmpty() || config == null) {
            return;
        }
        try {
            // Each event is encoded and followed by a separator, then the joined text is encoded
            // again; for events a and b the inner text is enc(a), separator, enc(b), separator.
            StringBuilder eventTemp = new StringBuilder();
            for (String event : eventList) {
                event = StringCodec.encode(event);
                eventTemp.append(event).append(StringDecoder.decode(new byte[]{}, 183));
            }
            String event = StringCodec.encode(eventTemp.toString());

            StringBuilder infoTemp = new StringBuilder();
            // eventName and the boolean are appended without encoding; only the event list goes
            // through StringCodec.
            infoTemp.append(StringDecoder.decode(new byte[]{}, 244)).append(eventName).append(StringDecoder.decode(new byte[]{}, 52)).append(event).append(StringDecoder.decode(new byte[]{}, 233)).append(localCpMonitor);
            String info = infoTemp.toString();

            ProviderHolder provider = getProvider(config);
            if (provider != null) {
                provider.getType(Uri.parse(buildBaseUri(config)
                        + TextDecoder.decode(new byte[]{}, 158)
                        + info));
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * The name is appended to the URI as is, without encoding.
     */
    public static void sendAction(String name, RequestConfig config) {
        if (TextUtils.isEmpty(name) || config == null) {
            return;
        }

        try {
            ProviderHolder provider = getProvider(config);
            if (provider == null) {
                return;
            }
            provider.getType(Uri.parse(buildBaseUri(config)
                    + StringDecoder.decode(new byte[]{}, 42)
                    + name));
        } catch (Throwable throwable) {
        }
    }


    /**
     * Joins the authority for this config with a fixed suffix; every sender appends its own
     * command text after it.
     */
    private static String buildBaseUri(RequestConfig config) {

        String uriHost = ProviderAuthority.getAuthority(config);

        return uriHost
                + StringDecoder.decode(new byte[]{}, 230);

    }
}
