/*
 * A JSON-mapped response model naming one method by its class name and method name.
 */
package com.kwad.sdk.context;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class MethodRule extends ResponseModel {
    public String className;
    public String methodName;
}
