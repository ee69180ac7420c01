/*
 * Holds a Java stack frame's JSON fields: the declaring class, plus flags for title, caused-by and
 * native lines.
 */
package com.kwad.sdk.crash.message;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class JavaBackTraceElement extends ResponseModel {
    public String mDeclaringClass;
    public boolean mIsTitle;
    public boolean mIsCausedBy;
    public boolean mIsNative;
}
