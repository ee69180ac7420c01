/*
 * Connects an app-download library to the ad runtime. init builds the library's configurator once
 * and registers adapters on it. Those adapters pass permissions, HTTP calls, dialogs, toasts,
 * download vetoes and event reporting to an AdDownloadController, which ensureController finds
 * lazily. Most adapter methods do nothing, or answer false or null, when no controller can be
 * found. Every caller shares the static state: application context, download path, interaction
 * listener, script listeners and the initialized flag. getDownloadManager runs init before it
 * returns the manager, reset clears the flag so a later init configures the library again, and
 * listeners added with addListener get events through dispatchEvent.
 */
package com.bytedance.sdk.openadsdk.core.adplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.OooO.ooo.o.Oooo;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.render.AdPreloadController;
import com.bytedance.sdk.openadsdk.core.download.adplugin.listener.ScriptEventListener;
import com.bytedance.sdk.openadsdk.bridge.adapter.ActionWrapper;
import com.bytedance.sdk.openadsdk.plugin.bridge.callback.InstallPermissionCallback;
import com.ss.android.socialbase.appdownloader.qv_2;
import com.ss.android.socialbase.downloader.qv.bj;
import com.ss.android.socialbase.downloader.qv.fb;
import com.ss.android.vf.vf.s.bz;
import com.ss.android.vf.vf.s.if_;
import com.ss.android.vf.vf.s.kk;
import com.ss.android.vf.vf.s.tt;
import com.ss.android.vf.vf.vf_2;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDownloadHelper {

    /**
     * Set from initDownloader's result, so a failed configuration stays false and the next init
     * call tries again.
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Application context saved by the first successful init. getContext falls back to
     * AppContext.getContext while this is still null.
     */
    private static Context appContext;
    /**
     * Guards the page-config check at the end of init. A check that finds a page config leaves
     * this true, so that check does not run again. A check that finds no config clears it, so a
     * later init retries.
     */
    private static final AtomicBoolean checking = new AtomicBoolean(false);

    /**
     * Passed to the controller's getDownloadPath during init.
     */
    public static boolean enabled = true;

    /**
     * Volatile, so a write from one thread is seen by readers on other threads. The static
     * initializer seeds it with the downloads storage directory. After that, only non-empty
     * strings replace it.
     */
    public static volatile String downloadPath;

    /**
     * Public and filled lazily by ensureController. The lookup runs again only while this is null,
     * so a value assigned directly takes precedence over the lookup.
     */
    public static AdDownloadController controller;

    /**
     * Created in the static initializer; it passes each download-info callback's string to
     * onDownloadInfo. initDownloader registers it for every channel except one fixed value.
     */
    private static final com.ss.android.vf.vf.m.vf.vf downloadListener;
    private static TTAdInteractionListener interactionListener;
    /**
     * Null until the first addListener call, and null again after reset. Once created, it is a
     * synchronized HashMap keyed by the caller's integer id.
     */
    private static Map<Integer, ScriptEventListener> listeners;

    /**
     * Network adapter for the downloader. Each request goes through ConnectionHelper.connect, and
     * the response is exposed through the library's connection interface.
     */
    public static class ConnectionFactory implements com.ss.android.socialbase.downloader.v.b {

        @Override // com.ss.android.socialbase.downloader.v.b
        public com.ss.android.socialbase.downloader.v.v vf(int i, final String url,
                final List<com.ss.android.socialbase.downloader.uv.cy> headers) throws IOException {
            final ConnectionHelper.Response response = ConnectionHelper.connect(url, headers);
            // When ConnectionHelper returns no response, this factory returns null instead of
            // throwing.
            if (response != null) {
                return new com.ss.android.socialbase.downloader.v.v() {

                    @Override // com.ss.android.socialbase.downloader.v.v
                    public void m() {
                    }

                    @Override // com.ss.android.socialbase.downloader.v.v
                    public void qv() {
                        // Errors from disconnect are swallowed, so closing a connection never
                        // throws back into the downloader.
                        try {
                            response.connection.disconnect();
                        } catch (Exception unused) {
                        }
                    }

                    @Override // com.ss.android.socialbase.downloader.v.v
                    public int s() {
                        return response.code;
                    }

                    @Override // com.ss.android.socialbase.downloader.v.v
                    public String vf(String name) {
                        // Looks the header up by exact name in the map ConnectionHelper returned.
                        // Gives null when that map is absent or lacks the name.
                        Map<String, String> map = response.headers;
                        if (map != null) {
                            return map.get(name);
                        }
                        return null;
                    }

                    @Override // com.ss.android.socialbase.downloader.v.v
                    public InputStream vf() {
                        return response.inputStream;
                    }
                };
            }
            return null;
        }
    }

    /**
     * Permission adapter that hands checks and requests to the controller. With no controller, a
     * request is dropped without calling the listener, and a check reports false.
     */
    public static class PermissionRequester implements com.ss.android.vf.vf.s.b {

        @Override // com.ss.android.vf.vf.s.b
        public void vf(Activity activity, String[] permissions, final if_ listener) {
            if (AdDownloadHelper.getController() != null) {
                AdDownloadHelper.getController().requestPermissions(activity, permissions, new PermissionCallback() {

                    @Override // com.bytedance.sdk.openadsdk.core.adplugin.PermissionCallback
                    public void onGranted() {
                        // A grant and a denial are each passed on to the library's listener, and
                        // each guards against a null listener.
                        if_ target = listener;
                        if (target != null) {
                            target.vf();
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.core.adplugin.PermissionCallback
                    public void onDenied(String permission) {
                        if_ target = listener;
                        if (target != null) {
                            target.vf(permission);
                        }
                    }
                });
            }
        }

        @Override // com.ss.android.vf.vf.s.b
        public boolean vf(Context context, String permission) {
            if (AdDownloadHelper.getController() != null) {
                return AdDownloadHelper.getController().hasPermission(context, permission);
            }
            return false;
        }

        @Override // com.ss.android.vf.vf.s.b
        public void vf(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        }
    }

    /**
     * Passes the library's HTTP calls to the controller and relays either the body or the error
     * back to the library's callback.
     */
    public static class RequestHandler implements com.ss.android.vf.vf.s.v {
        private RequestHandler() {
        }

        @Override // com.ss.android.vf.vf.s.v
        public void vf(String method, String url, Map<String, Object> params, final bz callback) {
            // Classifies the method name by hash code first and then confirms it with equals, the
            // same way a string switch works. A name matching neither known method gets index -1.
            int hashCode = method.hashCode();
            int type = 1;
            int methodIndex;
            if (hashCode != 70454) {
                if (hashCode == 2461856 && method.equals(Oooo.OooOOoo(new byte[]{}, 155))) {
                    methodIndex = 1;
                } else {
                    methodIndex = -1;
                }
            } else if (method.equals(OooOOoo.OooOOoo(new byte[]{}, 160))) {
                methodIndex = 0;
            } else {
                methodIndex = -1;
            }
            // Only the second known method maps to type 1; everything else is type 0.
            if (methodIndex == 0 || methodIndex != 1) {
                // An unknown method name (index -1) is not rejected; it goes out as type 0. For
                // example, index 0 and index -1 both end here, and only index 1 keeps the initial
                // type 1.
                type = 0;
            }
            // With no controller, the request is dropped and the callback never fires, neither
            // success nor error.
            if (AdDownloadHelper.getController() != null) {
                AdDownloadHelper.getController().sendRequest(type, url, params, new ResponseCallback() {

                    @Override // com.bytedance.sdk.openadsdk.core.adplugin.ResponseCallback
                    public void onSuccess(String body) {
                        bz target = callback;
                        if (target != null) {
                            target.vf(body);
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.core.adplugin.ResponseCallback
                    public void onError(Throwable th) {
                        bz target = callback;
                        if (target != null) {
                            target.vf(th);
                        }
                    }
                });
            }
        }

        @Override // com.ss.android.vf.vf.s.v
        public void vf(String url, byte[] data, String contentType, int type, final bz callback) {
            // Only url, data and content type reach the controller. The int type argument is not
            // passed on.
            if (AdDownloadHelper.getController() != null) {
                AdDownloadHelper.getController().uploadData(url, data, contentType, new ResponseCallback() {

                    @Override // com.bytedance.sdk.openadsdk.core.adplugin.ResponseCallback
                    public void onSuccess(String body) {
                        bz target = callback;
                        if (target != null) {
                            target.vf(body);
                        }
                    }

                    @Override // com.bytedance.sdk.openadsdk.core.adplugin.ResponseCallback
                    public void onError(Throwable th) {
                        bz target = callback;
                        if (target != null) {
                            target.vf(th);
                        }
                    }
                });
            }
        }
    }

    /**
     * Lets the controller veto opening, installing or retrying a download. Each check answers
     * false when no controller is available.
     */
    public static class DownloadInterceptor implements com.ss.android.vf.vf.s.fc {
        private DownloadInterceptor() {
        }

        @Override // com.ss.android.vf.vf.s.fc
        public boolean vf(com.ss.android.vf.vf.m.m model) {
            AdDownloadController controller = AdDownloadHelper.getController();
            if (controller != null) {
                return controller.canOpen(model);
            }
            return false;
        }

        @Override // com.ss.android.vf.vf.s.fc
        public boolean vf(com.ss.android.vf.vf.m.m model, com.ss.android.socialbase.downloader.uv.m info) {
            AdDownloadController controller = AdDownloadHelper.getController();
            if (controller != null) {
                return controller.canInstall(model, info);
            }
            return false;
        }

        @Override // com.ss.android.vf.vf.s.fc
        public boolean s(com.ss.android.vf.vf.m.m model, com.ss.android.socialbase.downloader.uv.m info) {
            AdDownloadController controller = AdDownloadHelper.getController();
            if (controller != null) {
                return controller.canRetry(model, info);
            }
            return false;
        }
    }

    /**
     * Receives two kinds of download event from the library. The first method only handles an
     * event locally. The second also sends it to the controller as a DownloadEvent.
     */
    public static class DownloadEventReceiver implements com.ss.android.vf.vf.s.uv {

        @Override // com.ss.android.vf.vf.s.uv
        public void vf(com.ss.android.vf.vf.cy.qv event) {
            handleEvent(event, true);
        }

        @Override // com.ss.android.vf.vf.s.uv
        public void s(com.ss.android.vf.vf.cy.qv event) {
            handleEvent(event, false);
            sendEvent(event);
        }

        /**
         * Returns early when the page config enables filtering and the controller filters the
         * event's toString. Otherwise the event is built into JSON through buildEventJson. Nothing
         * happens without a controller, a page config or an event.
         */
        private void handleEvent(com.ss.android.vf.vf.cy.qv event, boolean started) {
            AdDownloadController controller = AdDownloadHelper.getController();
            if (controller != null) {
                PageConfig pageConfig = controller.getPageConfig();
                if (pageConfig != null && event != null) {
                    if (pageConfig.isFilterEnabled() && controller.isEventFiltered(event.toString())) {
                        return;
                    }
                    if (started) {
                        AdDownloadHelper.buildEventJson(event);
                        return;
                    }
                    AdDownloadHelper.buildEventJson(event);
                }
            }
        }

        private void sendEvent(com.ss.android.vf.vf.cy.qv event) {
            if (event != null) {
                // The event's extra object becomes the DownloadEvent's extra JSON only when it is
                // a JSONObject; any other type leaves the extra JSON null.
                Object extra = event.n();
                JSONObject json = null;
                if (extra instanceof JSONObject) {
                    json = (JSONObject) extra;
                }
                DownloadEvent downloadEvent = DownloadEvent.create().setType(event.s()).setMetaJson(event.ei()).setExtraJson(json).setTag(event.m());
                // True when the event type equals either of two fixed labels. The controller
                // receives this flag along with the event.
                boolean matchesLabel = Oooo.OooOOoo(new byte[]{}, 143).equals(event.s()) || Oooo.OooOOoo(new byte[]{}, 197).equals(event.s());
                AdDownloadController controller = AdDownloadHelper.getController();
                if (controller != null) {
                    controller.onDownloadEvent(downloadEvent, matchesLabel);
                }
            }
        }
    }

    /**
     * Builds and shows the library's dialogs and toasts through the controller. It holds the
     * configuration context in a WeakReference, so this factory does not keep that context
     * reachable.
     */
    public static class DialogFactory implements com.ss.android.vf.vf.s.g {
        private final WeakReference<Context> contextRef;

        public DialogFactory(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override // com.ss.android.vf.vf.s.g
        public Dialog s(com.ss.android.vf.vf.cy.m dialogModel) {
            return showAlertDialog(dialogModel);
        }

        @Override // com.ss.android.vf.vf.s.g
        public void vf(int type, Context context, com.ss.android.vf.vf.m.m model, String message, Drawable drawable, int flags) {
            try {
                // An empty or null message shows no toast. Duration 0 is Toast.LENGTH_SHORT. A
                // failure is logged with its message and not rethrown.
                if (!TextUtils.isEmpty(message)) {
                    Toast.makeText(context, message, 0).show();
                }
            } catch (Exception e) {
                com.bytedance.sdk.component.utils.Logger.error(Oooo.OooOOoo(new byte[]{}, 77), Oooo.OooOOoo(new byte[]{}, 179) + e.getMessage());
            }
        }

        public AlertDialog showAlertDialog(com.ss.android.vf.vf.cy.m dialogModel) {
            // A null model or a missing controller gives null, and no dialog is requested.
            if (dialogModel == null) {
                return null;
            }
            if (AdDownloadHelper.getController() != null) {
                // When the model carries an Activity, the dialog is shown on it and the
                // controller's result is returned. Otherwise showDialog gets the weak context
                // reference, its result is not returned, and the caller gets null. In both cases
                // the model field b equal to 1 becomes the boolean flag.
                if (dialogModel.vf_4 == null || !(dialogModel.vf_4 instanceof Activity)) {
                    AdDownloadHelper.getController().showDialog(this.contextRef, dialogModel.b == 1, buildDialogBuilder(dialogModel));
                } else {
                    return AdDownloadHelper.getController().showDialog((Activity) dialogModel.vf_4, dialogModel.b == 1, buildDialogBuilder(dialogModel));
                }
            }
            return null;
        }

        private DialogBuilder buildDialogBuilder(final com.ss.android.vf.vf.cy.m dialogModel) {
            // Copies title, message, both button texts and the icon from the library model. The
            // three actions go to the model's click listener, which is read when the click
            // happens, so a listener set after building is still used.
            return DialogBuilder.create().setTitle(dialogModel.s).setMessage(dialogModel.m_4).setNegativeText(dialogModel.cy).setPositiveText(dialogModel.qv).setIcon(dialogModel.uv).setListener(new DialogActionListener() {

                @Override // com.bytedance.sdk.openadsdk.core.adplugin.DialogActionListener
                public void onPositiveClick(DialogInterface dialogInterface) {
                    com.ss.android.vf.vf.cy.m.s clickListener = dialogModel.ei;
                    if (clickListener != null) {
                        clickListener.vf(dialogInterface);
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.core.adplugin.DialogActionListener
                public void onCancel(DialogInterface dialogInterface) {
                    com.ss.android.vf.vf.cy.m.s clickListener = dialogModel.ei;
                    if (clickListener != null) {
                        clickListener.m(dialogInterface);
                    }
                }

                @Override // com.bytedance.sdk.openadsdk.core.adplugin.DialogActionListener
                public void onNegativeClick(DialogInterface dialogInterface) {
                    // Only the negative action wraps the listener call in try/catch, logging any
                    // exception instead of letting it escape.
                    if (dialogModel.ei != null) {
                        try {
                            dialogModel.ei.s(dialogInterface);
                        } catch (Exception e) {
                            com.bytedance.sdk.component.utils.Logger.printExc(e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Prefers the context saved by init and falls back to AppContext. The static initializer
     * relies on this fallback, because it runs before init can have set appContext.
     */
    private static Context getContext() {
        return appContext == null ? AppContext.getContext() : appContext;
    }

    private static void notifyDownloadInfo(String str) {
        com.ss.android.s.vf.s.s model;
        JSONObject extra;
        // Ignores empty keys. Otherwise it looks up the library model stored under this key. Only
        // when that model exists, its extra JSON is not null and a controller is available is the
        // extra passed to handleDownloadExtra, together with the key.
        if (!TextUtils.isEmpty(str) && (model = com.ss.android.downloadlib.addownload.s.x.vf().vf(str)) != null && (extra = model.uv()) != null && ensureController() != null) {
            ensureController().handleDownloadExtra(extra, str);
        }
    }

    public static JSONObject getConfigJson() {
        return loadConfigJson();
    }

    public static void init(Context context) {
        // A null argument falls back to AppContext. If neither is available, init returns without
        // touching any state.
        if (context == null) {
            context = AppContext.getContext();
        }
        if (context == null) {
            return;
        }
        // Double-checked: the atomic read skips the lock once initialization has succeeded. The
        // second read under the class lock stops two racing callers from both configuring the
        // library.
        if (!initialized.get()) {
            synchronized (AdDownloadHelper.class) {
                if (!initialized.get()) {
                    appContext = context.getApplicationContext();
                    if (ensureController() != null) {
                        // The controller may supply a download path. An empty result keeps the
                        // value from the static initializer or from setDownloadPath.
                        String path = ensureController().getDownloadPath(enabled);
                        if (!TextUtils.isEmpty(path)) {
                            downloadPath = path;
                        }
                    }
                    // A false return from initDownloader leaves the flag false, so the next init
                    // repeats the whole setup.
                    initialized.set(initDownloader(appContext));
                }
            }
        }
        // Runs on every init call once initialization has succeeded. compareAndSet lets only one
        // caller start the check.
        if (initialized.get() && checking.compareAndSet(false, true)) {
            if ((ensureController() != null ? ensureController().getPageConfig() : null) == null) {
                checking.set(false);
            }
        }
    }

    /**
     * Registers every adapter on the library's configurator in one builder chain, then finishes
     * setup. Returns false when there is no context or no configurator, and true otherwise.
     */
    private static boolean initDownloader(final Context context) {
        vf_2 configurator;
        if (context == null) {
            return false;
        }
        final Context applicationContext = context.getApplicationContext();
        String packageName = applicationContext.getPackageName();
        // A null or empty package name becomes an empty string, so the suffix concatenation in the
        // chain never starts with the text null.
        if (TextUtils.isEmpty(packageName)) {
            packageName = "";
        }
        // The test channel uses a separately keyed configurator and falls back to the default one on failure.
        if (isTestChannel()) {
            try {
                configurator = com.ss.android.downloadlib.b.vf(applicationContext).vf(Oooo.OooOOoo(new byte[]{}, 82));
            } catch (Throwable unused) {
                configurator = com.ss.android.downloadlib.b.vf(applicationContext).vf();
            }
        } else {
            configurator = com.ss.android.downloadlib.b.vf(applicationContext).vf();
        }
        // Without a configurator nothing is registered, and init will try again on its next call.
        if (configurator == null) {
            return false;
        }
        // Application info for the library: two fixed strings plus the host's version name and
        // version code, with the code turned into a string.
        com.ss.android.vf.vf.cy.vf appInfo = new com.ss.android.vf.vf.cy.vf.vf_2().s(Oooo.OooOOoo(new byte[]{}, 149)).vf(OooOOoo.OooOOoo(new byte[]{}, 37)).m(DeviceInfo2.versionName).qv(String.valueOf(DeviceInfo2.versionCode)).vf();
        configurator.vf(new PermissionRequester()).vf(new DownloadEventReceiver()).vf(new DialogFactory(applicationContext)).vf(new RequestHandler()).vf(new com.ss.android.socialbase.appdownloader.m.uv() {

            @Override // com.ss.android.socialbase.appdownloader.m.uv
            public Uri vf(int i, String str, String str2) {
                // Gets the library's URIs from PluginCallBridge.fetchUri using the two string
                // arguments; the int argument is not passed on.
                return PluginCallBridge.getInstance(context).fetchUri(str, str2);
            }
        }).vf(new com.ss.android.socialbase.appdownloader.m.m() {

            @Override // com.ss.android.socialbase.appdownloader.m.m
            public Map<String, Object> vf(Object obj) {
                // Returns null when ActionWrapper does not support the host's version code.
                // Otherwise PluginCallBridge turns the object into a map.
                if (!ActionWrapper.isSupported(DeviceInfo2.versionCode)) {
                    return null;
                }
                return PluginCallBridge.getInstance(context).fetchObjectMap(obj);
            }
        }).vf(new com.ss.android.vf.vf.s.n() {

            @Override // com.ss.android.vf.vf.s.n
            public JSONObject vf() {
                // Reads settings from the controller anew on each call, through loadConfigJson;
                // nothing is cached here.
                return AdDownloadHelper.getConfigJson();
            }
        }).vf(new DownloadInterceptor()).vf(new com.ss.android.vf.vf.s.s() {

            @Override // com.ss.android.vf.vf.s.s
            public boolean vf() {
                if (AdDownloadHelper.getController() != null) {
                    // Feature switch for the library; false when no controller exists.
                    return AdDownloadHelper.getController().isFeatureEnabled();
                }
                return false;
            }
        }).vf(appInfo).vf(new tt() {

            @Override // com.ss.android.vf.vf.s.tt
            public byte[] vf(byte[] bArr, int i) {
                return new byte[0];
            }
        }).vf(packageName + OooOOoo.OooOOoo(new byte[]{}, 20)).vf(createDownloader(applicationContext, loadConfigJson())).vf();
        com.ss.android.downloadlib.uv.vf.vf();
        // For every channel except one fixed value, sets a library option to 1, registers
        // downloadListener and installs an intent handler that returns false for every intent.
        if (!DeviceInfo2.channel.equals(Oooo.OooOOoo(new byte[]{}, 166))) {
            com.ss.android.downloadlib.b.vf(applicationContext).qv().vf(1);
            com.ss.android.downloadlib.b.vf(applicationContext).vf(downloadListener);
            qv_2.fc().vf(new bj() {

                @Override // com.ss.android.socialbase.downloader.qv.bj
                public boolean vf(Intent intent) {
                    return false;
                }
            });
        }
        return true;
    }

    private static boolean isTestChannel() {
        return OooOOoo.OooOOoo(new byte[]{}, 62).equals(DeviceInfo2.channel);
    }

    /**
     * Not synchronized: concurrent first calls may each run the lookup. A null result is not
     * remembered, so the next call looks it up again.
     */
    private static AdDownloadController ensureController() {
        if (controller == null) {
            controller = com.bytedance.sdk.openadsdk.core.fc.qv.p.qv();
        }
        return controller;
    }

    /**
     * Returns the object from getDownloadSettings, after possibly adding one key. When one option
     * reads 0 (an absent option counts as 1), another key is set to 0. For example, the option at
     * 0 adds that key with 0, and the option absent or 1 leaves settings unchanged. No controller,
     * or any exception, including null settings, gives a new empty JSONObject.
     */
    private static JSONObject loadConfigJson() {
        try {
            AdDownloadController ensureController = ensureController();
            if (ensureController != null) {
                JSONObject settings = ensureController.getDownloadSettings();
                if (settings.optInt(OooOOoo.OooOOoo(new byte[]{}, 60), 1) == 0) {
                    settings.put(OooOOoo.OooOOoo(new byte[]{}, 127), 0);
                }
                return settings;
            }
        } catch (Exception unused) {
        }
        return new JSONObject();
    }

    public static JSONObject buildEventJson(com.ss.android.vf.vf.cy.qv event) {
        return fillEventJson(event);
    }

    /**
     * Runs init first: after the first success, that is only a flag check plus the page-config
     * guard. Then returns the library manager for the same context.
     */
    public static com.ss.android.downloadlib.b getDownloadManager() {
        init(getContext());
        return com.ss.android.downloadlib.b.vf(getContext());
    }

    public static void setInteractionListener(TTAdInteractionListener tTAdInteractionListener) {
        interactionListener = tTAdInteractionListener;
    }

    public static TTAdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    public static void refreshDownloadPath() {
        // Asks the manager to refresh first, then reports the current downloadPath to the
        // controller.
        getDownloadManager().uv();
        if (ensureController() != null) {
            ensureController().updateDownloadPath(downloadPath);
        }
    }

    public static void setDownloadPath(String str) {
        // Null or empty paths are ignored and the previous value stays.
        if (!TextUtils.isEmpty(str)) {
            downloadPath = str;
        }
    }

    public static boolean openUri(Context context, Uri uri, com.ss.android.vf.vf.m.m model, com.ss.android.vf.vf.m.s eventConfig,
            com.ss.android.vf.vf.m.vf_2 controllerConfig, kk kkVar) {
        // Both open methods go through getDownloadManager, so they run init first if it has not
        // yet succeeded.
        return getDownloadManager().cy().vf(context, uri, model, eventConfig, controllerConfig, kkVar);
    }

    public static boolean openUriSimple(Context context, Uri uri, com.ss.android.vf.vf.m.m model, com.ss.android.vf.vf.m.s eventConfig,
            com.ss.android.vf.vf.m.vf_2 controllerConfig) {
        return getDownloadManager().cy().vf(context, uri, model, eventConfig, controllerConfig);
    }

    public static boolean isSupportedUri(Uri uri) {
        // Does not run init; the URI is checked only by a static helper of the library.
        return com.ss.android.downloadlib.s.b.vf(uri);
    }

    private static com.ss.android.socialbase.downloader.downloader.ei createDownloader(Context context, JSONObject jSONObject) {
        // The downloader gets settings through a provider that calls getConfigJson, and it opens
        // connections through ConnectionFactory.
        return new com.ss.android.socialbase.downloader.downloader.ei(context).vf(new fb() {

            @Override // com.ss.android.socialbase.downloader.qv.fb
            public JSONObject vf() {
                return AdDownloadHelper.getConfigJson();
            }
        }).vf(new ConnectionFactory());
    }

    public static boolean isAppDownloading(Context context, String packageName) {
        // A null context or an empty package name returns false without querying the library.
        // Otherwise it scans the download list for an entry whose package equals packageName.
        if (context != null && !TextUtils.isEmpty(packageName)) {
            List<com.ss.android.socialbase.downloader.uv.m> downloads = qv_2.fc().s(context);
            if (!downloads.isEmpty()) {
                for (com.ss.android.socialbase.downloader.uv.m info : downloads) {
                    if (info != null && packageName.equals(info.b())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static Bundle handleDownloadAction(int id, int action, String packageName, String tag, String label, String value) {
        // Only action 101 is handled. It reports whether the package is installed and adds either
        // the model info or the result of a library call for the id. It then reports an event
        // through AdPreloadController and adds a fixed entry. Any other action adds one entry
        // built around the id. An exception stores its message under a fixed key, and the bundle
        // is returned in every case.
        Bundle bundle = new Bundle();
        try {
            if (action == 101) {
                boolean isAppInstalled = SystemUtils.isAppInstalled(appContext, packageName);
                String status = isAppInstalled ? OooOOoo.OooOOoo(new byte[]{}, 196) : Oooo.OooOOoo(new byte[]{}, 254);
                if (isAppInstalled) {
                    com.ss.android.downloadlib.addownload.s.uv modelInfo = com.ss.android.downloadlib.uv.v.vf(packageName);
                    bundle.putString(OooOOoo.OooOOoo(new byte[]{}, 190), new StringBuilder(OooOOoo.OooOOoo(new byte[]{}, 145)).append(modelInfo.vf()).toString());
                } else {
                    boolean result = qv_2.vf(appContext, id);
                    bundle.putString(Oooo.OooOOoo(new byte[]{}, 11), OooOOoo.OooOOoo(new byte[]{}, 190).concat(String.valueOf(result)));
                }
                AdPreloadController.reportEvent(tag, label, value, status, packageName, Oooo.OooOOoo(new byte[]{}, 144), null, null);
                bundle.putString(OooOOoo.OooOOoo(new byte[]{}, 132), OooOOoo.OooOOoo(new byte[]{}, 86));
            } else {
                bundle.putString(OooOOoo.OooOOoo(new byte[]{}, 76), OooOOoo.OooOOoo(new byte[]{}, 5) + id + OooOOoo.OooOOoo(new byte[]{}, 163));
            }
        } catch (Exception e) {
            bundle.putString(OooOOoo.OooOOoo(new byte[]{}, 23), e.getMessage());
        }
        return bundle;
    }

    public static boolean requestInstallPermission(Activity activity, final InstallPermissionCallback callback) {
        // The library runs the install-permission flow. When the library calls back, onComplete is
        // invoked, and a null callback is tolerated.
        return com.ss.android.downloadlib.addownload.vf.vf.vf().vf(activity, false, new com.ss.android.downloadlib.addownload.vf.vf.vf_2() {

            @Override // com.ss.android.downloadlib.addownload.vf.vf.vf_2
            public void vf() {
                InstallPermissionCallback target = callback;
                if (target != null) {
                    target.onComplete();
                }
            }
        });
    }

    static {
        try {
            // Runs at class load, before any init, so getContext falls back to AppContext here. A
            // failure leaves downloadPath null until init or setDownloadPath supplies a value.
            downloadPath = PluginPaths.getStorageDir(getContext(), Environment.DIRECTORY_DOWNLOADS).getPath();
        } catch (Throwable unused) {
        }
        downloadListener = new com.ss.android.vf.vf.m.vf.vf() {

            @Override // com.ss.android.vf.vf.m.vf.vf
            public void vf(com.ss.android.socialbase.downloader.uv.m info, String str) {
                AdDownloadHelper.onDownloadInfo(str);
            }
        };
    }

    /** The plugin's install-permission request (the plugin's function is not called back here). */
    public static boolean handleActivity(Activity activity, com.bytedance.sdk.openadsdk.bridge.plugin.wrapper.FunctionWrapper callback) {
        return requestInstallPermission(activity, new InstallPermissionCallback());
    }

    /** Forgets the script listeners and lets the next init configure the downloader again. */
    public static void reset() {
        // downloadPath, the controller and appContext keep their values; only listeners and the
        // flag are cleared.
        listeners = null;
        initialized.set(false);
    }

    public static AdDownloadController getController() {
        // Same lazy lookup as ensureController. Adapters call it on every use, so a controller
        // that appears later is picked up without registering them again.
        return ensureController();
    }

    public static Map<Integer, ScriptEventListener> getListeners() {
        // Returns the live synchronized map itself, or null before the first addListener and after
        // reset.
        return listeners;
    }

    public static void onDownloadInfo(String str) {
        notifyDownloadInfo(str);
    }

    public static void removeListener(int i) {
        // Removing from a null map, or removing an id that is absent, does nothing.
        Map<Integer, ScriptEventListener> map = listeners;
        if (map != null) {
            map.remove(Integer.valueOf(i));
        }
    }

    public static void addListener(int i, ScriptEventListener scriptEventListener) {
        // Null listeners are ignored. A second listener with the same id replaces the first.
        if (scriptEventListener != null) {
            if (listeners == null) {
                listeners = Collections.synchronizedMap(new HashMap<>());
            }
            listeners.put(Integer.valueOf(i), scriptEventListener);
        }
    }

    public static boolean dispatchEvent(String str, String str2, JSONObject jSONObject, Object obj) {
        // Returns false for empty strings, null JSON or no listener map. Otherwise it calls every
        // non-null listener with its id and the JSON as text. The result is true when at least one
        // listener returned false. For example, listeners answering true and false give true, and
        // all true gives false.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2) || jSONObject == null) {
            return false;
        }
        Map<Integer, ScriptEventListener> map = getListeners();
        if (map == null) {
            return false;
        }
        boolean anyUnhandled = false;
        for (Map.Entry<Integer, ScriptEventListener> entry : map.entrySet()) {
            int intValue = entry.getKey().intValue();
            ScriptEventListener value = entry.getValue();
            if (value != null) {
                boolean handled = value.onEvent(intValue, jSONObject.toString(), str, str2, obj);
                if (!anyUnhandled && !handled) {
                    anyUnhandled = true;
                }
            }
        }
        return anyUnhandled;
    }

    private static JSONObject fillEventJson(com.ss.android.vf.vf.cy.qv event) {
        // Copies fifteen event fields into a new JSONObject. If a put throws, the error is logged,
        // and the fields added before it are kept in the returned object.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(OooOOoo.OooOOoo(new byte[]{}, 233), event.vf());
            jSONObject.put(Oooo.OooOOoo(new byte[]{}, 89), event.s());
            jSONObject.put(OooOOoo.OooOOoo(new byte[]{}, 135), event.m());
            jSONObject.put(OooOOoo.OooOOoo(new byte[]{}, 33), event.qv());
            jSONObject.put(Oooo.OooOOoo(new byte[]{}, 169), event.cy());
            jSONObject.put(Oooo.OooOOoo(new byte[]{}, 200), event.x());
            jSONObject.put(OooOOoo.OooOOoo(new byte[]{}, 201), event.uv());
            jSONObject.put(OooOOoo.OooOOoo(new byte[]{}, 151), event.ei());
            jSONObject.put(Oooo.OooOOoo(new byte[]{}, 225), event.v());
            jSONObject.put(Oooo.OooOOoo(new byte[]{}, 216), event.fc());
            jSONObject.put(Oooo.OooOOoo(new byte[]{}, 184), event.n());
            jSONObject.put(Oooo.OooOOoo(new byte[]{}, 148), event.b());
            jSONObject.put(Oooo.OooOOoo(new byte[]{}, 9), event.p());
            jSONObject.put(Oooo.OooOOoo(new byte[]{}, 118), event.g());
            jSONObject.put(OooOOoo.OooOOoo(new byte[]{}, 54), event.d());
        } catch (JSONException e) {
            com.bytedance.sdk.component.utils.Logger.printExc(e);
        }
        return jSONObject;
    }
}
