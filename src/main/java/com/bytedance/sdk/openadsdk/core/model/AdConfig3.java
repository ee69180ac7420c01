/*
 * Parses an ad's settings from a JSON object into a type value plus a nested group of name, limit,
 * count, mode, state, kind, enabled flag and template fields, and writes them back out with
 * toJson. Queries do not go through an instance directly: every static accessor takes an AdInfo4,
 * fetches its AdConfig3 through getConfig, and falls back to 0, false, an empty string or null
 * when either one is missing. Several checks build on isValid, which needs a nonzero type and a
 * non-empty name.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateConfig2;
import com.text.codec.StringDecoder;

import org.json.JSONObject;

/**
 * 广告配置
 */
public class AdConfig3 {

    private int adType = 0;

    /**
     * A null params leaves every field at its default, so the type stays 0 and isValid later
     * reports false.
     */
    public AdConfig3(JSONObject params) {
        if (params == null) {
            return;
        }
        // 超出 0~3 时归零, 2 按 3 处理
        adType = params.optInt(StringDecoder.decode(new byte[]{}, 237), 0);
        if (adType < 0 || adType > 3) {
            adType = 0;
        }
        // After both checks adType can only be 0, 1 or 3; for example, an input of 2 is stored as
        // 3, so isTypeThreeValid matches inputs of both 2 and 3.
        if (adType == 2) {
            adType = 3;
        }

        JSONObject xwObj = params.optJSONObject(app.text.crypto.StringDecoder.decode(new byte[]{}, 82));
        // Without this nested object, name stays null, so isValid is false and getName returns
        // null rather than an empty string.
        if (xwObj != null) {
            name = xwObj.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 122));
            limit = xwObj.optInt(StringDecoder.decode(new byte[]{}, 13), 0);
            count = xwObj.optInt(StringDecoder.decode(new byte[]{}, 68), 0);
            // mode, state and kind use optInt without a default, which yields 0 when the key is
            // missing.
            mode = xwObj.optInt(StringDecoder.decode(new byte[]{}, 113));
            state = xwObj.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 175));
            enabled = xwObj.optBoolean(app.text.crypto.StringDecoder.decode(new byte[]{}, 143), false);

            JSONObject templateObj = xwObj.optJSONObject(StringDecoder.decode(new byte[]{}, 6));
            // templateUrl stays null without this object, and buildTemplate then returns null.
            if (templateObj != null) {
                templateUrl = templateObj.optString(StringDecoder.decode(new byte[]{}, 231));
                templateParam = templateObj.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 204));
            }

            kind = xwObj.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 232));
        }
    }

    private String name;
    private int limit;
    private int count;
    private int mode;
    private int state;
    private boolean enabled;
    private String templateUrl;
    private String templateParam;
    private int kind;

    public static int getCount(AdInfo4 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return 0;
        }
        // A negative stored count reads as 0 (for example, -5 gives 0), while zero and positive
        // values pass through unchanged.
        return adConfig.count < 0 ? 0 : adConfig.count;
    }

    public static boolean isStateActive(AdInfo4 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return false;
        }
        return adConfig.state == 3;
    }

    public static int getKind(AdInfo4 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return 0;
        }
        return adConfig.kind;
    }

    public static int getType(AdInfo4 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return 0;
        }
        return adConfig.adType;
    }

    public static boolean isTypeThreeValid(AdInfo4 adInfo) {
        if (getConfig(adInfo) == null) {
            return false;
        }
        // isValid adds the non-empty name requirement on top of the type check.
        return getType(adInfo) == 3 && isValid(adInfo);
    }

    public static boolean isKindTwo(AdInfo4 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return false;
        }
        return adConfig.kind == 2;
    }

    public static boolean isTypeOneModeOne(AdInfo4 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return false;
        }
        return adConfig.adType == 1 && adConfig.mode == 1;
    }

    public static TemplateConfig2 buildTemplate(AdInfo4 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return null;
        }
        if (TextUtils.isEmpty(adConfig.templateUrl)) {
            return null;
        }
        // The same template URL fills both the URL and the source URL.
        TemplateConfig2 template = new TemplateConfig2();
        template.setUrl(adConfig.templateUrl);
        template.setParam(adConfig.templateParam);
        template.setSourceUrl(adConfig.templateUrl);
        return template;
    }

    public static boolean isKindOne(AdInfo4 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return false;
        }
        return adConfig.kind == 1;
    }

    /**
     * This is the single lookup for every static accessor; a null adInfo or a null result from
     * getXwInfo makes each accessor return its default.
     */
    private static AdConfig3 getConfig(AdInfo4 adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.getXwInfo();
    }

    public static boolean isModeTwo(AdInfo4 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return false;
        }
        // Unlike isTypeOneModeOne, this also requires isValid, so a type-1, mode-2 config with an
        // empty name reports false.
        if (!isValid(adInfo)) {
            return false;
        }
        return adConfig.adType == 1 && adConfig.mode == 2;
    }

    public static boolean isEnabledVisible(AdInfo4 adInfo) {
        // The enabled flag alone is not enough here, whereas isEnabled reports the raw flag
        // without the validity check.
        if (isValid(adInfo)) {
            return isEnabled(adInfo);
        }
        return false;
    }

    public static boolean isEnabled(AdInfo4 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return false;
        }
        return adConfig.enabled;
    }

    public static int getLimit(AdInfo4 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return 0;
        }
        // This is clamped like getCount: a stored limit of -1 reads as 0.
        return adConfig.limit < 0 ? 0 : adConfig.limit;
    }

    public static String getName(AdInfo4 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return "";
        }
        return adConfig.name;
    }

    public void toJson(JSONObject obj) {
        try {
            // adType is written in its own try block, so it still reaches obj if building the
            // nested object fails.
            obj.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 119), adType);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        JSONObject xwObj = new JSONObject();
        try {
            // A null name is left out of the output, because org.json's put with a null value
            // removes the key.
            xwObj.put(StringDecoder.decode(new byte[]{}, 57), name);
            xwObj.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 73), limit);
            xwObj.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 1), count);
            xwObj.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 144), mode);
            xwObj.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 252), state);
            xwObj.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 65), kind);
            xwObj.put(StringDecoder.decode(new byte[]{}, 243), enabled);

            JSONObject templateObj = new JSONObject();
            templateObj.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 127), templateUrl);
            templateObj.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 115), templateParam);
            xwObj.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 95), templateObj);

            obj.put(StringDecoder.decode(new byte[]{}, 99), xwObj);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    public static boolean isValid(AdInfo4 adInfo) {
        AdConfig3 adConfig = getConfig(adInfo);
        if (adConfig == null) {
            return false;
        }
        // Because getType only returns 0, 1 or 3, validity means type 1 or 3 with a non-empty
        // name.
        return getType(adInfo) != 0 && !TextUtils.isEmpty(adConfig.name);
    }
}
