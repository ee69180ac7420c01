/*
 * Holds a result from the web side with checks on its status string and a numeric reading of
 * errorReason. Each check compares status with one decoded constant through TextUtils.equals,
 * which does not throw on a null status. resultCode and errorCode are plain ints with no helper
 * logic here.
 */
package com.kwad.components.core.webview.tachikoma.model;

import android.text.TextUtils;

import app.text.crypto.codec.bytes.StringDecoder;

import com.textguard.core.util.TextDecoder;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.ksad.json.annotation.KsJson;

@KsJson
public class TkBaseResult extends ResponseModel {
    public String status;
    public int resultCode;
    public int errorCode;
    public String errorReason;

    public final boolean isFailed() {
        return TextUtils.equals(TextDecoder.decode(new byte[]{}, 194), status);
    }

    public final boolean isStatus87() {
        return TextUtils.equals(StringDecoder.decode(new byte[]{}, 87), status);
    }

    public final boolean isStatus20() {
        return TextUtils.equals(TextDecoder.decode(new byte[]{}, 20), status);
    }

    public final boolean isStatus180() {
        return TextUtils.equals(TextDecoder.decode(new byte[]{}, 180), status);
    }

    public final boolean isStatus155() {
        return TextUtils.equals(StringDecoder.decode(new byte[]{}, 155), status);
    }

    public final boolean isStatus68() {
        return TextUtils.equals(TextDecoder.decode(new byte[]{}, 68), status);
    }

    // Returns 0 when the reason is not a number
    public final int parseErrorReason() {
        try {
            // Parsing as a long and then casting lets values past int range through with only
            // their low 32 bits kept, so "4294967297" becomes 1. A null or non-numeric errorReason
            // throws NumberFormatException and ends at 0.
            return (int) Long.parseLong(errorReason);
        } catch (NumberFormatException e) {
            LogManager.printStackTrace(e);
        }
        return 0;
    }
}
