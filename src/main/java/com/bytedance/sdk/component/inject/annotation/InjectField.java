/*
 * Annotation with an optional name, empty by default; without @Retention it cannot be read by
 * reflection at run time.
 */
package com.bytedance.sdk.component.inject.annotation;

public @interface InjectField {
    String name() default "";
}
