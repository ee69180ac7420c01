package com.qq.e.ads.cfg;

/**
 * 说明：
 * <p>
 * SDK来源配置
 * <p>
 */
public class SDKSrcConfig {

    public static String sdkSrc;

    /**
     * 获取SDK来源
     *
     * @return SDK来源
     */
    public static String getSdkSrc() {
        return sdkSrc;
    }

    /**
     * 设置SDK来源
     *
     * @param src 来源
     */
    public static void setSdkSrc(String src) {
        sdkSrc = src;
    }
}
