/*
 * Declares a JSON model with no fields beyond what ResponseModel gives.
 */
package com.kwad.sdk.report.reflect;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class ReflectItem extends ResponseModel {
}
