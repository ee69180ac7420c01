package com.huawei.hms.baselegacyapi;

public final class R$string {
    public static final int hms_apk_not_installed_hints = 2131820637;
    public static final int hms_bindfaildlg_message = 2131820638;
    public static final int hms_bindfaildlg_title = 2131820639;
    public static final int hms_confirm = 2131820640;
    public static final int hms_is_spoof = 2131820641;
    public static final int hms_spoof_hints = 2131820643;

    private R$string() {
    }
}
