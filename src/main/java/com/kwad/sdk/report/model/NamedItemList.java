/*
 * Holds a list of NamedItem entries, which starts empty, as a JSON model.
 */
package com.kwad.sdk.report.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import java.util.ArrayList;
import java.util.List;

@KsJson
public class NamedItemList extends ResponseModel {
    public List<NamedItem> items = new ArrayList<>();
}
