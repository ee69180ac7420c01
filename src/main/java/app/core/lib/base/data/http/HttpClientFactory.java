/*
 * Builds Retrofit services on top of up to four cached OkHttp clients, which differ in whether
 * they follow redirects and whether they add an offline cache header. createService normalises the
 * base URL and passes the Gson converter and the RxJava3 call adapter through the optional
 * RequestTransformer. It then attaches the client from getClient, and ClientConfigurer may adjust
 * both builders. All clients share one HeaderInterceptor, whose value setBaseUrl can change at any
 * time, and one disk Cache. init must run before the first getClient, because client construction
 * reads appContext.
 */
package app.core.lib.base.data.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.security.strings.codec.impl.TextDecoder;

import com.stringguard.runtime.text.StringDecoder;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.utils.common.GsonUtils;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.util5.LogFacade;
import app.files.NetworkUtils;
import logging.http.HttpLogInterceptor;
import app.core.lib.base.data.http.logging.HttpManager;
import logging.http.LoggerAdapter;

public final class HttpClientFactory
{
  public static final int POOL_SIZE = 12;
  public static final String sessionTag = StringDecoder.decode(new byte[]{}, 18);
  public static boolean debugLogging = false;
  private static ClientConfigurer clientConfigurer;
  private static RequestTransformer transformer;
  private static Context appContext;
  /**
   * One slot per flag pair from clientIndex; a slot is filled on first request and then reused, so
   * later changes to debugLogging or clientConfigurer never reach a client already built.
   */
  private static OkHttpClient[] clientCache = new OkHttpClient[4];
  private static Cache httpCache;
  /**
   * Used by createService when no transformer has been set; it returns both factories unchanged.
   */
  private static final RequestTransformer identityTransformer = new RequestTransformer()
  {
    @Override
    public Converter.Factory transformRequest(Converter.Factory paramAnonymousFactory)
    {
      return paramAnonymousFactory;
    }
    
    @Override
    public CallAdapter.Factory transformResponse(CallAdapter.Factory paramAnonymousFactory)
    {
      return paramAnonymousFactory;
    }
  };
  // Adds a header to responses while the device has no network connection.
  private static final Interceptor cacheControlInterceptor = new Interceptor()
  {
    @Override
    public Response intercept(Interceptor.Chain paramAnonymousChain)
      throws IOException
    {
      Response localResponse = paramAnonymousChain.proceed(paramAnonymousChain.request());
      // The request is always sent; only the response is rewritten, and only when the device is
      // offline.
      if (NetworkUtils.isConnected(HttpClientFactory.getContext())) {
        return localResponse;
      }
      // 28 days is 2419200 seconds, which is appended to the decoded header value below.
      long l = TimeUnit.DAYS.toSeconds(28L);
      return localResponse.newBuilder().header(TextDecoder.decode(new byte[]{}, 145), TextDecoder.decode(new byte[]{}, 216) + l).build();
    }
  };
  /**
   * The starting value is a decoded prefix, the running SDK_INT and a decoded suffix.
   */
  private static final HeaderInterceptor headerInterceptor = new HeaderInterceptor(StringDecoder.decode(new byte[]{}, 117) + Build.VERSION.SDK_INT + StringDecoder.decode(new byte[]{}, 146));
  
  private HttpClientFactory() {}
  
  public static void setClientConfigurer(ClientConfigurer paramClientConfigurer)
  {
    clientConfigurer = paramClientConfigurer;
  }
  
