/*
 * Obtains the file for a PluginTask, either by copying a bundled asset or by preparing a cache
 * file and passing it to the registered listener, and reports every outcome through the manager's
 * update callback. update drives the flow: start notice, optional removal of the stored plugin, a
 * cancel check, a free-space check, then one of the two branches. The task state becomes 3 after
 * an asset copy, 4 after an install or cache hit, 1 on error and 0 on cancel. setListener must be
 * called before a non-asset update, or install fails with 2008.
 */
package com.kwad.library.solder.lib;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.codec.strings.util.StringDecoder;
import com.kwad.library.solder.lib.core.PluginDownloader;
import com.kwad.library.solder.lib.core.PluginTask;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.utils.FileHashUtils;
import com.kwad.sdk.utils.FileStreamUtils;

import java.io.File;

import app.text.crypto.codec.util.TextDecoder;

public final class PluginUpdater implements PluginDownloader {

  private final Context mContext;

  /**
   * Stays null until setListener is called; install refuses to proceed while it is null.
   */
  private PluginDownloader.UpdateListener listener;

  public PluginUpdater(Context context) {
    // Holding the application context avoids keeping a shorter-lived context alive through this
    // updater.
    mContext = context.getApplicationContext();
  }

  private static void notifyStart(PluginTask pluginTask) {
    new StringBuilder(StringDecoder.decode(new byte[]{}, 81)).append(pluginTask.getState());
    pluginTask.getManager().getUpdateCallback().onUpdateStart(pluginTask);
  }

  private static void notifyCancel(PluginTask pluginTask) {
    new StringBuilder(StringDecoder.decode(new byte[]{}, 205)).append(pluginTask.getState());
    // The state is reset to 0 before the callback so listeners see the canceled state.
    pluginTask.setState(0);
    pluginTask.getManager().getUpdateCallback().onUpdateCanceled(pluginTask);
  }

  private static void notifySuccess(PluginTask pluginTask) {
    new StringBuilder(StringDecoder.decode(new byte[]{}, 102)).append(pluginTask.getState());
    pluginTask.getManager().getUpdateCallback().onUpdateSuccess(pluginTask);
  }

  @Override
  public final PluginDownloader setListener(UpdateListener updateListener) {
    this.listener = updateListener;
    return this;
  }

  @Override
  public final boolean update(@NonNull PluginTask pluginTask) {
    new StringBuilder(TextDecoder.decode(new byte[]{}, 232)).append(pluginTask.getPluginId());
    pluginTask.setMessage(StringDecoder.decode(new byte[]{}, 157));
    notifyStart(pluginTask);
    // The stored plugin is removed before the cancel check, so a task canceled at this point still
    // loses it.
    if (pluginTask.shouldClearPlugin()) {
      pluginTask.getManager().getPluginStorage().deletePlugin(pluginTask.getPluginId());
    }
    // Cancellation is only polled at these fixed points, not during a copy or install.
    if (pluginTask.isCanceled()) {
      notifyCancel(pluginTask);
      return false;
    }
    try {
      pluginTask.getManager().getPluginStorage().checkFreeSpace();
    } catch (Throwable th4) {
      PluginLogger.e(StringDecoder.decode(new byte[]{}, 183), th4);
      // Too little free space aborts the update with 2005 before any cache file is created.
      notifyError(pluginTask, new PluginError.UpdateError(th4, 2005));
      return false;
    }
    if (pluginTask.isFromAssets()) {
      File file;
      try {
        // Asset copies pass false here, while downloads use the configured cache flag; failing to
        // create the file is 2003 and a failed copy is 2004.
        file = pluginTask.getManager().getPluginStorage().createCacheFile(pluginTask.getAssetPath(), false);
      } catch (Throwable th2) {
        new StringBuilder(StringDecoder.decode(new byte[]{}, 255)).append(th2.getLocalizedMessage());
        notifyError(pluginTask, new PluginError.UpdateError(th2, 2003));
        return false;
      }
      if (pluginTask.isCanceled()) {
        notifyCancel(pluginTask);
        return false;
      }
      try {
        FileStreamUtils.copyAsset(mContext, pluginTask.getAssetPath(), file);
        pluginTask.setFilePath(file.getAbsolutePath());
        pluginTask.setState(3);
        notifySuccess(pluginTask);
      } catch (Throwable th) {
        PluginLogger.e(TextDecoder.decode(new byte[]{}, 128), th);
        notifyError(pluginTask, new PluginError.UpdateError(th, 2004));
      }
    } else {
      new StringBuilder(TextDecoder.decode(new byte[]{}, 36)).append(pluginTask.getPluginId())
          .append(StringDecoder.decode(new byte[]{}, 251)).append(pluginTask.getDownloadUrl());
      File file;
      try {
        file = pluginTask.getManager().getPluginStorage().createCacheFile(pluginTask.getDownloadUrl(), pluginTask.getManager().getConfig().isCacheEnabled());
      } catch (Throwable th3) {
        PluginLogger.e(StringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 24) + th3.getLocalizedMessage());
        notifyError(pluginTask, new PluginError.UpdateError(th3, 2003));
        return false;
      }
      // A cached file whose hash equals the expected one skips install entirely; when the expected
      // hash is null the install always runs, even if a file is present.
      if (pluginTask.getExpectedHash() != null && file.exists() && TextUtils.equals(FileHashUtils.getFileHash(file), pluginTask.getExpectedHash())) {
        pluginTask.setFilePath(file.getAbsolutePath());
        pluginTask.setState(4);
        notifySuccess(pluginTask);
        return true;
      }
      try {
        // keeps the CancelError handler below reachable for the compiler
        if (false) {
          throw (PluginError.CancelError) null;
        }
        install(pluginTask, file);
        pluginTask.setFilePath(file.getAbsolutePath());
        pluginTask.setState(4);
        notifySuccess(pluginTask);
      } catch (PluginError.UpdateError e) {
        PluginLogger.e(StringDecoder.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 4) + e.getLocalizedMessage());
        pluginTask.setError(e);
        notifyError(pluginTask, e);
        return false;
      } catch (PluginError.CancelError e2) {
        notifyCancel(pluginTask);
        return false;
      }
    }
    return true;
  }

  private static void notifyError(PluginTask pluginTask, PluginError.UpdateError updateError) {
    new StringBuilder(TextDecoder.decode(new byte[]{}, 225)).append(pluginTask.getState());
    // State and error are set before the callback so the failure listener can read them from the
    // task.
    pluginTask.setState(1);
    pluginTask.setError(updateError);
    pluginTask.getManager().getUpdateCallback().onUpdateFailed(pluginTask, updateError);
  }

  /**
   * Delegates the actual work to the listener and logs the elapsed time, so a start at 1000 ms and
   * a finish at 1250 ms logs 250.
   */
  private void install(PluginTask pluginTask, File file) throws PluginError.UpdateError {
    long currentTimeMillis = System.currentTimeMillis();
    LogManager.info(StringDecoder.decode(new byte[]{}, 128), TextDecoder.decode(new byte[]{}, 135) + pluginTask.getPluginId());
    UpdateListener updateListener = this.listener;
    if (updateListener != null) {
      updateListener.install(pluginTask, file);
      long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
      LogManager.debug(StringDecoder.decode(new byte[]{}, 249), TextDecoder.decode(new byte[]{}, 72) + pluginTask.getPluginId() + StringDecoder.decode(new byte[]{}, 51) + currentTimeMillis2);
      return;
    }
    // With no listener registered the update fails with 2008 instead of silently succeeding.
    throw new PluginError.UpdateError(StringDecoder.decode(new byte[]{}, 12), 2008);
  }
}
