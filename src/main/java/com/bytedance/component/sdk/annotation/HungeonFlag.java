package com.bytedance.component.sdk.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a member kept for the SDK's own tooling; no effect at run time. */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface HungeonFlag {
}
