/*
 * Loads native ads in one of two ways: by sending a network request for a scene, or by parsing an
 * ad response JSON that the caller already holds. Each non-null AdTemplate is wrapped in a
 * NativeAdImpl. Results reach the caller's NativeAdListener on the UI thread as either a list of
 * ads or an error code and message. There are two exceptions: a JSON parse error is reported on
 * the calling thread, and one mode check returns without any callback. The request path also
 * reports request and response counts for the scene and registers the loaded ads with
 * KsAdLoadManager before the listener sees them.
 */
package com.kwad.components.ad.nativead;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.core.modules.api.components.AdComponent;
import com.kwad.components.core.request.AdRequestListener;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.components.core.request.model.builder.LoadRequestBuilder;
import com.kwad.components.core.state.SdkStateManager;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.commercial.detail.SceneReporter;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.shield.strings.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import textguard.runtime.strings.codec.core.TextDecoder;

public final class NativeAdLoader {
    /**
     * Converts the public KsScene into a SceneImpl, fixes its ad style to 10000, and submits a
     * load request whose callbacks are adapted to the native listener. The enabled flag from
     * SdkStateManager is passed to the request builder unchanged.
     */
    public static void loadNativeAd(KsScene ksScene, @NonNull final KsLoadManager.NativeAdListener nativeAdListener) {
        final SceneImpl covert = SceneImpl.covert(ksScene);
        SceneReporter.reportRequest(covert);
        boolean enabled = SdkStateManager.getInstance().isEnabled(covert, StringDecoder.decode(new byte[]{}, 221));
        covert.setAdStyle(10000);
        KsAdLoadManager.getInstance().loadAd(new LoadRequestBuilder().setImpInfo(new ImpInfo(covert)).setEnabled(enabled).setListener(new AdRequestListener() {
            @Override
            public final void onError(final int code, final String msg) {
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        LogManager.debug(TextDecoder.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 179) + String.format(TextDecoder.decode(new byte[]{}, 247), Integer.valueOf(code), msg));
                        nativeAdListener.onError(code, msg);
                    }
                });
            }

            @Override
            public final void onSuccess(@NonNull AdResultData adResultData) {
                // Each template is tagged with the scene before wrapping, so each NativeAdImpl
                // carries the scene it was requested for. Null entries are skipped, so the
                // delivered list can be shorter than the reported count.
                final ArrayList nativeAds = new ArrayList();
                List<AdTemplate> adTemplateList = adResultData.getAdTemplateList();
                // The reported count is the raw template count with nulls included. For example,
                // three templates with one null report 3 but deliver 2 ads.
                SceneReporter.reportResponse(covert, adTemplateList.size());
                for (AdTemplate adTemplate : adTemplateList) {
                    if (adTemplate != null) {
                        adTemplate.mAdScene = covert;
                        nativeAds.add(new NativeAdImpl(adTemplate));
                    }
                }
                // Registration with KsAdLoadManager runs on the UI thread immediately before the
                // listener receives the same list.
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        KsAdLoadManager.getInstance().addLoadedAds(nativeAds);
                        nativeAdListener.onNativeAdLoad(nativeAds);
                    }
                });
                // This runs on the callback thread after the UI task has only been posted, so its
                // order relative to the listener call is not fixed. Any exception here is
                // swallowed so that it cannot affect delivery.
                try {
                    for (AdTemplate template : adResultData.getAdTemplateList()) {
                        if (template != null) {
                            AdTemplateHelper.onTemplateLoaded(template);
                            try {
                                if (ComponentRegistry.get(AdComponent.class) != null) {
                                    ComponentRegistry.get(AdComponent.class);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        }).build());
    }

    /**
     * Builds ads from a caller-supplied response JSON instead of a request. It returns silently,
     * without calling the listener, when the SdkStateManager check passes and the mode is 1.
     */
    public static void loadNativeAd(String json, @NonNull final KsLoadManager.NativeAdListener nativeAdListener) {
        if (SdkStateManager.getInstance().isEnabled(null, TextDecoder.decode(new byte[]{}, 177)) && SdkStateManager.getInstance().getMode() == 1) {
            return;
        }
        // A null or empty string is reported as DATA_EMPTY without attempting to parse it.
        if (TextUtils.isEmpty(json)) {
            ThreadUtils.runOnUiThread(new Task() {
                @Override
                public final void doTask() {
                    LogManager.error(TextDecoder.decode(new byte[]{}, 68), TextDecoder.decode(new byte[]{}, 25));
                    nativeAdListener.onError(NetworkError.DATA_EMPTY.errorCode, NetworkError.DATA_EMPTY.msg);
                }
            });
            return;
        }
        try {
            final AdResultData adResultData = new AdResultData();
            adResultData.parseJson(new JSONObject(json));
            // Any result other than 1 is treated as an error, and that result value itself becomes
            // the error code passed to the listener.
            if (adResultData.result != 1) {
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        LogManager.error(TextDecoder.decode(new byte[]{}, 7), TextDecoder.decode(new byte[]{}, 151) + String.format(TextDecoder.decode(new byte[]{}, 245), Integer.valueOf(adResultData.result), adResultData.errorMsg));
                        nativeAdListener.onError(adResultData.result, adResultData.errorMsg);
                    }
                });
            } else if (!adResultData.isAdResultDataEmpty()) {
                // This branch is reached only when result is 1 and the response holds ads. Unlike
                // the request path, templates get no scene and the ads are not added to
                // KsAdLoadManager.
                final ArrayList nativeAds = new ArrayList();
                for (AdTemplate adTemplate : adResultData.getAdTemplateList()) {
                    if (adTemplate != null) {
                        nativeAds.add(new NativeAdImpl(adTemplate));
                    }
                }
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        nativeAdListener.onNativeAdLoad(nativeAds);
                    }
                });
            } else {
                ThreadUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        KsLoadManager.NativeAdListener listener = nativeAdListener;
                        NetworkError networkError = NetworkError.DATA_EMPTY;
                        // A non-empty testErrorMsg from the response replaces the stock message,
                        // but the error code stays DATA_EMPTY's.
                        String message = adResultData.testErrorMsg;
                        if (TextUtils.isEmpty(message)) {
                            message = NetworkError.DATA_EMPTY.msg;
                        }
                        listener.onError(networkError.errorCode, message);
                    }
                });
            }
        } catch (JSONException e) {
            // A parse failure is reported synchronously on the calling thread, unlike the other
            // listener calls in this method, which are posted to the UI thread.
            LogManager.printStackTrace(e);
            nativeAdListener.onError(NetworkError.PARSE_ERROR.errorCode, NetworkError.PARSE_ERROR.msg);
        }
    }
}
