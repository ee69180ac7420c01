/*
 * Wraps the SDK's unified interstitial ad so that each AdData slot, keyed by its ad index, can be
 * loaded, shown, closed and reported on. requestAd builds an ad against the current top activity
 * and stores it in the ads map before loading. The SDK callbacks then look the ad up by index and
 * pass receive, render, exposure, click and close events on to the AdData. A bidding slot offers
 * its rendered eCPM as a bid and counts as loaded only when the bid callback wins, while a
 * non-bidding slot counts as loaded as soon as rendering succeeds. The flags map links each open
 * event to the matching close event.
 */
package ad.interstitial;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.shield.text.codec.StringDecoder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ViewClickListener;
import app.stats.SdkManager;
import app.util2.AppLog2;
import ad.security.strings.codec.impl.StringCipher;

/**
 * 插屏广告业务类
 */
public class InterstitialAdManager extends BiddingNotifier
{

    /**
     * Holds the ad objects, keyed by AdData ad index. requestAd fills an entry before loading,
     * onNoAD removes it, and a new request for the same index replaces it.
     */
    private final SparseArray<UnifiedInterstitialAD> ads = new SparseArray<>();
    /**
     * Tracks the open state per index: false after a successful render, true once the ad page
     * opens, and removed when a close is passed on. onADClosed calls notifyClosed only when it
     * reads true, so a close without an open only notifies finished.
     */
    private final SparseArray<Boolean>               flags = new SparseArray<>();


    /**
     * Applies default video options, a maximum video duration of 10 and a media listener whose
     * callbacks only write debug logs. requestAd calls it after storing the ad and before loadAD,
     * so these settings are in place for the load.
     */
    private void configureVideo(final UnifiedInterstitialAD iad)
    {
        AppLog2.logDebugMessage( StringCipher.decode( new byte[]{}, 55 ), StringDecoder.decode( new byte[]{}, 15 ) );

        iad.setVideoOption( new VideoOption.Builder()
                .build() );
        iad.setMaxVideoDuration( 10 );
        iad.setMediaListener( new UnifiedInterstitialMediaListener()
        {
            @Override
            public void onVideoComplete()
            {
                AppLog2.logDebugMessage( StringDecoder.decode( new byte[]{}, 226 ), StringDecoder.decode( new byte[]{}, 241 ) );
            }

            @Override
            public void onVideoError( AdError error )
            {
                // Builds the log text from the SDK error code and message. Nothing is passed on to
                // AdData here, so a video error alone neither fails the load nor fails the show.
                String message = StringDecoder.decode( new byte[]{}, 195 ) + error.getErrorCode() + StringDecoder.decode( new byte[]{}, 205 ) + error.getErrorMsg();

                AppLog2.logDebugMessage( StringDecoder.decode( new byte[]{}, 227 ), message );
            }

            @Override
            public void onVideoInit()
            {
                AppLog2.logDebugMessage( StringCipher.decode( new byte[]{}, 26 ), StringCipher.decode( new byte[]{}, 159 ) );
            }

            @Override
            public void onVideoLoading()
            {
                AppLog2.logDebugMessage( StringCipher.decode( new byte[]{}, 9 ), StringDecoder.decode( new byte[]{}, 18 ) );
            }

            @Override
            public void onVideoPageClose()
            {
                AppLog2.logDebugMessage( StringCipher.decode( new byte[]{}, 1 ), StringDecoder.decode( new byte[]{}, 109 ) );
            }

            @Override
            public void onVideoPageOpen()
            {
                AppLog2.logDebugMessage( StringDecoder.decode( new byte[]{}, 138 ), StringCipher.decode( new byte[]{}, 155 ) );
            }

            @Override
            public void onVideoPause()
            {
                AppLog2.logDebugMessage( StringCipher.decode( new byte[]{}, 203 ), StringDecoder.decode( new byte[]{}, 83 ) );
            }

            @Override
            public void onVideoReady( long l )
            {
                String message = StringCipher.decode( new byte[]{}, 89 ) + l;
                AppLog2.logDebugMessage( StringDecoder.decode( new byte[]{}, 222 ), message );
            }

            @Override
            public void onVideoStart()
            {
                AppLog2.logDebugMessage( StringDecoder.decode( new byte[]{}, 224 ), StringCipher.decode( new byte[]{}, 250 ) );
            }
        } );
    }


    /**
     * Used when this slot is dropped. Any ad for the index is closed first, and then the inherited
     * loss report is sent with the ads map and this data.
     */
    public void reset( final AdData data )
    {
        close( data );
        reportLoss( ads, data );
    }


