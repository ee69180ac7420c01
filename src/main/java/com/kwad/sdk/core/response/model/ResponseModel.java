package com.kwad.sdk.core.response.model;

/**
 * {@link com.kwad.sdk.core.response.base.ResponseModel} under the name some models import.
 */
public class ResponseModel extends com.kwad.sdk.core.response.base.ResponseModel {
}
