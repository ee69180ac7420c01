/*
 * Marker annotation with no members; without @Retention it cannot be read by reflection at run
 * time.
 */
package com.bytedance.sdk.component.inject.annotation;

public @interface Injectable {
}
