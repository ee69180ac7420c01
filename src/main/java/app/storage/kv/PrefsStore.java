/*
 * Declares typed get and put methods for string, int and boolean values, plus a static helper for
 * getString defaults.
 */
package app.storage.kv;

import app.text.crypto.codec.internal.StringDecoder;

/**
 * 键值存储的读写接口。
 */
public interface PrefsStore {

  String getString(String key, String def);

  int getInt(String key, int def);

  boolean getBoolean(String key, boolean def);

  void putString(String key, String value);

  void putInt(String key, int value);

  void putBoolean(String key, boolean value);

  final class DefaultImpls {
    /**
     * getString 的默认参数版本：mask 含 2 时默认值为空字符串。
     */
    public static String getString(PrefsStore store, String str, String str2, int i, Object obj) {
      // A non-null trailing argument is refused before the store is read.
      if (obj != null) {
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 90));
      }
      // Only bit 2 is tested. For example, i = 3 selects "", while i = 1 passes str2 through.
      return store.getString(str, (i & 2) != 0 ? "" : str2);
    }
  }

}
