package com.bytedance.component.sdk.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The thread a method runs on (documentation only, as androidx.annotation.AnyThread). */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface AnyThread {
}
