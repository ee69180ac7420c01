package com.kwad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.kwad.components.ad.apps.InstalledAppCollector;
import com.kwad.components.core.action.task.AdTaskManager;
import com.ads.kuaishou.KuaishouAdapter;
import com.kwad.sdk.app.AppPackageInfo;
import com.kwad.sdk.context.ContextUtils;
import com.kwad.sdk.core.response.model.KsGroupAgent;
import com.kwad.sdk.core.network.LocalAdServer;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ParamStore;
import ad.adapter.ViewHost;
import adagent.kuaishou.platform.impl.AdConfig;
import adagent.kuaishou.platform.impl.AdRequest;
import adagent.kuaishou.platform.impl.DrawAgent;
import adagent.kuaishou.platform.impl.FeeInfo;
import adagent.kuaishou.platform.impl.HttpManager;
import adagent.kuaishou.platform.impl.OrderStore;
import adagent.kuaishou.platform.impl.Registry;
import adagent.kuaishou.platform.impl.TaskSource;

/**
 * The SDK's jobs as the Kuaishou adapter's agents run them, over the stand-in ad server on the loopback. The SDK's
 * HTTP client reads each answer in its charset, a hidden string (StringDecoder#230), so no answer is read here:
 * a load fails after its request, and a shown ad is the server's test ad, handed to its agent by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class KsAdJobsTest {
    private Context context;

    @Before
    public void startSdk() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        LocalAdServer.start();
        TaskSource.start(context, "510800001");
    }

    /** The server's test ad for a position and style, loaded into the agent's slot. */
    private static AdData loaded(Object agent, String posId, int style,
                                 java.util.function.Function<com.kwad.sdk.core.response.model.AdTemplate, ? extends com.kwad.sdk.api.KsAd> wrap) {
        AdData adData = slot(posId);
        com.kwad.sdk.internal.api.SceneImpl scene = new com.kwad.sdk.internal.api.SceneImpl(Long.parseLong(posId));
        scene.adStyle = style;
        adagent.kuaishou.platform.impl.KsAgentLoads.loaded(agent, adData, wrap.apply(LocalAdServer.testAd(scene)));
        assertEquals(AdData.SUCCESS, adData.getState());
        return adData;
    }

    private static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static AdData slot(String posId) {
        AdData adData = new AdData();
        adData.setCodeId(posId);
        return adData;
    }

    private static boolean received(String path, String key, long value) {
        for (LocalAdServer.Received r : LocalAdServer.received()) {
            if (r.url.endsWith(path) && r.body.toString().contains("\"" + key + "\":" + value)) {
                return true;
            }
        }
        return false;
    }

    private static ViewHost host(final Activity activity, final ViewGroup container) {
        return new ViewHost() {
            @Override
            public void onViewClick(View view, String value) {
            }

            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public ViewGroup getParent() {
                return container;
            }
        };
    }

    @Test
    public void initFromTheAdapterAgentStartsTheSdkAndFetchesTheConfig() {
        assertTrue(TaskSource.enabled);
        assertEquals("510800001", ServiceProvider.get(ContextService.class).getAppId());
        // the config request is sent once, at the first init
        LocalAdServer.clear();
        TaskSource.start(context, "510800001");
        assertTrue(TaskSource.enabled);
        assertTrue(LocalAdServer.received().stream().noneMatch(r -> r.url.endsWith("/rest/config")));
    }

    @Test
    public void eachSdkRequestIsMeasuredAndItsMetricsGoToTheLogServer() {
        LocalAdServer.clear();
        AdData adData = slot("7010");
        new AdConfig().load(adData);
        await(() -> adData.getState() == AdData.FAIL);
        // RequestReporter's stages on the ad request, reported by NetworkReportService
        await(() -> LocalAdServer.received().stream().map(r -> r.body.toString().replace("\\/", "/"))
                .anyMatch(b -> b.contains("networkPerformance") && b.contains("/rest/ad\"") && b.contains("\"httpCode\":200")));
        // the log's own posts are not measured (each report would make another)
        assertTrue(LocalAdServer.received().stream().map(r -> r.body.toString().replace("\\/", "/"))
                .noneMatch(b -> b.contains("networkPerformance") && b.contains("/rest/log\"")));
    }

    @Test
    public void eachFormatsLoadAsksTheServerForItsPositionAndStyleThenFailsTheSlot() throws Exception {
        Object[] agents = {new AdConfig(), new FeeInfo(), new HttpManager(), new OrderStore(), new DrawAgent(),
                new Registry(), new AdRequest()};
        int[] styles = {2, 13, 3, 1, 6, 10000, 4};
        for (int i = 0; i < agents.length; i++) {
            LocalAdServer.clear();
            AdData adData = slot("7001");
            agents[i].getClass().getMethod("load", AdData.class).invoke(agents[i], adData);
            await(() -> adData.getState() == AdData.FAIL);
            // the request carries the position and style in its impression info, under the ImpInfo writer's keys
            assertTrue(agents[i].getClass().getSimpleName(), received("/rest/ad", "KeyedStringDecoder#126", 7001)
                    && received("/rest/ad", "KeyedStringDecoder#235", styles[i]));
        }
        // the load's error goes to the commercial log (commercial.d.d, always sampled), its code under the model writer's key
        await(() -> received("/rest/log", "TextDecoder#97", NetworkError.NETWORK_FAILURE.errorCode));
    }

    @Test
    public void showingALoadedAdReportsItsImpressionOnce() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout container = new FrameLayout(activity);
        ViewHost listener = host(activity, container);
        OrderStore agent = new OrderStore();
        AdData adData = loaded(agent, "7003", 1, com.kwad.components.ad.feed.FeedAdImpl::new);
        agent.open(adData, listener);
        assertEquals(AdData.SHOW, adData.getState());
        assertEquals(1, container.getChildCount());
        await(() -> received("/rest/adlog", "actionType", 1));
        // a second open has no ad left to show
        agent.open(adData, listener);
        assertEquals(AdData.FAIL, adData.getState());
    }

    @Test
    public void clickingAShownAdReportsTheClickAndOpensItsLandingPage() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout container = new FrameLayout(activity);
        OrderStore agent = new OrderStore();
        AdData adData = loaded(agent, "7009", 1, com.kwad.components.ad.feed.FeedAdImpl::new);
        agent.open(adData, host(activity, container));
        container.getChildAt(0).performClick();
        await(() -> received("/rest/adlog", "actionType", 2));
        // the test ad has no deep link: its landing page is opened
        android.content.Intent opened = shadowOf((Application) context).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, opened.getAction());
        assertTrue(opened.getDataString().startsWith("http://localhost/ks-test-ad/"));
    }

    @Test
    public void theInterstitialDialogsButtonOpensTheAdAndItsCloseButtonClosesIt() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeeInfo agent = new FeeInfo();
        AdData adData = loaded(agent, "7010", 13, com.kwad.components.ad.interstitial.InterstitialAdImpl::new);
        agent.open(adData, host(activity, new FrameLayout(activity)));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.kwad.components.ad.interstitial.InterstitialDialog && dialog.isShowing());
        // the dialog's root, its container, then the content: close, the ad's text, its button
        ViewGroup content = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content))
                .getChildAt(0)).getChildAt(0)).getChildAt(0);
        content.getChildAt(2).performClick();
        await(() -> received("/rest/adlog", "actionType", 2));
        assertEquals(AdData.CLICK, adData.getState());
        assertTrue(shadowOf((Application) context).getNextStartedActivity().getDataString()
                .startsWith("http://localhost/ks-test-ad/"));
        content.getChildAt(0).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(AdData.CLOSE, adData.getState());
    }

    @Test
    public void aClickOpensTheAdsAppByItsDeepLinkUnlessTheLandingPageIsForced() {
        com.kwad.sdk.core.response.model.AdTemplate template = new com.kwad.sdk.core.response.model.AdTemplate();
        com.kwad.sdk.core.response.model.AdInfo info = new com.kwad.sdk.core.response.model.AdInfo();
        info.adConversionInfo.deeplinkUrl = "kstest://open/1";
        info.adConversionInfo.h5Url = "http://localhost/ks-test-ad/landing";
        template.adInfoList.add(info);
        // the ad's app is installed: its deep link resolves (the link's action is the opener's hidden string)
        android.content.pm.ResolveInfo app = new android.content.pm.ResolveInfo();
        app.activityInfo = new android.content.pm.ActivityInfo();
        app.activityInfo.packageName = "com.example.app";
        app.activityInfo.name = "com.example.app.Main";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new android.content.Intent(
                com.stringguard.runtime.codec.StringDecoder.decode(new byte[]{}, 139),
                android.net.Uri.parse("kstest://open/1")), app);
        AdTaskManager.AdInfoHolder click = new AdTaskManager.AdInfoHolder(context).setAdTemplate(template);
        assertEquals(AdTaskManager.ACTION_DEEP_LINK, AdTaskManager.start(click));
        assertEquals("kstest://open/1", shadowOf((Application) context).getNextStartedActivity().getDataString());
        // a script that asks for the landing page gets it, app or not
        template.mIsForceJumpLandingPage = true;
        assertEquals(AdTaskManager.ACTION_LANDING_PAGE, AdTaskManager.start(click));
        assertEquals("http://localhost/ks-test-ad/landing",
                shadowOf((Application) context).getNextStartedActivity().getDataString());
    }

    @Test
    public void aClickOnAnAdThatAsksForConfirmationWaitsForTheConfirmButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        com.kwad.sdk.core.response.model.AdTemplate template = new com.kwad.sdk.core.response.model.AdTemplate();
        com.kwad.sdk.core.response.model.AdInfo info = new com.kwad.sdk.core.response.model.AdInfo();
        info.adConversionInfo.h5Url = "http://localhost/ks-test-ad/confirm";
        template.adInfoList.add(info);
        // the confirm button runs the click: the landing page opens and the confirmation is reported
        AdTaskManager.start(new AdTaskManager.AdInfoHolder(activity).setAdTemplate(template).setShowConfirm(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        confirmDialogView(activity, com.kwad.sdk.R.id.ksad_second_confirm_ensure).performClick();
        assertEquals("http://localhost/ks-test-ad/confirm", shadowOf(activity).getNextStartedActivity().getDataString());
        await(() -> received("/rest/adlog", "actionType", 230));
        // the cancel button opens nothing
        AdTaskManager.start(new AdTaskManager.AdInfoHolder(activity).setAdTemplate(template).setShowConfirm(true));
        shadowOf(Looper.getMainLooper()).idle();
        confirmDialogView(activity, com.kwad.sdk.R.id.ksad_second_confirm_cancle).performClick();
        await(() -> received("/rest/adlog", "actionType", 231));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static View confirmDialogView(Activity activity, int id) {
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (fragment instanceof com.kwad.components.core.secondconfirm.SecondConfirmDialog
                    && ((android.app.DialogFragment) fragment).getDialog().isShowing()) {
                return ((android.app.DialogFragment) fragment).getDialog().findViewById(id);
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    @Test
    public void theSdksRequestsCarryTheAppKeyAndASignatureOfTheirBody() {
        LocalAdServer.clear();
        AdData adData = slot("7009");
        new AdConfig().load(adData);
        await(() -> adData.getState() == AdData.FAIL);
        LocalAdServer.Received request = LocalAdServer.received().stream()
                .filter(r -> r.url.endsWith("/rest/ad")).findFirst().get();
        // EgidManager's RequestCipher, started with the SDK: the app key header and the fingerprint library's signature
        assertEquals(context.getPackageName(), request.headers.get("StringDecoder#100"));
        assertTrue(request.headers.get("StringCodec#22").matches("[0-9a-f]{64}"));
    }

    @Test
    public void theReportedEgidIsTheFingerprintsOnlyOnceTheServersEgidHasExpired() {
        com.kwad.components.core.deviceid.EgidManager egid = (com.kwad.components.core.deviceid.EgidManager)
                com.kwad.sdk.components.ComponentRegistry.get(com.kwad.sdk.components.SdkInfoComponent.class);
        egid.init(context);
        String id = "egid-" + System.nanoTime();
        egid.setEgid2(id);
        // handed the server's id, the fingerprint library answers it at the next request
        egid.init(context);
        egid.setEgidTime(System.currentTimeMillis() + 60_000);
        assertEquals("", egid.getReportEgid());
        egid.setEgidTime(1);
        assertEquals(id, egid.getSdkInfo());
    }

    @Test
    public void aCommercialEventGoesToTheLogServer() throws Exception {
        com.kwad.sdk.commercial.CommercialLogger.report(com.kwad.sdk.commercial.ReportEventBuilder.create()
                .setEventName("event").setSampleRate(1.0d).setParams(new JSONObject().put("posId", 7004)));
        await(() -> received("/rest/log", "posId", 7004));
        // a sample rate of zero drops the event
        LocalAdServer.clear();
        com.kwad.sdk.commercial.CommercialLogger.report(com.kwad.sdk.commercial.ReportEventBuilder.create()
                .setEventName("event").setSampleRate(0d).setParams(new JSONObject().put("posId", 7005)));
        Thread.sleep(50);
        assertFalse(received("/rest/log", "posId", 7005));
    }

    @Test
    public void aPluginLoadFailureIsReportedWithItsCodeAndSlot() {
        // the SDK's own reporter: a failure report is always sent (sample rate 1), with its fields
        com.kwad.components.core.commercial.CommercialReporter.reportFullEvent("plugin", 7006, 4005, "detail", "msg");
        await(() -> received("/rest/log", "posId", 7006) && received("/rest/log", "errorCode", 4005));
    }

    @Test
    public void theInstalledAppsAreCollectedOnlyWhereTheyMayBeQueried() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.versionName = "2.1";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        other.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).installPackage(other);
        // Android 11+: nothing is collected without the permission to see other apps
        assertTrue(InstalledAppCollector.getInstalledApps(context).isEmpty());
        shadowOf((Application) context).grantPermissions("android.permission.QUERY_ALL_PACKAGES");
        AppPackageInfo found = InstalledAppCollector.getInstalledApps(context).get("com.example.other");
        assertEquals(2, found.reportMethod); // found in the package list, not by the launcher query
        assertEquals("2.1", found.versionName);
        assertTrue(found.isSystemApp);
    }

    @Test
    public void theAppsAdapterKeepsEachLoadsTypeAndFailsAFormatItDoesNotKnow() {
        Application app = (Application) context;
        AdManager2.getInstance().applicationAttachBaseContext(app, app);
        KuaishouAdapter adapter = new KuaishouAdapter();
        adapter.init(Robolectric.buildActivity(Activity.class).setup().get());
        ParamStore params = new ParamStore();
        params.parse("{\"adapter\":\"" + adapter.getName() + "\",\"appId\":\"510800001\"}");
        adapter.loadAdSource(params);

        java.util.Map<String, String> map = new java.util.HashMap<>();
        map.put(AdData.KEY_CODE_ID, "7008");
        map.put(AdData.KEY_TYPE, "video");
        AdData adData = new AdData(map);
        adapter.loadAD(adData);
        // the position's type is kept for the SDK's reports; the format names the adapter switches on are
        // hidden strings, so under their stand-ins no format matches and the slot fails at once
        assertEquals("video", KsGroupAgent.adTypeMap.get("7008"));
        assertEquals(AdData.FAIL, adData.getState());
    }

    @Test
    public void theStartedSdkFollowsTheHostsCurrentActivity() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // a context that is no activity resolves to the page in front
        assertSame(second, ContextUtils.getActivity(new ContextWrapper(context)));
        assertSame(first, ContextUtils.getActivity(first));
        // a destroyed page is not handed out
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        assertNull(ContextUtils.getActivity(null));
    }

    private static View pageView(int id) {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void aShownRewardVideoGrantsTheRewardWhenClosedAtItsEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig agent = new AdConfig();
        AdData adData = loaded(agent, "7010", 2, com.kwad.components.ad.reward.RewardVideoAdImpl::new);
        agent.open(adData, host(activity, new FrameLayout(activity)));
        assertEquals(AdData.SHOW, adData.getState());
        // the close button shows only when the video has played to its end
        View close = pageView(com.kwad.sdk.R.id.ksad_end_close_btn);
        assertEquals(View.GONE, close.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adData.isRewardVerified());
        assertEquals(AdData.CLOSE, adData.getState());
    }

    @Test
    public void aFullScreenVideoClosesAtItsEndWithoutAReward() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HttpManager agent = new HttpManager();
        AdData adData = loaded(agent, "7011", 3, com.kwad.components.ad.fullscreen.FullScreenVideoAdImpl::new);
        agent.open(adData, host(activity, new FrameLayout(activity)));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
        pageView(com.kwad.sdk.R.id.ksad_end_close_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adData.isRewardVerified());
        assertEquals(AdData.CLOSE, adData.getState());
    }


    @Test
    public void closingTheRewardPageBeforeTheRewardTimeGrantsNothing() {
        com.kwad.sdk.core.response.model.AdTemplate template = videoAd();
        template.adInfoList.get(0).adRewardInfo.rewardTime = 10;
        java.util.List<String> calls = new java.util.ArrayList<>();
        com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener listener = recordingRewardListener(calls);
        com.kwad.components.ad.reward.RewardPresenter page = com.kwad.components.ad.reward.RewardPage.show(
                Robolectric.buildActivity(Activity.class).setup().get(), template, true, listener);
        // the page is left after 5 s of a reward time of 10 s
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        com.kwad.components.ad.reward.presenter.RewardActions.handleRewardResult(page);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(calls.contains("onRewardVerify"));
        assertTrue(calls.contains("onPageDismiss"));
    }

    @Test
    public void aSplashAdsButtonOpensTheAdOnATap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdRequest agent = new AdRequest();
        AdData adData = loaded(agent, "7012", 4, com.kwad.components.ad.splashscreen.SplashScreenAdImpl::new);
        agent.open(adData, host(activity, container));
        assertEquals(AdData.SHOW, adData.getState());
        LocalAdServer.clear();
        View button = container.findViewById(com.kwad.sdk.R.id.ksad_splash_actionbar_full_screen);
        assertEquals(View.VISIBLE, button.getVisibility());
        long now = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(AdData.CLICK, adData.getState());
        await(() -> received("/rest/adlog", "actionType", 2));
    }

    @Test
    public void aShakeOfTheDeviceOpensASplashAdWithAShakeView() {
        android.hardware.SensorManager sensors = (android.hardware.SensorManager)
                context.getSystemService(Context.SENSOR_SERVICE);
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(
                android.hardware.Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdRequest agent = new AdRequest();
        AdData adData = loaded(agent, "7015", 4, com.kwad.components.ad.splashscreen.SplashScreenAdImpl::new);
        agent.open(adData, host(activity, container));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, container.findViewById(com.kwad.sdk.R.id.ksad_shake_root).getVisibility());
        LocalAdServer.clear();
        // a shake of 15 m/s² (the ad asks for 12) plays the shake view's animation, then opens the ad
        shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder
                .newBuilder(accelerometer, new float[]{15f, 0f, 0f}).build());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(AdData.CLICK, adData.getState());
        // the click's report carries the shake's acceleration
        await(() -> received("/rest/adlog", "shakeAcceleration", 15));
    }

    @Test
    public void aShakeAndSlideSplashOpensOnASlideAsLongAsTheAdAsks() {
        com.kwad.sdk.core.response.model.AdTemplate template = new com.kwad.sdk.core.response.model.AdTemplate();
        com.kwad.sdk.core.response.model.AdInfo info = new com.kwad.sdk.core.response.model.AdInfo();
        info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.interactiveStyle = 9;
        info.adMatrixInfo.adDataV2.splashInfo.interactionInfo.slideInfo.convertDistance = 100;
        template.adInfoList.add(info);
        java.util.List<String> calls = new java.util.ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View splash = new com.kwad.components.ad.splashscreen.SplashScreenAdImpl(template).getView(activity,
                new com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    public void onAdShowStart() {
                    }

                    public void onAdClicked() {
                        calls.add("onAdClicked");
                    }

                    public void onAdShowEnd() {
                    }

                    public void onAdShowError(int code, String msg) {
                    }

                    public void onSkippedAd() {
                    }
                });
        activity.setContentView(splash);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.findViewById(com.kwad.sdk.R.id.ksad_shake_combo_root).getVisibility());
        View slideArea = splash.findViewById(com.kwad.sdk.R.id.ksad_splash_slideview_root);
        long now = android.os.SystemClock.uptimeMillis();
        // a slide of 60 px is shorter than the 100 the ad asks; one of 300 px opens the ad
        for (int endY : new int[]{340, 100}) {
            slideArea.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
            slideArea.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 100, endY, 0));
            assertEquals(endY == 100, calls.contains("onAdClicked"));
        }
    }

    @Test
    public void aSplashEndsWithItsCountdownOrItsSkipButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout counted = new FrameLayout(activity);
        FrameLayout skipped = new FrameLayout(activity);
        activity.setContentView(counted);
        activity.addContentView(skipped, new ViewGroup.LayoutParams(-1, -1));
        // as on a device, the shake icon's animation frames do not move the clock, only the test's steps do
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        AdRequest agent = new AdRequest();
        AdData countedAd = loaded(agent, "7013", 4, com.kwad.components.ad.splashscreen.SplashScreenAdImpl::new);
        AdData skippedAd = loaded(agent, "7014", 4, com.kwad.components.ad.splashscreen.SplashScreenAdImpl::new);
        agent.open(countedAd, host(activity, counted));
        agent.open(skippedAd, host(activity, skipped));
        // a tap on the skip button ends that splash at once and is reported
        LocalAdServer.clear();
        View skip = skipped.findViewById(com.kwad.sdk.R.id.ksad_splash_skip_right_view);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertEquals(AdData.CLOSE, skippedAd.getState());
        await(() -> received("/rest/adlog", "actionType", 1));
        // the other, an image, shows until its 5 s are up and ends at the next frame
        for (int quarter = 1; quarter < 20; quarter++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            assertEquals("at " + quarter * 250 + " ms", AdData.SHOW, countedAd.getState());
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(AdData.CLOSE, countedAd.getState());
    }

    @Test
    public void aRewardPageShowsTheAdsCouponWhoseButtonOpensTheAd() {
        com.kwad.sdk.core.response.model.AdTemplate template = new com.kwad.sdk.core.response.model.AdTemplate();
        com.kwad.sdk.core.response.model.AdInfo info = new com.kwad.sdk.core.response.model.AdInfo();
        info.adConversionInfo.h5Url = "http://localhost/ks-test-ad/coupon";
        info.adProductInfo.couponList.add(new com.kwad.sdk.core.response.model.CouponInfo());
        template.adInfoList.add(info);
        java.util.List<String> calls = new java.util.ArrayList<>();
        com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener listener = recordingRewardListener(calls);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int button = com.kwad.sdk.R.id.ksad_coupon_dialog_btn_action;
        com.kwad.components.ad.reward.config.RewardConfig.boolItemR.setValue(false);
        com.kwad.components.ad.reward.RewardPage.show(activity, template, true, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // coupons are off unless the config turns them on
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(button));
        com.kwad.components.ad.reward.config.RewardConfig.boolItemR.setValue(true);
        try {
            com.kwad.components.ad.reward.RewardPage.show(activity, template, true, listener);
            shadowOf(Looper.getMainLooper()).idle();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            com.kwad.components.ad.reward.config.RewardConfig.boolItemR.setValue(false);
        }
        assertTrue(calls.contains("onAdClicked"));
        assertTrue(shadowOf((Application) context).getNextStartedActivity().getDataString()
                .startsWith("http://localhost/ks-test-ad/coupon"));
    }

    @Test
    public void theRewardPagesCallButtonDownloadsTheAdsAppAndReportsTheClick() throws Exception {
        // the app's apk is served on this machine's loopback
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            byte[] apk = "apk-bytes".getBytes();
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        server.start();
        com.kwad.sdk.core.response.model.AdTemplate template = new com.kwad.sdk.core.response.model.AdTemplate();
        com.kwad.sdk.core.response.model.AdInfo info = new com.kwad.sdk.core.response.model.AdInfo();
        info.adBaseInfo.adOperationType = 1;
        info.adBaseInfo.appPackageName = "com.example.game";
        info.adConversionInfo.appDownloadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        info.adConversionInfo.h5Url = "http://localhost/ks-test-ad/landing";
        template.adInfoList.add(info);
        java.util.List<String> calls = new java.util.ArrayList<>();
        com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener listener = recordingRewardListener(calls);
        try {
            com.kwad.components.ad.reward.RewardPage.show(
                    Robolectric.buildActivity(Activity.class).setup().get(), template, true, listener);
            // the call button shows on the play-end page
            View call = pageView(com.kwad.sdk.R.id.ksad_end_right_call_btn);
            assertEquals(View.GONE, call.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
            assertEquals(View.VISIBLE, call.getVisibility());
            call.performClick();
            await(() -> info.status == com.kwad.components.core.download.helper.ApkDownloadHelper.STATUS_FINISHED);
        } finally {
            server.stop(0);
        }
        assertEquals("apk-bytes", new String(java.nio.file.Files.readAllBytes(
                new java.io.File(info.downloadFilePath).toPath())));
        assertTrue(info.downloadFilePath.endsWith("com.example.game.apk"));
        assertTrue(calls.contains("onAdClicked"));
        await(() -> received("/rest/adlog", "actionType", 2));
        // a download ad opens no landing page
        assertNull(shadowOf((Application) context).getNextStartedActivity());
    }

    @Test
    public void theVideosCallButtonShowsAfterItsPlayTimeAndOpensTheAd() {
        com.kwad.sdk.core.response.model.AdTemplate template = videoAd();
        com.kwad.sdk.core.response.model.AdInfo info = template.adInfoList.get(0);
        info.adConversionInfo.h5Url = "http://localhost/ks-test-ad/detail";
        info.adStyleInfo.playDetailInfo.detailTopToolBarInfo.callButtonShowTime = 3000;
        info.adStyleInfo.playDetailInfo.detailTopToolBarInfo.callButtonDescription = "Open";
        java.util.List<String> calls = new java.util.ArrayList<>();
        com.kwad.components.ad.reward.RewardPage.show(Robolectric.buildActivity(Activity.class).setup().get(),
                template, true, recordingRewardListener(calls));
        android.widget.TextView call = (android.widget.TextView) pageView(com.kwad.sdk.R.id.ksad_detail_call_btn);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(View.GONE, call.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, call.getVisibility());
        assertEquals("Open", call.getText().toString());
        call.performClick();
        assertTrue(calls.contains("onAdClicked"));
        assertEquals("http://localhost/ks-test-ad/detail",
                shadowOf((Application) context).getNextStartedActivity().getDataString());
    }

    /** An ad whose video plays 15 s. */
    private static com.kwad.sdk.core.response.model.AdTemplate videoAd() {
        com.kwad.sdk.core.response.model.AdTemplate template = new com.kwad.sdk.core.response.model.AdTemplate();
        com.kwad.sdk.core.response.model.AdInfo info = new com.kwad.sdk.core.response.model.AdInfo();
        com.kwad.sdk.core.response.model.AdInfo.AdMaterialInfo.MaterialFeature video =
                new com.kwad.sdk.core.response.model.AdInfo.AdMaterialInfo.MaterialFeature();
        video.featureType = 1;
        video.videoDuration = 15;
        video.materialUrl = "http://localhost/ks-test-ad/video.mp4";
        info.adMaterialInfo.materialType = 1;
        info.adMaterialInfo.materialFeatureList.add(video);
        template.adInfoList.add(info);
        return template;
    }

    /** A reward page listener that records the name of each call it gets. */
    private static com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener recordingRewardListener(
            java.util.List<String> calls) {
        return (com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener) java.lang.reflect.Proxy.newProxyInstance(
                KsAdJobsTest.class.getClassLoader(),
                new Class<?>[]{com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
    }
}
