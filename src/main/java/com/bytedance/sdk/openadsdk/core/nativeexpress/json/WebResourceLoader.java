/*
 * Chooses a response for a WebView resource request in one of three ways. Image URLs are always
 * answered from a stream opened through ImageLoaderHolder. Other URLs are matched against the ad's
 * material list when the resolver allows it, and a match is also answered from a stream. Anything
 * left goes to the caller's resolver. Both locally built results are CacheResult objects of type
 * 5, and their response may be null if no stream could be opened.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.json;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.text.crypto.codec.strings.StringDecoder;
import com.bytedance.sdk.component.adexpress.cache.CacheResult;
import com.bytedance.sdk.component.adexpress.common.AdTypes;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.network.ImageLoaderHolder;
import com.text.obfuscation.runtime.TextCipher;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView资源加载器
 * 负责处理WebView资源请求的拦截和加载
 */
public final class WebResourceLoader {
    
    /**
     * Caller-supplied fallback: resolve handles unmatched URLs, and isInterceptEnabled decides
     * whether material matching runs at all.
     */
    public interface ResourceResolver {
        CacheResult resolve(String url, AdTypes.ResourceType resType, String resKey);
        boolean isInterceptEnabled();
    }
    
    /**
     * Returns null for an empty URL, or for an unmatched URL when there is no resolver.
     */
    public static CacheResult resolveRequest(WebView renderView, AdInfo4 adInfo, String requestUrl, ResourceResolver resolver) {
        if (TextUtils.isEmpty(requestUrl)) {
            return null;
        }
        
        AdTypes.ResourceType resType = AdTypes.getResourceType(requestUrl);
        
        AdMaterial material = null;
        boolean delegationEnabled = (resolver != null && resolver.isInterceptEnabled());
        
        // Material matching runs only for non-image types, with a resolver that enables it and a
        // non-null ad.
        if (resType != AdTypes.ResourceType.IMAGE && delegationEnabled && adInfo != null) {
            List<AdMaterial> fetchItems = adInfo.getFcList();
            
            for (AdMaterial item : fetchItems) {
                String srcUrl = item.getUrl();
                
                if (!TextUtils.isEmpty(srcUrl) && !TextUtils.isEmpty(requestUrl)) {
                    String recordUrl = srcUrl;
                    // Each side gets its own prefix rewrite when it starts with the given text, so
                    // both URLs are compared in a common form; the first equal match wins.
                    if (recordUrl.startsWith(StringDecoder.decode(new byte[]{}, 222))) {
                        recordUrl = recordUrl.replaceFirst(StringDecoder.decode(new byte[]{}, 215), TextCipher.decrypt(new byte[]{}, 70));
                    }
                    
                    String urlToMatch = requestUrl;
                    if (requestUrl.startsWith(StringDecoder.decode(new byte[]{}, 241))) {
                        urlToMatch = requestUrl.replaceFirst(TextCipher.decrypt(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 132));
                    }
                    
                    if (urlToMatch.equals(recordUrl)) {
                        material = item;
                        break;
                    }
                }
            }
        }
        
        // Images take this branch even when a material matched or a resolver exists; the storage
        // key comes from NativeExpressJsonUtils.getParamValue.
        if (resType == AdTypes.ResourceType.IMAGE) {
            CacheResult resp = new CacheResult();
            resp.setType(5);
            resp.setResponse(buildResponse(requestUrl, NativeExpressJsonUtils.getParamValue(adInfo, requestUrl)));
            return resp;
        }
        
        // A matched material is served with its own key as the storage key.
        if (material != null) {
            CacheResult resp = new CacheResult();
            resp.setResponse(buildResponse(requestUrl, material.getKey()));
            resp.setType(5);
            return resp;
        }
        
        // The fallback gets an empty key, since no material supplied one.
        if (resolver != null) {
            return resolver.resolve(requestUrl, resType, "");
        }
        
        return null;
    }
    
    /**
     * Returns null for an empty URL or when no stream can be opened.
     */
    private static WebResourceResponse buildResponse(String resourceUrl, String storageKey) {
        if (TextUtils.isEmpty(resourceUrl)) {
            return null;
        }
        
        WebResourceResponse webResp = null;
        try {
            InputStream mediaStream = ImageLoaderHolder.openStream(resourceUrl, storageKey);
            if (mediaStream == null) {
                return null;
            }
            
            // Uses the image type's MIME string and the decrypted text as the encoding argument of
            // the WebResourceResponse constructor.
            webResp = new WebResourceResponse(AdTypes.ResourceType.IMAGE.getType(), TextCipher.decrypt(new byte[]{}, 7), mediaStream);
            
            // Response headers can only be read and set on API 21 and above, so older devices get
            // the response without the extra header.
            if (Build.VERSION.SDK_INT >= 21) {
                Map<String, String> httpHeaders = webResp.getResponseHeaders();
                // A null header map is replaced with a new one so that the extra header can still
                // be attached.
                if (httpHeaders == null) {
                    httpHeaders = new HashMap<>();
                }
                httpHeaders.put(TextCipher.decrypt(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 77));
                webResp.setResponseHeaders(httpHeaders);
            }
            
            return webResp;
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 200), e);
            return webResp;
        }
    }
}
