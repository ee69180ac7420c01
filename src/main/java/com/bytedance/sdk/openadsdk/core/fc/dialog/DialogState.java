package com.bytedance.sdk.openadsdk.core.fc.dialog;

public class DialogState {
    private boolean autoDownload;
    private int dialogStyle;
    private boolean forceConfirm;

    public void setAutoDownload(boolean p0) {
        this.autoDownload = p0;
    }

    public void setDialogStyle(int p0) {
        this.dialogStyle = p0;
    }

    public void setForceConfirm(boolean p0) {
        this.forceConfirm = p0;
    }
}
