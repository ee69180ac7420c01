package com.bytedance.sdk.component.adexpress.template.store;

public class TemplateStore {
    private static final TemplateStore INSTANCE = new TemplateStore();

    public static com.bytedance.sdk.component.adexpress.template.store.TemplateStore getInstance() {
        return INSTANCE;
    }

    public void storeAdWithCallback(String p0, String p1, String p2, String p3, String p4, String p5, Object p6) {
    }

    public static class Callback {
    }
}
