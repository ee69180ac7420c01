package com.kwad.sdk.core.response.a;

import com.kwad.sdk.core.response.base.ResponseModel;

/**
 * {@link ResponseModel} under its obfuscated name.
 */
public class a extends ResponseModel {
}
