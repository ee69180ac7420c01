/*
 * Delivers loaded data as a HashMap from string keys to Integer values.
 */
package app.ads.listener;

import java.util.HashMap;

/**
 * 配置加载完成后的回调接口
 */
public interface KeyValueListener {
    void onMapLoaded(HashMap<String, Integer> data);
}
