package com.kwad.sdk.core.response.base;

/**
 * {@link ResponseModel} under the name some models extend.
 */
public class BaseJsonModel extends ResponseModel {
}
