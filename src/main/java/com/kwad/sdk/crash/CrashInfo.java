/*
 * Holds one crash record as a JSON model: stack, log and thread text lists that start empty, plus
 * a numeric duration.
 */
package com.kwad.sdk.crash;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import java.util.ArrayList;
import java.util.List;

@KsJson
public class CrashInfo extends ResponseModel {
    public List<String> stacks = new ArrayList<>();
    public List<String> logs = new ArrayList<>();
    public List<String> threads = new ArrayList<>();
    public double duration;
}
