/*
 * Keeps a device identifier (the egid), its expiry time and a separate value delivered by
 * KWEGIDDFP, caching each in memory and persisting it through PrefStore. init stores the context
 * and calls requestEgid, which first hands a policy JSON to KWEGIDDFP and then asks it for the
 * value asynchronously. On success the callback first blanks every stored value if the saved
 * device serial differs from the current one, and then stores the new result. Readers load each
 * field from PrefStore when the in-memory copy is empty or zero, and getReportEgid picks which
 * value to report.
 */
package com.kwad.components.core.deviceid;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.components.AbstractComponent;
import com.kwad.sdk.components.SdkInfoComponent;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.config.SdkConfigs;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.signature.RequestCipher;
import com.kwad.sdk.core.signature.RequestEncryptor;
import com.kwad.sdk.utils.PrefStore;
import com.kwad.sdk.utils.StringUtils;
import com.kwad.sdk.utils.DeviceInfo;
import com.yxcorp.kuaishou.addfp.KWEGIDDFP;
import com.yxcorp.kuaishou.addfp.ResponseDfpCallback;

import app.text.crypto.strings.decoder.StringDecoder;
import com.textcodec.strings.runtime.TextDecoder;

import org.json.JSONObject;

public final class EgidManager extends AbstractComponent implements SdkInfoComponent {

  private String egid;
  private long egidTime;
  private Context mContext;
  private String dfpEgid;

  private void requestEgid(final Context context) {
    LogManager.info(TextDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 147));
    // A failure while setting the policy is only logged, so the egid request below still runs.
    try { //请求开关
      final JSONObject egidJsonObject = new JSONObject();
      // One flag is always 0; the second is added as 1 only when the egid policy config is
      // enabled.
      egidJsonObject.put(StringDecoder.decode(new byte[]{}, 44), 0);
      if (AppConfigManager.isEnabled(SdkConfigs.egidPolicyConfig)) {
        egidJsonObject.put(StringDecoder.decode(new byte[]{}, 10), 1);
      }
      KWEGIDDFP.handlePolicy(egidJsonObject);
    } catch (Throwable throwable) {
      LogManager.printStackTrace(throwable);
    }

    KWEGIDDFP.instance().getEGidByCallback(context, false,
        new ResponseDfpCallback() {
          @Override
          public final void onSuccess(final String s, final String result) {
            LogManager
                .debug(StringDecoder.decode(new byte[]{}, 147),
                    new StringBuilder(TextDecoder.decode(new byte[]{}, 174))
                        .append(result)
                        .toString());
            // Clearing must come before storing: in the other order, a serial change would wipe
            // the value just received.
            onDeviceChanged(EgidManager.this);
            updateDfpEgid(EgidManager.this, result);
          }

          @Override
          public final void onFailed(final int code, final String reason) {
            // Failure only logs the code and reason; cached and persisted values stay unchanged.
            LogManager.error(TextDecoder.decode(new byte[]{}, 2),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 153)).append(code)
                    .append(StringDecoder.decode(new byte[]{}, 244)).append(reason).toString());
          }
        });
  }

  public static void onDeviceChanged(final EgidManager egidManager) {
    egidManager.resetOnChange();
  }

  public static void updateDfpEgid(final EgidManager egidManager, final String result) {
    egidManager.storeDfpEgid(result);
  }

  /**
   * Saves only with a context, a value not rejected by isNullString, and one that differs from the
   * current value, which getDfpEgid may first load from PrefStore; a duplicate causes no write.
   */
  private void storeDfpEgid(final String s) {
    if (mContext != null && !StringUtils.isNullString(s)
        && !StringUtils.isEquals(getDfpEgid(), s)) {
      dfpEgid = s;
      PrefStore.saveDfpEgid(mContext, s);
    }
  }

  /**
   * The device serial is the change marker: with no saved serial the current one is just recorded,
   * and when the two differ all three values are blanked in memory and storage and the new serial
   * is saved. Needs mContext, which init sets before the request starts.
   */
  private void resetOnChange() {
    final String lastSN = PrefStore.getSavedSn(mContext);
    final String curSN = DeviceInfo.getDeviceSn();
    if (TextUtils.isEmpty(lastSN)) {
      PrefStore.saveSn(mContext, curSN);
    } else if (!TextUtils.equals(lastSN, curSN)) {
      egid = "";
      egidTime = 0L;
      dfpEgid = "";
      PrefStore.saveEgid(mContext, "");
      PrefStore.saveEgidTime(mContext, egidTime);
      PrefStore.saveDfpEgid(mContext, dfpEgid);
      PrefStore.saveSn(mContext, curSN);
    }
  }

  @Override
  public final String getReportEgid() {
    // Returns the DFP value when config prefers it, when the stored time has been reached, or when
    // no egid is held; otherwise it returns empty. After a reset the time is 0, so any current
    // clock reading passes and the DFP value is returned.
    return AppConfigManager.isDfpEgidPreferred()
            || System.currentTimeMillis() >= getEgidTime()
            || TextUtils.isEmpty(getEgid())
        ? getDfpEgid() : "";
  }

  private String getEgid() {
    if (TextUtils.isEmpty(egid)) {
      egid = PrefStore.getEgid(mContext);
    }
    return egid;
  }

  private long getEgidTime() {
    // Zero means not yet loaded, so a stored 0 causes a PrefStore read on every call.
    if (egidTime == 0) {
      egidTime = PrefStore.getEgidTime(mContext);
    }
    return egidTime;
  }

  private String getDfpEgid() {
    if (TextUtils.isEmpty(dfpEgid)) {
      dfpEgid = PrefStore.getDfpEgid(mContext);
    }
    return dfpEgid;
  }


  @Override
  public final void setEgidTime(final long expiredTime) {
    // Only positive times that differ from the current one are kept and persisted.
    if (mContext != null && expiredTime > 0 && expiredTime != getEgidTime()) {
      egidTime = expiredTime;
      PrefStore.saveEgidTime(mContext, expiredTime);
    }
  }

  @Override
  public final void setEgid2(final String egid) {
    if (mContext != null && !StringUtils.isNullString(egid) && !StringUtils
        .isEquals(getEgid(), egid)) {
      // The field and preference are written before KWEGIDDFP.setEgid, so if that call throws they
      // keep the new value and the error is only logged.
      try {
        this.egid = egid;
        PrefStore.saveEgid(mContext, egid);
        KWEGIDDFP.instance().setEgid(mContext, egid);
      } catch (Throwable throwable) {
        LogManager.error(StringDecoder.decode(new byte[]{}, 50),
            new StringBuilder(TextDecoder.decode(new byte[]{}, 7))
                .append(throwable)
                .toString());
      }
    }
  }

  @Override
  public final RequestEncryptor createStorage() {
    return new RequestCipher();
  }

  @Override
  public final int priority() {
    return -200;
  }

  @Override
  public final Class getComponentsType() {
    return SdkInfoComponent.class;
  }

  @Override
  public final void init(final Context context) {
    try {
      // The context must be set before the request, because the success callback reads and writes
      // PrefStore through it.
      mContext = context;
      requestEgid(context);
    } catch (Throwable throwable) {
      LogManager.error(TextDecoder.decode(new byte[]{}, 235),
          new StringBuilder(StringDecoder.decode(new byte[]{}, 198)).append(throwable).toString());
    }
  }

}
