package com.bytedance.sdk.component.bridge;

/** A named bridge method and the access level a page needs to call it. */
public abstract class BaseMethod {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public AccessLevel getAccessLevel() {
        return AccessLevel.PUBLIC;
    }
}
