/*
 * Reads the OAID through a content provider call that returns a Bundle, and only on Android API 29
 * and up. support() checks the SDK level. getOaid() calls a provider method, checks an integer
 * status in the reply and returns the id string only when that status is 0. Every other outcome
 * gives null.
 */
package com.bytedance.oaid.impl;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.text.crypto.StringDecoder;
import com.app.text.codec.TextDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.dr.OaidApi;

public final class BundleOaidApi implements OaidApi {

    @Override
    public boolean support(Context context) {
        // The test is strictly greater than 28, so API 28 returns false and API 29 returns true.
        if (Build.VERSION.SDK_INT > 28) {
            return true;
        }
        return false;
    }

    @Override
    public String getName() {
        return TextDecoder.decode(new byte[]{}, 162);
    }

    @Override
    public OaidApi.Result getOaid(@NonNull Context context) {
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 196));
        try {
            Bundle bundleA;
            int version = Build.VERSION.SDK_INT;
            if (version > 17) {
                // From API 18 a dedicated client is acquired; a null client means no provider
                // answers this URI, so the lookup returns null.
                ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
                if (client == null) {
                    return null;
                }
                bundleA = client.call(StringDecoder.decode(new byte[]{}, 36), null, null);
                // ContentProviderClient.close() exists only from API 24; older levels must use
                // release() instead.
                if (version >= 24) {
                    client.close();
                } else {
                    client.release();
                }
            } else {
                bundleA = context.getContentResolver().call(uri, TextDecoder.decode(new byte[]{}, 127), null, null);
            }
            if (bundleA == null) {
                return null;
            }
            // A missing status key reads as -1, so only an explicit 0 counts as success.
            if (bundleA.getInt(TextDecoder.decode(new byte[]{}, 244), -1) == 0) {
                OaidApi.Result result = new OaidApi.Result();
                result.oaid = bundleA.getString(StringDecoder.decode(new byte[]{}, 229));
                return result;
            }
            // On a non-zero status the reply may carry a message, which is logged but not
            // returned.
            String message = bundleA.getString(TextDecoder.decode(new byte[]{}, 106));
            if (!TextUtils.isEmpty(message)) {
                LoggerImpl.global().error(1, message, new Object[0]);
            }
        } catch (Exception e) {
            LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 83), e, new Object[0]);
        }
        return null;
    }

}
