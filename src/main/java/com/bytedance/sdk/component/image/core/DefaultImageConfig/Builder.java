package com.bytedance.sdk.component.image.core.DefaultImageConfig;

public class Builder {
}
