package com.bytedance.sdk.openadsdk.core.fc.qv;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.app.text.crypto.StringDecoder;
import com.bytedance.sdk.openadsdk.core.b_2;
import com.bytedance.sdk.openadsdk.core.model.yr;
import com.bytedance.sdk.openadsdk.core.if__2;
import com.bytedance.sdk.openadsdk.core.device2.sf;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;

import strings.obfuscation.codec.cipher.StringCipher;

import org.json.JSONObject;

public class p implements qv {

    private p() {
    }

    public static qv qv() {
        return new p();
    }

    @Override
    public uv s() {
        return null;
    }

    @Override
    public boolean vf(com.ss.android.vf.vf.m.m downloadModel, com.ss.android.socialbase.downloader.uv.m downloadInfo) {
        return true;
    }


    @Override
    public boolean m() {
        return b_2.kk().vf();
    }

    @Override
    public void s(String str) {
        if (!TextUtils.isEmpty(str)) {
            com.bytedance.sdk.component.utils.x.m(new File(str));
        }
    }


    @Override
    public void vf(JSONObject jSONObject, String str) {
        JSONObject optJSONObject = jSONObject.optJSONObject(StringCipher.decode(new byte[]{}, 30));

        if (optJSONObject == null) {
            return;
        }
        if(!sf.vf()) return;

        com.bytedance.sdk.openadsdk.core.fc.m.s.vf reportData = com.bytedance.sdk.openadsdk.core.fc.m.s.vf.vf(optJSONObject);
        if (reportData == null) {
            return;
        }
        yr adInfo = reportData.vf;
        if (adInfo == null) {
            return;
        }
        com.bytedance.sdk.openadsdk.core.fc.v.vf(str, adInfo);
    }

    @Override
    public boolean s(com.ss.android.vf.vf.m.m downloadModel, com.ss.android.socialbase.downloader.uv.m downloadInfo) {
        if (downloadModel == null || downloadInfo == null) {
            return false;
        }
        String name = downloadModel.yq();
        String uri = downloadModel.i();
        String path = downloadModel.ei();
        String filename = downloadModel.f();
        String md5 = downloadInfo.g();
        long modelId = downloadModel.qv();
        int downloadId = downloadInfo.uv();

        JSONObject jSONObject = com.ss.android.downloadlib.addownload.s.x.vf().qv(modelId).uv();
        int logExtraInt = 0;
        String logExtra = null, host = null;

        if (jSONObject != null) {
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 200));
            if (optJSONObject != null) {
                logExtra = optJSONObject.optString(StringDecoder.decode(new byte[]{}, 202));
                JSONObject link = optJSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 56));
                if (link != null) {
                    JSONObject linkMode = link.optJSONObject(StringDecoder.decode(new byte[]{}, 160));
                    if (linkMode != null) {
                        logExtraInt = linkMode.optInt(StringCipher.decode(new byte[]{}, 193), 0);
                    }
                    host = link.optString(StringDecoder.decode(new byte[]{}, 248));
                }

                if (TextUtils.isEmpty(name) && link != null) {
                    name = link.optString(StringCipher.decode(new byte[]{}, 111));
                }
            }
        }
        return new com.bytedance.sdk.openadsdk.core.fc.x().vf(path, uri, filename, downloadId, name, md5, logExtraInt, logExtra, host);
    }


    @Override
    public JSONObject vf() {
        JSONObject settingsJSON = com.bytedance.sdk.openadsdk.core.fc.v.s();
        try {
            if (!if__2.s().i()) {
                settingsJSON.put(StringDecoder.decode(new byte[]{}, 254), 0);
            }
            if (settingsJSON.optInt(StringDecoder.decode(new byte[]{}, 5), -1) == -1) {
                settingsJSON.put(StringDecoder.decode(new byte[]{}, 231), if__2.s().zh());
            }
        } catch (Exception e) {
        }
        return settingsJSON;
    }

    @Override
    public String vf(boolean str) {
        return com.bytedance.sdk.openadsdk.core.fc.v.vf(str);
    }


    @Override
    public void vf(Activity activity, String[] strArr, x permissionCallback) {
        n.vf(activity, strArr, permissionCallback);
    }


    @Override
    public boolean vf(Context context, String str) {
        return n.vf(context, str);
    }


    @Override
    public void vf(int i, String str, Map<String, Object> map, cy disposableCall) {
        b.vf(i, str, map, disposableCall);
    }


    @Override
    public void vf(String str, byte[] bArr, String str2, cy disposableCall) {
        b.vf(str, bArr, str2, 0, disposableCall);
    }



    @Override
    public AlertDialog vf(Activity activity, boolean z, vf dialogCreateParams) {
        return fc.vf(activity, z, dialogCreateParams);
    }

    @Override
    public void vf(WeakReference<Context> weakReference, boolean z, vf dialogCreateParams) {
        fc.vf(weakReference, z, dialogCreateParams);
    }


    @Override
    public boolean vf(String str) {
        return v.vf(str);
    }


    @Override
    public void vf(ei downloadEvent, boolean z) {
        if (!vf(downloadEvent)) {
            return;
        }

        try {
            com.bytedance.sdk.component.b.uv.vf(v.vf.vf(downloadEvent, z), 5);
        } catch (Throwable th) {
        }
    }






    @Override
    public boolean vf(com.ss.android.vf.vf.m.m downloadModel) {
        if (downloadModel != null) {
            String name = downloadModel.yq();
            String uri = downloadModel.i();
            String path = downloadModel.ei();
            String filename = downloadModel.f();
            long modelId = downloadModel.qv();

            JSONObject jSONObject = com.ss.android.downloadlib.addownload.s.x.vf().qv(modelId).uv();
            int logExtraInt = 0;
            String logExtra = null, host = null;

            if (jSONObject != null) {
                JSONObject optJSONObject = jSONObject.optJSONObject(StringCipher.decode(new byte[]{}, 9));
                if (optJSONObject != null) {
                    logExtra = optJSONObject.optString(StringDecoder.decode(new byte[]{}, 127));
                    JSONObject link = optJSONObject.optJSONObject(StringCipher.decode(new byte[]{}, 201));
                    if (link != null) {
                        JSONObject linkMode = link.optJSONObject(StringCipher.decode(new byte[]{}, 45));
                        if (linkMode != null) {
                            logExtraInt = linkMode.optInt(StringDecoder.decode(new byte[]{}, 254), 0);
                        }
                        host = link.optString(StringCipher.decode(new byte[]{}, 164));
                    }

                    if (TextUtils.isEmpty(name) && link != null) {
                        name = link.optString(StringDecoder.decode(new byte[]{}, 229));
                    }
                }
            }

            return new com.bytedance.sdk.openadsdk.core.fc.x().vf(path, uri, filename, name, logExtraInt, logExtra, host);
        }
        return true;
    }

    // True when the event's extra string parses as JSON holding the expected nested object.
    private boolean vf(ei downloadEvent) {
        if (downloadEvent == null) {
            return false;
        }

        JSONObject extraObject = downloadEvent.qv();
        if (extraObject == null) {
            return false;
        }

        String extra = extraObject.optString(StringDecoder.decode(new byte[]{}, 105));
        if (TextUtils.isEmpty(extra)) {
            return false;
        }

        JSONObject jSONObject = null;
        try {
            JSONObject jSONObject2 = new JSONObject(extra);
            jSONObject = jSONObject2.optJSONObject(StringDecoder.decode(new byte[]{}, 239));
        } catch (Throwable th) {
            return false;
        }

        return jSONObject != null;
    }
}
