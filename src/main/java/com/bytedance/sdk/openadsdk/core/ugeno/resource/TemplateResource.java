/*
 * Describes a template with a path, a type and a list of named resources, each with a URL and an
 * index; it converts to and from JSON. Parsing keeps only the array entries that are JSON objects,
 * and returns null unless isValid holds, meaning both type and path are non-empty. toJsonString
 * likewise returns null for an invalid instance. The copy constructor takes path, type and
 * resources from any TemplateNode.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.resource;

import android.text.TextUtils;

import com.bytedance.sdk.component.adexpress.model.TemplateNode;
import com.bytedance.sdk.component.utils.LogUtils;
import com.strings.codec.text.TextDecoder;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateResource extends TemplateNode {

    /**
     * Empty input gives null; malformed JSON is logged and gives null, as does a document that
     * fails validation in fromJson.
     */
    public static com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateResource parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            return com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateResource.fromJson(jsonObject);
        } catch (JSONException e) {
            LogUtils.logError(e);
            return null;
        }
    }

    /**
     * optString turns a missing path or type into an empty string, which isValid then rejects.
     */
    public static com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateResource fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateResource templateNode = new com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateResource();
        templateNode.setPath(jsonObject.optString(StringDecoder.decode(new byte[]{}, 76)));
        templateNode.setType(jsonObject.optString(StringDecoder.decode(new byte[]{}, 95)));


        JSONArray resourcesJson = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 54));
        // The list is always set, left empty when the key is absent or is not an array.
        List<TemplateNode.TemplateResource> resources = new ArrayList<>();
        if (resourcesJson != null) {
            if (resourcesJson.length() > 0) {
                for (int i = 0; i < resourcesJson.length(); i++) {
                    // optJSONObject yields null for entries that are not objects, and these are
                    // skipped; e.g. [{...}, 3] produces one resource.
                    JSONObject resourcesJsonObject = resourcesJson.optJSONObject(i);
                    if (resourcesJsonObject != null) {
                        TemplateNode.TemplateResource resourceNode = new TemplateNode.TemplateResource();
                        resourceNode.setName(resourcesJsonObject.optString(StringDecoder.decode(new byte[]{}, 205)));
                        resourceNode.setUrl(resourcesJsonObject.optString(TextDecoder.decode(new byte[]{}, 169)));
                        // A missing or non-numeric index becomes 0.
                        resourceNode.setIndex(resourcesJsonObject.optInt(TextDecoder.decode(new byte[]{}, 48)));
                        resources.add(resourceNode);
                    }
                }
            }
        }
        templateNode.setResources(resources);

        // Validity depends only on type and path, so a template with no resources is still
        // returned.
        if (templateNode.isValid()) {
            return templateNode;
        }

        return null;
    }

    @Override
    public String toJsonString() {
        // An invalid instance returns null without building any JSON.
        if (isValid()) {
            try {
                JSONObject rootJsonObject = new JSONObject();
                rootJsonObject.putOpt(TextDecoder.decode(new byte[]{}, 145), getPath());
                rootJsonObject.putOpt(TextDecoder.decode(new byte[]{}, 169), getType());

                JSONArray resourcesJson = new JSONArray();
                if (getResources() != null) {
                    for (TemplateNode.TemplateResource resource : getResources()) {
                        // Null list entries are skipped, not written as null.
                        if (resource == null) {
                            continue;
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.putOpt(TextDecoder.decode(new byte[]{}, 119), resource.getName());
                        jsonObject.putOpt(TextDecoder.decode(new byte[]{}, 250), resource.getUrl());
                        jsonObject.putOpt(TextDecoder.decode(new byte[]{}, 125), resource.getIndex());
                        resourcesJson.put(jsonObject);
                    }
                }
                // The resources key is always written, even as an empty array.
                rootJsonObject.putOpt(StringDecoder.decode(new byte[]{}, 68), resourcesJson);

                return rootJsonObject.toString();
            } catch (JSONException e) {
                // A JSONException during serialization gives null, the same as an invalid
                // instance.
                LogUtils.logError(e);
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean isValid() {
        // Both type and path must be non-empty; the resources are not checked.
        return !TextUtils.isEmpty(getType()) && !TextUtils.isEmpty(getPath());
    }

    public TemplateResource() {
    }

    /**
     * A null source leaves the instance empty, and it fails isValid; otherwise the source's list
     * is passed to setResources.
     */
    public TemplateResource(TemplateNode resourceNodeBase) {
        if (resourceNodeBase != null) {
            setPath(resourceNodeBase.getPath());
            setType(resourceNodeBase.getType());
            setResources(resourceNodeBase.getResources());
        }
    }
}
