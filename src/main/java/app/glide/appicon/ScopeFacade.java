package app.glide.appicon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import app.imageloader.ImageLoader;
import app.imageloader.ScopeListener;

/**
 * Static entry points that delegate to {@link ImageLoader}.
 */
public final class ScopeFacade {

  private ScopeFacade() {
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void addListener(ImageLoader loader) {
    ImageLoader.setInstance(loader);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void clearAll() {
    ImageLoader.clearAll();
  }

  @Nullable
  public static File getCacheDir(@NonNull Context context) {
    return ImageLoader.getCacheDir(context);
  }

  @Nullable
  public static File getCacheDirFor(@NonNull Context context, @NonNull String dirName) {
    return ImageLoader.getCacheDirFor(context, dirName);
  }

  /** Returns the {@link RequestManager} for the given context. */
  @NonNull
  public static RequestManager getForContext(@NonNull Context context) {
    return (RequestManager) ImageLoader.forContext(context);
  }

  /** Returns the {@link RequestManager} for the given activity. */
  @NonNull
  public static RequestManager getForActivity(@NonNull Activity activity) {
    return (RequestManager) ImageLoader.forActivity(activity);
  }

  /** Returns the {@link RequestManager} for the given activity. */
  @NonNull
  public static RequestManager getForFragmentActivity(@NonNull FragmentActivity activity) {
    return (RequestManager) ImageLoader.forFragmentActivity(activity);
  }

  /** Returns the {@link RequestManager} for the given fragment. */
  @NonNull
  public static RequestManager getForFragment(@NonNull Fragment fragment) {
    return (RequestManager) ImageLoader.forFragment(fragment);
  }

  /** Returns the {@link RequestManager} for the given fragment. */
  @Deprecated
  @NonNull
  public static RequestManager getForNativeFragment(@NonNull android.app.Fragment fragment) {
    return (RequestManager) ImageLoader.forNativeFragment(fragment);
  }

  /** Returns the {@link RequestManager} for the given view. */
  @NonNull
  public static RequestManager getForView(@NonNull View view) {
    return (RequestManager) ImageLoader.forView(view);
  }

  /** Returns the {@link ImageLoader} for the given context. */
  @NonNull
  public static ImageLoader getManagerForContext(@NonNull Context context) {
    return ImageLoader.get(context);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void flushAll() {
    ImageLoader.flushAll();
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void setCallback(@NonNull Context context, @NonNull ScopeListener listener) {
    ImageLoader.setCallback(context, listener);
  }

}
