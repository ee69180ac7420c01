package com.bytedance.sdk.openadsdk.ats;

public @interface ATS {
    String single() default "";

    String value() default "";
}
