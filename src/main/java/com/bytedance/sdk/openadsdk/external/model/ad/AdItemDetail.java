/*
 * Declares an empty public class with no declared fields or methods.
 */
package com.bytedance.sdk.openadsdk.external.model.ad;

public class AdItemDetail {
}
