/*
 * Describes one downloadable APK and is read from and written to JSON through the KsJson
 * annotation and BaseJsonModel. Identity rests on three fields only: equals compares package name,
 * app name and version, and hashCode hashes a key built from those same three. Path, md5,
 * timestamp and the flags never affect equality. isValid is a separate completeness check that
 * does not involve identity.
 */
package com.kwad.sdk.download.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.BaseJsonModel;
import com.kwad.sdk.utils.StringUtils;
import com.strings.cipher.util.StringCipher;

import app.text.crypto.codec.strings.StringDecoder;

@KsJson
public class ApkInfo extends BaseJsonModel {
    public String packageName;
    public String md5;
    public String filePath;
    public long timestamp;
    public String packageUrl;
    public String version;
    public String appName;
    public int loadType;
    public int packageType;
    public boolean autoInstall;

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            ApkInfo apkInfo = (ApkInfo) other;
            return StringUtils.isEquals(this.packageName, apkInfo.packageName)
                    && StringUtils.isEquals(this.appName, apkInfo.appName)
                    && StringUtils.isEquals(this.version, apkInfo.version);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // StringBuilder appends a null field as the text "null", so a missing field still adds to
        // the key instead of being skipped.
        StringBuilder key = new StringBuilder()
                .append(this.packageName)
                .append(StringDecoder.decode(new byte[]{}, 93))
                .append(this.appName)
                .append(StringCipher.decode(new byte[]{}, 204))
                .append(this.version);
        // Falls back to the identity hash only when the built key text is empty.
        return TextUtils.isEmpty(key.toString()) ? super.hashCode() : key.toString().hashCode();
    }

    /**
     * Requires package name, package URL, version and md5 to be non-null and non-empty. filePath,
     * appName, timestamp, loadType, packageType and autoInstall are not checked.
     */
    public final boolean isValid() {
        return !TextUtils.isEmpty(this.packageName)
                && !TextUtils.isEmpty(this.packageUrl)
                && !TextUtils.isEmpty(this.version)
                && !TextUtils.isEmpty(this.md5);
    }

    @Override
    @NonNull
    public String toString() {
        // Every field is listed. String fields are closed with a single quote, while timestamp,
        // loadType, packageType and autoInstall are appended bare, and the text ends with a
        // closing brace.
        return new StringBuilder(StringDecoder.decode(new byte[]{}, 210))
                .append(this.packageName)
                .append('\'')
                .append(StringDecoder.decode(new byte[]{}, 251))
                .append(this.md5)
                .append('\'')
                .append(StringDecoder.decode(new byte[]{}, 237))
                .append(this.filePath)
                .append('\'')
                .append(StringDecoder.decode(new byte[]{}, 226))
                .append(this.timestamp)
                .append(StringCipher.decode(new byte[]{}, 206))
                .append(this.packageUrl)
                .append('\'')
                .append(StringDecoder.decode(new byte[]{}, 246))
                .append(this.version)
                .append('\'')
                .append(StringCipher.decode(new byte[]{}, 77))
                .append(this.appName)
                .append('\'')
                .append(StringCipher.decode(new byte[]{}, 211))
                .append(this.loadType)
                .append(StringDecoder.decode(new byte[]{}, 169))
                .append(this.packageType)
                .append(StringDecoder.decode(new byte[]{}, 204))
                .append(this.autoInstall)
                .append('}')
                .toString();
    }
}