    /**
     * Shows the ad already loaded for this data's index. A missing ad, listener or listener
     * activity is reported through notifyShowError instead of throwing.
     */
    public void show( AdData data, ViewClickListener listener )
    {
        final UnifiedInterstitialAD iad = ads.get( data.getAdIndex() );

        if ( iad == null || listener == null || listener.getActivity() == null )
        {
            data.notifyShowError( "", StringDecoder.decode( new byte[]{}, 234 ) );
            return;
        }

        // The win report goes out before show is called, so it is sent even if the SDK then fails
        // to display the ad.
        reportWin( ads, data );
        // The ad is shown on the activity that SdkManager reports as resumed, not on the
        // listener's activity; the check above only decides whether showing is tried at all.
        iad.show( SdkManager.sharedInstance().getResumedActivity() );
    }


    public void close( final AdData data )
    {
        // Any Throwable from the SDK close call is caught and logged, so reset always goes on to
        // the loss report. A missing entry makes this method do nothing.
        try
        {
            if ( ads.get( data.getAdIndex() ) != null )
            {
                ads.get( data.getAdIndex() )
                        .close();
            }
        }
        catch ( Throwable e )
        {
            AppLog2.logDebugText( StringCipher.decode( new byte[]{}, 246 ),
                    StringCipher.decode( new byte[]{}, 150 ) + e.getMessage() );
        }
    }


