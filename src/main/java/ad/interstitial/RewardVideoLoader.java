/*
 * Loads and shows rewarded video ads per slot, keeping at most one cached RewardVideoAD per
 * position id. queueAd looks for a cached instance with the same position id, read through
 * reflection; if one exists the slot waits in pendingAds, otherwise startLoad builds the SDK
 * instance with a listener, caches it under the slot id and loads it. Load and cache callbacks
 * mark the slot loaded or ready, and bidding slots wait for a bid result first. showAd sets
 * currentSlot, clears rewarded, takes the instance out of the cache and shows it. Closing an ad or
 * a load error pulls the first waiting slot and queues it again.
 */
package ad.interstitial;

import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.common.text.codec.StringDecoder;
import com.device.info.DeviceInfoHelper;
import com.qq.e.comm.util.AdError;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;

import java.lang.reflect.Field;
import java.util.Map;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ViewClickListener;
import app.text.TextDecoder;
import app.util2.AppLog2;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoLoader extends BiddingNotifier {
    /**
     * Shared by every listener this loader creates, so only one show can be tracked at a time.
     * showAd clears it; onReward, onVideoComplete or a matching error sets it; onADClose reads it
     * to pick between reward success and failure.
     */
    private boolean rewarded = false;


    //正在加载的广告实例缓存
    private final SparseArray<RewardVideoAD> loadedAds = new SparseArray<>();
    //等待加载的广告
    private final SparseArray<AdData> pendingAds = new SparseArray<>();


    //当前正在显示的广告
    public AdData currentSlot;


    /**
     * Returns the value of the first declared field that holds a non-null String, in the order
     * getDeclaredFields returns them. It gives null when no such field exists or reflection
     * throws. queueAd compares the result with slot.getPosId() to spot instances for the same
     * position.
     */
    private String extractPosId(RewardVideoAD rewardVideoAD) {
        try {
            Class clazz = rewardVideoAD.getClass();
            Field[] declaredFields = clazz.getDeclaredFields();
            for (Field field : declaredFields) {
                // The lookup is by name, which is why NoSuchFieldException has to be caught.
                Field declaredField = clazz.getDeclaredField(field.getName());
                // Without this, reading a private field throws IllegalAccessException, and the
                // method returns null.
                declaredField.setAccessible(true); // 设置为可访问
                Object obj = declaredField.get(rewardVideoAD);
                if (obj instanceof String) {
                    return (String) obj;
                }
            }
            return null;
        } catch (NoSuchFieldException e) {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 191) + e.getMessage());
            return null;
        } catch (IllegalAccessException e) {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 96), TextDecoder.decode(new byte[]{}, 123) + e.getMessage());
            return null;
        }
    }

    /**
     * Creates one SDK instance per call and registers a listener that captures this slot.
     */
    private void startLoad(AdData slot) {
        if (slot != null) {
            slot.prepare();
        }

        // Load and cache callbacks use the captured slot. Show, reward, click and close callbacks
        // use currentSlot, which showAd sets when the ad is displayed.
        RewardVideoAD rewardVideoAD = new RewardVideoAD(AdManager2.getInstance().getApplication(), slot.getPosId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 129), StringDecoder.decode(new byte[]{}, 217) + slot.getSlotId());


                // The instance is looked up in the cache instead of captured. If an error or
                // showAd has already removed it, the null branch below reports a failure.
                RewardVideoAD cachedExample = loadedAds.get(slot.getSlotId());
                // Extra info is copied only when the SDK map has a non-empty string under that
                // key.
                if (cachedExample != null && cachedExample.getExtraInfo() != null && !TextUtils.isEmpty((String) cachedExample.getExtraInfo().get(TextDecoder.decode(new byte[]{}, 30)))) {
                    String rewardVideoInfo = (String) cachedExample.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 111));
                    slot.setExtra(TextDecoder.decode(new byte[]{}, 63), rewardVideoInfo);
                }


                slot.markLoaded();
                if (cachedExample != null) {
                    String apkInfoUrl = cachedExample.getApkInfoUrl();
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 79) + apkInfoUrl);
                    // Bidding slots report the SDK's own eCPM and others report their configured
                    // bid price, both as strings; for example, an eCPM of 350 gives "350".
                    if (slot.isBidding()) {
                        ReportManager.collectRecord(slot, apkInfoUrl, cachedExample.getECPM() + "");
                    } else {
                        ReportManager.collectRecord(slot, apkInfoUrl, slot.getBidPrice() + "");
                    }
                } else {
                    slot.reportFailure("", TextDecoder.decode(new byte[]{}, 1));
                }
            }

            @Override
            public void onVideoCached() {
                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 255), StringDecoder.decode(new byte[]{}, 144) + slot.getSlotId());

                RewardVideoAD cachedExample = loadedAds.get(slot.getSlotId());
                // A bidding slot is not ready yet: it stores a callback, and the slot becomes
                // ready only after onWin.
                if (slot.isBidding()) {
                    if (cachedExample == null) {
                        slot.reportFailure("", TextDecoder.decode(new byte[]{}, 190));
                    } else {
                        //去竞价
                        slot.setBidCallback(new AdData.BidCallback() {
                            @Override
                            public void onFail() {
                                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 200));
                                // Losing the bid passes the whole cache and this slot to the
                                // inherited reportLoss.
                                reportLoss(loadedAds, slot);
                            }

                            @Override
                            public void onWin() {
                                AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 92), StringDecoder.decode(new byte[]{}, 121));

                                slot.markReady();
                            }
                        });
                        int ecpm = cachedExample.getECPM();


                        // The value -1 means the SDK has no price, so the slot fails. A price such
                        // as 420 is passed to setEcpm for the auction.
                        if (ecpm == -1) {
                            slot.reportFailure("", StringDecoder.decode(new byte[]{}, 5));
                        } else {
                            slot.setEcpm(ecpm);
                        }
                    }
                } else {
                    // Non-bidding slots are ready as soon as the video is cached.
                    slot.markReady();
                }
            }

            @Override
            public void onADShow() {
                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 11), StringDecoder.decode(new byte[]{}, 131) + slot.getSlotId());
            }

            @Override
            public void onADExpose() {
                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 107) + currentSlot.getSlotId());

                // Exposure marks the shown slot and uploads the records collected for it in
                // onADLoad.
                if (currentSlot != null) {
                    currentSlot.onAdExposed();
                    ReportManager.uploadRecords(currentSlot);
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The reward flag is set before the slot is told, so onADClose sees it as true.
                rewarded = true;
                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 191), TextDecoder.decode(new byte[]{}, 176) + map.toString() + TextDecoder.decode(new byte[]{}, 97) + currentSlot.getSlotId());
                if (currentSlot != null) {
                    currentSlot.onRewardVerified();
                }
            }

            @Override
            public void onADClick() {
                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 44));
                if (currentSlot != null) {
                    currentSlot.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 16) + currentSlot.getSlotId());
                // Completing the video counts as rewarded even when onReward never fires.
                rewarded = true;
            }

            @Override
            public void onADClose() {
                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 6) + currentSlot.getSlotId() + StringDecoder.decode(new byte[]{}, 210) + rewarded);
                // A close without reward reports failure and shows a toast. onAdClosed runs in
                // both cases.
                if (rewarded) {
                    if (currentSlot != null) {
                        currentSlot.notifyRewardSuccess();
                    }
                } else {
                    if (currentSlot != null) {
                        currentSlot.notifyFailure("", TextDecoder.decode(new byte[]{}, 160));
                    }
                    Toast.makeText(AdManager2.getInstance().getApplication(), StringDecoder.decode(new byte[]{}, 37), Toast.LENGTH_SHORT).show();
                }
                if (currentSlot != null) {
                    currentSlot.onAdClosed();
                }
                // SparseArray keeps keys sorted, so index 0 is the waiting slot with the smallest
                // slot id. It goes back through queueAd, which checks the cache again; the shown
                // instance was already removed in showAd.
                if (pendingAds.size() > 0) {
                    AdData queueSlotConfig = pendingAds.valueAt(0);
                    pendingAds.remove(queueSlotConfig.getSlotId());
                    queueAd(queueSlotConfig);
                }
            }

            @Override
            public void onError(AdError adError) {
                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 20), StringDecoder.decode(new byte[]{}, 239) + adError.getErrorMsg());
                // These codes and the two ad kinds are handled as errors of the slot being shown.
                // A message that contains the marker text counts as rewarded instead of failed.
                if (adError.getErrorCode() == 4015 || adError.getErrorCode() == 4014 || slot.getAdType() == AdData.KIND_ONE || slot.getAdType() == AdData.KIND_TWO) {
                    if (adError.getErrorMsg().contains(TextDecoder.decode(new byte[]{}, 124))) {
                        rewarded = true;
                    } else {
                        if (currentSlot != null) {
                            currentSlot.notifyFailure(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                        }
                    }
                } else {
                    // Any other error is a load failure: the instance leaves the cache so its
                    // position id is free, and the next waiting slot is queued.
                    slot.reportFailure(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                    loadedAds.remove(slot.getSlotId());
                    if (pendingAds.size() > 0) {
                        AdData queueSlotConfig = pendingAds.valueAt(0);
                        pendingAds.remove(queueSlotConfig.getSlotId());
                        queueAd(queueSlotConfig);
                    }
                }
            }
        });
        //创建一个JSONObject对象
        JSONObject jsonObject = new JSONObject();
