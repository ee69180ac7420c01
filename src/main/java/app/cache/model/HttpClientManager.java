package app.cache.model;

import android.text.TextUtils;

import com.protect.strings.StringDecoder;

import java.io.IOException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.strings.TextDecoder;
import app.util2.AppLog2;

public class HttpClientManager {


    public static int failureCode = -1;
    private static String logTag = "HttpClientManager";
    private static HttpClientManager instance;
    private static ReentrantLock instanceLock = new ReentrantLock();
    private RequestConfig config;
    private OkHttpClient client;

    private HttpClientManager() {
        try {
            this.config = new RequestConfig();
            this.client = new OkHttpClient.Builder()
                    .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                    .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(config.writeTimeout, TimeUnit.SECONDS)
                    .proxy(Proxy.NO_PROXY)
                    .build();
        } catch (Exception ignored) {
        }
    }

    public static String getLogTag() {
        return logTag;
    }

    private void postAsync(String url, RequestBody body, HttpClientHelper.ResponseCallback callback, String tag) {


        AppLog2.logDebugMessage(logTag, StringDecoder.decode(new byte[]{}, 65) + url + TextDecoder.decode(new byte[]{}, 163) + body.toString());

        try {

            Request req = new Request.Builder()
                    .url(url)
                    .post(body)
                    .tag(tag)
                    .build();

            final CacheRecord result = new CacheRecord();

            client.newCall(req).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {


                    AppLog2.logDebugMessage(logTag, StringDecoder.decode(new byte[]{}, 21) + e.toString());
                    if (callback != null) {
                        result.setLimit(failureCode);
                        result.setTitle(e.getMessage());
                        callback.onResponse(result);
                    }

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    AppLog2.logDebugMessage(logTag, StringDecoder.decode(new byte[]{}, 211) + response.toString());
                    if (callback != null) {
                        result.setLimit(response.code());
                        result.setTitle(response.message());
                        result.setBodyText(response.body().string());
                        callback.onResponse(result);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    private String appendParams(String url, Map<String, String> params) {
        if (params == null) {
            return url;
        }

        StringBuilder builder = new StringBuilder(url);
        boolean isFirst = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // the first parameter also gets its own separator when the url has none yet
            if (isFirst && !url.contains(StringDecoder.decode(new byte[]{}, 44))) {
                builder.append(TextDecoder.decode(new byte[]{}, 160));
                builder.append(entry.getKey())
                        .append(TextDecoder.decode(new byte[]{}, 254))
                        .append(entry.getValue());
                isFirst = false;
            }
            builder.append(StringDecoder.decode(new byte[]{}, 19));

            builder.append(entry.getKey())
                    .append(TextDecoder.decode(new byte[]{}, 119))
                    .append(entry.getValue());
        }

        return builder.toString();
    }


    public static HttpClientManager getInstance() {

        if (instance == null) {
            instanceLock.lock();
            if (instance == null) {
                instance = new HttpClientManager();
            }

            instanceLock.unlock();
        }

        return instance;
    }


    public CacheRecord postString(String url, String content) {

        MediaType contentType = MediaType.parse(TextDecoder.decode(new byte[]{}, 134));
        RequestBody body = RequestBody.create(contentType, content);
        return postSync(url, body);
    }

    public void getAsync(String url, Map<String, String> query, HttpClientHelper.ResponseCallback callback, String tag) {

        try {
            Request req = new Request.Builder()
                    .url(appendParams(url, query))
                    .tag(tag)
                    .get()
                    .build();

            final CacheRecord result = new CacheRecord();

            client.newCall(req).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    AppLog2.logDebugMessage(logTag, StringDecoder.decode(new byte[]{}, 24) + e.toString());
                    if (callback != null) {
                        result.setLimit(failureCode);
                        result.setTitle(e.getMessage());
                        callback.onResponse(result);
                    }

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    AppLog2.logDebugMessage(logTag, TextDecoder.decode(new byte[]{}, 119) + response.toString());
                    if (callback != null) {
                        result.setLimit(response.code());
                        result.setTitle(response.message());
                        result.setBodyText(response.body().string());
                        callback.onResponse(result);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void getAsyncBytes(String url, Map<String, String> query, HttpClientHelper.ResponseCallback callback, String tag) {


        try {
            Request req = new Request.Builder()
                    .url(appendParams(url, query))
                    .tag(tag)
                    .get()
                    .build();

            final CacheRecord result = new CacheRecord();
            client.newCall(req).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    AppLog2.logDebugMessage(logTag, StringDecoder.decode(new byte[]{}, 98) + e.toString());

                    if (callback != null) {
                        result.setLimit(failureCode);
                        result.setTitle(e.getMessage());
                        callback.onResponse(result);
                    }

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {

                    AppLog2.logDebugMessage(logTag, StringDecoder.decode(new byte[]{}, 213) + response.toString());
                    if (callback != null) {
                        result.setLimit(response.code());
                        result.setTitle(response.message());
                        result.setData(response.body().bytes());
                        callback.onResponse(result);
                    }

                }
            });

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    public CacheRecord postSync(String url, RequestBody body) {

        AppLog2.logDebugMessage(logTag, StringDecoder.decode(new byte[]{}, 117) + url + StringDecoder.decode(new byte[]{}, 89) + body.toString());
        Request req = new Request.Builder().url(url).post(body).build();
        final CacheRecord result = new CacheRecord();
        try {
            Response response = client.newCall(req).execute();
            result.setLimit(response.code());
            result.setTitle(response.message());
            result.setBodyText(response.body().string());
        } catch (Exception e) {
            AppLog2.logDebugStack(logTag, e.getMessage());
        }

        return result;
    }


    public CacheRecord getSyncBytes(String url, Map<String, String> query) {

        Request req = new Request.Builder().url(appendParams(url, query)).get().build();
        final CacheRecord result = new CacheRecord();

        try {
            Response response = client.newCall(req).execute();
            result.setLimit(response.code());
            result.setTitle(response.message());
            result.setData(response.body().bytes());
        } catch (Exception e) {

            e.printStackTrace();

        }
        return result;
    }


    public CacheRecord postForm(String url, Map<String, String> map) {

        RequestBody body;
        if (map == null) {
            map = new HashMap<>();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                builder.add(key, value);
            }
        }
        body = builder.build();
        return postSync(url, body);

    }

    public CacheRecord postBytes(String url, byte[] content) {

        MediaType contentType = MediaType.parse(StringDecoder.decode(new byte[]{}, 140));
        RequestBody body = RequestBody.create(contentType, content);
        return postSync(url, body);
    }


    public CacheRecord postBytesWithHeaders(String url, byte[] content, Map<String, String> headers) {


        MediaType contentType = MediaType.parse(StringDecoder.decode(new byte[]{}, 186));
        RequestBody body = RequestBody.create(contentType, content);
        return postWithHeaders(url, body, headers);
    }

    public CacheRecord get3(String url) {
        return getSync(url, null);
    }


    public void cancelByTag(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            for (Call call : client.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                    AppLog2.logDebugMessage(logTag, StringDecoder.decode(new byte[]{}, 130) + tag);
                }
            }

            for (Call call : client.dispatcher().queuedCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                    AppLog2.logDebugMessage(logTag, TextDecoder.decode(new byte[]{}, 57)+ tag);
                }
            }
        }
    }


    public CacheRecord postText(String url, String content) {
        MediaType contentType = MediaType.parse(StringDecoder.decode(new byte[]{}, 180));
        RequestBody body = RequestBody.create(contentType, content);
        return postSync(url, body);
    }


    public void getAsyncWithHeaders(String url, Map<String, String> query, Map<String, String> headers, final HttpClientHelper.ResponseCallback callback, String tag) {

        try {

            Request.Builder builder = new Request.Builder()
                    .url(appendParams(url, query))
                    .tag(tag)
                    .get();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.header(entry.getKey(), URLEncoder.encode(entry.getValue(), StringDecoder.decode(new byte[]{}, 79)));
                }
            }

            Request req = builder.build();
            final CacheRecord result = new CacheRecord();
            client.newCall(req).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                    AppLog2.logDebugMessage(logTag, StringDecoder.decode(new byte[]{}, 65) + e.toString());
                    if (callback != null) {
                        result.setLimit(failureCode);
                        result.setTitle(e.getMessage());
                        callback.onResponse(result);
                    }

                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    AppLog2.logDebugMessage(logTag, TextDecoder.decode(new byte[]{}, 147)+ response.toString());
                    if (callback != null) {
                        result.setLimit(response.code());
                        result.setTitle(response.message());
                        result.setBodyText(response.body().string());
                        callback.onResponse(result);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CacheRecord postSyncBytes(String url, RequestBody body) {
        AppLog2.logDebugMessage(logTag, TextDecoder.decode(new byte[]{}, 236) + url + TextDecoder.decode(new byte[]{}, 219) + body.toString());
        Request req = new Request.Builder().url(url).post(body).build();
        final CacheRecord result = new CacheRecord();
        try {
            Response response = client.newCall(req).execute();
            result.setLimit(response.code());
            result.setTitle(response.message());
            result.setData(response.body().bytes());
        } catch (Exception e) {
            AppLog2.logDebugStack(logTag, e.getMessage());
        }
        return result;
    }

    public void postTextAsync(String url, String content, HttpClientHelper.ResponseCallback callback, String tag) {

        MediaType contentType = MediaType.parse(StringDecoder.decode(new byte[]{}, 167));

        RequestBody body = RequestBody.create(contentType, content);
        postAsync(url, body, callback, tag);
    }

    public CacheRecord postWithHeaders(String url, RequestBody body, Map<String, String> headers) {

        AppLog2.logDebugMessage(logTag, TextDecoder.decode(new byte[]{}, 73) + url + TextDecoder.decode(new byte[]{}, 107) + body.toString());

        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(body);
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }

        Request req = builder.build();
        final CacheRecord result = new CacheRecord();
        try {
            Response response = client.newCall(req).execute();
            result.setLimit(response.code());
            result.setTitle(response.message());
            if (response.body() != null) {
                result.setData(response.body().bytes());
            }
        } catch (Exception e) {
            AppLog2.logDebugStack(logTag, TextDecoder.decode(new byte[]{}, 58)+ e.getMessage());
        }
        return result;
    }

    public CacheRecord getBytes(String url) {
        return getSyncBytes(url, null);
    }

    public CacheRecord getSync(String url, Map<String, String> query) {
        Request req = new Request.Builder().url(appendParams(url, query)).get().build();
        final CacheRecord result = new CacheRecord();
        try {
            Response response = client.newCall(req).execute();
            result.setLimit(response.code());
            result.setTitle(response.message());
            result.setBodyText(response.body().string());
        } catch (Exception e) {
            e.printStackTrace();

        }

        return result;
    }


    public CacheRecord postBinary(String url, byte[] content) {

        MediaType contentType = MediaType.parse(StringDecoder.decode(new byte[]{}, 50));
        RequestBody body = RequestBody.create(contentType, content);
        return postSyncBytes(url, body);
    }


    public void postPlainAsync(String url, String content, HttpClientHelper.ResponseCallback callback, String tag) {
        MediaType contentType = MediaType.parse(StringDecoder.decode(new byte[]{}, 232));
        RequestBody body = RequestBody.create(contentType, content);
        postAsync(url, body, callback, tag);

    }
}
