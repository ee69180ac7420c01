package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;
import java.util.Map;

public class ImageResult<T0> {
    private Bitmap data;
    private Map extras;

    public Bitmap getData() {
        return data;
    }

    public Map getExtras() {
        return extras;
    }
}
