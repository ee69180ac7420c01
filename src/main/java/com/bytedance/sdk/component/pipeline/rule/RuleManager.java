package com.bytedance.sdk.component.pipeline.rule;

public class RuleManager {
    public static Object INSTANCE;
}
