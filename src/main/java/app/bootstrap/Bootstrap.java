package app.bootstrap;

import android.app.Application;

import androidx.annotation.NonNull;

import com.shared.strings.codec.StringDecoder;

import app.chooser.MediaRequest;
import app.router.core.Router;
import app.store.OrderStore;
import app.util.AppState;

/**
 * Static entry points of the library.
 */
public class Bootstrap {

  /**
   * Obtains a lookup
   *
   * @param url the value to look up
   * @return a lookup object
   */
  @NonNull
  public static MediaRequest lookup(String url) {
    return MediaRequest.fromString(url);
  }

  /**
   * Function to obtain application context.
   *
   * @return the application context.
   */
  public static Application getContext() {
    return AppState.getApplication();
  }

  /**
   * Stores the application and initializes the router module.
   */
  public static void init(Application application) {
    AppState.setApplication(application);
    Router.initModule(StringDecoder.decode(new byte[]{}, 79), true);
  }

  /**
   * Obtains the store for the given class.
   *
   * @param c the class to obtain the store for
   * @param <T> the type of the class
   * @return the store for the class
   */
  @NonNull
  public static <T> OrderStore<T> provide(Class<T> c) {
    return OrderStore.of(c);
  }
}
