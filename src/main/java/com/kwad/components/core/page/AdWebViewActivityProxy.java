package com.kwad.components.core.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Opens an ad's landing page. The SDK's own web page activity is not in the tree, so the page opens in
 * the app that views its URL, as a click's landing page does.
 */
public final class AdWebViewActivityProxy {
    private AdWebViewActivityProxy() {
    }

    public static void launch(Context context, AdTemplate adTemplate) {
        String url = AdInfoHelper.getH5Url(AdTemplateHelper.getAdInfo(adTemplate));
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
            // nothing on the device views it
        }
    }
}
