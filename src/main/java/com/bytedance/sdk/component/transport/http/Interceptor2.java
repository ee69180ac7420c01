/*
 * Abstract client configuration: three timeouts, each a number with its own TimeUnit, and an
 * ordered interceptor list, copied from a Builder or from an HttpClientBuilder. Subclasses decide
 * how a request becomes a call in intercept and which Transport runs asynchronous calls. newCall
 * only forwards to intercept. Builder.build leaves the choice of subclass to HttpCallFactory.
 */
package com.bytedance.sdk.component.transport.http;

import com.bytedance.sdk.component.http.core.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's HTTP client: makes a call ({@link InterceptorResult}) for a request. The requests
 * (UrlRequest, HttpCall, FileCache ...) run through one of these.
 */
public abstract class Interceptor2 {
    /**
     * These ten-second defaults stay in place when the constructor is given a null builder.
     */
    public long connectTimeout = 10;
    public TimeUnit connectTimeoutUnit = TimeUnit.SECONDS;
    public long readTimeout = 10;
    public TimeUnit readTimeoutUnit = TimeUnit.SECONDS;
    public long writeTimeout = 10;
    public TimeUnit writeTimeoutUnit = TimeUnit.SECONDS;
    /**
     * Filled with addAll, so interceptors added to the Builder after construction are not seen by
     * this client.
     */
    public final List<Interceptor> interceptors = new ArrayList<>();

    public Interceptor2(Builder builder) {
        if (builder != null) {
            connectTimeout = builder.connectTimeout;
            connectTimeoutUnit = builder.connectTimeoutUnit;
            readTimeout = builder.readTimeout;
            readTimeoutUnit = builder.readTimeoutUnit;
            writeTimeout = builder.writeTimeout;
            writeTimeoutUnit = builder.writeTimeoutUnit;
            interceptors.addAll(builder.interceptors);
        }
    }

    /**
     * Reads the builder's millisecond fields and sets each unit to MILLISECONDS, so a
     * connectTimeoutMillis of 15000 becomes 15000 ms. The interceptor list stays empty on this
     * path.
     */
    public Interceptor2(HttpClient.HttpClientBuilder builder) {
        if (builder != null) {
            connectTimeout = builder.connectTimeoutMillis;
            connectTimeoutUnit = TimeUnit.MILLISECONDS;
            readTimeout = builder.readTimeoutMillis;
            readTimeoutUnit = TimeUnit.MILLISECONDS;
            writeTimeout = builder.writeTimeoutMillis;
            writeTimeoutUnit = TimeUnit.MILLISECONDS;
        }
    }

    /** The dispatcher that runs this client's asynchronous calls. */
    public abstract Transport getTransport();

    public abstract InterceptorResult intercept(RequestInfo request);

    public InterceptorResult newCall(RequestInfo request) {
        return intercept(request);
    }

    public static class Builder {
        long connectTimeout = 10;
        TimeUnit connectTimeoutUnit = TimeUnit.SECONDS;
        long readTimeout = 10;
        TimeUnit readTimeoutUnit = TimeUnit.SECONDS;
        long writeTimeout = 10;
        TimeUnit writeTimeoutUnit = TimeUnit.SECONDS;
        final List<Interceptor> interceptors = new ArrayList<>();

        /**
         * Value and unit are stored as given, with no range or null check.
         */
        public Builder connectTimeout(long timeout, TimeUnit unit) {
            connectTimeout = timeout;
            connectTimeoutUnit = unit;
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            readTimeout = timeout;
            readTimeoutUnit = unit;
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            writeTimeout = timeout;
            writeTimeoutUnit = unit;
            return this;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /**
         * The returned client is whatever HttpCallFactory makes from this builder's settings.
         */
        public Interceptor2 build() {
            return HttpCallFactory.newCall(this);
        }
    }
}
