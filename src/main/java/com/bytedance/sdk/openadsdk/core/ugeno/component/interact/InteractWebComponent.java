/*
 * A template view that hosts an InteractWebView. createView builds the web view, and
 * applyAttribute records a URL when one attribute passes a prefix check. render configures the web
 * view with the template context, extras, settings and JS bridge, sets a MaterialMeta interaction
 * type when data is present, and then loads the URL. createView must run before render or
 * bindEvents, because both cast this.view to InteractWebView.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.widget.web.MaterialMeta;
import com.strings.text.decoder.TextDecoder;

import java.util.Map;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public class InteractWebComponent extends BaseView {
    private String url;
    private Map<String, Object> extraMap;

    public InteractWebComponent(Context context) {
        super(context);
    }

    public void bindEvents() {
        if (TextUtils.isEmpty(this.url)) {
            // An empty URL is replaced by a fixed default before loading.
            this.url = StringDecoder.decode(new byte[]{}, 179);
        }
        ((InteractWebView) this.view).loadUrl(this.url);
    }

    @Override
    public View createView() {
        return applyTransforms();
    }

    public InteractWebView applyTransforms() {
        InteractWebView interactWebView = new InteractWebView(this.context);
        this.view = interactWebView;
        return interactWebView;
    }

    @Override
    public void applyAttribute(String str, String str2) {
        super.applyAttribute(str, str2);
        // 65535 is the "no match" marker; it selects the default branch.
        char c = 65535;
        // The hash comparison is only a quick pre-check; the equals call decides the match.
        if (str.hashCode() == 114148 && str.equals(TextDecoder.decode(new byte[]{}, 228))) {
            c = 0;
        }
        switch (c) {
            case 0:
                // A value that is empty or lacks the required prefix is not kept; the URL becomes
                // a fixed fallback instead.
                if (TextUtils.isEmpty(str2) || !str2.startsWith(TextDecoder.decode(new byte[]{}, 232))) {
                    this.url = StringDecoder.decode(new byte[]{}, 111);
                    return;
                } else {
                    this.url = str2;
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void render() {
        super.render();
        // The extras are read from the template context after the base render has run.
        this.extraMap = this.imageSource.getExtras();
        ((InteractWebView) this.view).setUGenExtraMap(this.extraMap);
        ((InteractWebView) this.view).setUGenContext(this.imageSource);
        ((InteractWebView) this.view).initWebSettings();
        ((InteractWebView) this.view).initJsBridge();
        JSONObject data = getData();
        if (data != null) {
            MaterialMeta materialMeta = new MaterialMeta();
            // A missing key gives interaction type 0.
            materialMeta.setInteractType(data.optInt(TextDecoder.decode(new byte[]{}, 216), 0));
            ((InteractWebView) this.view).setMaterialMeta(materialMeta);
        }
        // The page is loaded last, so settings, the bridge and the material data are already in
        // place when it starts.
        bindEvents();
    }
}
