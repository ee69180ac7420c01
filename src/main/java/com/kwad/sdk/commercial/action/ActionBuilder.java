package com.kwad.sdk.commercial.action;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class ActionBuilder extends ResponseModel {
    public int status;
    public String url;
    public String title;
    public String downloadId;
    public String desc;
    public String tag;
    public long createTime;
    public long downloadTime;
    public long finishTime;
    public int errorCode;
    public int errorType;
}
