package com.kwad.sdk.components;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The component that reads the app's bundled plugin packages (as the collect config asks) and answers
 * two lists: the packages' infos and their states. Registered by the SDK's plugin build; none is here.
 */
public interface AssetParser {
    JSONArray[] parse(Context context, JSONObject collectConfig);
}
