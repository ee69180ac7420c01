package app.util;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.ArrayMap;

import com.shared.strings.codec.StringDecoder;

import java.util.Collections;
import java.util.Map;

/**
 * Uri and string utilities
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class UriUtils {

  /**
   * Copy to a bundle
   *
   * @param bundle the bundle to copy to
   * @param map the map to copy
   */
  public static void copyToBundle(Bundle bundle, Map<String, String> map) {
    for (Map.Entry<String, String> entry : map.entrySet()) {
      bundle.putString(entry.getKey(), entry.getValue());
    }
  }

  /**
   * Tests if a name is valid.
   *
   * @param name the name to test.
   * @return true if valid.
   */
  public static boolean isValidName(String name) {
    return name != null && !name.matches(StringDecoder.decode(new byte[]{}, 230));
  }

  /**
   * Extracts the query params from a uri.
   *
   * @param uri the uri to represent
   * @return the map existing
   */
  @NonNull
  public static Map<String, String> getQueryParams(Uri uri) {
    if (uri == null) {
      return Collections.emptyMap();
    }
    Map<String, String> params = new ArrayMap<>();
    for (String item : uri.getQueryParameterNames()) {
      params.put(item, uri.getQueryParameter(item));
    }
    return params;
  }

  /**
   * Tests if the sequence is null or empty.
   *
   * @param str the string to test
   * @return true when null or empty
   */
  public static boolean isEmpty(@Nullable CharSequence str) {
    return str == null || str.length() == 0;
  }

  /**
   * Builds a string from the scheme, host and path of the uri.
   *
   * @return the build url
   */
  @NonNull
  public static String buildUrlString(Uri uri) {
    if (uri == null) {
      return StringDecoder.decode(new byte[]{}, 217);
    }
    return nullToEmpty(uri.getScheme())
        + StringDecoder.decode(new byte[]{}, 109)
        + nullToEmpty(uri.getHost())
        + crypto.StringDecoder.decode(new byte[]{}, 83)
        + nullToEmpty(uri.getPath());
  }

  /**
   * Forces a null to turn into empty strings
   */
  public static String nullToEmpty(String str) {
    return str == null ? "" : str;
  }
}
