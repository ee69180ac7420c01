/*
 * Loads and shows full-screen interstitial ads through the SDK's UnifiedInterstitialAD, keeping at
 * most one live ad per AdData id. fetchAd builds an ad for the current activity, stores it in a
 * map under that id, sets video options and starts the load. Its listeners turn SDK callbacks into
 * AdData events: received, loaded, bid, exposed, clicked, dismissed, closed and reward. In bidding
 * mode, readiness goes through submitBid and the AdData bid callback instead of going straight to
 * onLoaded. show is meant to follow a completed load: it reports the win, shows the ad and drops
 * it from the map.
 */
package ad.interstitial;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.ADRewardListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.text.codec.TextDecoder;

import java.util.Map;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ViewClickListener;
import app.text.crypto.StringDecoder;
import app.util2.AppLog2;

/**
 * Extends BiddingNotifier, whose reportWin and reportLoss are passed this class's ad map together
 * with the AdData.
 */
public class InterstitialAdManager2 extends BiddingNotifier
{
  /**
   * Filled by fetchAd before the load starts, so SDK callbacks can find the ad by id. Entries
   * leave in show and onNoAD.
   */
  private final SparseArray<UnifiedInterstitialAD> ads = new SparseArray<>();
  /**
   * Set to false when an ad is ready and to true when it opens. The close callback reads it and
   * then deletes it.
   */
  private final SparseBooleanArray openedFlags = new SparseBooleanArray();

  // Loaded ads keyed by the id of their ad data
  public static SparseArray getAds(InterstitialAdManager2 manager)
  {
    return manager.ads;
  }

  /**
   * Asks for muted autoplay with no detail page, a cover image and a progress bar, and bounds
   * video length to between 5 and 60. It runs before loadFullScreenAD so the options apply to that
   * load.
   */
  private void configureVideo(UnifiedInterstitialAD paramUnifiedInterstitialAD)
  {
    paramUnifiedInterstitialAD.setVideoOption(new VideoOption.Builder().setAutoPlayMuted(true).setEnableDetailPage(false).setAutoPlayPolicy(1).setNeedCoverImage(true).setNeedProgressBar(true).build());
    paramUnifiedInterstitialAD.setMinVideoDuration(5);
    paramUnifiedInterstitialAD.setMaxVideoDuration(60);
  }

  // Whether the ad with the given id has been opened
  public static SparseBooleanArray getOpenedFlags(InterstitialAdManager2 manager)
  {
    return manager.openedFlags;
  }

  /**
   * Starts no load of its own; fetchAd does that. It only hands the ad map and the AdData to the
   * inherited reportLoss.
   */
  public void load(AdData paramAdData)
  {
    reportLoss(this.ads, paramAdData);
  }

