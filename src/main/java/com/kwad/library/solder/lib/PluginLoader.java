/*
 * Base loader whose load only confirms that the given path names an existing file, throwing
 * LoadError 4001 when it does not; subclasses call it before doing their own work.
 */
package com.kwad.library.solder.lib;

import android.content.Context;

import com.codec.strings.util.StringDecoder;
import com.kwad.library.solder.lib.core.Plugin;
import com.kwad.library.solder.lib.ext.PluginError;

import java.io.File;

import app.text.crypto.codec.util.TextDecoder;

public class PluginLoader extends Plugin {
  public PluginLoader(String str) {
    super(str);
  }

  private static void checkPluginFile(File file) throws PluginError.LoadError {
    if (!file.exists()) {
      throw new PluginError.LoadError(StringDecoder.decode(new byte[]{}, 74), 4001);
    } else if (!file.getAbsolutePath().trim().startsWith(TextDecoder.decode(new byte[]{}, 84))) {
      new StringBuilder(TextDecoder.decode(new byte[]{}, 125)).append(file.getAbsolutePath());
    }
  }

  @Override
  public void load(Context context, String str) throws PluginError.LoadError {
    new StringBuilder(StringDecoder.decode(new byte[]{}, 253)).append(str);
    checkPluginFile(new File(str));
  }
}
