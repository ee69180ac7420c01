/*
 * Builds a batch request whose body carries one string and a list of strings, posted to the batch
 * URL from ApiUrls. Its base body adds fixed values plus the API version name and code read from
 * the ContextService. A header is added only when develop mode is on in the framework config.
 */
package com.kwad.components.ad.request;

import app.text.crypto.codec.impl.TextDecoder;
import com.obfuscator.strings.codec.StringDecoder;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.core.network.AppContext;
import com.kwad.sdk.ApiUrls;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.framework.config.FrameworkConfig;

import java.util.List;

import org.json.JSONArray;

public final class AdBatchRequest extends AppContext {
    public AdBatchRequest(String str, List<String> list) {
        putBody(StringDecoder.decode(new byte[]{}, 209), str);
        // The list is wrapped as a JSONArray so it goes into the body as a single array value.
        JSONArray jsonArray = new JSONArray(list);
        putBody(TextDecoder.decode(new byte[]{}, 54), jsonArray);
    }

    @Override
    public final void buildBaseBody() {
        putBody(TextDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 150));
        putBody(StringDecoder.decode(new byte[]{}, 100), TextDecoder.decode(new byte[]{}, 174));
        putBody(StringDecoder.decode(new byte[]{}, 223), 3037605);
        putBody(TextDecoder.decode(new byte[]{}, 93), ServiceProvider.get(ContextService.class).getApiVersion());
        putBody(TextDecoder.decode(new byte[]{}, 89), ServiceProvider.get(ContextService.class).getApiVersionCode());
        putBody(StringDecoder.decode(new byte[]{}, 207), 1);
    }

    @Override
    public final void buildBaseHeader() {
        if (FrameworkConfig.isDevelopEnable) {
            ComponentRegistry.get(DevelopMangerComponents.class);
            addHeader(StringDecoder.decode(new byte[]{}, 5), TextDecoder.decode(new byte[]{}, 37));
        }
    }

    @Override
    public final String getUrl() {
        return ApiUrls.getAdBatchUrl();
    }
}