//将数据添加到JSONObject中
        try {
            // The custom data carries the reward amount and name. A JSONException is only printed,
            // so the object may be partly filled.
            jsonObject.put(TextDecoder.decode(new byte[]{}, 143), slot.getRewardAmount());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 119), slot.getRewardName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Server-side verification uses the device OAID as user id. Any Throwable is logged
            // and the load goes on without these options.
            rewardVideoAD.setServerSideVerificationOptions(new ServerSideVerificationOptions.Builder()
                    .setUserId(DeviceInfoHelper.getOrCreateOaid()).setCustomData(jsonObject.toString())
                    .build());
        }catch (Throwable throwable){
            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 74),TextDecoder.decode(new byte[]{}, 12));
        }



        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 149), TextDecoder.decode(new byte[]{}, 228) + slot.getSlotId());
        // The instance is cached before loadAD so callbacks that fire during loading can find it
        // by slot id.
        loadedAds.put(slot.getSlotId(), rewardVideoAD);
        rewardVideoAD.loadAD();
    }

    /**
     * Starts no load; it only passes the cache and slot to the inherited reportLoss.
     */
    public void loadAd(AdData slot) {
        reportLoss(loadedAds, slot);
    }


    public void showAd(AdData slot, ViewClickListener holder) {
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 210) + slot.getSlotId());
        // The flag is reset and currentSlot set before showing, because the callbacks that follow
        // read both.
        rewarded = false;
        currentSlot = slot;
        RewardVideoAD rewardVideoAD = loadedAds.get(slot.getSlotId());
        if (rewardVideoAD != null && !rewardVideoAD.hasShown() && holder != null && holder.getActivity() != null) {
            // The win is reported while the instance is still in the cache. It is then removed, so
            // a later queueAd for the same position id can load again.
            reportWin(loadedAds, slot);
            loadedAds.remove(currentSlot.getSlotId());
            rewardVideoAD.showAD(holder.getActivity());
        } else {
            // The failure reason follows this order of checks: no cached instance, already shown,
            // no holder, then no activity.
            slot.notifyFailure("", rewardVideoAD == null ? TextDecoder.decode(new byte[]{}, 37) : rewardVideoAD.hasShown() ? StringDecoder.decode(new byte[]{}, 239) : holder == null ? StringDecoder.decode(new byte[]{}, 64) : holder.getActivity() == null ? StringDecoder.decode(new byte[]{}, 17) : StringDecoder.decode(new byte[]{}, 123));
        }
    }

    /**
     * For example, if slot 3 with position "A" is cached and slot 5 with position "A" is queued,
     * slot 5 waits. After slot 3 is shown and closed, slot 5 is taken from the queue and loaded.
     */
    public void queueAd(AdData slot) {
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 27), TextDecoder.decode(new byte[]{}, 208) + slot.getSlotId());

        if (loadedAds.size() >= 1) {
            // 查找相同广告位的广告实例
            int validExampleCount = 0;
            for (int i = 0; i < loadedAds.size(); i++) {
                RewardVideoAD rewardVideoAD = loadedAds.valueAt(i);
                String existPosId = extractPosId(rewardVideoAD);

                if (slot.getPosId().equals(existPosId)) {
                    AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 227), StringDecoder.decode(new byte[]{}, 86));
                    // Repeated matches put the same key again, so the slot is stored only once;
                    // queueing the same slot id twice replaces the earlier entry.
                    validExampleCount++;
                    // 加入待处理列表
                    pendingAds.put(slot.getSlotId(), slot);
                }


            }
            // Zero matches fall through to a new load, and any match returns without loading.
            if (validExampleCount == 0) {
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 99), TextDecoder.decode(new byte[]{}, 171));
            } else {
                return;
            }
        }
        // This point is also reached with an empty cache, which always starts a load.
        startLoad(slot);

    }


}
