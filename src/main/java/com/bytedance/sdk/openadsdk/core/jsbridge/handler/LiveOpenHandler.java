/*
 * Opens an ad described in a bridge request through a weakly held AdContext. execute parses the
 * JSON into an AdInfo4, marks it as opened by the bridge, fills in its AdRecord from the video
 * player when missing, and calls openAd. Each outcome is reported once through EventReporter with
 * a status code and stored in LiveManager as the current ad, which is null on the failure codes. A
 * factory makes a fresh task for each call, and on success the page gets a status object through
 * deliverResult.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.text.codec.common.StringDecoder;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.Task;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdRecord;
import com.bytedance.sdk.openadsdk.core.ugeno.videoplay.VideoPlayer;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class LiveOpenHandler extends Task<JSONObject, JSONObject> {

  /**
   * The context is held weakly so a pending bridge call does not keep it alive.
   */
  private WeakReference<AdContext> target;

  public LiveOpenHandler(AdContext target) {
    this.target = new WeakReference<>(target);
  }

  public static void register(Loader loader, final AdContext target) {
    // A factory is registered instead of an instance, so each call gets its own task while all of
    // them share the captured AdContext.
    loader.addTask(StringDecoder.decode(new byte[]{}, 138), new Task.Factory() {
      @Override
      public Task create() {
        return new LiveOpenHandler(target);
      }
    });
  }

  @Override public void execute(JSONObject jsonObject, RequestContext requestContext) throws Exception {
    // The SDK manager is notified before any checks, so even failing invocations reach it.
    AdSdkManager.getInstance().onBridgeInvoked();
    JSONObject baseInfo = new JSONObject();

    AdInfo4 adInfo = null;
    // status reported with the event; 0 means the ad was opened
    int failCode = 0;
    try {
      WeakReference<AdContext> reference = target;
      if (reference == null) {
        // The codes 1 to 4 stand for no reference, collected context, missing request and
        // unparsable ad. Each is reported after the try block.
        failCode = 1;
      } else {
        AdContext adContext = reference.get();
        if (adContext == null) {
          // finishEmpty ends the task without a result when the context is gone; the failure is
          // still reported below.
          this.finishEmpty();
          failCode = 2;
        } else if (jsonObject == null) {
          failCode = 3;
        } else {
          adInfo = AdParser.parse(jsonObject);

          // This is -1 when the key is missing, and it is passed unchanged to openAd.
          int closeShowTime = jsonObject.optInt(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 187), -1);

          if (adInfo == null) {
            failCode = 4;
          } else {
            adInfo.setOpenedByBridge(true);
            // The report fields are put into baseInfo before the ad is opened, so the event sent
            // afterwards carries them.
            baseInfo.putOpt(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 101), adInfo.getReportValue());
            baseInfo.putOpt(StringDecoder.decode(new byte[]{}, 127), adInfo.getReportLabel());

            // The record is filled only when absent, built from the player's JSON. If the player
            // or its JSON is null, the ad opens without one.
            if (adInfo.getAdRecord() == null) {
              VideoPlayer player = adInfo.getVideoPlayer();
              if (player != null) {
                JSONObject video = player.getJson();
                if (video != null) {
                  adInfo.setAdRecord(AdRecord.fromJson(video));
                }
              }
            }

            adContext.openAd(adInfo, closeShowTime);
          }
        }
      }
    } catch (Throwable e) {
      // On an exception, the event goes out with status 0, the adInfo parsed so far (possibly
      // null) becomes the current ad, and the exception is rethrown to the bridge.
      EventReporter.getInstance().reportAdInfo(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 87), 0, baseInfo);
      LiveManager.getInstance().setCurrentAd(adInfo);
      throw e;
    }

    // Each failure path reports its own code, clears the current ad and returns without calling
    // deliverResult.
    if (failCode == 1) {
      EventReporter.getInstance().reportAdInfo(StringDecoder.decode(new byte[]{}, 22), app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 81), 1, baseInfo);
      LiveManager.getInstance().setCurrentAd(null);
      return;
    }
    if (failCode == 2) {
      EventReporter.getInstance().reportAdInfo(StringDecoder.decode(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 86), 2, baseInfo);
      LiveManager.getInstance().setCurrentAd(null);
      return;
    }
    if (failCode == 3) {
      EventReporter.getInstance().reportAdInfo(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 175), 3, baseInfo);
      LiveManager.getInstance().setCurrentAd(null);
      return;
    }
    if (failCode == 4) {
      EventReporter.getInstance().reportAdInfo(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 18), app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 101), 4, baseInfo);
      LiveManager.getInstance().setCurrentAd(null);
      return;
    }

    // This point is reached only with failCode 0, after openAd has returned.
    EventReporter.getInstance().reportAdInfo(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 166), 0, baseInfo);
    LiveManager.getInstance().setCurrentAd(adInfo);
    try {
      JSONObject object = new JSONObject();
      // The reply carries 200 as its single value; a failure while building or sending it is only
      // logged as a warning.
      object.put(StringDecoder.decode(new byte[]{}, 209), 200);
      this.deliverResult(object);
    } catch (Exception ex) {
      Logger2.warn(StringDecoder.decode(new byte[]{}, 249), ex.getMessage());
    }
  }

  @Override public void onCancel() {

  }
}
