package com.bytedance.sdk.openadsdk.core.landing.click.strategy;

public class DefaultLandingStrategy {
}
