/*
 * Holds a minimum and a maximum count and rejects a pair whose maximum is below its minimum; no
 * setters change them after construction. create and defaultLimit build instances with the same
 * fixed window argument.
 */
package com.bytedance.sdk.component.event.impl.model.limit;

import strings.text.crypto.codec.core.StringDecoder;

/**
 * 请求频率限制条件，包含频率最小值与最大值。
 */
public class FrequencyLimit {

    private int minCount;
    private int maxCount;

    public FrequencyLimit(int minCount, int maxCount, long windowMillis) {
        // Equal bounds are allowed, so (3, 3) is accepted while (5, 3) throws.
        if (maxCount < minCount) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{},
                                                                 251));
        }
        this.minCount = minCount;
        this.maxCount = maxCount;
    }


    public static FrequencyLimit defaultLimit() {
        // Default bounds are 1 and 100.
        return new FrequencyLimit(1, 100, 2 * 24 * 3600 * 1000L);
    }

    /**
     * @return 最大值
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * @return 最小值
     */
    public int getMinCount() {
        return minCount;
    }

    /**
     * 构建请求频率信息
     *
     * @param minCount 频率最小值
     * @param maxCount 频率最大值
     * @return 频率限制
     * @throws IllegalStateException max < min 时
     */
    public static FrequencyLimit create(int minCount, int maxCount) {
        return new FrequencyLimit(minCount, maxCount, 2 * 24 * 3600 * 1000L);
    }
}
