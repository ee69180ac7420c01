/*
 * Holds a backtrace as a JSON model: its frames in a list that starts empty, plus an integer frame
 * field.
 */
package com.kwad.sdk.crash.message;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import java.util.ArrayList;
import java.util.List;

@KsJson
public class Backtrace extends ResponseModel {
    public List<BackTraceElement> mBacktraces = new ArrayList<>();
    public int mFrame;
}
