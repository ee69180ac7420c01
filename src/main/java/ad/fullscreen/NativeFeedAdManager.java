/*
 * Loads native feed ads through the ad SDK and turns the first returned response into an AdConfig
 * that is handed back through the AdData callbacks. loadFeedAd2 stores each loaded response in
 * pendingResponses under the ad's key, then builds image, video or shake-view content. It either
 * reports the ad ready at once or, for bidding ads, submits the eCPM and waits for the win or fail
 * callback. A response leaves the map when the ad is registered for display, or through
 * updatePendingAd. buildAdView supplies a single image view whenever the config carries no view of
 * its own.
 */
package ad.fullscreen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.strings.encoding.util.StringDecoder;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.INativeVideoListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XNativeView;
import com.baidu.mobads.sdk.internal.Inspent;
import com.renririo.BaiduAdapter;
import com.ljs.qsztq.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.ad.price.CacheConfig;
import ad.adapter.AdData;
import ad.adapter.AdManager2;
import app.ad.sdk.render.AdConfig;
import ad.request.AdRequest;
import app.ad.sdk.render.ViewBinder;
import app.stats.SdkManager;
import app.util2.AppLog2;
import app.util2.BitmapUtil;
import ad.fullscreen.baidu.res.AdResources;
import ad.text.codec.strings.decode.TextDecoder;
import com.renririo.UrlImageView;

/**
 * 百度联盟信息流
 */
public class NativeFeedAdManager extends BiddingReporter  {

  	/**
  	 * Responses that are loaded but not yet shown, keyed by AdData.getAdKey(). Bidding ads hand
  	 * this whole map to reportBidding, while other entries are removed directly.
  	 */
  	public SparseArray<NativeResponse> pendingResponses = new SparseArray<>();




	/**
	 * Settles a pending response. Bidding ads pass the map to the parent's reportBidding, and
	 * non-bidding ads just drop their own entry. Removing a key that has no entry does nothing in
	 * SparseArray.
	 */
	public void updatePendingAd(AdData adData) {
		if (adData.isBidding()) {
			reportBidding(pendingResponses,adData);
		} else {
			pendingResponses.remove(adData.getAdKey());
		}

	}

    /**
     * Static accessor that lets the anonymous listeners inside loadFeedAd2 reach the map of the
     * outer instance.
     */
    public static SparseArray getPendingResponses(NativeFeedAdManager manager) { return manager.pendingResponses; }


    /**
     * Static alias for buildAdView, used when the shake view needs a content view placed beside
     * it.
     */
    public static View createAdView(AdConfig adConfig) { return buildAdView(adConfig); }

