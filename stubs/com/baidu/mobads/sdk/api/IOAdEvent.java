// Stand-in for the Baidu ad SDK's public API (com.baidu.mobads.sdk.api), which is not in the tree and not served
// by a registry: the calls the app makes, answered by adserver.standin.LocalAdServer (no fill by default, one
// local test ad when the run asks for it).
package com.baidu.mobads.sdk.api;

import java.util.Map;

/** An event between the SDK's shell and its remote part: a type, a code and message, data, a target. */
public interface IOAdEvent {
    String getType();

    int getCode();

    String getMessage();

    Map<String, Object> getData();

    Object getTarget();

    void setTarget(Object target);
}
