/*
 * A JSON-mapped response model for a list: an item count, the item ids, a reflect spec, and tag
 * and extra string lists. The three lists start empty rather than null.
 */
package com.kwad.sdk.components.matrix;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.reflect.ReflectSpec;

import java.util.ArrayList;
import java.util.List;

@KsJson
public class MatrixListInfo extends ResponseModel {
    public int itemCount;
    public List<String> itemIds = new ArrayList<>();
    public ReflectSpec reflectSpec;
    public List<String> tagList = new ArrayList<>();
    public List<String> extraList = new ArrayList<>();
}
