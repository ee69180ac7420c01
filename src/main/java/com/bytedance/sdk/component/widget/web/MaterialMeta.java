package com.bytedance.sdk.component.widget.web;

public class MaterialMeta {
    private int interactType;

    public void setInteractType(int p0) {
        this.interactType = p0;
    }
}
