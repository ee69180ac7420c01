/*
 * Supplies a map of string key-value pairs through a single getter.
 */
package app.ads.sdk.ui.params;

import java.util.Map;

public interface ExtraInfoProvider {

    Map<String, String> getInstanceLazy();
}
