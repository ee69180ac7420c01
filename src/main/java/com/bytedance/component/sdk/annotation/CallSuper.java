package com.bytedance.component.sdk.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** An override must call the super method (documentation only, as androidx.annotation.CallSuper). */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface CallSuper {
}
