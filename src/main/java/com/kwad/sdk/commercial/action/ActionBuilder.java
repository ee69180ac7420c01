/*
 * A report record for an ad action. It carries a status, url, title, download id, timings, error
 * type and install fields beside the ad ids it inherits. Its setters return ActionBuilder so that
 * chains keep the subtype, and the error setters are overridden only to narrow their return type.
 */
package com.kwad.sdk.commercial.action;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.core.response.model.AdTemplate;

@KsJson
public class ActionBuilder extends CommercialReportData {
    public int status;
    public String url;
    public String title;
    public String downloadId;
    public String desc;
    public String tag;
    public long createTime;
    public long downloadTime;
    public long finishTime;
    public int errorType;
    public int actionType;
    public int installSource;
    public int installChannel;
    public long duration;

    public static ActionBuilder create() {
        return new ActionBuilder();
    }

    public ActionBuilder setActionType(int actionType) {
        this.actionType = actionType;
        return this;
    }

    public ActionBuilder setInstallSource(int installSource) {
        this.installSource = installSource;
        return this;
    }

    public ActionBuilder setInstallChannel(int installChannel) {
        this.installChannel = installChannel;
        return this;
    }

    public ActionBuilder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Calls the parent setter, then returns this as ActionBuilder so a chain can go on to subtype
     * setters.
     */
    @Override
    public ActionBuilder setErrorCode(int errorCode) {
        super.setErrorCode(errorCode);
        return this;
    }

    @Override
    public ActionBuilder setErrorMsg(String errorMsg) {
        super.setErrorMsg(errorMsg);
        return this;
    }

    /**
     * Fills the inherited ad ids; a null template leaves them unchanged.
     */
    public ActionBuilder withAdTemplate(AdTemplate adTemplate) {
        setAdTemplate(adTemplate);
        return this;
    }
}
