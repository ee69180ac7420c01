/*
 * An outer holder for AdLogInfo, a JSON-mapped response model of plain fields: codes, a template
 * id, three texts, counters, a flag, extra data and three int values. It is a different type from
 * the params package's AdLogInfo.
 */
package com.kwad.sdk.core.adlog;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class AdLog {

    @KsJson
    public static class AdLogInfo extends ResponseModel {
        public int code;
        public String templateId;
        public String text;
        public String subText;
        public String extraText;
        public int mode;
        public int count;
        public int index;
        public int level;
        public int status;
        public boolean flag;
        public String extraData;
        public int value;
        public int subValue;
        public int extraValue;
    }
}
