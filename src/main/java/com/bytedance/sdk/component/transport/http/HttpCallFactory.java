/*
 * Provides one shared factory, created on first use, that holds an on/off flag and builds call
 * objects from two kinds of builder. The flag is a static AtomicBoolean, so the value set through
 * setEnabled is what every later isEnabled call reads. Each static newCall overload picks its call
 * type from the builder type it is given.
 */
package com.bytedance.sdk.component.transport.http;

import com.encoded.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.http.core.HttpClient;
import com.bytedance.sdk.component.transport.http.Interceptor2;
import com.bytedance.sdk.component.net.report.RequestInterceptor;
import com.bytedance.sdk.component.transport.http.client.impl.RequestCall;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * http 请求工厂
 */
public class HttpCallFactory {

    private static volatile HttpCallFactory instance;
    static private AtomicBoolean enabled = new AtomicBoolean(true);

    private HttpCallFactory() {
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the lock ensures only one is ever created.
     */
    public static HttpCallFactory getInstance() {
        if (instance == null) {
            synchronized (HttpCallFactory.class) {
                if (instance == null) {
                    instance = new HttpCallFactory();
                }
            }
        }
        return instance;
    }

    /**
     * 是否启用该功能
     */
    public boolean isEnabled(){
        // A missing flag counts as enabled.
        if (enabled == null) {
            return true;
        }
        return enabled.get();
    }

    /**
     * 设置是否启用
     */
    public void setEnabled(boolean enabled) {
        Logger2.log(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 120) + enabled);
        // The flag is static, so this change applies to every caller of the factory.
        this.enabled.set(enabled);
    }

    /**
     * The builder type picks the implementation: an Interceptor2.Builder yields a RequestCall and
     * an HttpClientBuilder yields a RequestInterceptor, both returned as Interceptor2.
     */
    public static Interceptor2 newCall(Interceptor2.Builder builder) {
        return new RequestCall(builder);
    }

    public static Interceptor2 newCall(HttpClient.HttpClientBuilder builder) {
        return new RequestInterceptor(builder);
    }


}