    /**
     * Starts a load for this data's placement. The outcome arrives later through the listener
     * below, and each early failure is reported with notifyLoadError and an empty code.
     */
    public void requestAd( final AdData data )
    {
        AppLog2.logDebugStack(
                StringCipher.decode( new byte[]{}, 58 ),
                StringCipher.decode( new byte[]{}, 150 ) + data.getPlacementId() + ( AdManager2.getInstance()
                        .getTopActivity() == null ) );

        final Activity activity = AdManager2.getInstance()
                .getTopActivity();

        // The SDK ad is built with this activity, so a missing or finishing activity ends the
        // request before any ad object exists.
        if ( activity == null || activity.isFinishing() )
        {
            data.notifyLoadError( "", StringDecoder.decode( new byte[]{}, 140 ) );
            return;
        }

        // Activity.isDestroyed exists only from API level 17, so older devices rely on the
        // finishing check alone.
        if ( android.os.Build.VERSION.SDK_INT >= 17 )
        {
            if ( activity.isDestroyed() )
            {
                data.notifyLoadError( "", StringDecoder.decode( new byte[]{}, 140 ) );
                return;
            }
        }

        final UnifiedInterstitialAD iad = new UnifiedInterstitialAD( activity, data.getPlacementId(), new UnifiedInterstitialADListener()
        {
            @Override
            public void onADClicked()
            {
                String message = StringDecoder.decode( new byte[]{}, 22 ) + data.getAdIndex();
                AppLog2.logDebugStack( StringCipher.decode( new byte[]{}, 232 ), message );

                data.notifyClicked();
            }


            @Override
            public void onADClosed()
            {
                AppLog2.logDebugStack( StringDecoder.decode( new byte[]{}, 190 ), StringDecoder.decode( new byte[]{}, 224 ) );

                // The Boolean is checked for null before unboxing, because an index that never
                // rendered, or has already closed, has no entry.
                if ( flags.get( data.getAdIndex() ) != null && flags.get( data.getAdIndex() ) )
                {
                    flags.remove( data.getAdIndex() );
                    data.notifyClosed();
                }
                // notifyFinished runs on every close, whether or not notifyClosed ran.
                data.notifyFinished();

                final UnifiedInterstitialAD iad = ads.get( data.getAdIndex() );
                if ( iad != null )
                {
                    AppLog2.logDebugStack( StringCipher.decode( new byte[]{}, 221 ), StringDecoder.decode( new byte[]{}, 175 ) );

                    // The ad is closed and destroyed here, but its entry stays in the ads map.
                    iad.close();
                    iad.destroy();
                }
            }


            @Override
            public void onADExposure()
            {
                String message = StringCipher.decode( new byte[]{}, 163 ) + data.getAdIndex();
                AppLog2.logDebugStack( StringDecoder.decode( new byte[]{}, 113 ), message );

                data.notifyExposure();

                // uploadRecords is given the same data that onADReceive earlier passed to
                // collectRecord.
                ReportManager.uploadRecords( data );
            }


            @Override
            public void onADLeftApplication()
            {

            }


            @Override
            public void onADOpened()
            {
                String message = StringCipher.decode( new byte[]{}, 71 ) + data.getAdIndex();

                AppLog2.logDebugStack( StringDecoder.decode( new byte[]{}, 184 ), message );

                // Marks the index as opened so that a later onADClosed passes on notifyClosed.
                flags.put( data.getAdIndex(), true );
            }


            @Override
            public void onADReceive()
            {
                String message = StringCipher.decode( new byte[]{}, 87 ) + data.getAdIndex();
                AppLog2.logDebugStack( StringCipher.decode( new byte[]{}, 16 ), message );

                data.notifyReceived();

                final UnifiedInterstitialAD iad = ads.get( data.getAdIndex() );

                if ( iad != null )
                {
                    String url = iad.getApkInfoUrl();
                    if ( iad != null && iad.getExtraInfo() != null )
                    {
                        // A value from the SDK's extra info map is copied into the data extras
                        // only when it is a non-empty String.
                        if ( !TextUtils.isEmpty( (String)iad.getExtraInfo()
                                .get( StringCipher.decode( new byte[]{}, 25 ) ) ) )
                        {
                            data.putExtra( StringDecoder.decode( new byte[]{}, 25 ), (String)iad.getExtraInfo()
                                    .get( StringDecoder.decode( new byte[]{}, 72 ) ) );
                        }
                    }

                    String message2 = StringDecoder.decode( new byte[]{}, 122 ) + url;
                    AppLog2.logDebugStack( StringCipher.decode( new byte[]{}, 72 ), message2 );

                    // The recorded price depends on the mode. A bidding slot records the SDK eCPM,
                    // so 350 becomes the string "350", while a non-bidding slot records the data's
                    // own price.
                    if ( data.isBidding() )
                    {
                        ReportManager.collectRecord( data, url, "" + iad.getECPM() );
                    }
                    else
                    {
                        ReportManager.collectRecord( data, url, "" + data.getPrice() );
                    }
                }
            }


            // After the removal, show finds no ad for this index and reports a show error. The
            // SDK's int error code is passed on as its decimal string.
            @Override
            public void onNoAD( final AdError error )
            {
                //if ad == noad, remove it from ads
                ads.remove( data.getAdIndex() );

                String message = StringCipher.decode( new byte[]{}, 194 ) + error.getErrorCode() + StringDecoder.decode( new byte[]{}, 191 ) + error.getErrorMsg();
                AppLog2.logDebugStack( StringCipher.decode( new byte[]{}, 233 ), message );

                data.notifyLoadError( String.valueOf( error.getErrorCode() ), error.getErrorMsg() );
            }


            // A render failure is not passed on, so data receives neither a loaded event nor a
            // load error from it.
            @Override
            public void onRenderFail()
            {

            }


            @Override
            public void onRenderSuccess()
            {

                final UnifiedInterstitialAD iad = ads.get( data.getAdIndex() );

                // A bidding slot does not finish loading on render; it publishes a bid and waits
                // for the bid callback.
                if ( data.isBidding() )
                {
                    if ( iad == null )
                    {
                        data.notifyLoadError( "", StringDecoder.decode( new byte[]{}, 140 ) );

                        return;
                    }

                    // The eCPM is read once and used for the bid. A value of -1 is treated below
                    // as having no usable price.
                    final int price = iad.getECPM();

                    // The callback is set before the price is checked or published, so it is
                    // already in place when notifyBidPrice is called.
                    data.setBidCallback( new AdData.BidCallback()
                    {
                        @Override
                        public void onFail()
                        {
                            AppLog2.logDebugStack( StringDecoder.decode( new byte[]{}, 182 ), StringDecoder.decode( new byte[]{}, 123 ) );

                            // A lost bid only sends the loss report; onFail does not call
                            // notifyLoaded.
                            reportLoss( ads, data );
                        }


                        @Override
                        public void onWin()
                        {
                            AppLog2.logDebugStack( StringCipher.decode( new byte[]{}, 144 ), StringDecoder.decode( new byte[]{}, 105 ) );

                            data.notifyLoaded();
                        }
                    } );

                    // A price of -1 fails the load and returns before the flag below is set, so
                    // this index gets no flags entry.
                    if ( price == -1 )
                    {
                        data.notifyLoadError( "", StringCipher.decode( new byte[]{}, 74 ) );
                        return;
                    }

                    data.notifyBidPrice( price );
                }
                else
                {
                    data.notifyLoaded();
                }

                // Reached for non-bidding loads and for bids that were published. It resets the
                // open state to false for the new ad.
                flags.put( data.getAdIndex(), false );
            }


            @Override
            public void onVideoCached()
            {
                AppLog2.logDebugStack( StringCipher.decode( new byte[]{}, 115 ),
                        StringCipher.decode( new byte[]{}, 97 ) );
            }
        } );

        // The ad is stored before loadAD so that callbacks looking up the index find it. An
        // earlier ad at the same index is replaced without being closed.
        ads.put( data.getAdIndex(), iad );

        configureVideo( iad );

        iad.loadAD();
    }

}
