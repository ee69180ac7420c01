package com.bytedance.sdk.component.adexpress.dynamic.model;

/** The interaction attributes of a template node: the gesture's name and the value its click carries. */
public interface ViewAttributes {
    String getOpName();

    String getTextValue();
}
