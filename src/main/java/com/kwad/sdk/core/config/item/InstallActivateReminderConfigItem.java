package com.kwad.sdk.core.config.item;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class InstallActivateReminderConfigItem {

    @KsJson
    public static class InstallActivateReminderConfig extends ResponseModel {
        public int noticeTotalCount;
        public int perAppNoticeCount;
        public int noticeAppearTime;
        public int noticeContinueTime;
    }
}
