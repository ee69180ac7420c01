/*
 * The base of the commercial report records. It holds ad ids and kind, template and error fields,
 * filled from an ad template by setAdTemplate and mapped to JSON through @KsJson.
 */
package com.kwad.sdk.commercial.geo;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

@KsJson
public class CommercialReportData extends ResponseModel {
    public long creativeId;
    public long llsid;
    public long posId;
    public String templateId;
    public String templateVersion;
    public int tkPublishType;
    public int errorCode;
    public String errorMsg;
    public int campaignType;
    public int ocpcActionType;
    public int industryFirstLevelId;
    public int adOperationType;
    public int webUriSourceType;

    /** Takes the ad's ids and kind from its template. */
    public CommercialReportData setAdTemplate(AdTemplate adTemplate) {
        // A null template leaves every field as it was and still returns this, so a chain can go
        // on.
        if (adTemplate == null) {
            return this;
        }
        // The ad's facts come from the template's AdInfo, while llsid is read from the template
        // itself. templateId, templateVersion, tkPublishType and webUriSourceType are not set
        // here.
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        creativeId = adInfo.adBaseInfo.creativeId;
        llsid = adTemplate.llsid;
        posId = AdTemplateHelper.getPosId(adTemplate);
        campaignType = adInfo.adBaseInfo.campaignType;
        ocpcActionType = adInfo.ocpcActionType;
        industryFirstLevelId = adInfo.adBaseInfo.industryFirstLevelId;
        adOperationType = adInfo.adBaseInfo.adOperationType;
        return this;
    }

    /**
     * Returns the base type; subclasses such as ActionBuilder override it to keep their own type
     * in a chain.
     */
    public CommercialReportData setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public CommercialReportData setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
}