  public static <S> S createService(Class<S> paramClass, String paramString, boolean paramBoolean1, boolean paramBoolean2)
  {
    // A null URL becomes empty; a non-empty URL not ending in '/' gets a decoded suffix appended.
    String str = paramString;
    if (paramString == null) {
      str = "";
    } else if ((paramString.length() > 0) && (paramString.charAt(paramString.length() - 1) != '/')) {
      str = paramString + TextDecoder.decode(new byte[]{}, 211);
    }
    RequestTransformer localRequestTransformer = transformer;
    if (localRequestTransformer == null) {
      localRequestTransformer = identityTransformer;
    }
    Retrofit.Builder localBuilder = new Retrofit.Builder();
    localBuilder.baseUrl(str);
    localBuilder.addConverterFactory(localRequestTransformer.transformRequest(GsonConverterFactory.create(GsonUtils.INSTANCE.getGson())));
    localBuilder.addCallAdapterFactory(localRequestTransformer.transformResponse(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())));
    localBuilder.client(getClient(paramBoolean1, paramBoolean2));
    // Runs after the defaults are set, so the configurer can change the base URL or client for
    // this service class, or add factories.
    if (clientConfigurer != null) {
      clientConfigurer.configureService(paramClass, localBuilder);
    }
    return localBuilder.build().create(paramClass);
  }
  
  public static void init(Context paramContext)
  {
    // Only the first call stores a context, and the application context is kept rather than the
    // one passed in.
    if (appContext == null) {
      appContext = paramContext.getApplicationContext();
    }
  }
  
  public static void setBaseUrl(String paramString)
  {
    // Every cached client shares this interceptor, so the new value applies to requests from all
    // of them.
    headerInterceptor.setHeaderValue(paramString);
  }
  
  public static OkHttpClient getClient(boolean paramBoolean1, boolean paramBoolean2)
  {
    int i = clientIndex(paramBoolean1, paramBoolean2);
    OkHttpClient localOkHttpClient = clientCache[i];
    if (localOkHttpClient == null)
    {
      // Returns NO_PROXY for every URI, so these clients ignore the system proxy settings.
      OkHttpClient.Builder localBuilder = new OkHttpClient.Builder().proxySelector(new ProxySelector()
      {
        @Override
        public List<Proxy> select(URI paramAnonymousURI)
        {
          return Collections.singletonList(Proxy.NO_PROXY);
        }
        
        @Override
        public void connectFailed(URI paramAnonymousURI, SocketAddress paramAnonymousSocketAddress, IOException paramAnonymousIOException) {}
      });
      // OkHttp runs application interceptors in the order they were added: this header first, then
      // the offline header, then any the configurer adds, then the logger.
      localBuilder.addInterceptor(headerInterceptor);
      if (paramBoolean2) {
        localBuilder.addInterceptor(cacheControlInterceptor);
      }
      // getContext() is null until init has run, and this call would then throw a
      // NullPointerException.
      File localFile = new File(getContext().getCacheDir(), StringDecoder.decode(new byte[]{}, 36));
      // Created once at 10485760 bytes (10 MiB) and shared by all four clients.
      if (httpCache == null) {
        httpCache = new Cache(localFile, 10485760L);
      }
      localBuilder.cache(httpCache);
      if (clientConfigurer != null) {
        clientConfigurer.configureBuilder(localBuilder);
      }
      if (debugLogging)
      {
        LogFacade.trace(StringDecoder.decode(new byte[]{}, 45));
        localBuilder.addInterceptor(new HttpLogInterceptor.Builder().setEnabled(true).setLogger(HttpManager.tagPrefix).setType(4).setLogSink(new LoggerAdapter()).setTag(StringDecoder.decode(new byte[]{}, 13)).setFallbackTag(StringDecoder.decode(new byte[]{}, 115)).addHeader(TextDecoder.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 167)).build());
      } else {
        LogFacade.trace(StringDecoder.decode(new byte[]{}, 24));
      }
      // Clients in slots 2 and 3 return redirect responses instead of following them.
      if (!paramBoolean1)
      {
        localBuilder.followRedirects(false);
        localBuilder.followSslRedirects(false);
      }
      // These are set after configureBuilder, so they override any timeouts the configurer chose.
      localBuilder.connectTimeout(10L, TimeUnit.SECONDS);
      localBuilder.writeTimeout(30L, TimeUnit.SECONDS);
      localBuilder.readTimeout(30L, TimeUnit.SECONDS);
      localOkHttpClient = localBuilder.build();
      clientCache[i] = localOkHttpClient;
    }
    return localOkHttpClient;
  }
  
  public static void setTransformer(RequestTransformer paramRequestTransformer)
  {
    transformer = paramRequestTransformer;
  }
  
  public static Context getContext()
  {
    return appContext;
  }
  
  // Maps the redirect and cache flags to a slot in clientCache.
  private static int clientIndex(boolean paramBoolean1, boolean paramBoolean2)
  {
    int i;
    // First flag true with second false gives 0, true and true gives 1, false and false gives 2,
    // false and true gives 3.
    if (paramBoolean1)
    {
      i = 0;
      if (paramBoolean2) {
        i = 1;
      }
      return i;
    }
    i = 2;
    if (paramBoolean2) {
      i = 3;
    }
    return i;
  }
  
  public static class HeaderInterceptor
    implements Interceptor
  {
    private String baseValue;
    private String headerValue;
    
    private HeaderInterceptor(String paramString)
    {
      this.baseValue = paramString;
      this.headerValue = paramString;
    }
    
    /**
     * A null or empty argument restores baseValue; otherwise the argument is appended, so base "B"
     * plus "x" gives "Bx".
     */
    public synchronized void setHeaderValue(String paramString)
    {
      if (!TextUtils.isEmpty(paramString)) {
        this.headerValue = (this.baseValue + paramString);
      } else {
        this.headerValue = this.baseValue;
      }
    }
    
    @Override
    public Response intercept(Interceptor.Chain paramChain)
      throws IOException
    {
      Request localRequest = paramChain.request();
      // The field is read once, so the emptiness check and the header use the same value.
      String str = this.headerValue;
      if (!TextUtils.isEmpty(str))
      {
        Request.Builder localBuilder = localRequest.newBuilder();
        localBuilder.header(StringDecoder.decode(new byte[]{}, 133), str);
        localBuilder.method(localRequest.method(), localRequest.body());
        return paramChain.proceed(localBuilder.build());
      }
      return paramChain.proceed(localRequest);
    }
  }
  
  public static abstract interface ClientConfigurer
  {
    /**
     * Called while a client is first built, before logging, redirect and timeout settings are
     * applied.
     */
    public abstract void configureBuilder(OkHttpClient.Builder paramBuilder);
    
    public abstract void configureService(Class<?> paramClass, Retrofit.Builder paramBuilder);
  }
  
  public static abstract interface RequestTransformer
  {
    public abstract Converter.Factory transformRequest(Converter.Factory paramFactory);
    
    public abstract CallAdapter.Factory transformResponse(CallAdapter.Factory paramFactory);
  }
}
