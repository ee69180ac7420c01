/*
 * Supplies a router-registered ConfigProvider whose config holds one entry, the AppConstants key
 * name set to false.
 */
package app.ad.binding;

import com.didi.drouter.annotation.Service;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import app.config.AppConstants;
import app.config.ConfigProvider;

@Service(
    cache = 0,
    function = ConfigProvider.class
)
public final class AdConfigProvider implements ConfigProvider {

    @Override
    public Map<String,Object> getConfig() {
        // Builds a new map on each call, so a caller that changes it does not affect later
        // results.
        Map<String, Object> map = MapsKt.hashMapOf(TuplesKt.<String, Object>to(AppConstants.INSTANCE.getKeyName(), Boolean.FALSE));
        return map;
    }
}
