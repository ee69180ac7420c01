package com.bytedance.sdk.component.adexpress.timer;

import android.view.View;

/** Something that renders an ad's template into a view: a web page or native widgets (its type). */
public interface RenderHolder {
    void render(LoadCallback callback);

    View getView();

    int getType();
}
