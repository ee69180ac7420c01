package com.bytedance.sdk.openadsdk.core.fc.dialog;

/**
 * A download check that may ask the user in a dialog: an automatic download goes on at once, a forced confirm
 * always asks, else the ad's confirm rule ({@link #needsConfirm()}) decides.
 */
public class DialogState extends AdPreconditionChecker {
    private boolean autoDownload;
    private int dialogStyle;
    private boolean forceConfirm;

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public void setDialogStyle(int dialogStyle) {
        this.dialogStyle = dialogStyle;
    }

    public void setForceConfirm(boolean forceConfirm) {
        this.forceConfirm = forceConfirm;
    }

    @Override
    public boolean shouldProceed() {
        return autoDownload || (!forceConfirm && !needsConfirm());
    }
}
