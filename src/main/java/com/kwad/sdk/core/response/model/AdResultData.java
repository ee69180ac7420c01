package com.kwad.sdk.core.response.model;

import androidx.annotation.Nullable;

import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad server answer: the ads (templates) for one scene.
 */
public class AdResultData extends BaseResultData {
    private static final long serialVersionUID = 1L;

    private final List<AdTemplate> adTemplateList = new ArrayList<>();
    private SceneImpl defaultAdScene;
    private long posId;
    private String adSource = "";
    /** The answer's page-wide settings (its neo page type). */
    public AdGlobalConfigInfo adGlobalConfigInfo = new AdGlobalConfigInfo();

    public AdResultData() {
    }

    public AdResultData(SceneImpl scene) {
        defaultAdScene = scene;
        posId = scene == null ? 0 : scene.getPosId();
    }

    /** A result with {@code source}'s codes and the given scene and templates. */
    public AdResultData(AdResultData source, SceneImpl scene, List<AdTemplate> templates) {
        this(scene);
        if (source != null) {
            result = source.result;
            errorMsg = source.errorMsg;
            llsid = source.llsid;
            extra = source.extra;
        }
        setAdTemplateList(templates);
    }

    public static AdResultData createFromResponseJson(String json, SceneImpl scene) {
        AdResultData data = new AdResultData(scene);
        try {
            data.parseJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
        return data;
    }

    /** The video pre-cache setting of the answer's first template, or the app config's. */
    public static AdVideoPreCacheConfig obtainVideoPreCacheConfig(AdResultData data, int defaultSetting) {
        if (data != null && !data.adTemplateList.isEmpty()) {
            AdVideoPreCacheConfig config = data.adTemplateList.get(0).adVideoPreCacheConfig;
            if (config != null) {
                return config;
            }
        }
        AdVideoPreCacheConfig config = new AdVideoPreCacheConfig();
        config.adVideoPreCacheSize = defaultSetting;
        return config;
    }

    public List<AdTemplate> getAdTemplateList() {
        return adTemplateList;
    }

    /** The templates, each given the answer's scene and request id. */
    public List<AdTemplate> getProceedTemplateList() {
        for (AdTemplate template : adTemplateList) {
            if (template.mAdScene == null || template.mAdScene.posId == 0) {
                template.mAdScene = defaultAdScene;
            }
            if (template.llsid == 0) {
                template.llsid = llsid;
            }
        }
        return adTemplateList;
    }

    public void setAdTemplateList(List<AdTemplate> templates) {
        adTemplateList.clear();
        if (templates != null) {
            adTemplateList.addAll(templates);
        }
    }

    public SceneImpl getDefaultAdScene() {
        return defaultAdScene;
    }

    public long getPosId() {
        return posId;
    }

    public String getAdSource() {
        return adSource;
    }

    public void setAdSource(String source) {
        adSource = source;
    }

    public boolean isAdResultDataEmpty() {
        return adTemplateList.isEmpty();
    }

    @Override
    public boolean isDataEmpty() {
        return isAdResultDataEmpty();
    }

    public String getResponseJson() {
        return toJson().toString();
    }

    @Override
    public void parseJson(@Nullable JSONObject json) {
        super.parseJson(json);
        if (json == null) {
            return;
        }
        posId = json.optLong("posId", posId);
        adTemplateList.clear();
        JSONArray array = json.optJSONArray("impAdInfo");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                AdTemplate template = new AdTemplate();
                template.parseJson(array.optJSONObject(i));
                adTemplateList.add(template);
            }
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        JsonUtils.putValue(json, "posId", posId);
        JsonUtils.putValue(json, "impAdInfo", adTemplateList);
        return json;
    }
}