  /**
   * A caller can show an ad only once per fetch, because the entry is removed whichever branch
   * runs.
   */
  public void show(AdData adData, ViewClickListener viewClickListener)
  {
    final AdData paramAdData=adData;
    AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 93), StringDecoder.decode(new byte[]{}, 105));
    UnifiedInterstitialAD unifiedInterstitialAD = (UnifiedInterstitialAD)this.ads.get(paramAdData.getId());
    // All three values are needed, since showFullScreenAD takes the listener's activity. A missing
    // ad covers both a never-fetched id and a second show.
    if ((unifiedInterstitialAD != null) && (viewClickListener != null) && (viewClickListener.getActivity() != null))
    {
      reportWin(this.ads, paramAdData);
      unifiedInterstitialAD.showFullScreenAD(viewClickListener.getActivity());
    }
    else
    {
      paramAdData.onShowError(StringDecoder.decode(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 74));
    }
    // Runs after an error too, so a failed show still discards the ad. A new fetchAd is then
    // needed for this id.
    this.ads.remove(paramAdData.getId());
  }

  /**
   * Does nothing. Map entries are removed only in show and onNoAD.
   */
  public void onReleased(AdData paramAdData) {}

  /**
   * The ad is created on the activity AdManager2 reports as current, not on the activity later
   * used by show.
   */
  public void fetchAd(AdData adData)
  {
    final AdData paramAdData=adData;

    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 118) + paramAdData.getPlacementId() + (AdManager2.getInstance().getCurrentActivity() == null));
    Activity localActivity = AdManager2.getInstance().getCurrentActivity();
    // isDestroyed exists only from API level 17, so older devices skip that check and rely on
    // isFinishing alone.
    if ((localActivity != null) && (!localActivity.isFinishing()) && ((Build.VERSION.SDK_INT < 17) || (!localActivity.isDestroyed())))
    {
      // Every callback below captures paramAdData and reaches the shared maps through the static
      // accessors, keyed by the same id.
      UnifiedInterstitialAD localUnifiedInterstitialAD = new UnifiedInterstitialAD(localActivity, adData.getPlacementId(), new UnifiedInterstitialADListener()
      {
        // Submits the bid price when bidding, otherwise reports the ad as loaded
        public void onADLoaded()
        {
          // Resets the flag on each ready event, so a close before any open does not count as a
          // dismissal.
          InterstitialAdManager2.getOpenedFlags(InterstitialAdManager2.this).put(paramAdData.getId(), false);
          LiteAbstractAD localUnifiedInterstitialAD = (UnifiedInterstitialAD)InterstitialAdManager2.getAds(InterstitialAdManager2.this).get(paramAdData.getId());
          if (paramAdData.isBidding())
          {
            // The ad may already have been removed by show or onNoAD. A bid then cannot be priced,
            // so the load fails with an empty code.
            if (localUnifiedInterstitialAD == null)
            {
              paramAdData.onLoadError("", TextDecoder.decode(new byte[]{}, 1));
              return;
            }
            int i = localUnifiedInterstitialAD.getECPM();
            // The callback is set before submitBid, so whichever result comes back finds it in
            // place. A win reports loaded, and a failure reports a loss through the inherited
            // notifier.
            paramAdData.setBidCallback(new AdData.BidCallback()
            {
              @Override
              public void onFail()
              {
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 7), TextDecoder.decode(new byte[]{}, 238));
                InterstitialAdManager2.this.reportLoss(InterstitialAdManager2.getAds(InterstitialAdManager2.this), paramAdData);
              }

              @Override
              public void onWin()
              {
                AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 79));
                paramAdData.onLoaded();
              }
            });
            // -1 from getECPM means no price. That case ends in a load error instead of a bid.
            if (i != -1)
            {
              paramAdData.submitBid(i);
              return;
            }
            paramAdData.onLoadError("", StringDecoder.decode(new byte[]{}, 139));
            return;
          }
          // Without bidding, the ad counts as loaded as soon as this method runs.
          paramAdData.onLoaded();
        }

        @Override
        public void onADClicked()
        {
          String localObject = StringDecoder.decode(new byte[]{}, 89) + paramAdData.getId();
          AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 142), localObject);
          paramAdData.onClicked();
        }

        @Override
        public void onADClosed()
        {
          AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 177), TextDecoder.decode(new byte[]{}, 104));
          // onDismissed fires only if onADOpened ran for this id, while onClosed below fires on
          // every close.
          if (InterstitialAdManager2.getOpenedFlags(InterstitialAdManager2.this).get(paramAdData.getId())) {
            paramAdData.onDismissed();
          }
          InterstitialAdManager2.getOpenedFlags(InterstitialAdManager2.this).delete(paramAdData.getId());
          paramAdData.onClosed();
          // Close and destroy run only if the map still holds the ad. A shown ad was already
          // removed by show.
          UnifiedInterstitialAD localUnifiedInterstitialAD = (UnifiedInterstitialAD)InterstitialAdManager2.getAds(InterstitialAdManager2.this).get(paramAdData.getId());
          if (localUnifiedInterstitialAD != null)
          {
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 112));
            localUnifiedInterstitialAD.close();
            localUnifiedInterstitialAD.destroy();
          }
        }

        @Override
        public void onADExposure()
        {
          StringBuilder localStringBuilder = new StringBuilder();
          localStringBuilder.append(TextDecoder.decode(new byte[]{}, 134));
          localStringBuilder.append(paramAdData.getId());
          AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 146), localStringBuilder.toString());
          paramAdData.onExposed();
          ReportManager.uploadRecords(paramAdData);
        }

        @Override
        public void onADLeftApplication()
        {
        }

        @Override
        public void onADOpened()
        {
          String localObject = StringDecoder.decode(new byte[]{}, 144) + paramAdData.getId();
          AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 207), localObject);
          InterstitialAdManager2.getOpenedFlags(InterstitialAdManager2.this).put(paramAdData.getId(), true);
        }

        @Override
        public void onADReceive()
        {
          paramAdData.onReceived();
          UnifiedInterstitialAD localUnifiedInterstitialAD = (UnifiedInterstitialAD)InterstitialAdManager2.getAds(InterstitialAdManager2.this).get(paramAdData.getId());
          // Copies one extra-info value onto the AdData, but only when the SDK returned extra info
          // and that entry is non-empty.
          if ((localUnifiedInterstitialAD != null) && (localUnifiedInterstitialAD.getExtraInfo() != null)) {
            if (!TextUtils.isEmpty((String)localUnifiedInterstitialAD.getExtraInfo().get(TextDecoder.decode(new byte[]{}, 127)))) {
              paramAdData.putExtra(StringDecoder.decode(new byte[]{}, 136), (String)localUnifiedInterstitialAD.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 28)));
            }
          }
          if (localUnifiedInterstitialAD != null)
          {
            String str = localUnifiedInterstitialAD.getApkInfoUrl();
            StringBuilder localStringBuilder = new StringBuilder();
            localStringBuilder.append(TextDecoder.decode(new byte[]{}, 149));
            localStringBuilder.append(str);
            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 149), localStringBuilder.toString());
            // The recorded price is the live ECPM when bidding, otherwise the fixed price from the
            // AdData.
            int ecpm;
            if (paramAdData.isBidding()) {
              ecpm = localUnifiedInterstitialAD.getECPM();
            } else {
              ecpm = paramAdData.getPrice();
            }
            // Appending "" turns the int into text, so a price of 350 is recorded as "350".
            localStringBuilder = new StringBuilder();
            localStringBuilder.append(ecpm);
            localStringBuilder.append("");
            ReportManager.collectRecord(paramAdData, str, localStringBuilder.toString());
          }
          // For pattern type 2 the ready step waits for onVideoCached. Every other type goes ready
          // here, right after receipt.
          if ((localUnifiedInterstitialAD != null) && (localUnifiedInterstitialAD.getAdPatternType() != 2)) {
            onADLoaded();
          }
        }

        @Override
        public void onNoAD(AdError paramAdError)
        {
          StringBuilder localObject = new StringBuilder();
          localObject.append(TextDecoder.decode(new byte[]{}, 131));
          localObject.append(paramAdError.getErrorCode());
          localObject.append(StringDecoder.decode(new byte[]{}, 223));
          localObject.append(paramAdError.getErrorMsg());
          AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 190), localObject.toString());
          // The SDK error code is passed on as a string, for example 5004 becomes "5004".
          paramAdData.onLoadError(String.valueOf(paramAdError.getErrorCode()), paramAdError.getErrorMsg());
          // Removing the failed ad lets a later show fall into its error branch instead of showing
          // a dead ad.
          InterstitialAdManager2.getAds(InterstitialAdManager2.this).remove(paramAdData.getId());
        }

        @Override
        public void onRenderFail()
        {
          StringBuilder localObject = new StringBuilder();
          localObject.append(StringDecoder.decode(new byte[]{}, 57));
          localObject.append(paramAdData.getId());
          AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 89), localObject.toString());
        }

        @Override
        public void onRenderSuccess()
        {
          StringBuilder localObject = new StringBuilder();
          localObject.append(StringDecoder.decode(new byte[]{}, 168));
          localObject.append(paramAdData.getId());
          AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 176), localObject.toString());
        }

        @Override
        public void onVideoCached()
        {
          onADLoaded();
        }
      });
      // The ad is stored before loadFullScreenAD, because callbacks look it up by id and bidding
      // fails if it is missing.
      this.ads.put(adData.getId(), localUnifiedInterstitialAD);
      configureVideo(localUnifiedInterstitialAD);
      localUnifiedInterstitialAD.loadFullScreenAD();
      // The media and reward listeners are attached after the load call. The media callbacks only
      // write debug logs.
      localUnifiedInterstitialAD.setMediaListener(new UnifiedInterstitialMediaListener()
      {
        @Override
        public void onVideoComplete()
        {
          AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 161));
        }

        @Override
        public void onVideoError(AdError paramAnonymousAdError)
        {
          StringBuilder localObject = new StringBuilder();
          localObject.append(StringDecoder.decode(new byte[]{}, 132));
          localObject.append(paramAnonymousAdError.getErrorCode());
          localObject.append(TextDecoder.decode(new byte[]{}, 192));
          localObject.append(paramAnonymousAdError.getErrorMsg());
          AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 95), localObject.toString());
        }

        @Override
        public void onVideoInit()
        {
          AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 37), TextDecoder.decode(new byte[]{}, 14));
        }

        @Override
        public void onVideoLoading()
        {
          AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 73));
        }

        @Override
        public void onVideoPageClose()
        {
          AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 152), StringDecoder.decode(new byte[]{}, 5));
        }

        @Override
        public void onVideoPageOpen()
        {
          AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 249));
        }

        @Override
        public void onVideoPause()
        {
          AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 81), TextDecoder.decode(new byte[]{}, 236));
        }

        @Override
        public void onVideoReady(long paramAnonymousLong)
        {
          StringBuilder localStringBuilder = new StringBuilder();
          localStringBuilder.append(StringDecoder.decode(new byte[]{}, 205));
          localStringBuilder.append(paramAnonymousLong);
          AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 212), localStringBuilder.toString());
        }

        @Override
        public void onVideoStart()
        {
          AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 121));
        }
      });
      localUnifiedInterstitialAD.setRewardListener(new ADRewardListener()
      {
        @Override
        public void onReward(Map<String, Object> paramAnonymousMap)
        {
          StringBuilder localStringBuilder = new StringBuilder();
          localStringBuilder.append(StringDecoder.decode(new byte[]{}, 143));
          localStringBuilder.append(paramAnonymousMap.get(StringDecoder.decode(new byte[]{}, 127)));
          AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 241), localStringBuilder.toString());
          // Grants a reward of 1 for every reward event, whatever the map holds.
          paramAdData.onReward(1);
        }
      });
    }
    else
    {
      // Without a usable activity no ad is created, and the load fails with an empty error code.
      paramAdData.onLoadError("", TextDecoder.decode(new byte[]{}, 1));
    }
  }
}
