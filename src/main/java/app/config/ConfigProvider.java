/*
 * Single-method contract returning configuration as a String-keyed map.
 */
package app.config;

import java.util.Map;

public interface ConfigProvider {
    Map<String, Object> getConfig();
}
