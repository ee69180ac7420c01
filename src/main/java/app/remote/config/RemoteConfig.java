/*
 * Keeps one shared JSON configuration and exposes values parsed from it, such as a result code, a
 * message, levels, a notice and base URLs. On first access through getShared, a string read from
 * preferences is parsed into the fields. requestConfig reports an already known code and, until a
 * body has been loaded, sends a request built from device values through StatsReporter. The reply
 * is stored in preferences and parsed by the same parser. The show methods build a URL on a base
 * address, which a non-empty NoticeBannerManager value overrides, and pass it to the registered
 * ActionHandler.
 */
package app.remote.config;

import android.app.Activity;
import android.text.TextUtils;

import app.common.text.codec.decoder.ByteStringDecoder;
import com.text.codec.util.StringDecoder;
import com.device.info.DeviceInfoHelper;

import app.sdk.core.common.locator.ServiceLocator;
import app.ads.callback.ActionHandler;
import app.config.parse.NoticeBannerManager;
import app.sdk.core.common.singleton.SingletonBase;
import app.stats.StatsReporter;
import app.util2.AppLog2;
import app.util2.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig extends SingletonBase {
    /**
     * Marks code, forceLevel and cachedType as not yet set.
     */
    public static final int NONE = -1;
    public static final int FORCE_LEVEL = 6;
    private JSONObject config;
    private int code = -1;
    private String message = "";
    private String defaultUrl = ByteStringDecoder.decode(new byte[]{}, 95);
    private String backupUrl = ByteStringDecoder.decode(new byte[]{},
            9);
    /**
     * Set once either URL key is parsed; with a nonzero network type it empties the extra argument
     * passed to the update and force dialogs.
     */
    private boolean hasUrls = false;
    /**
     * NONE means getType must compute a fallback. Each successful JSON parse first resets this to
     * 0, so the fallback applies only before any config parses.
     */
    private int cachedType = -1;
    private String notice = "";
    /**
     * Set only when a non-empty body arrives through saveAndParse, so requestConfig keeps sending
     * requests until then.
     */
    private boolean loaded = false;
    /**
     * Never cleared in this class, so fetchIfNeeded reads preferences at most once per instance.
     */
    private boolean requesting = false;
    private int forceLevel = -1;
    private int level = 1;

    /** Returns the client's current result code. */
    public static int peekCode(RemoteConfig client) {
        return client.code;
    }

    /** Stores and parses a response body for the client. */
    public static void applyResponse(RemoteConfig client, String body) {
        // Lets the anonymous response callback in requestConfig reach the private parser.
        client.saveAndParse(body);
    }

    private void saveAndParse(String str) {
        // An empty reply leaves loaded false and stores nothing, so the next requestConfig sends
        // again.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        loaded = true;
        PrefsUtil.getStore().putString(
                StringDecoder.decode(new byte[]{}, 30),
                str);
        parseConfig(str);
    }

    public static RemoteConfig getShared() {
        RemoteConfig config = (RemoteConfig) getInstance(RemoteConfig.class);
        // Runs on every call but returns at once after the first, because of the loaded and
        // requesting flags.
        config.fetchIfNeeded();
        return config;
    }

    private void fetchIfNeeded() {
        if (loaded || requesting) {
            return;
        }
        requesting = true;
        parseConfig(PrefsUtil.getString3(
                StringDecoder.decode(new byte[]{},
                        6),
                ""));
    }

    private void parseConfig(String str) {
        AppLog2.logDebugMessage(
                StringDecoder.decode(new byte[]{}, 205),
                ByteStringDecoder.decode(new byte[]{}, 40) + str);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(str);
            // Stored before the fields are read, so getConfigString sees the new object even if a
            // later field fails to parse.
            config = json;
            if (json.has(StringDecoder.decode(new byte[]{}, 78))) {
                defaultUrl = json.getString(StringDecoder.decode(new byte[]{},
                        94));
                hasUrls = true;
            }
            if (json.has(ByteStringDecoder.decode(new byte[]{}, 152))) {
                backupUrl = json.getString(StringDecoder.decode(new byte[]{}, 112));
                hasUrls = true;
            }

            if (json.has(StringDecoder.decode(new byte[]{},
                    159))) {
                // The value is read as a string and parsed, so non-numeric text throws
                // NumberFormatException. The catch then skips the remaining fields, including the
                // cachedType and notice reset.
                code = Integer.parseInt(json.getString(
                        ByteStringDecoder.decode(new byte[]{}, 87)));
            }

            if (json.has(StringDecoder.decode(new byte[]{}, 33))) {
                message = json.getString(
                        ByteStringDecoder.decode(new byte[]{}, 9));
            }

            if (json.has(ByteStringDecoder.decode(new byte[]{}, 65))) {
                level = json.getInt(
                        ByteStringDecoder.decode(new byte[]{}, 164));
            }

            if (json.has(StringDecoder.decode(new byte[]{}, 176))) {
                forceLevel = json.getInt(
                        ByteStringDecoder.decode(new byte[]{}, 121));
            }

            // Reset on every successful parse so a body without these keys clears values left from
            // an earlier body.
            cachedType = 0;
            notice = "";

            if (json.has(ByteStringDecoder.decode(new byte[]{},
                    108))) {
                cachedType = json.getInt(StringDecoder.decode(new byte[]{}, 192));
            }

            if (json.has(ByteStringDecoder.decode(new byte[]{}, 63))) {
                notice = json.getString(ByteStringDecoder.decode(new byte[]{}, 88));
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public void showUpdateDialog(Activity activity, int type) {
        String extra = (hasUrls && DeviceInfoHelper.getNetworkType() != 0)
                ? "" : StringDecoder.decode(new byte[]{}, 97);
        String url = getUrl() + ByteStringDecoder.decode(new byte[]{}, 223) + type;
        url = url + StringDecoder.decode(new byte[]{}, 32) + DeviceInfoHelper.getAppLabel();
        url = url + ByteStringDecoder.decode(new byte[]{}, 238) + type;
        url = url + StringDecoder.decode(new byte[]{}, 89) + DeviceInfoHelper.resolveSource();

        String action = NoticeBannerManager.getInstance().getUrl();
        if (!TextUtils.isEmpty(action)) {
            url = url + ByteStringDecoder.decode(new byte[]{}, 98) + action;
        }
        ActionHandler handler = ServiceLocator.actionHandler;
        if (handler != null) {
            handler.share(activity, url,
                    StringDecoder.decode(new byte[]{}, 193),
                    extra);
        }
    }

    public int getType() {
        // With no config parsed, the value comes from NoticeBannerManager: a non-empty extra value
        // leads to an integer being parsed, otherwise 2. A non-numeric value throws here.
        if (cachedType == NONE) {
            cachedType = !TextUtils.isEmpty(NoticeBannerManager.getInstance().getExtraValue(
                    ByteStringDecoder.decode(new byte[]{}, 193)))
                    ? Integer.parseInt(NoticeBannerManager.getInstance().getExtraValue(
                    ByteStringDecoder.decode(new byte[]{}, 192)))
                    : 2;
        }
        return cachedType;
    }

    public void requestConfig(ResultCallback callback) {
        // Reports a known code at once. The response handler below uses the same check to avoid a
        // second call.
        if (code != NONE && callback != null) {
            callback.onResult(code);
        }
        if (!loaded) {
            String result = DeviceInfoHelper.getRemoteValue(
                    ByteStringDecoder.decode(new byte[]{}, 153),
                    ByteStringDecoder.decode(new byte[]{}, 134));
            // Takes the text between two markers found in the remote value. If a marker is
            // missing, indexOf gives -1 and substring can throw StringIndexOutOfBoundsException.
            String callInfo = result.substring(
                    result.indexOf(ByteStringDecoder.decode(new byte[]{}, 133)) + 2,
                    result.indexOf(ByteStringDecoder.decode(new byte[]{}, 203)) - 1);
            result = result + ByteStringDecoder.decode(new byte[]{}, 83) + DeviceInfoHelper.getSettingsId();
            result = result + StringDecoder.decode(new byte[]{}, 174) + DeviceInfoHelper.resolveSource();
            result = result + StringDecoder.decode(new byte[]{}, 215) + DeviceInfoHelper.getNetworkAddress();
            result = result + ByteStringDecoder.decode(new byte[]{}, 0) + NoticeBannerManager.getInstance().getLayoutOffset();

            StatsReporter.sendRequest(result + StringDecoder.decode(new byte[]{}, 73) + callInfo,
                    new StatsReporter.Callback2() {
                        @Override
                        public void onResult(String response) {
                            // The callback only fires here if it was not already given a code above
                            boolean emitEvent = peekCode(RemoteConfig.this) != NONE;
                            applyResponse(RemoteConfig.this, response);
                            if (callback != null && !emitEvent) {
                                callback.onResult(peekCode(RemoteConfig.this));
                            }
                        }
                    });
        }
    }

    public String getConfigString(String key) {
        // optString returns an empty string for a missing key, so callers never get null.
        return config != null ? config.optString(key) : "";
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void showForceDialog(Activity activity, int type) {
        // Same rule as the update dialog: extra stays empty only when URLs were parsed and the
        // network type is nonzero.
        String extra = (hasUrls && DeviceInfoHelper.getNetworkType() != 0)
                ? "" : ByteStringDecoder.decode(new byte[]{}, 190);
        String url = getBackupUrl() + StringDecoder.decode(new byte[]{}, 111) + type;
        url = url + ByteStringDecoder.decode(new byte[]{}, 67) + DeviceInfoHelper.getAppLabel();
        url = url + ByteStringDecoder.decode(new byte[]{}, 128) + DeviceInfoHelper.resolveSource();

        String action = NoticeBannerManager.getInstance().getUrl();
        if (!TextUtils.isEmpty(action)) {
            url = url + StringDecoder.decode(new byte[]{}, 111) + action;
        }
        ActionHandler handler = ServiceLocator.actionHandler;
        if (handler != null) {
            handler.share(activity, url,
                    StringDecoder.decode(new byte[]{}, 120),
                    extra);
        }
    }

    public int getCode() {
        return code;
    }

    public boolean hasConfig() {
        return config != null;
    }

    public String getNotice() {
        return notice;
    }

    public String getNestedString(String key) {
        String result = "";
        JSONObject json = config;
        // Returns empty text when there is no config or the field is empty. Otherwise that field
        // is parsed as JSON text, and any parse failure also gives empty text.
        if (json == null || TextUtils.isEmpty(json.optString(
                ByteStringDecoder.decode(new byte[]{}, 172)))) {
            return result;
        }
        try {
            JSONObject nested = new JSONObject(json.optString(
                    ByteStringDecoder.decode(new byte[]{}, 102)));
            return nested.optString(key);
        } catch (Throwable e) {
            return result;
        }
    }

    public void showHelpDialog(Activity activity, int type) {
        // Unlike the other dialogs, this base never comes from the parsed config, only from
        // NoticeBannerManager or a built-in value, and the extra argument is always empty.
        String url = getServerUrl();
        url = url + StringDecoder.decode(new byte[]{}, 208) + type;
        url = url + ByteStringDecoder.decode(new byte[]{}, 32) + DeviceInfoHelper.getAppLabel();
        url = url + ByteStringDecoder.decode(new byte[]{}, 4) + type;
        url = url + StringDecoder.decode(new byte[]{}, 208) + DeviceInfoHelper.resolveSource();

        ActionHandler handler = ServiceLocator.actionHandler;
        if (handler != null) {
            handler.share(activity, url,
                    StringDecoder.decode(new byte[]{}, 222),
                    "");
        }
    }

    public String getMessage() {
        return message;
    }

    public String getServerUrl() {
        if (!TextUtils.isEmpty(NoticeBannerManager.getInstance().getHint())) {
            return NoticeBannerManager.getInstance().getHint();
        }
        return ByteStringDecoder.decode(new byte[]{}, 142);
    }

    public String getBackupUrl() {
        // A non-empty NoticeBannerManager value takes precedence over the parsed or default backup
        // URL. getUrl and getServerUrl follow the same pattern.
        if (!TextUtils.isEmpty(NoticeBannerManager.getInstance().getBrandText())) {
            return NoticeBannerManager.getInstance().getBrandText();
        }
        return backupUrl;
    }

    public int getForceLevel() {
        return forceLevel;
    }

    public int getLevel() {
        return level;
    }

    public String getUrl() {
        if (!TextUtils.isEmpty(NoticeBannerManager.getInstance().getSourceName())) {
            return NoticeBannerManager.getInstance().getSourceName();
        }
        return defaultUrl;
    }

    /**
     * Receives the result code, which can be NONE when a reply carried no code.
     */
    public interface ResultCallback {
        void onResult(int i);
    }
}
