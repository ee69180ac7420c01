package com.bytedance.sdk.component.image;

public class ImageLoader {
}
