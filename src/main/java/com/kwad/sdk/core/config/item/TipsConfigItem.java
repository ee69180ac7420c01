package com.kwad.sdk.core.config.item;

/**
 * The tips config item; its key is not in the tree, so it keeps its default.
 */
public class TipsConfigItem extends StringValueConfigItem {
    public TipsConfigItem() {
        super(null, "");
    }
}
