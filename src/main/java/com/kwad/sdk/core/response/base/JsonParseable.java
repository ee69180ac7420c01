package com.kwad.sdk.core.response.base;

import com.kwad.sdk.core.JsonModel;

/**
 * {@link JsonModel} under the name some parsers declare their items with; every {@link ResponseModel} is one.
 */
public interface JsonParseable extends JsonModel {
}
