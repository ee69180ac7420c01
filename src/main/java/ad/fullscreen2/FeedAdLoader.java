package ad.fullscreen2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.codec.strings.core.StringDecoder;
import com.lordalia.headline.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.device.info.DeviceInfoHelper;
import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import app.ad.price.CacheConfig;
import app.ad.sdk.render.AdConfig;
import ad.request.AdRequest;
import app.ad.sdk.render.ViewBinder;
import app.sdk.core.common.locator.ServiceLocator;
import app.util2.AppLog2;
import app.util2.DeviceHelper;
import app.util2.IntPair;
import app.plugin.handler.NativeAdProcessor;
import app.text.crypto.codec.impl.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedAdLoader extends DisplayCompat {

    public int maxAdCount;
    public String primeRit;

    public SparseArray<TTFeedAd> feedAds = new SparseArray<>();

    public void onAdDismissed(final AdData adData) {
        if (adData.isEnabled() && feedAds.get(adData.getAdKey()) != null) {
            feedAds.get(adData.getAdKey()).loss((double) CacheConfig.randomUpScale((Integer) feedAds.get(adData.getAdKey()).getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 8))), TextDecoder.decode(new byte[]{}, 116), null);
        }
        feedAds.remove(adData.getAdKey());
    }

    public int loadCount = 0;

    public void loadAd(final AdData adData) {

        refreshAdConfig();

        final AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adData.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.PRELOAD);
        String adConfig = adData.getConfigValue(TextDecoder.decode(new byte[]{}, 186));
        if (!TextUtils.isEmpty(adConfig)) {
            try {
                JSONObject jsonObject = new JSONObject(adConfig);
                int openPrime = jsonObject.getInt(StringDecoder.decode(new byte[]{}, 59));
                int configSize = 0;
                try {
                    configSize = jsonObject.getInt(TextDecoder.decode(new byte[]{}, 71));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (openPrime == 1) {
                    if (primeRit == null) { //第一个广告key
                        primeRit = adData.getCodeId();
                    }
                    // with a non-zero configSize, enabled requests carry the prime rit only every configSize-th time
                    if (configSize == 0 || !adData.isEnabled() || (loadCount = loadCount + 1) >= configSize) {
                        if (adData.isEnabled()) {
                            AppLog2.logDebugMessage(HeadlineAdapter.TAG, adData.getPlacementName() + StringDecoder.decode(new byte[]{}, 208) + configSize);
                        }
                        builder.setPrimeRit(primeRit);
                        builder.setAdloadSeq(Integer.valueOf(adData.getConfigValue(TextDecoder.decode(new byte[]{}, 127))));
                        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 50) + primeRit + StringDecoder.decode(new byte[]{}, 248) + adData.getConfigValue(StringDecoder.decode(new byte[]{}, 237)));
                        loadCount = 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        AdSlot adSlot = builder
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication());
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLog2.logDebugText(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 208) + adData.getType() + StringDecoder.decode(new byte[]{}, 15) + code + TextDecoder.decode(new byte[]{}, 194) + message);
                adData.reportError(String.valueOf(code), message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {

                if (ads == null || ads.size() <= 0 || ads.get(0) == null) {
                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 102) + adData.getAdKey());
                    adData.reportError("", StringDecoder.decode(new byte[]{}, 128));
                    return;
                }

                AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 169) + adData.getType() + TextDecoder.decode(new byte[]{}, 38));

                final TTFeedAd feedAd = ads.get(0);
                feedAds.put(adData.getAdKey(), feedAd);
                adData.markLoaded();

                if (feedAd != null && feedAd.getMediaExtraInfo() != null) {
                    if (!TextUtils.isEmpty( (String) feedAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 20))) ) {
                        adData.reportEvent(TextDecoder.decode(new byte[]{}, 85), (String) feedAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 194)));
                    }
                }

                if (adData.isEnabled()) {
                    Inspent.tjEvent(adData, feedAd.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 3)) + "");
                } else {
                    Inspent.tjEvent(adData, adData.getAdSource() + "");
                }

                final AdConfig config = new AdConfig(AdManager2.getInstance().getApplication(), adData);
                config.bindAd(feedAd);

                Bitmap bmp = feedAd.getAdLogo();
                if (bmp == null) {
                    bmp = BitmapFactory.decodeResource(AdManager2.getInstance().getApplication().getResources(), R.drawable.logo);
                }
                config.setLogo(bmp);
                config.setTitle(feedAd.getTitle());
                config.setDescription(feedAd.getDescription());
                config.setButtonText(feedAd.getButtonText());
                config.setIconUrl(feedAd.getIcon().getImageUrl());

                List<String> imgs = new ArrayList<>();
                for (TTImage img : feedAd.getImageList()) {
                    if (img != null) {
                        imgs.add(img.getImageUrl());
                    }
                }
                config.setImageUrls(imgs);

                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 45) + feedAd.getImageMode());

                switch (feedAd.getImageMode()) {
                    case 16:
                    case 2:
                    case 3:
                        config.setLayoutId(TextDecoder.decode(new byte[]{}, 57));
                        break;
                    case 5:
                    case 15:
                        config.setLayoutId(StringDecoder.decode(new byte[]{}, 188));
                        final View adView = feedAd.getAdView();
                        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onVideoLoad(TTFeedAd ad) {
                                if (config.getVideoCallback() != null) {
                                    config.getVideoCallback().onVideoLoad();
                                }
                            }

                            @Override
                            public void onVideoError(int i, int i1) {
                                if (config.getVideoCallback() != null) {
                                    config.getVideoCallback().onVideoError(i, StringDecoder.decode(new byte[]{}, 36) + i1);
                                }
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                if (config.getVideoCallback() != null) {
                                    config.getVideoCallback().onVideoAdStartPlay();
                                }
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                if (config.getVideoCallback() != null) {
                                    config.getVideoCallback().onVideoAdPaused();
                                }
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                if (config.getVideoCallback() != null) {
                                    config.getVideoCallback().onVideoAdContinuePlay();
                                }
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {
                                if (config.getVideoCallback() != null) {
                                    config.getVideoCallback().onProgressUpdate(current, duration);
                                }
                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ad) {
                                if (config.getVideoCallback() != null) {
                                    config.getVideoCallback().onVideoAdComplete();
                                }
                            }
                        });

                        String videoViewHeight = TextDecoder.decode(new byte[]{}, 114) + adView.getHeight();
                        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 250), videoViewHeight);
                        config.setVideoView(adView);
                        break;
                    case 4:
                        config.setLayoutId(StringDecoder.decode(new byte[]{}, 197));
                        break;
                    default:
                        adData.reportError("", TextDecoder.decode(new byte[]{}, 118));
                        return;
                }

                feedAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (config.getDownloadCallback() != null && totalBytes != 0) {
                            config.getDownloadCallback().onDownloadProgress((int) (currBytes * 100 / totalBytes));
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        if (config.getDownloadCallback() != null) {
                            config.getDownloadCallback().onDownloadFailed(0, fileName + TextDecoder.decode(new byte[]{}, 168) + appName);
                        }
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (config.getDownloadCallback() != null) {
                            config.getDownloadCallback().onDownloadFinished();
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        if (config.getDownloadCallback() != null) {
                            config.getDownloadCallback().onInstalled();
                        }
                    }
                });

                config.setRegisterListener(new AdRequest.AdRegisterListener() {
                    @Override
                    public void registerAd(ViewBinder binder, final List<View> clickViews, FrameLayout.LayoutParams fl) {
                        final View view = binder.getView();
                        if (adData.isEnabled() && feedAds.get(adData.getAdKey()) != null) {
                            feedAds.get(adData.getAdKey()).win((double) CacheConfig.randomDownScale((Integer) feedAds.get(adData.getAdKey()).getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 177))));
                        }
                        feedAd.registerViewForInteraction((ViewGroup) view, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, TTNativeAd ad) {

                                AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 81) + adData.getRequestId() + StringDecoder.decode(new byte[]{}, 114));
                                if (clickViews.size() != 0) {
                                    View firstView = clickViews.get(0);
                                    if (firstView != null) {
                                        firstView.setTag(StringDecoder.decode(new byte[]{}, 32));
                                    }
                                }
                                if (config.getTracker() != null) {
                                    if (config.getTracker().isAvailable()) {
                                        config.getTracker().reportEvent(StringDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 119));
                                        AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 69));
                                    } else {
                                        config.getTracker().reportEvent(StringDecoder.decode(new byte[]{}, 157), TextDecoder.decode(new byte[]{}, 254));
                                        AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 69));
                                    }
                                    config.getTracker().flush();
                                } else {
                                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 113));
                                }

                            }

                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ad) {
                                AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 228) + adData.getRequestId() + StringDecoder.decode(new byte[]{}, 78));
                                if (clickViews.size() != 0) {
                                    View firstView = clickViews.get(0);
                                    if (firstView != null) {
                                        firstView.setTag(StringDecoder.decode(new byte[]{}, 6));
                                    }
                                }
                                if (config.getTracker() != null) {
                                    if (config.getTracker().isAvailable()) {
                                        config.getTracker().reportEvent(TextDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 184));
                                        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 137));
                                    } else {
                                        config.getTracker().reportEvent(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 79));
                                        AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 223));
                                    }
                                    config.getTracker().flush();
                                } else {
                                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 112));
                                }

                            }

                            @Override
                            public void onAdShow(TTNativeAd ad) {
                                AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 99) + adData.getRequestId() + TextDecoder.decode(new byte[]{}, 214));
                                if (adData.getType() != null && adData.getType().toLowerCase().contains(TextDecoder.decode(new byte[]{}, 61))) {
                                    adData.onSpecialShow();
                                }
                                adData.recordShow();
                                Inspent.tjShowEvent(adData);
                                if (clickViews != null && clickViews.size() > 0) {
                                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, clickViews.get(0) + TextDecoder.decode(new byte[]{}, 150) + (ServiceLocator.bridge != null));
                                }
                                if (ServiceLocator.bridge != null) {
                                    if (ServiceLocator.bridge.tryStart(adData.getLocation(), String.valueOf(adData.getRequestId()), false, false, false)) {
                                        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 117));
                                        if (clickViews.size() > 0) {
                                            ServiceLocator.bridge.attachView(clickViews.get(0), adData.getAdKey(), adData.getLocation(), String.valueOf(adData.getRequestId()));
                                        }
                                        adData.setDisplayed(true);
                                    }
                                } else {
                                    adData.setDisplayed(false);
                                }
                            }
                        });
                    }
                });

                AppLog2.logDebugMessage(HeadlineAdapter.TAG, adData.getPlacementName() + StringDecoder.decode(new byte[]{}, 203) + DeviceInfoHelper.hasSpecialApp());

                if (adData.getPlacementName().contains(TextDecoder.decode(new byte[]{}, 66))) {
                    NativeAdProcessor.process(config, 0);
                }

                adData.setNativeCloseCallback(new AdData.NativeCloseCallback() {
                    @Override
                    public void nativeClose() {
                        if (feedAd != null) {
                            feedAds.remove(adData.getAdKey());
                            feedAd.destroy();
                        }
                    }
                });

                AppLog2.logDebugStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 133) + feedAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 204)));

                if (!adData.isEnabled()) {
                    adData.setConfig(config);
                } else {
                    if (feedAd != null) {
                        adData.setBidCallback(new AdData.BidCallback() {
                            @Override
                            public void onWin() {
                                AppLog2.logDebugStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 81));
                                adData.setConfig(config);
                            }

                            @Override
                            public void onFail() {
                                AppLog2.logDebugStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 21));
                                if (feedAds.get(adData.getAdKey()) != null) {
                                    feedAds.get(adData.getAdKey()).loss((double) CacheConfig.randomUpScale((Integer) feedAds.get(adData.getAdKey()).getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 4))), StringDecoder.decode(new byte[]{}, 107), null);
                                }
                                feedAds.remove(adData.getAdKey());
                            }
                        });
                        if (feedAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 69)) != null) {
                            adData.setFloorPrice((Integer) feedAd.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 229)));
                        } else {
                            adData.reportError("", TextDecoder.decode(new byte[]{}, 206));
                        }
                    } else {
                        adData.reportError("", TextDecoder.decode(new byte[]{}, 147));
                    }
                }


            }
        });

    }

    public void refreshAdConfig() {
        IntPair infoPair = DeviceHelper.getVisibleScreenSize(AdManager2.getInstance().getApplication());
        maxAdCount = infoPair.getFirst();
        int maxAtlasAdCount = infoPair.getSecond();
        if (maxAdCount > maxAtlasAdCount) {
            maxAdCount = maxAtlasAdCount;
        }
    }


    public void releaseAd(AdData adData) {
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 243));

        adData.release();
    }
}
