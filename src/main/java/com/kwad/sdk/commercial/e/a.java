/*
 * Logs commercial report events about ad requests and ad templates. The two a overloads report a
 * scene's llsid values at sample rate 0.01 and do nothing for a null scene; the four-argument one
 * also sets an extra string and error code 100013. bM checks an AdTemplate field by field and
 * calls c with a fixed key for each missing value it finds, so one template can yield several
 * reports. c builds each event from the template and has no catch, leaving any failure to its
 * caller.
 */
package com.kwad.sdk.commercial.e;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.guard.text.codec.TextDecoder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.commercial.d_2;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.StringUtils;

import app.text.crypto.strings.decoding.StringDecoder;

public final class a {

    /**
     * A null scene returns before anything is built. llsid is set as a number while llsidStr goes
     * separately to cE, and posId is read from the field directly.
     */
    public static void a(@Nullable SceneImpl impl, long llsid, String llsidStr) {
        if (impl == null) {
            return;
        }
        try {
            CommercialLogger.log(ReportEventBuilder.create()
                    .setCategory(StringDecoder.decode(new byte[]{}, 167))
                    .setSampleRate(0.01)
                    .setBusinessType(d_2.ca(impl.getAdStyle()))
                    .setTags(StringDecoder.decode(new byte[]{}, 191),
                            StringDecoder.decode(new byte[]{}, 143))
                    .setReportData(c.Dl()
                            .cE(llsidStr)
                            .setPosId(impl.posId)
                            .setLlsid(llsid)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * Same event path as the three-argument overload, with a different category and tags, plus
     * extra passed to cF and the fixed error code 100013.
     */
    public static void a(@Nullable SceneImpl impl, long llsid, String llsidStr, String extra) {
        if (impl == null) {
            return;
        }
        try {
            CommercialLogger.log(ReportEventBuilder.create()
                    .setCategory(StringDecoder.decode(new byte[]{}, 168))
                    .setSampleRate(0.01)
                    .setBusinessType(d_2.ca(impl.getAdStyle()))
                    .setTags(TextDecoder.decodeString(new byte[]{}, 145),
                            TextDecoder.decodeString(new byte[]{}, 46))
                    .setReportData(c.Dl()
                            .cE(llsidStr)
                            .cF(extra)
                            .setErrorCode(100013)
                            .setPosId(impl.posId)
                            .setLlsid(llsid)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }


    /**
     * The checks do not stop at the first hit. For example, a template with llsid 0 and creative
     * id 0 logs two reports, then continues to the URL and material checks. A Throwable from any
     * step ends the remaining checks and is reported through the catch.
     */
    public static void bM(@NonNull AdTemplate adTemplate) {
        try {
            long llsid = adTemplate.llsid;
            if (llsid == 0) {
                c(adTemplate, StringDecoder.decode(new byte[]{}, 63), "");
            }
            long creativeId = AdInfoHelper.getCreativeId(AdTemplateHelper.getAdInfo(adTemplate));
            if (creativeId == 0) {
                c(adTemplate, StringDecoder.decode(new byte[]{}, 95), "");
            }
            AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
            // The operation type selects which URL must be present: 1 checks the app download URL,
            // 2 checks the H5 URL, and any other value skips the URL check.
            int adOperationType = adInfo.adBaseInfo.adOperationType;
            if (adOperationType == 1) {
                String url = AdInfoHelper.getAppDownloadUrl(adInfo);
                // This branch is reached only when the URL fails isNullString, so the value logged
                // with the key is that same failing URL.
                if (StringUtils.isNullString(url)) {
                    c(adTemplate, StringDecoder.decode(new byte[]{}, 91), url);
                }
            } else if (adOperationType == 2) {
                String url = AdInfoHelper.getH5Url(adInfo);
                if (StringUtils.isNullString(url)) {
                    c(adTemplate, StringDecoder.decode(new byte[]{}, 212), url);
                }
            }
            // Only the first material feature is examined. Types 1 and 2 require a material URL,
            // type 3 requires an advertiser user id and a live stream id, and other types are not
            // checked.
            AdInfo.AdMaterialInfo.MaterialFeature materialFeature = AdInfoHelper.getFirstMaterialFeature(adInfo);
            int featureType = materialFeature.featureType;
            String real = materialFeature.materialUrl;
            if (featureType == 1) {
                if (StringUtils.isNullString(real)) {
                    c(adTemplate, StringDecoder.decode(new byte[]{}, 139), real);
                }
            } else if (featureType == 2) {
                if (StringUtils.isNullString(real)) {
                    c(adTemplate, StringDecoder.decode(new byte[]{}, 190), real);
                }
            } else if (featureType == 3) {
                long advertiserUserId = AdInfoHelper.getAdvertiserUserId(adInfo);
                String liveStreamId = AdInfoHelper.getLiveStreamId(adInfo);
                // The live stream id is checked only when the advertiser id is nonzero, so at most
                // one of these two reports is logged per template.
                if (advertiserUserId == 0) {
                    c(adTemplate, TextDecoder.decodeString(new byte[]{},
                            177), "");
                } else if (TextUtils.isEmpty(liveStreamId)) {
                    c(adTemplate, TextDecoder.decodeString(new byte[]{}, 167), liveStreamId);
                }
            }
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }


    /**
     * key goes to cC, value to cD and the template to bN on the data object from b.Dk(); business
     * type comes from passing the template to d_2.be. With no try block here, a Throwable reaches
     * the caller: bM catches it, but e passes it on.
     */
    public static void c(AdTemplate template, String key, String value) {
        CommercialLogger.log(ReportEventBuilder.create()
                .setCategory(StringDecoder.decode(new byte[]{}, 164))
                .setSampleRate(0.01)
                .setBusinessType(d_2.be(template))
                .setTags(TextDecoder.decodeString(new byte[]{}, 117),
                        TextDecoder.decodeString(new byte[]{}, 27))
                .setReportData(b.Dk().cC(key).cD(value).bN(template)));
    }

    /**
     * Reports message through c under a fixed key, with the same category, tags and 0.01 sample
     * rate as the bM checks.
     */
    public static void e(AdTemplate template, String message) {
        c(template, StringDecoder.decode(new byte[]{}, 171), message);
    }
}
