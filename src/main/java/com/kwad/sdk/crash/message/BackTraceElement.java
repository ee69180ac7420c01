/*
 * Holds one backtrace frame as a JSON model: its text line, method, file, line number, index and a
 * clustering flag.
 */
package com.kwad.sdk.crash.message;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class BackTraceElement extends ResponseModel {
    public String mLine;
    public String mMethodName;
    public String mFileName;
    public long mLineNumber;
    public int mIndex;
    public boolean mNeedClustering;
}
