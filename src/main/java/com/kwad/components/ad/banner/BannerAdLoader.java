/*
 * Loads banner ads for a scene and hands the first usable one to the caller's listener on the UI
 * thread. loadBannerAd reports an error at once when the SDK is not available. Otherwise it sets
 * the ad count, records the scene, reports and checks it, and sends a request through the shared
 * load manager. On success the returned templates are filtered by collectValidTemplates. An empty
 * result goes to the error path; otherwise a BannerAdImpl is built and delivered either directly
 * or after a video pre-cache attempt. Every error reaches the listener from a UI-thread task.
 */
package com.kwad.components.ad.banner;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import app.text.crypto.codec.impl.TextDecoder;
import com.obfuscator.strings.codec.StringDecoder;
import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.ad.banner.precache.PreCacheCallback;
import com.kwad.components.ad.banner.precache.PreCacheLoader;
import com.kwad.components.core.animation.SceneChecker;
import com.kwad.components.core.request.AdLoadListener;
import com.kwad.components.core.request.AdRequestExtras;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.commercial.detail.SceneReporter;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.SdkStatus;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.kwad.sdk.utils.TraceLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class BannerAdLoader {
   /**
    * Overwritten by every load that passes the availability check, so it holds the scene of the
    * most recent request.
    */
   public static KsScene currentScene;

   /**
    * Used by the request callbacks to deliver a built ad through dispatchBannerLoad.
    */
   public static void onBannerLoaded(AdTemplate adTemplate, KsLoadManager.BannerAdListener bannerAdListener, KsBannerAd ksBannerAd) {
      dispatchBannerLoad(bannerAdListener, ksBannerAd);
   }

   /**
    * Untyped wrapper over collectValidTemplates, called from the anonymous request listener.
    */
   public static List filterTemplates(SceneImpl sceneImpl, List list) {
      return collectValidTemplates(sceneImpl, list);
   }

   public static void loadBannerAd(KsScene scene, @NonNull final KsLoadManager.BannerAdListener listener) {
      // When the SDK is unavailable, nothing is requested and the listener gets the NO_AD code
      // with an extra message, from the UI thread.
      if (!SdkStatus.getInstance().isAvailable()) {
         LogManager.e(TextDecoder.decode(new byte[]{}, 37), TextDecoder.decode(new byte[]{}, 157));
         ThreadUtils.runOnUiThread(new Task() {
            @Override
            public final void doTask() {
               listener.onError(NetworkError.NO_AD.errorCode, NetworkError.NO_AD.msg + TextDecoder.decode(new byte[]{}, 155));
            }
         });
      } else {
         // The number of ads asked for comes from the app config and replaces whatever the caller
         // set on the scene.
         scene.setAdNum(AppConfigManager.getAdLoadNum());
         currentScene = scene;
         final SceneImpl sceneImpl = SceneImpl.covert(scene);
         SceneReporter.reportSceneEvent(sceneImpl);
         // The check result travels with the request through setSceneChecked.
         boolean checked = SceneChecker.getInstance().check(sceneImpl, TextDecoder.decode(new byte[]{}, 229));
         sceneImpl.setAdStyle(5);
         KsAdLoadManager.getInstance().loadAd((new AdRequest.Builder()).setImpInfo(new ImpInfo(sceneImpl)).setSceneChecked(checked).setRequestExtras(new AdRequestExtras() {
            @Override
            @WorkerThread
            public final void onStartRequest() {
            }
         }).setListener(new AdLoadListener() {
            @Override
            public final void onSuccess(@NonNull AdResultData adResultData, boolean flag) {
               List<AdTemplate> adTemplateList = adResultData.getAdTemplateList();
               List templates = BannerAdLoader.filterTemplates(sceneImpl, adTemplateList);
               // An empty filtered list counts as no ad. The test error message is used when
               // present and the NO_AD message otherwise, and the caller hears it through this
               // listener's own onError.
               if (templates.isEmpty()) {
                  this.onError(NetworkError.NO_AD.errorCode, TextUtils.isEmpty(adResultData.testErrorMsg) ? NetworkError.NO_AD.msg : adResultData.testErrorMsg);
                  TraceLogger.trace(TextDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 173));
               } else {
                  // The pre-cache config is derived from the result and the app pre-cache setting
                  // before the ad object is built.
                  AdVideoPreCacheConfig preCacheConfig = AdResultData.obtainVideoPreCacheConfig(adResultData, AppConfigManager.getPreCacheSetting());
                  final AdTemplate firstTemplate = (AdTemplate) templates.get(0);
                  new BannerAdImpl(adResultData);
                  SceneReporter.reportSceneCount(sceneImpl, templates.size());
                  BannerAdImpl bannerAdImpl = new BannerAdImpl(adResultData);
                  final KsBannerAd bannerAd = bannerAdImpl;
                  AppConfigManager.getBannerSetting();
                  AdTemplate adTemplate = bannerAdImpl.getAdTemplate();
                  // Secondary-material ads are delivered at once, while others first try to
                  // pre-cache their video. Both the success and the failure callbacks deliver the
                  // same ad, so a failed cache only delays delivery.
                  if (AdInfoHelper.isSecondaryMaterialFeatureType(AdTemplateHelper.getAdInfo(adTemplate))) {
                     BannerAdLoader.onBannerLoaded(firstTemplate, listener, bannerAdImpl);
                  } else {
                     PreCacheLoader.preCache(adTemplate, preCacheConfig, new PreCacheCallback() {
                        @Override
                        public final void onCacheSuccess() {
                           LogManager.d(TextDecoder.decode(new byte[]{}, 227), TextDecoder.decode(new byte[]{}, 121));
                           BannerAdLoader.onBannerLoaded(firstTemplate, listener, bannerAd);
                        }

                        @Override
                        public final void onCacheFailed() {
                           BannerAdLoader.onBannerLoaded(firstTemplate, listener, bannerAd);
                        }
                     });
                  }

                  LogManager.d(TextDecoder.decode(new byte[]{}, 210), TextDecoder.decode(new byte[]{}, 166));
               }
            }

            @Override
            public final void onError(final int errorCode, final String errorMsg) {
               if (errorCode != NetworkError.NO_AD.errorCode) {
                  NetworkError requestFailed = NetworkError.REQUEST_FAILED;
               }

               // Errors are switched onto the UI thread before the caller's listener sees them.
               ThreadUtils.runOnUiThread(new Task() {
                  @Override
                  public final void doTask() {
                     LogManager.d(StringDecoder.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 77) + String.format(TextDecoder.decode(new byte[]{}, 198), errorCode, errorMsg));
                     listener.onError(errorCode, errorMsg);
                  }
               });
            }
         }).build());
      }
   }

   @NonNull
   private static List<AdTemplate> collectValidTemplates(SceneImpl sceneImpl, List<AdTemplate> templates) {
      // Keeps input order, skips null entries, and keeps a template only when its material type is
      // 1 or it has a secondary material feature type. Templates without a scene get the request's
      // scene assigned in place, so the caller's objects are changed even if they are dropped.
      // Example: [null, A of type 1, B of another non-secondary type] gives [A].
      List<AdTemplate> validTemplates = new ArrayList<>();
      if (templates.isEmpty()) {
         return validTemplates;
      } else {
         Iterator<AdTemplate> iterator = templates.iterator();

         while(true) {
            while(true) {
               AdTemplate template;
               do {
                  if (!iterator.hasNext()) {
                     return validTemplates;
                  }

                  template = iterator.next();
               } while(template == null);

               if (template.mAdScene == null) {
                  template.mAdScene = sceneImpl;
               }

               AdInfo adInfo = AdTemplateHelper.getAdInfo(template);
               if (1 == AdInfoHelper.getMaterialType(adInfo)) {
                  validTemplates.add(template);
               } else if (AdInfoHelper.isSecondaryMaterialFeatureType(adInfo)) {
                  validTemplates.add(template);
               }
            }
         }
      }
   }

   private static void dispatchBannerLoad(final KsLoadManager.BannerAdListener listener, final KsBannerAd bannerAd) {
      // Delivery is posted as a task to the UI thread, so onBannerAdLoad runs there whether it
      // comes from the pre-cache callback or the request callback.
      ThreadUtils.postOnUiThread(new Task() {
         @Override
         public final void doTask() {
            TraceLogger.trace(TextDecoder.decode(new byte[]{}, 253), StringDecoder.decode(new byte[]{}, 238));
            listener.onBannerAdLoad(bannerAd);
         }
      });
   }
}
