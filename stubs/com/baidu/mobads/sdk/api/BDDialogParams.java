// Stand-in for the Baidu ad SDK's public API (com.baidu.mobads.sdk.api), which is not in the tree and not served
// by a registry: the calls the app makes, answered by adserver.standin.LocalAdServer (no fill by default, one
// local test ad when the run asks for it).
package com.baidu.mobads.sdk.api;

/** How the SDK's download dialog looks. */
public class BDDialogParams {
    private final int dialogType;
    private final int animStyle;

    private BDDialogParams(int dialogType, int animStyle) {
        this.dialogType = dialogType;
        this.animStyle = animStyle;
    }

    public static final class Builder {
        private int dialogType;
        private int animStyle;

        public Builder setDlDialogType(int type) {
            dialogType = type;
            return this;
        }

        public Builder setDlDialogAnimStyle(int style) {
            animStyle = style;
            return this;
        }

        public BDDialogParams build() {
            return new BDDialogParams(dialogType, animStyle);
        }
    }
}
