/*
 * Pushes a list of ad templates to the web page. The list is wrapped first in an AdResultData and
 * then in an AdDataResult, which is sent through notifyJs under this handler's key; the list is
 * annotated as non-null.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.guard.strings.codec.StringCipher;
import com.kwad.components.core.webview.jshandler.AdDataHandler;
import com.kwad.components.core.webview.tachikoma.handler.BaseBridgeHandler;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

public final class RewardTemplateHandler extends BaseBridgeHandler {
    public final void pushTemplates(@NonNull List<AdTemplate> list) {
        AdResultData adResultData = new AdResultData();
        adResultData.setAdTemplateList(list);
        notifyJs(new AdDataHandler.AdDataResult(adResultData));
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringCipher.decode(new byte[]{}, 12);
    }
}
