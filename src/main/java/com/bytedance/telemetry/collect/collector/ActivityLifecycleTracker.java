/*
 * Records the host app's activity lifecycle events and turns them into JSON for reports. Callbacks
 * are registered on the Application only when the given context is an Application and the API
 * level is at least 14. Each callback overwrites the latest page name and time for its event.
 * Created and destroyed activities are also kept as history lists, and a destroy removes the first
 * matching created entry. A resume/pause counter drives the foreground flag; toJson bundles all of
 * this, while getRunningTasksJson queries ActivityManager separately.
 */
package com.bytedance.telemetry.collect.collector;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.text.codec.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.vf.core.ActivityNamer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLifecycleTracker {

  private Context context;
  private Application application;

  /**
   * Latest-event fields are overwritten on every matching callback; until the first one, the name
   * is null and the time is 0.
   */
  private long createdTime;
  private String createdPage;

  /**
   * Parallel lists: the name at index i pairs with the time at index i, so every add or remove
   * must touch both lists of a pair.
   */
  private List<String> createdNames = new ArrayList<>();
  private List<Long> createdTimes = new ArrayList<>();
  private List<String> destroyedNames = new ArrayList<>();
  private List<Long> destroyedTimes = new ArrayList<>();

  private long startedTime;
  private String startedPage;

  private long stoppedTime;
  private String stoppedPage;

  private long pausedTime;
  private String pausedPage;

  private long resumedTime;
  private String resumedPage;

  /**
   * Goes up on resume and down on pause. For a switch from A to B, A pauses (0, background) before
   * B resumes (1, foreground), so the flag is briefly false during the switch.
   */
  private int activeCount = 0;
  private boolean foreground = false;

  public ActivityLifecycleTracker(@NonNull Context context) {
    this.context = context;

    // For any other context, application stays null, no callbacks are registered, and every
    // recorded field keeps its default.
    if (context instanceof Application) {
      application = (Application) context;
    }

    // Field initializers run before the constructor body, so lifecycleCallbacks is already set
    // here even though it is declared further down.
    registerCallbacks();
  }

  private void registerCallbacks() {
    // registerActivityLifecycleCallbacks exists only from API 14, so older devices record nothing.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      return;
    }
    if (application != null) {
      application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
  }

  public boolean isForeground() {
    return foreground;
  }

  /** Lists up to five running tasks as JSON; on failure returns what was gathered so far. */
  public JSONArray getRunningTasksJson() {
    JSONArray json = new JSONArray();
    try {
      // A missing service yields an empty array rather than an exception.
      ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 178));
      if (activityManager == null) {
        return json;
      }
      // Asks for at most five tasks, so the array never holds more than five entries.
      List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(5);
      if (tasks == null) {
        return json;
      }
      for (ActivityManager.RunningTaskInfo task:tasks) {
        if (task == null) {
          continue;
        }
        if (task.baseActivity == null) {
          continue;
        }
        // A JSONException drops only this task. Other exceptions reach the outer catch, which ends
        // the loop but keeps the tasks already added.
        try {
          JSONObject taskJson = new JSONObject();
          taskJson.put(StringDecoder.decode(new byte[]{}, 218), task.id);
          taskJson.put(StringDecoder.decode(new byte[]{22, 119, 22, 112, 25, 64, 55, -61, -115, -128, -33, 35}, 11), task.baseActivity.getPackageName());
          taskJson.put(app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{90, 65, 70, 119, 72, 109, 81, 122, 85, 89, 55, 72, 120, 74, 103, 61, 10}, 240), task.description);
          taskJson.put(app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{56, 73, 88, 113, 104, 101, 105, 107, 54, 83, 49, 114, 87, 65, 118, 120, 122, 101, 55, 54, 66, 80, 65, 66, 120, 116, 65, 61, 10}, 239), task.numActivities);
          taskJson.put(StringDecoder.decode(new byte[]{110, 27, 116, 27, 118, 58, 119, -77, -11, -58, -122, 106, 76, 104, 99, -102, 125, -70, 121, 127, -61, -68, 56, -110, -58, 43, 28, 30}, 136), task.numRunning);
          taskJson.put(StringDecoder.decode(new byte[]{58, 85, 39, 107, 0, 74, 49, -20, -91, -67, -10}, 119), task.topActivity.toString());
          taskJson.put(StringDecoder.decode(new byte[]{-110, -13, -126, -22, -93, -2, -104, 90, 12, 9, 79, -81}, 190), task.baseActivity.toString());
          json.put(taskJson);
        } catch (JSONException ignored) {
        }
      }
    } catch (Exception e) {

    }
    return json;
  }

  private JSONArray buildCreatedJson() {
    JSONArray array = new JSONArray();
    if (createdNames == null || createdNames.isEmpty()) {
      return array;
    }

    // Stops at the first Throwable and returns the entries built up to that point, so a mismatch
    // between the two lists cuts the array short instead of failing.
    for (int i = 0; i < createdNames.size(); i++) {
      try {
        JSONObject time = buildTimeEntry(createdNames.get(i), createdTimes.get(i));
        array.put(time);
      } catch (Throwable e) {
        return array;
      }
    }

    return array;
  }

  private JSONArray buildDestroyedJson() {
    JSONArray array = new JSONArray();
    if (destroyedNames == null || destroyedNames.isEmpty()) {
      return array;
    }

    for (int i = 0; i < destroyedNames.size(); i++) {
      try {
        JSONObject time = buildTimeEntry(destroyedNames.get(i), destroyedTimes.get(i));
        array.put(time);
      } catch (Throwable e) {
        return array;
      }
    }

    return array;
  }

  /**
   * Returns a two-key object of name and time. A JSONException is logged and the partly filled
   * object is still returned. Android's JSONObject.put drops the key for a null name, so an event
   * that never fired gives only a time of 0.
   */
  private JSONObject buildTimeEntry(String name, long time) {
    JSONObject entry = new JSONObject();
    try {
      entry.put(StringDecoder.decode(new byte[]{}, 65), name);
      entry.put(StringDecoder.decode(new byte[]{}, 158), time);
    } catch (JSONException e) {
      Logger2.logError(e);
    }
    return entry;
  }

  /**
   * Adds five latest-event objects, then the created and destroyed history arrays. A JSONException
   * skips the puts after it, so the result may be partial.
   */
  public JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      json.put(StringDecoder.decode(new byte[]{}, 40), buildTimeEntry(createdPage, createdTime));
      json.put(StringDecoder.decode(new byte[]{}, 143), buildTimeEntry(startedPage, startedTime));
      json.put(app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 26), buildTimeEntry(resumedPage, resumedTime));
      json.put(StringDecoder.decode(new byte[]{}, 187), buildTimeEntry(pausedPage, pausedTime));
      json.put(StringDecoder.decode(new byte[]{}, 224), buildTimeEntry(stoppedPage, stoppedTime));
      json.put(app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 233), buildCreatedJson());
      json.put(app.text.crypto.encoded.strings.StringDecoder.decode(new byte[]{}, 205), buildDestroyedJson());
    } catch (JSONException ignored) {
    }
    return json;
  }

  private final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
      new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
          // The resolver, when set, decides the name; otherwise the fully qualified class name is
          // used. onActivityDestroyed uses the same rule, so its lookup can match this entry.
          createdPage =
              nameResolver == null ? activity.getClass().getName() : nameResolver.nameOf(activity);
          createdTime = System.currentTimeMillis();

          createdNames.add(createdPage);
          createdTimes.add(createdTime);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
          String projectedName = nameResolver == null ? activity.getClass().getName() : nameResolver.nameOf(activity);

          // indexOf finds the first equal name, so with several live instances of one class the
          // oldest creation is removed. Example: created [A, B, A], then destroy A, leaves [B, A].
          int index = createdNames.indexOf(projectedName);
          if (index >= 0 && index < createdNames.size()) {
            createdNames.remove(index);
            createdTimes.remove(index);
          }
          // The destruction is recorded even when no created entry matched.
          destroyedNames.add(projectedName);
          destroyedTimes.add(System.currentTimeMillis());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

        @Override
        public void onActivityStarted(Activity activity) {
          startedPage =
              nameResolver == null ? activity.getClass().getName() : nameResolver.nameOf(activity);
          startedTime = System.currentTimeMillis();
        }

        @Override
        public void onActivityStopped(Activity activity) {
          stoppedPage =
              nameResolver == null ? activity.getClass().getName() : nameResolver.nameOf(activity);
          stoppedTime = System.currentTimeMillis();
        }

        @Override
        public void onActivityResumed(Activity activity) {
          resumedPage =
              nameResolver == null ? activity.getClass().getName() : nameResolver.nameOf(activity);
          resumedTime = System.currentTimeMillis();
          foreground = true;
          activeCount++;
        }

        @Override
        public void onActivityPaused(Activity activity) {
          pausedPage =
              nameResolver == null ? activity.getClass().getName() : nameResolver.nameOf(activity);
          pausedTime = System.currentTimeMillis();
          // The check uses <= 0, so a pause without a matching resume, which drives the count
          // negative, still clears the flag.
          activeCount--;
          if (activeCount <= 0) {
            foreground = false;
          }
        }
      };

  // Optional naming hook; the activity's class name is used when it is absent.
  private static ActivityNamer nameResolver;
}
