package com.bytedance.sdk.openadsdk.ats;

public @interface ATSMethod {
    String value() default "";
}
