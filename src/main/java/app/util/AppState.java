package app.util;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.annotation.RestrictTo;

/**
 * Checks app state.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AppState {

  public static Application application;
  public static boolean debuggable;

  /**
   * Function to obtain application context.
   *
   * @return the application context.
   */
  public static Application getApplication() {
    return application;
  }

  /**
   * Stores the application after reading its debuggable flag; null is ignored.
   *
   * @param application the application to store
   */
  public static void setApplication(Application application) {
    if (application != null) {
      initDebugFlag(application);
      AppState.application = application;
    }
  }

  /**
   * Reads the debuggable flag of the application, unless an application is already stored.
   *
   * @param application the app to check debug flag
   */
  public static void initDebugFlag(Application application) {
    if (AppState.application != null) {
      return;
    }
    try {
      debuggable = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    } catch (Exception e) {
      //Fail Debuggable = False.
    }
    Log.d(crypto.StringDecoder.decode(new byte[]{}, 139), crypto.StringDecoder.decode(new byte[]{}, 93) + debuggable);
  }
}
