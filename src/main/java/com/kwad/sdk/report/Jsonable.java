package com.kwad.sdk.report;

import org.json.JSONObject;

/**
 * A rule-report value that writes itself as JSON.
 */
public interface Jsonable {
    JSONObject toJson();
}
