package com.kwad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.kwad.components.core.dialog.AdDialog;
import com.kwad.components.core.load.AdLoader;
import com.kwad.components.core.load.SceneResult;
import com.kwad.components.core.offline.api.player.AdPlayerComponent;
import com.kwad.components.core.offline.api.tk.TkComponent;
import com.kwad.components.core.offline.loader.OfflineCompoInitializer;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.network.LocalAdServer;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.client.AdWebViewClient;
import com.kwad.sdk.internal.api.SceneImpl;

import com.kwad.library.solder.lib.PluginLoader;
import com.kwad.sdk.crash.filter.CrashFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import adagent.kuaishou.platform.impl.TaskSource;

/** The SDK's offline components, core loader and reports, ad page links and crash filter. */
@RunWith(RobolectricTestRunner.class)
public class KsAdOfflineTest {
    private static boolean logged(String scene, int errorCode) {
        for (LocalAdServer.Received r : LocalAdServer.received()) {
            String body = r.body.toString();
            if (r.url.endsWith("/rest/log") && body.contains(scene) && body.contains("\"errorCode\":" + errorCode)) {
                return true;
            }
        }
        return false;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static Context startedSdk() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        LocalAdServer.start();
        TaskSource.start(context, "510800001");
        LocalAdServer.clear();
        return context;
    }

    @Test
    public void theOfflineComponentsLoadFromTheHostAndReportThatTheirClassIsAbsent() throws Exception {
        Context context = startedSdk();
        // the SDK's start runs the offline components' invoker: the TK engine and the player are on by default;
        // each is looked up in the host's class loader (no plugin is downloaded), and its hidden class name
        // names no class here, so each reports a load error (4005) under its scene
        OfflineCompoInitializer.initOC(context);
        await(() -> logged("AltStringDecoder#46", 4005) && logged("StringCodec#103", 4005));
        assertNull(ComponentRegistry.get(TkComponent.class));
        assertNull(ComponentRegistry.get(AdPlayerComponent.class));
    }

    @Test
    public void theCrashFilterIgnoresThePluginFrameworksClassesAndCountsTheRest() {
        assertTrue(CrashFilter.shouldIgnore(PluginLoader.class.getName()));
        assertFalse(CrashFilter.shouldIgnore(KsAdOfflineTest.class.getName()));
        // with no target keyword configured, every crash with a trace or a message is the SDK's
        assertTrue(CrashFilter.shouldIgnoreThrowable(new IllegalStateException("x")));
        Throwable noTrace = new IllegalStateException("x");
        noTrace.setStackTrace(new StackTraceElement[0]);
        assertFalse(CrashFilter.shouldIgnoreThrowable(noTrace));
        assertTrue(CrashFilter.isBlockedMessage("java.lang.NullPointerException"));
        assertFalse(CrashFilter.isBlockedMessage(""));
    }

    @Test
    public void theCoreLoaderAsksTheServerForThePositionAndGivesTheCallbackTheNetworkFailure() throws Exception {
        startedSdk();
        AtomicInteger error = new AtomicInteger();
        AdLoader.loadSingle(new SceneImpl(7011), new AdLoader.LoadCallback() {
            @Override
            public void onAdsLoaded(List<SceneResult> list) {
            }

            @Override
            public void onError(int code, String msg) {
                error.set(code);
            }

            @Override
            public void onRequestResult(int count) {
            }
        });
        // the answer is not read here: the SDK's HTTP client reads it in a hidden charset (StringDecoder#230)
        await(() -> error.get() == NetworkError.NETWORK_FAILURE.errorCode);
        assertTrue(LocalAdServer.received().stream().anyMatch(r -> r.url.endsWith("/rest/ad")
                && r.body.toString().contains("\"KeyedStringDecoder#126\":7011")));
    }

    @Test
    public void aLinkInAnAdPageOpensTheAdsAppAndIsReported() throws Exception {
        Context context = startedSdk();
        AdTemplate template = new AdTemplate();
        template.adInfoList.add(new AdInfo());
        // the ad's app is installed: the link resolves (the link's action is the opener's hidden string)
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.app";
        app.activityInfo.name = "com.example.app.Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(
                com.stringguard.runtime.codec.StringDecoder.decode(new byte[]{}, 139), Uri.parse("kstest://page/1")), app);
        AtomicInteger opened = new AtomicInteger();
        AdWebViewClient client = new AdWebViewClient();
        client.setClientConfig(new AdWebViewClient.ClientConfig(context).setAdTemplate(template)
                .setResultListener(new KsAdWebView.OpenResultListener() {
                    @Override
                    public void onSuccess() {
                        opened.set(1);
                    }

                    @Override
                    public void onFailed() {
                        opened.set(-1);
                    }
                }));
        WebView page = new WebView(context);
        assertTrue(client.shouldOverrideUrlLoading(page, "kstest://page/1"));
        assertEquals(1, opened.get());
        assertEquals("kstest://page/1", shadowOf((Application) context).getNextStartedActivity().getDataString());
        await(() -> LocalAdServer.received().stream().anyMatch(r -> r.url.endsWith("/rest/adlog")
                && r.body.toString().contains("\"actionType\":321")));
        // a link no app takes is kept from the page and not opened
        assertTrue(client.shouldOverrideUrlLoading(page, "kstest://none"));
        assertEquals(-1, opened.get());
        assertNull(shadowOf((Application) context).getNextStartedActivity());
    }

    @Test
    public void theAdDialogShowsTheAdsPageOnceAtATimeAndReportsIt() throws Exception {
        startedSdk();
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AdTemplate template = new AdTemplate();
        template.adInfoList.add(new AdInfo());
        AdDialog.AdDialogOptions options = new AdDialog.AdDialogBuilder().setAdTemplate(template)
                .setUrl("http://localhost/ks-test-ad/dialog").build();
        assertTrue(AdDialog.showDialog(activity, options));
        assertTrue(AdDialog.isDialogShowing());
        await(() -> LocalAdServer.received().stream().anyMatch(r -> r.url.endsWith("/rest/adlog")
                && r.body.toString().contains("\"actionType\":86")));
        // one at a time
        assertFalse(AdDialog.showDialog(activity, options));
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shown.dismiss();
        assertFalse(AdDialog.isDialogShowing());
    }
}
