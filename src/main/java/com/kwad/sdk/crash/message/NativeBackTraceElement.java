/*
 * Holds a native frame's build id and program counter, both as text, for JSON.
 */
package com.kwad.sdk.crash.message;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class NativeBackTraceElement extends ResponseModel {
    public String mBuildId;
    public String mPc;
}
