/*
 * Exposes a table of named handlers that web-page code can call through `callMethod`, and pushes
 * device motion readings back to that page as events. `callMethod` looks a name up in a `HashMap`
 * filled once by the constructor, runs the matching `JsMethodHandler`, and returns its
 * `JSONObject` reply. Most replies carry 1 under a status key when the host could act and -1 when
 * it could not. Handlers reach the host only through a weak reference, so every call re-checks
 * that it is still alive. The sensor handlers register one of four listeners with
 * `SensorVibrator`; those listeners then forward readings to `BridgeHost.dispatchEvent` until they
 * are unregistered.
 */
package com.bytedance.sdk.openadsdk.device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.guard.strings.decode.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import textguard.runtime.strings.codec.impl.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsBridge {
  /**
   * Name-to-handler table. It is written only inside `registerHandlers` during construction and
   * read afterwards by `callMethod` and `getHandlerNames`.
   */
  private Map<String, JsMethodHandler> handlers = new HashMap<>();
  /**
   * Captured once from the host in the constructor and held strongly. The sensor and vibration
   * handlers pass it to `SensorVibrator` even after the host itself has been collected.
   */
  private Context context;
  /**
   * Weak so the bridge does not keep the host alive. Once the host is collected, `getHost()`
   * returns null and host-dependent handlers answer -1 instead of acting.
   */
  private WeakReference<BridgeHost> hostRef;
  /**
   * Forwards raw accelerometer axes to the host as a three-field event. It is active only between
   * the matching register and unregister handlers.
   */
  private SensorEventListener accelerometerListener = new SensorEventListener() {
    @Override
    public void onSensorChanged(SensorEvent event) {
      // Guards against being handed events from another sensor type if the same listener object is
      // ever registered for more than one sensor.
      if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;
      BridgeHost host = getHost();
      if (host == null) return;
      // Values are passed through unchanged, so they are in the platform's accelerometer units,
      // which include gravity. A phone lying flat reads roughly 0, 0, 9.8.
      float x = event.values[0];
      float y = event.values[1];
      float z = event.values[2];
      try {
        // `JSONObject.put(String, double)` throws on NaN or infinite values. The empty catch drops
        // such a reading instead of letting the exception escape the sensor callback. Widening
        // float to double keeps float precision: 0.1f becomes 0.10000000149011612.
        JSONObject data = new JSONObject();
        data.put(StringDecoder.decode(new byte[]{}, 180), (double) x);
        data.put(StringDecoder.decode(new byte[]{}, 117), (double) y);
        data.put(TextDecoder.decode(new byte[]{}, 42), (double) z);
        // If the host fails while handling the event, the throwable is also swallowed here, so one
        // bad dispatch does not stop later readings.
        host.dispatchEvent(StringDecoder.decode(new byte[]{}, 0), data);
      } catch (Throwable t) {
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
  };
  /**
   * Same shape as the accelerometer listener, but for the gyroscope, with a separate event name
   * and field keys.
   */
  private SensorEventListener gyroscopeListener = new SensorEventListener() {
    @Override
    public void onSensorChanged(SensorEvent event) {
      if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE) return;
      BridgeHost host = getHost();
      if (host == null) return;
      // The platform reports angular speed in radians per second. `toDegrees` converts each axis,
      // so 1.0 becomes about 57.2958 and 3.14159 becomes about 180.
      float x = (float) Math.toDegrees(event.values[0]);
      float y = (float) Math.toDegrees(event.values[1]);
      float z = (float) Math.toDegrees(event.values[2]);
      try {
        JSONObject data = new JSONObject();
        data.put(StringDecoder.decode(new byte[]{}, 219), (double) x);
        data.put(StringDecoder.decode(new byte[]{}, 93), (double) y);
        data.put(TextDecoder.decode(new byte[]{}, 178), (double) z);
        host.dispatchEvent(TextDecoder.decode(new byte[]{}, 161), data);
      } catch (Throwable t) {
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
  };
  /**
   * Same flow for linear acceleration, which the platform reports with gravity already removed. A
   * device at rest therefore reads close to 0 on every axis.
   */
  private SensorEventListener linearAccelListener = new SensorEventListener() {
    @Override
    public void onSensorChanged(SensorEvent event) {
      if (event.sensor.getType() != Sensor.TYPE_LINEAR_ACCELERATION) return;
      BridgeHost host = getHost();
      if (host == null) return;
      float x = event.values[0];
      float y = event.values[1];
      float z = event.values[2];
      try {
        JSONObject data = new JSONObject();
        data.put(StringDecoder.decode(new byte[]{}, 38), (double) x);
        data.put(TextDecoder.decode(new byte[]{}, 246), (double) y);
        data.put(TextDecoder.decode(new byte[]{}, 45), (double) z);
        host.dispatchEvent(TextDecoder.decode(new byte[]{}, 132), data);
      } catch (Throwable t) {
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
  };
  /**
   * Fuses the accelerometer and magnetometer into azimuth, pitch and roll. The latest reading of
   * each sensor is kept in static arrays on `SensorVibrator`, so the state is shared across every
   * `JsBridge` instance.
   */
  private SensorEventListener orientationListener = new SensorEventListener() {
    @Override
    public void onSensorChanged(SensorEvent event) {
      // Each event refreshes only the array for its own sensor. The rotation below always combines
      // the newest gravity reading with the newest magnetic reading, whichever arrived last.
      if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
        float[] values = event.values;
        // The copy length comes from the destination array, so `event.values` must hold at least
        // that many entries, or `arraycopy` throws outside any catch.
        System.arraycopy(values, 0, SensorVibrator.gravityValues, 0, SensorVibrator.gravityValues.length);
      } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
        float[] values = event.values;
        System.arraycopy(values, 0, SensorVibrator.magneticValues, 0, SensorVibrator.magneticValues.length);
      }
      // When `getRotationMatrix` fails, for example in free fall, it returns false and leaves the
      // matrix unchanged. The return value is ignored, so the orientation below is then derived
      // from the previous matrix.
      float[] r = SensorVibrator.rotationMatrix;
      SensorManager.getRotationMatrix(r, null, SensorVibrator.gravityValues, SensorVibrator.magneticValues);
      float[] values = SensorVibrator.orientationValues;
      // `getOrientation` writes azimuth, pitch and roll in radians into the shared orientation
      // array. Unlike the gyroscope path, no degree conversion is applied.
      SensorManager.getOrientation(r, values);
      BridgeHost host = getHost();
      // The shared arrays are updated even when the host is gone. Only the dispatch is skipped.
      if (host == null) return;
      float azimuth = values[0];
      float pitch = values[1];
      float roll = values[2];
      try {
        JSONObject data = new JSONObject();
        data.put(TextDecoder.decode(new byte[]{}, 104), (double) azimuth);
        data.put(TextDecoder.decode(new byte[]{}, 98), (double) pitch);
        data.put(StringDecoder.decode(new byte[]{}, 182), (double) roll);
        host.dispatchEvent(StringDecoder.decode(new byte[]{}, 145), data);
      } catch (Throwable t) {
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
  };

  /**
   * `host` must be non-null here because `getContext()` is called on it directly. Handlers read
   * `context` and `hostRef` only when invoked, never during registration.
   */
  public JsBridge(BridgeHost host) {
    context = host.getContext();
    hostRef = new WeakReference<>(host);
    registerHandlers();
  }

  // Later registrations under the same key replace earlier ones.
  private void registerHandlers() {
    // Returns the host's user-info object with the success flag put into that same object. If the
    // host has no user info, a new object flagged -1 is returned instead.
    handlers.put(StringDecoder.decode(new byte[]{}, 232), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        if (host != null) {
          JSONObject userInfo = host.getUserInfo();
          if (userInfo != null) {
            userInfo.put(StringDecoder.decode(new byte[]{}, 221), 1);
          } else {
            userInfo = new JSONObject();
            userInfo.put(StringDecoder.decode(new byte[]{}, 152), -1);
          }
          return userInfo;
        }
        // Host already collected: the reply carries only the failure flag.
        JSONObject result = new JSONObject();
        result.put(TextDecoder.decode(new byte[]{}, 160), -1);
        return result;
      }
    });
    // Builds a capability reply: fixed status and string fields, the list of registered handler
    // names, and, if the host is alive, several host-supplied info objects plus its extra
    // parameters.
    handlers.put(StringDecoder.decode(new byte[]{}, 105), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject result = new JSONObject();
        result.put(TextDecoder.decode(new byte[]{}, 242), 1);
        result.put(StringDecoder.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 50));
        result.put(TextDecoder.decode(new byte[]{}, 115), TextDecoder.decode(new byte[]{}, 112));
        JSONArray array = new JSONArray();
        // The names come from the live `HashMap` key set, so their order follows hash iteration,
        // not registration order. The list includes this handler's own name.
        Iterator handlerNames = getHandlerNames().iterator();
        while (handlerNames.hasNext()) {
          array.put(handlerNames.next());
        }
        result.put(TextDecoder.decode(new byte[]{}, 222), array);
        BridgeHost host = getHost();
        if (host != null) {
          // These values are stored as returned, with no null check. `JSONObject.put` with a null
          // value removes the key, so a null getter result simply leaves that field out.
          result.put(StringDecoder.decode(new byte[]{}, 233), host.getDeviceInfo());
          result.put(StringDecoder.decode(new byte[]{}, 22), host.getAppInfo());
          result.put(StringDecoder.decode(new byte[]{}, 10), host.getSdkInfo());
          result.put(TextDecoder.decode(new byte[]{}, 215), host.getNetworkInfo());
          result.put(TextDecoder.decode(new byte[]{}, 0), host.getSystemInfo());
          // Extra parameters are copied in last. A key that matches one already set overwrites it.
          // A null map makes `keySet()` throw, and `callMethod` then returns null.
          Map extraParams = host.getExtraParams();
          Iterator keys = extraParams.keySet().iterator();
          while (keys.hasNext()) {
            // The cast assumes string keys. Any other key type throws `ClassCastException`, which
            // `callMethod` turns into a null reply.
            String key = (String) keys.next();
            result.put(key, extraParams.get(key));
          }
        }
        return result;
      }
    });
    // Ignores `param` and the host, and always returns the same four fixed fields.
    handlers.put(TextDecoder.decode(new byte[]{}, 31), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject result = new JSONObject();
        result.put(StringDecoder.decode(new byte[]{}, 250), 1);
        result.put(StringDecoder.decode(new byte[]{}, 198), TextDecoder.decode(new byte[]{}, 247));
        result.put(StringDecoder.decode(new byte[]{}, 54), TextDecoder.decode(new byte[]{}, 138));
        result.put(TextDecoder.decode(new byte[]{}, 93), TextDecoder.decode(new byte[]{}, 148));
        return result;
      }
    });
    // Reports only whether the host currently supplies a network-state object. The state itself is
    // never read. A collected host also yields -1, because `getCallback()` returns null then.
    handlers.put(StringDecoder.decode(new byte[]{}, 135), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BaseNetworkState baseNetworkState = getCallback();
        JSONObject result = new JSONObject();
        if (baseNetworkState == null) {
          result.put(StringDecoder.decode(new byte[]{}, 101), -1);
        } else {
          result.put(TextDecoder.decode(new byte[]{}, 157), 1);
        }
        return result;
      }
    });
    handlers.put(TextDecoder.decode(new byte[]{}, 144), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BaseNetworkState baseNetworkState = getCallback();
        JSONObject result = new JSONObject();
        if (baseNetworkState == null) {
          result.put(StringDecoder.decode(new byte[]{}, 209), -1);
        } else {
          result.put(TextDecoder.decode(new byte[]{}, 254), 1);
        }
        return result;
      }
    });
    // On success, the host's screen info is nested under its own key beside the status flag,
    // rather than merged into the reply.
    handlers.put(TextDecoder.decode(new byte[]{}, 175), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        if (host == null) {
          JSONObject result = new JSONObject();
          result.put(StringDecoder.decode(new byte[]{}, 165), -1);
          return result;
        } else {
          JSONObject result = new JSONObject();
          result.put(TextDecoder.decode(new byte[]{}, 190), 1);
          result.put(StringDecoder.decode(new byte[]{}, 7), host.getScreenInfo());
          return result;
        }
      }
    });
    handlers.put(TextDecoder.decode(new byte[]{}, 12), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        if (host == null) {
          JSONObject result = new JSONObject();
          result.put(StringDecoder.decode(new byte[]{}, 201), -1);
          return result;
        } else {
          JSONObject result = new JSONObject();
          result.put(StringDecoder.decode(new byte[]{}, 37), 1);
          result.put(TextDecoder.decode(new byte[]{}, 176), host.getLocation());
          return result;
        }
      }
    });
    // The success flag is put into the object returned by `getAppConfig()`. If that object is
    // null, `put` throws and `callMethod` yields null instead of a reply.
    handlers.put(StringDecoder.decode(new byte[]{}, 151), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        if (host == null) {
          JSONObject result = new JSONObject();
          result.put(StringDecoder.decode(new byte[]{}, 25), -1);
          return result;
        } else {
          JSONObject appConfig = host.getAppConfig();
          appConfig.put(TextDecoder.decode(new byte[]{}, 141), 1);
          return appConfig;
        }
      }
    });
    // Starts accelerometer streaming to the page through `accelerometerListener`. The value read
    // from `param` is forwarded as the third argument to `SensorVibrator`.
    handlers.put(TextDecoder.decode(new byte[]{}, 125), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject result = new JSONObject();
        try {
          int delay = 2;
          // `optInt` falls back to 2 when the key is missing or not numeric, and coerces numeric
          // strings, so a value of "5" becomes 5. A null `param` also keeps 2.
          if (param != null) delay = param.optInt(TextDecoder.decode(new byte[]{}, 249), 2);
          SensorVibrator.registerAccelerometer(context, accelerometerListener, delay);
          result.put(TextDecoder.decode(new byte[]{}, 107), 1);
        } catch (Throwable t) {
          VideoPlayer.logError(StringDecoder.decode(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 39), t);
          result.put(TextDecoder.decode(new byte[]{}, 180), -1);
          result.put(TextDecoder.decode(new byte[]{}, 186), t.toString());
        }
        return result;
      }
    });
    // Stops accelerometer streaming. Any failure is reported in the reply, as in the register
    // handler.
    handlers.put(StringDecoder.decode(new byte[]{}, 129), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject result = new JSONObject();
        try {
          SensorVibrator.unregisterListener2(context, accelerometerListener);
          result.put(TextDecoder.decode(new byte[]{}, 87), 1);
        } catch (Throwable t) {
          VideoPlayer.logError(StringDecoder.decode(new byte[]{}, 66), TextDecoder.decode(new byte[]{}, 35), t);
          result.put(TextDecoder.decode(new byte[]{}, 85), -1);
          result.put(StringDecoder.decode(new byte[]{}, 31), t.toString());
        }
        return result;
      }
    });
    // Gyroscope counterpart of the accelerometer register handler, with its own option key and the
    // same default of 2.
    handlers.put(StringDecoder.decode(new byte[]{}, 25), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject result = new JSONObject();
        try {
          int delay = 2;
          if (param != null) delay = param.optInt(TextDecoder.decode(new byte[]{}, 160), 2);
          SensorVibrator.registerGyroscope(context, gyroscopeListener, delay);
          result.put(StringDecoder.decode(new byte[]{}, 31), 1);
        } catch (Throwable t) {
          VideoPlayer.logError(StringDecoder.decode(new byte[]{}, 228), StringDecoder.decode(new byte[]{}, 51), t);
          result.put(TextDecoder.decode(new byte[]{}, 150), -1);
          result.put(TextDecoder.decode(new byte[]{}, 158), t.toString());
        }
        return result;
      }
    });
    handlers.put(TextDecoder.decode(new byte[]{}, 134), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject result = new JSONObject();
        try {
          SensorVibrator.unregisterListener2(context, gyroscopeListener);
          result.put(StringDecoder.decode(new byte[]{}, 212), 1);
        } catch (Throwable t) {
          VideoPlayer.logError(TextDecoder.decode(new byte[]{}, 167), TextDecoder.decode(new byte[]{}, 225), t);
          result.put(TextDecoder.decode(new byte[]{}, 140), -1);
          result.put(TextDecoder.decode(new byte[]{}, 65), t.toString());
        }
        return result;
      }
    });
    // Linear-acceleration counterpart, again defaulting to 2 when `param` or its key is absent.
    handlers.put(TextDecoder.decode(new byte[]{}, 229), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject result = new JSONObject();
        try {
          int delay = 2;
          if (param != null) delay = param.optInt(TextDecoder.decode(new byte[]{}, 99), 2);
          SensorVibrator.registerLinearAcceleration(context, linearAccelListener, delay);
          result.put(StringDecoder.decode(new byte[]{}, 106), 1);
        } catch (Throwable t) {
          VideoPlayer.logError(TextDecoder.decode(new byte[]{}, 244), TextDecoder.decode(new byte[]{}, 139), t);
          result.put(StringDecoder.decode(new byte[]{}, 53), -1);
          result.put(TextDecoder.decode(new byte[]{}, 95), t.toString());
        }
        return result;
      }
    });
    handlers.put(StringDecoder.decode(new byte[]{}, 95), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject result = new JSONObject();
        try {
          SensorVibrator.unregisterListener2(context, linearAccelListener);
          result.put(StringDecoder.decode(new byte[]{}, 157), 1);
        } catch (Throwable t) {
          VideoPlayer.logError(StringDecoder.decode(new byte[]{}, 142), TextDecoder.decode(new byte[]{}, 201), t);
          result.put(TextDecoder.decode(new byte[]{}, 152), -1);
          result.put(TextDecoder.decode(new byte[]{}, 85), t.toString());
        }
        return result;
      }
    });
    // Starts orientation events. One listener is registered for two sensors, which is why
    // `orientationListener` branches on the event's sensor type.
    handlers.put(TextDecoder.decode(new byte[]{}, 92), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject result = new JSONObject();
        try {
          int delay = 2;
          if (param != null) delay = param.optInt(StringDecoder.decode(new byte[]{}, 79), 2);
          SensorVibrator.registerAccelerometerAndMagnetic(context, orientationListener, delay);
          result.put(StringDecoder.decode(new byte[]{}, 186), 1);
        } catch (Throwable t) {
          VideoPlayer.logError(StringDecoder.decode(new byte[]{}, 9), TextDecoder.decode(new byte[]{}, 220), t);
          result.put(StringDecoder.decode(new byte[]{}, 69), -1);
          result.put(TextDecoder.decode(new byte[]{}, 107), t.toString());
        }
        return result;
      }
    });
    // Removes the orientation listener in one call, although it was registered for two sensors.
    handlers.put(StringDecoder.decode(new byte[]{}, 19), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject result = new JSONObject();
        try {
          SensorVibrator.unregisterListener2(context, orientationListener);
          result.put(StringDecoder.decode(new byte[]{}, 37), 1);
        } catch (Throwable t) {
          VideoPlayer.logError(TextDecoder.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{}, 9), t);
          result.put(TextDecoder.decode(new byte[]{}, 127), -1);
          result.put(TextDecoder.decode(new byte[]{}, 58), t.toString());
        }
        return result;
      }
    });
    // Asks `SensorVibrator` to vibrate with the value 300. The handler registered next differs
    // only by passing 150.
    handlers.put(StringDecoder.decode(new byte[]{}, 32), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject result = new JSONObject();
        try {
          SensorVibrator.vibrate2(context, 300L);
          result.put(StringDecoder.decode(new byte[]{}, 250), 1);
        } catch (Throwable t) {
          VideoPlayer.logError(TextDecoder.decode(new byte[]{}, 106), TextDecoder.decode(new byte[]{}, 148), t);
          result.put(StringDecoder.decode(new byte[]{}, 166), -1);
          result.put(StringDecoder.decode(new byte[]{}, 197), t.toString());
        }
        return result;
      }
    });
    handlers.put(TextDecoder.decode(new byte[]{}, 223), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        JSONObject result = new JSONObject();
        try {
          SensorVibrator.vibrate2(context, 150L);
          result.put(TextDecoder.decode(new byte[]{}, 218), 1);
        } catch (Throwable t) {
          VideoPlayer.logError(TextDecoder.decode(new byte[]{}, 147), TextDecoder.decode(new byte[]{}, 111), t);
          result.put(TextDecoder.decode(new byte[]{}, 20), -1);
          result.put(StringDecoder.decode(new byte[]{}, 127), t.toString());
        }
        return result;
      }
    });
    // Returns the host's settings object with the success flag added to it. A null settings object
    // makes `put` throw, and `callMethod` returns null.
    handlers.put(StringDecoder.decode(new byte[]{}, 86), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          result = host.getSettings();
          result.put(StringDecoder.decode(new byte[]{}, 22), 1);
          return result;
        } else {
          result.put(StringDecoder.decode(new byte[]{}, 170), -1);
          return result;
        }
      }
    });
    // Triggers `host.refresh()` and reports only whether the host was available, not what the
    // refresh did.
    handlers.put(TextDecoder.decode(new byte[]{}, 181), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          host.refresh();
          result.put(StringDecoder.decode(new byte[]{}, 248), 1);
          return result;
        } else {
          result.put(StringDecoder.decode(new byte[]{}, 81), -1);
          return result;
        }
      }
    });
    // Always returns an empty object, with no status flag and no host check.
    handlers.put(StringDecoder.decode(new byte[]{}, 14), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        return new JSONObject();
      }
    });
    // Needs both a live host and a non-null `param`. A missing `param` is reported as -1 just like
    // a collected host.
    handlers.put(StringDecoder.decode(new byte[]{}, 21), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null && param != null) {
          // Missing fields are not rejected: `optString(key, null)` passes null when the key is
          // absent, and `optJSONObject` gives null when the value is absent or not an object.
          host.putData(param.optString(StringDecoder.decode(new byte[]{}, 136), null), param.optJSONObject(TextDecoder.decode(new byte[]{}, 159)));
          result.put(StringDecoder.decode(new byte[]{}, 71), 1);
          return result;
        } else {
          result.put(StringDecoder.decode(new byte[]{}, 248), -1);
          return result;
        }
      }
    });
    // Does nothing but report whether the host is still reachable. Several later handlers follow
    // the same presence-only pattern with different keys.
    handlers.put(TextDecoder.decode(new byte[]{}, 173), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host == null) {
          result.put(StringDecoder.decode(new byte[]{}, 48), -1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 249), 1);
        return result;
      }
    });
    handlers.put(StringDecoder.decode(new byte[]{}, 10), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host == null) {
          result.put(TextDecoder.decode(new byte[]{}, 27), -1);
          return result;
        } else {
          result.put(TextDecoder.decode(new byte[]{}, 81), 1);
          return result;
        }
      }
    });
    handlers.put(StringDecoder.decode(new byte[]{}, 7), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host == null) {
          result.put(StringDecoder.decode(new byte[]{}, 181), -1);
          return result;
        } else {
          result.put(StringDecoder.decode(new byte[]{}, 27), 1);
          return result;
        }
      }
    });
    // The success flag is put into the host's login-state object. A null return from
    // `getLoginState()` therefore throws inside `callMethod`, giving a null reply.
    handlers.put(StringDecoder.decode(new byte[]{}, 190), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host == null) {
          result.put(TextDecoder.decode(new byte[]{}, 168), -1);
          return result;
        }
        JSONObject loginState = host.getLoginState();
        loginState.put(TextDecoder.decode(new byte[]{}, 197), 1);
        return loginState;
      }
    });
    // `available` is true exactly when the host is gone, which leads to the -1 branch. Otherwise
    // `host.prepare()` runs before success is reported.
    handlers.put(StringDecoder.decode(new byte[]{}, 6), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        boolean available = host == null;
        if (available) {
          result.put(TextDecoder.decode(new byte[]{}, 234), -1);
          return result;
        } else {
          host.prepare();
          result.put(StringDecoder.decode(new byte[]{}, 52), 1);
          return result;
        }
      }
    });
    // Passes `param` straight through, possibly null, because this handler does no null check of
    // its own.
    handlers.put(TextDecoder.decode(new byte[]{}, 50), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          host.configure(param);
          result.put(StringDecoder.decode(new byte[]{}, 81), 1);
          return result;
        }
        result.put(TextDecoder.decode(new byte[]{}, 90), -1);
        return result;
      }
    });
    // The video-info object from the host becomes the reply itself, with the success flag added.
    handlers.put(StringDecoder.decode(new byte[]{}, 253), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          result = host.getVideoInfo();
          result.put(StringDecoder.decode(new byte[]{}, 194), 1);
          return result;
        }
        result.put(TextDecoder.decode(new byte[]{}, 118), -1);
        return result;
      }
    });
    handlers.put(TextDecoder.decode(new byte[]{}, 0), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          result = host.getStatus();
          result.put(StringDecoder.decode(new byte[]{}, 203), 1);
          return result;
        } else {
          result.put(StringDecoder.decode(new byte[]{}, 176), -1);
          return result;
        }
      }
    });
    // Returns the host's token object in both outcomes. Only the status flag differs, depending on
    // whether one particular field is present.
    handlers.put(StringDecoder.decode(new byte[]{}, 241), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          result = host.getToken();
          // `isNull` is true when the key is absent or holds `JSONObject.NULL`, so an object
          // lacking that field still comes back, flagged -1.
          if (result.isNull(StringDecoder.decode(new byte[]{}, 126))) {
            result.put(TextDecoder.decode(new byte[]{}, 154), -1);
            return result;
          }
          result.put(TextDecoder.decode(new byte[]{}, 39), 1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 77), -1);
        return result;
      }
    });
    // Hands `param` to the host unvalidated and reports success as soon as the call returns
    // without throwing.
    handlers.put(StringDecoder.decode(new byte[]{}, 165), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          host.handleRequest(param);
          result.put(TextDecoder.decode(new byte[]{}, 28), 1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 118), -1);
        return result;
      }
    });
    handlers.put(TextDecoder.decode(new byte[]{}, 95), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host == null) {
          result.put(StringDecoder.decode(new byte[]{}, 80), -1);
          return result;
        }
        host.updateData(param);
        result.put(StringDecoder.decode(new byte[]{}, 0), 1);
        return result;
      }
    });
    handlers.put(TextDecoder.decode(new byte[]{}, 58), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          host.cacheData(param);
          result.put(TextDecoder.decode(new byte[]{}, 39), 1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 200), -1);
        return result;
      }
    });
    handlers.put(TextDecoder.decode(new byte[]{}, 42), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          host.removeData(param);
          result.put(StringDecoder.decode(new byte[]{}, 63), 1);
          return result;
        }
        result.put(TextDecoder.decode(new byte[]{}, 61), -1);
        return result;
      }
    });
    // Like the other getter handlers, the reply is the host's own cache object with the success
    // flag put into it.
    handlers.put(TextDecoder.decode(new byte[]{}, 245), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          result = host.getCacheData();
          result.put(TextDecoder.decode(new byte[]{}, 147), 1);
          return result;
        }
        result.put(TextDecoder.decode(new byte[]{}, 106), -1);
        return result;
      }
    });
    // Clears through the host. Nothing in this handler inspects what was removed.
    handlers.put(StringDecoder.decode(new byte[]{}, 126), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          host.clearCache();
          result.put(TextDecoder.decode(new byte[]{}, 49), 1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 145), -1);
        return result;
      }
    });
    // Forwards `param` unchanged to `host.openUrl`. Success means only that the call did not
    // throw.
    handlers.put(TextDecoder.decode(new byte[]{}, 175), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          host.openUrl(param);
          result.put(TextDecoder.decode(new byte[]{}, 4), 1);
          return result;
        }
        result.put(TextDecoder.decode(new byte[]{}, 166), -1);
        return result;
      }
    });
    handlers.put(StringDecoder.decode(new byte[]{}, 47), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          host.closePage();
          result.put(TextDecoder.decode(new byte[]{}, 209), 1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 178), -1);
        return result;
      }
    });
    handlers.put(TextDecoder.decode(new byte[]{}, 92), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          host.showDialog();
          result.put(StringDecoder.decode(new byte[]{}, 63), 1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 133), -1);
        return result;
      }
    });
    handlers.put(TextDecoder.decode(new byte[]{}, 119), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          host.hideKeyboard();
          result.put(TextDecoder.decode(new byte[]{}, 121), 1);
          return result;
        }
        result.put(TextDecoder.decode(new byte[]{}, 250), -1);
        return result;
      }
    });
    handlers.put(TextDecoder.decode(new byte[]{}, 181), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          host.finish();
          result.put(TextDecoder.decode(new byte[]{}, 146), 1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 80), -1);
        return result;
      }
    });
    // Another presence-only handler: no host method is called.
    handlers.put(TextDecoder.decode(new byte[]{}, 19), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host == null) {
          result.put(StringDecoder.decode(new byte[]{}, 199), -1);
          return result;
        }
        result.put(TextDecoder.decode(new byte[]{}, 2), 1);
        return result;
      }
    });
    // `param` is forwarded as-is to `host.setStatusBar` and may be null.
    handlers.put(TextDecoder.decode(new byte[]{}, 89), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          host.setStatusBar(param);
          result.put(StringDecoder.decode(new byte[]{}, 118), 1);
          return result;
        }
        result.put(TextDecoder.decode(new byte[]{}, 76), -1);
        return result;
      }
    });
    // Presence-only: the reply reflects whether the weak reference still resolves.
    handlers.put(StringDecoder.decode(new byte[]{}, 252), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          result.put(TextDecoder.decode(new byte[]{}, 24), 1);
          return result;
        }
        result.put(TextDecoder.decode(new byte[]{}, 12), -1);
        return result;
      }
    });
    // Pauses through the host. The resume handler registered after it has the same shape.
    handlers.put(StringDecoder.decode(new byte[]{}, 251), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          host.pause();
          result.put(TextDecoder.decode(new byte[]{}, 218), 1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 174), -1);
        return result;
      }
    });
    handlers.put(StringDecoder.decode(new byte[]{}, 10), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          host.resume();
          result.put(StringDecoder.decode(new byte[]{}, 175), 1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 231), -1);
        return result;
      }
    });
    // Forwards `param` unchanged to `host.setScreenOrientation`.
    handlers.put(TextDecoder.decode(new byte[]{}, 226), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          host.setScreenOrientation(param);
          result.put(TextDecoder.decode(new byte[]{}, 234), 1);
          return result;
        }
        result.put(TextDecoder.decode(new byte[]{}, 23), -1);
        return result;
      }
    });
    // Presence-only handler. The next three registrations repeat the pattern with other names and
    // keys.
    handlers.put(TextDecoder.decode(new byte[]{}, 207), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          result.put(TextDecoder.decode(new byte[]{}, 215), 1);
          return result;
        }
        result.put(TextDecoder.decode(new byte[]{}, 7), -1);
        return result;
      }
    });
    handlers.put(TextDecoder.decode(new byte[]{}, 99), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          result.put(TextDecoder.decode(new byte[]{}, 225), 1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 155), -1);
        return result;
      }
    });
    handlers.put(TextDecoder.decode(new byte[]{}, 15), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          result.put(StringDecoder.decode(new byte[]{}, 137), 1);
          return result;
        }
        result.put(TextDecoder.decode(new byte[]{}, 216), -1);
        return result;
      }
    });
    handlers.put(TextDecoder.decode(new byte[]{}, 214), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          result.put(StringDecoder.decode(new byte[]{}, 1), 1);
          return result;
        }
        result.put(TextDecoder.decode(new byte[]{}, 235), -1);
        return result;
      }
    });
    // Returns the host's query result with the success flag added. A null result leads to a null
    // reply through `callMethod`'s catch.
    handlers.put(TextDecoder.decode(new byte[]{}, 179), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          result = host.queryVideo(param);
          result.put(StringDecoder.decode(new byte[]{}, 85), 1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 245), -1);
        return result;
      }
    });
    // The player-state object built by the host from `param` is the reply, with the status flag
    // put into it.
    handlers.put(TextDecoder.decode(new byte[]{}, 181), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BridgeHost host = getHost();
        JSONObject result = new JSONObject();
        if (host != null) {
          result = host.getPlayerState(param);
          result.put(StringDecoder.decode(new byte[]{}, 204), 1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 219), -1);
        return result;
      }
    });
    // Network-state presence check with success and failure branches ordered the other way from
    // the earlier ones. Four more identical checks follow under other names.
    handlers.put(TextDecoder.decode(new byte[]{}, 175), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BaseNetworkState baseNetworkState = getCallback();
        JSONObject result = new JSONObject();
        if (baseNetworkState != null) {
          result.put(StringDecoder.decode(new byte[]{}, 66), 1);
          return result;
        }
        result.put(TextDecoder.decode(new byte[]{}, 7), -1);
        return result;
      }
    });
    handlers.put(StringDecoder.decode(new byte[]{}, 245), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BaseNetworkState baseNetworkState = getCallback();
        JSONObject result = new JSONObject();
        if (baseNetworkState != null) {
          result.put(StringDecoder.decode(new byte[]{}, 140), 1);
          return result;
        }
        result.put(TextDecoder.decode(new byte[]{}, 132), -1);
        return result;
      }
    });
    handlers.put(StringDecoder.decode(new byte[]{}, 29), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BaseNetworkState baseNetworkState = getCallback();
        JSONObject result = new JSONObject();
        if (baseNetworkState != null) {
          result.put(StringDecoder.decode(new byte[]{}, 121), 1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 204), -1);
        return result;
      }
    });
    handlers.put(StringDecoder.decode(new byte[]{}, 197), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BaseNetworkState baseNetworkState = getCallback();
        JSONObject result = new JSONObject();
        if (baseNetworkState != null) {
          result.put(StringDecoder.decode(new byte[]{}, 47), 1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 119), -1);
        return result;
      }
    });
    handlers.put(StringDecoder.decode(new byte[]{}, 220), new JsMethodHandler() {
      @Override
      public JSONObject handle(JSONObject param) throws Throwable {
        BaseNetworkState baseNetworkState = getCallback();
        JSONObject result = new JSONObject();
        if (baseNetworkState != null) {
          result.put(StringDecoder.decode(new byte[]{}, 176), 1);
          return result;
        }
        result.put(StringDecoder.decode(new byte[]{}, 146), -1);
        return result;
      }
    });
  }

  /**
   * The null check on `hostRef` guards the window before the constructor assigns it. After that, a
   * null result means the host was garbage-collected.
   */
  private BridgeHost getHost() {
    if (hostRef == null) return null;
    return hostRef.get();
  }

  /**
   * Returns null both when the host is gone and when the host has no network state, so callers
   * cannot tell the two cases apart.
   */
  private BaseNetworkState getCallback() {
    BridgeHost host = getHost();
    if (host == null) return null;
    return host.getNetworkState();
  }

  // Unregisters all four sensor listeners.
  public void registerListeners() {
    // Each listener is passed to `unregisterListener2` whether or not its register handler was
    // ever called.
    SensorVibrator.unregisterListener2(context, accelerometerListener);
    SensorVibrator.unregisterListener2(context, gyroscopeListener);
    SensorVibrator.unregisterListener2(context, linearAccelListener);
    SensorVibrator.unregisterListener2(context, orientationListener);
  }

  /**
   * `HashMap.keySet()` is a live view, not a copy. Removing from it removes the handler, and later
   * changes to the map show through.
   */
  public Set<String> getHandlerNames() {
    return handlers.keySet();
  }

  /**
   * Dispatch entry point. A caller sees one of three outcomes: the handler's reply, a -1 object
   * for an unregistered name, or null when the handler threw.
   */
  public JSONObject callMethod(String type, JSONObject param) {
    try {
      JsMethodHandler handler = handlers.get(type);
      // An unknown name is answered with a failure object rather than null, which keeps it
      // distinct from a handler that threw.
      if (handler == null) {
        JSONObject result = new JSONObject();
        result.put(TextDecoder.decode(new byte[]{}, 52), -1);
        return result;
      }
      return handler.handle(param);
    } catch (Throwable t) {
      // Any throwable from a handler, including `JSONException`, `NullPointerException` or
      // `ClassCastException` thrown while building a reply, is logged here and turned into a null
      // return.
      VideoPlayer.logError(TextDecoder.decode(new byte[]{}, 163), TextDecoder.decode(new byte[]{}, 144), t);
      return null;
    }
  }

  /**
   * Contract for each bridge method: it receives the caller's parameters, which may be null, and
   * returns the reply object. It may throw, because `callMethod` catches everything.
   */
  public static interface JsMethodHandler {
    public abstract JSONObject handle(JSONObject jsonobject) throws Throwable;
  }
}
