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

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

/**
 * Static entry points that delegate to {@link Glide}.
 */
public final class ScopeFacade {

  private ScopeFacade() {
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void addListener(Glide loader) {
    Glide.init(loader);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void clearAll() {
    Glide.tearDown();
  }

  @Nullable
  public static File getCacheDir(@NonNull Context context) {
    return Glide.getPhotoCacheDir(context);
  }

  @Nullable
  public static File getCacheDirFor(@NonNull Context context, @NonNull String dirName) {
    return Glide.getPhotoCacheDir(context, dirName);
  }

  /** Returns the {@link RequestManager} for the given context. */
  @NonNull
  public static RequestManager getForContext(@NonNull Context context) {
    return (RequestManager) Glide.with(context);
  }

  /** Returns the {@link RequestManager} for the given activity. */
  @NonNull
  public static RequestManager getForActivity(@NonNull Activity activity) {
    return (RequestManager) Glide.with(activity);
  }

  /** Returns the {@link RequestManager} for the given activity. */
  @NonNull
  public static RequestManager getForFragmentActivity(@NonNull FragmentActivity activity) {
    return (RequestManager) Glide.with(activity);
  }

  /** Returns the {@link RequestManager} for the given fragment. */
  @NonNull
  public static RequestManager getForFragment(@NonNull Fragment fragment) {
    return (RequestManager) Glide.with(fragment);
  }

  /** Returns the {@link RequestManager} for the given fragment. */
  @Deprecated
  @NonNull
  public static RequestManager getForNativeFragment(@NonNull android.app.Fragment fragment) {
    return (RequestManager) Glide.with(fragment);
  }

  /** Returns the {@link RequestManager} for the given view. */
  @NonNull
  public static RequestManager getForView(@NonNull View view) {
    return (RequestManager) Glide.with(view);
  }

  /** Returns the {@link Glide} for the given context. */
  @NonNull
  public static Glide getManagerForContext(@NonNull Context context) {
    return Glide.get(context);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void flushAll() {
    Glide.enableHardwareBitmaps();
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void setCallback(@NonNull Context context, @NonNull GlideBuilder listener) {
    Glide.init(context, listener);
  }

}