	/**
	 * Starts one asynchronous feed request for the ad's placement id. Every outcome is reported
	 * through adData rather than returned. The download confirmation policy is fixed at 3 for each
	 * request.
	 */
	public void loadFeedAd2(final AdData adData) {
		new BaiduNativeManager(AdManager2.getInstance().getApplication(), adData.getPlacementId()).loadFeedAd(new
				RequestParameters.Builder()
						.downloadAppConfirmPolicy(3)
						.build(), new BaiduNativeManager.FeedAdListener() {
			@Override
			public void onNativeFail(int errorCode, String message,NativeResponse response) {
				// onLoadFail takes string arguments, so the numeric error code is concatenated
				// into text.
				adData.onLoadFail(errorCode+"",message);

				AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 186)+message);
			}
			@Override
			public void onNativeLoad(final List<NativeResponse> list) {
				// Success is reported before the list is checked, so a null or empty list returns
				// here after onLoadSuccess with no further ready or fail callback.
				adData.onLoadSuccess();
				if (list == null || list.size() <= 0 || list.get(0) == null) return;
				final NativeResponse response = list.get(0);
				// Bidding ads record the SDK's own eCPM level, which is only logged when empty.
				// Fixed-price ads record the configured price instead.
				if(adData.isBidding()){
					if(TextUtils.isEmpty(response.getECPMLevel())){
						AppLog2.logDebugText(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 249));
					}else {
						Inspent.tjEvent(adData, response.getECPMLevel());
					}

				}else {
					Inspent.tjEvent(adData, adData.getPrice()+"");
				}
				// The response is stored before any content is built, so a later bid report or
				// registration can find it by key.
				getPendingResponses(NativeFeedAdManager.this).put(adData.getAdKey(), response);
				final AdConfig adConfig = new AdConfig(AdManager2.getInstance().getApplication(),adData);
				adConfig.setDesc(response.getDesc());
				adConfig.setTitle(response.getTitle());
				adConfig.setIconUrl(response.getIconUrl());
				// Asks the SDK for an 80 by 80 shake view. A null result means there is no shake
				// content, and the wrapping layout further down is skipped.
				final  View view = response.renderShakeView( 80,  80, new NativeResponse.AdShakeViewListener() {
					@Override
					public void onDismiss() {
						AppLog2.logDebugMessage(BaiduAdapter.TAG,  TextDecoder.decode(new byte[]{}, 86));
					}
				});
				AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 26)+(view==null));
				// The logo is taken from bundled resources and scaled to 30 by 30 before it is
				// attached to the config.
				Bitmap bitmap = BitmapFactory.decodeResource(AdManager2.getInstance().getApplication().getResources(), AdResources.logoIcon);
				bitmap=BitmapUtil.scaleBitmap(bitmap, 30,30);
				adConfig.setLogo(bitmap);
				List<String> urlList = new ArrayList<>();
				// A single image URL is used only if it is longer than five characters. Shorter or
				// null URLs leave the list empty.
				if (response.getImageUrl( )!= null && response.getImageUrl( ).length( ) > 5) {
					AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 34));
					urlList.add(response.getImageUrl( ));
					adConfig.setMaterialType(TextDecoder.decode(new byte[]{}, 165));
				} if(response.getMultiPicUrls( )!= null&&response.getMultiPicUrls().size()>0) {
					urlList.clear();
					for (String url : response.getMultiPicUrls( )) {
						urlList.add(url);
					}
					AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 129));
					adConfig.setMaterialType(response.getMultiPicUrls().size()==1? StringDecoder.decode(new byte[]{}, 31): StringDecoder.decode(new byte[]{}, 203));
				}
				adConfig.setImageUrls(urlList);
				// A video URL makes an XNativeView the ad view, which overrides any image content.
				// Audio plays only when the sound setting equals one decoded value, and every
				// other setting mutes the video.
				if (!TextUtils.isEmpty(response.getVideoUrl())) {
					AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 17) + adData.getSoundSetting());
					final XNativeView videoView = new XNativeView(AdManager2.getInstance().getApplication());
					videoView.setNativeItem(response);
					videoView.render();
					if (adData.getSoundSetting().equals(TextDecoder.decode(new byte[]{}, 104))) {
						videoView.setVideoMute(false);
					} else {
						videoView.setVideoMute(true);
					}
					videoView.setShowProgress(true);
					videoView.setProgressBarColor(Color.GRAY);
					videoView.setProgressBackgroundColor(Color.BLACK);
					videoView.setProgressHeightInDp(1);
					adConfig.setAdView(videoView);
					adConfig.setMaterialType(TextDecoder.decode(new byte[]{}, 62));
					// Rendering on attach and pausing on detach keep playback tied to whether the
					// view is in a window.
					videoView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
						@Override
						public void onViewAttachedToWindow(View v) {
							videoView.render();
						}

						@Override
						public void onViewDetachedFromWindow(View v) {
							videoView.pause();
						}
					});
					videoView.setNativeVideoListener(new INativeVideoListener() {
						@Override
						public void onCompletion() {
							AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 158));
						}

						@Override
						public void onError() {
							AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 94));
						}

						@Override
						public void onPause() {
							AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 164));
						}

						@Override
						public void onRenderingStart() {
							AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 44));
						}

						@Override
						public void onResume() {
							AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 169));
						}
					});
				}

				// With a shake view, an inflated layout becomes the final ad view. One container
				// holds the buildAdView content, which is the video view if one was set and an
				// image otherwise. The other container centres the shake view at 240 by 240.
				if(view!=null){
					View adServiceView = LayoutInflater.from(AdManager2.getInstance().getActivityContext()).inflate (R.layout.udi, null);
					RelativeLayout mViewGroup = (RelativeLayout) adServiceView. findViewById (R.id.rva);
					View LL_jumpToOtherPage = adServiceView. findViewById (R.id.y30);
					RelativeLayout.LayoutParams layoutParams_mutilayer = new RelativeLayout.LayoutParams(240, 240);
					layoutParams_mutilayer.addRule(RelativeLayout. CENTER_IN_PARENT);
					mViewGroup. addView(createAdView(adConfig));
					((RelativeLayout) LL_jumpToOtherPage).addView(view, layoutParams_mutilayer);
					adConfig.setAdView(adServiceView);
				}
				// The action text is chosen by whether the ad needs an app download.
				adConfig.setActionText(response.isNeedDownloadApp()?TextDecoder.decode(new byte[]{}, 62): StringDecoder.decode(new byte[]{}, 209));
				// Runs when the host binds the ad to a container. Removing the pending entry first
				// keeps this response out of later bid reports. For bidding ads, biddingSuccess
				// receives the value CacheConfig.randomDownScale computes from the parsed eCPM.
				adConfig.setRegisterListener(new AdRequest. AdRegisterListener( ) {
					@Override
					public void registerAd(ViewBinder viewBinder, List<View> ctaViews, FrameLayout. LayoutParams params) {
						View adView = viewBinder.getContainerView( );
						pendingResponses.remove(adData.getAdKey());
						AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 170)+ adData.getAdKey( ));
						Inspent.tjShowEvent(adData);
						if(adData.isBidding()  && response != null && !TextUtils.isEmpty(response.getECPMLevel())){
							 int ecpm = Integer.parseInt(response.getECPMLevel());
							 response.biddingSuccess(buildParams(StringDecoder.decode(new byte[]{}, 159), true,CacheConfig.randomDownScale(ecpm)), null);
						}
						// The same ctaViews list is passed as both the clickable views and the
						// creative views.
						response.registerViewForInteraction(adView, ctaViews, ctaViews, new NativeResponse.AdInteractionListener( ) {
							@Override
							public void onAdClick() {
								// View.post moves the AdData callbacks onto the UI thread, since
								// the SDK may call these listeners from another thread.
								adView.post(new Runnable() {
									@Override
									public void run() {
										adData.onClicked();
									}
								});
								AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 92));
							}
							@Override
							public void onAdUnionClick() {
								adView.post(new Runnable() {
									@Override
									public void run() {
										adData.onClicked();
									}
								});
								AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 19));
							}
							@Override
							public void onADExposed() {
								AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 80));
								adView.post(new Runnable() {
									@Override
									public void run() {
											adData.onExposed();
									}
								});
							}
							@Override
							public void onADExposureFailed(int i) {
						
							}

							@Override
							public void onADStatusChanged() {
								AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 224));
							}

						});
						adData.setNativeCloseCallback(new AdData.NativeCloseCallback() {
							@Override
							public void nativeClose() {
								AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 197));
							}
						});
					}
				});
				// A non-null render content is required before the ad can be offered. Otherwise
				// the load is reported as failed.
				if (adConfig.getRenderContent() != null) {
					if(adData.isBidding()){
						// A lost bid reports the whole pending map, and a won bid delivers the
						// config. For example, an eCPM level of "350" submits a bid of 350. An
						// empty level fails the load instead of bidding.
						adData.setBidCallback(new AdData.BidCallback() {
							@Override
							public void onFail() {
								reportBidding(getPendingResponses(NativeFeedAdManager.this),adData);
							}
							@Override
							public void onWin() {
									adData.onAdReady(adConfig);
							}
						});
						if (response != null && !TextUtils.isEmpty(response.getECPMLevel())) {
							int ecpm = Integer.parseInt(response.getECPMLevel());
							adData.submitBid(ecpm);
						}else{
							adData.onLoadFail("", TextDecoder.decode(new byte[]{}, 53));
						}
					}else {
						adData.onAdReady(adConfig);
					}

					AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 221));
				} else {
					adData.onLoadFail("",TextDecoder.decode(new byte[]{}, 60));
					AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 43));
				}

			}
			@Override
			public void onNoAd(int errorCode, String message, NativeResponse response) {
				// A request with no fill is reported exactly like a failure, with the error code
				// passed as a string.
				adData.onLoadFail(errorCode+"",message);
				AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 90)+message);
			}
			@Override
			public void onLpClosed() {
				AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 170));

			}
			@Override
			public void onVideoDownloadFailed() {
				AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 208));
			}
			@Override
			public void onVideoDownloadSuccess() {
				AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 81));
			}
		});
	}

	/**
	 * Delegates teardown to adData.destroy and leaves pendingResponses unchanged.
	 */
	public void destroyAd(AdData adData) {
		AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 140));
		adData.destroy();
	}


	/**
	 * Returns the config's existing ad view unchanged. Without one, it shows a single URL image
	 * picked at random, so a three-URL list yields an index from 0 to 2.
	 */
	public static View buildAdView(final AdConfig adConfig) {
		View me=adConfig.getAdView();

		if(me==null){
			String imageUrl;
			List<String> strings=adConfig.getImageUrls();
			if (strings != null && !strings.isEmpty()) {
				int randomIndex = new Random().nextInt(strings.size());
				AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 40) + strings.size() + StringDecoder.decode(new byte[]{}, 194) + randomIndex);
				imageUrl = strings.get(randomIndex);
			} else {
				// 如果没有多图片地址,或者空了,仍然加载主物料图片
				imageUrl = adConfig.getImageUrl();
			}
			// The image view is created with the application context from SdkManager and stretched
			// to fill its bounds with FIT_XY.
			UrlImageView mediumPicImageView = new UrlImageView(SdkManager.sharedInstance().getApplication());
			me=mediumPicImageView;
			mediumPicImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			mediumPicImageView.setImageUrl(imageUrl);
		}
		return me;
	}

}
