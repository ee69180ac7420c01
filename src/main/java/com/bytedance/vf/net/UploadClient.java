/*
 * Sends crash data as JSON to the upload service through a singleton holding the application
 * context. upload first saves the data to a local cache file, then adds a field and uploads it,
 * deleting the cache only when the upload succeeds. buildPayload only writes the cache file and
 * returns what the save call returns. Both methods skip null or empty data and swallow every
 * error.
 */
package com.bytedance.vf.net;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.crypto.strings.codec.TextDecoder;
import com.bytedance.vf.core.SdkContext;
import com.bytedance.device.info.CacheDirs;
import com.bytedance.device.info.FileUtils;

import org.json.JSONObject;

public class UploadClient {

    @SuppressLint("StaticFieldLeak")
    private static volatile UploadClient instance;
    private volatile Context context;

    private UploadClient(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Created lazily from the SDK's application context, so the SDK context must be ready before
     * the first call.
     */
    public static UploadClient getInstance() {
        if (instance == null) {
            instance = new UploadClient(SdkContext.getAppContext());
        }
        return instance;
    }

    public void upload(JSONObject data) {
        try {
            if (data == null || data.length() <= 0) {
                return;
            }
            String key = LogUploader.encode(SdkContext.getSdkStorage().getKey());
            // The cache is written before the extra field is added below, so the saved copy does
            // not contain that field.
            String localCache = FileUtils.saveJsonCache(CacheDirs.getTempFile(context), CacheDirs.createUniqueId(), key, data,
                    LogUploader.isEncrypted());
            data.put(TextDecoder.decode(new byte[]{}, 167), TextDecoder.decode(new byte[]{}, 255));
            boolean success = LogUploader.upload(key, data.toString()).isSuccess();
            // A failed upload keeps the cache file on disk; only a successful one deletes it.
            if (success) {
                FileUtils.deleteFile(localCache);
            }
        } catch (Throwable ignore) {
        }
    }

    @Nullable
    public String buildPayload(JSONObject data) {
        try {
            if (data == null || data.length() <= 0) {
                return null;
            }
            String key = LogUploader.encode(SdkContext.getSdkStorage().getKey());
            // Unlike upload, this uses a unique token for the file and the compression flag rather
            // than the encryption flag.
            return FileUtils.saveJsonCache(CacheDirs.getTempFile(context), CacheDirs.createUniqueToken(), key, data,
                    LogUploader.isCompressed());
        } catch (Throwable ignore) {
        }
        // Reached after any exception, so null means either empty input or a failure while saving.
        return null;
    }

}
