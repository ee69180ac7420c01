/*
 * Carries device state flags as ints that are serialized to and from JSON. Each flag uses a
 * three-state code through toState: 0 until set, 1 for true and 2 for false. The constructor
 * starts every flag at 0 and fills in only the accessibility flag, from the secure settings. The
 * other flags are left to the setters or to parseJson.
 */
package com.kwad.sdk.model;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.ResponseModel;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.codec.impl.StringDecoder;
import com.strings.codec.runtime.TextDecoder;

import org.json.JSONObject;

public final class DeviceStateInfo extends ResponseModel implements JsonModel {
  public int screenOn;
  public int charging;
  public int locked;
  public int headsetPlugged;
  public int accessibilityEnabled;
  public int powerSave;
  public int darkMode;

  public DeviceStateInfo(Context context) {
    screenOn = 0;
    charging = 0;
    locked = 0;
    headsetPlugged = 0;
    accessibilityEnabled = 0;
    powerSave = 0;
    darkMode = 0;

    if (context != null) {
      try {
        // The default is 0, so a missing setting gives enabled 0 and the flag becomes 2. Any
        // exception instead leaves the flag at 0.
        int enabled = Settings.Secure.getInt(context.getContentResolver(),
            TextDecoder.decode(new byte[]{}, 155), 0);
        setAccessibilityEnabled(enabled > 0);
      } catch (Throwable t) {
      }
    }
  }

  private void readFields(DeviceStateInfo info, JSONObject json) {
    if (json == null) {
      return;
    }
    // optInt returns 0 for absent or non-numeric keys, so a missing field reads back as the unset
    // state.
    info.screenOn = json.optInt(TextDecoder.decode(new byte[]{}, 171));
    info.charging = json.optInt(StringDecoder.decode(new byte[]{}, 29));
    info.locked = json.optInt(StringDecoder.decode(new byte[]{}, 248));
    info.headsetPlugged = json.optInt(StringDecoder.decode(new byte[]{}, 163));
    info.accessibilityEnabled = json.optInt(TextDecoder.decode(new byte[]{}, 23));
    info.powerSave = json.optInt(StringDecoder.decode(new byte[]{}, 46));
    info.darkMode = json.optInt(StringDecoder.decode(new byte[]{}, 73));
    super.afterParseJson(json);
  }

  private static JSONObject writeFields(DeviceStateInfo info, JSONObject json) {
    // All seven flags are written, including those still at 0.
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 26), info.screenOn);
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 87), info.charging);
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 208), info.locked);
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 249), info.headsetPlugged);
    JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 64), info.accessibilityEnabled);
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 153), info.powerSave);
    JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 219), info.darkMode);

    return json;
  }

  private void setAccessibilityEnabled(boolean enabled) {
    accessibilityEnabled = toState(enabled);
  }

  public final void setScreenOn(boolean screenOn) {
    this.screenOn = toState(screenOn);
  }

  public final void setCharging(boolean charging) {
    this.charging = toState(charging);
  }

  public final void setLocked(boolean locked) {
    this.locked = toState(locked);
  }

  public final void setPowerSave(boolean powerSave) {
    this.powerSave = toState(powerSave);
  }

  public final void setDarkMode(boolean darkMode) {
    this.darkMode = toState(darkMode);
  }

  /**
   * Parsing overwrites every flag, including the accessibility value the constructor read.
   */
  @Override
  public final void parseJson(@Nullable JSONObject json) {
    readFields(this, json);
    super.afterParseJson(json);
  }

  @Override
  public final JSONObject toJson() {
    JSONObject json = writeFields(this, new JSONObject());
    super.afterToJson(json);
    return json;
  }

  private static int toState(boolean enabled) {
    // For example, true becomes 1 and false becomes 2. This method never produces 0, which stays
    // for a flag never set.
    return enabled ? 1 : 2;
  }
}
