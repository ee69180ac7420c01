/*
 * Copies the built-in plugin from the app's assets into a target file and writes a companion info
 * text holding the built-in plugin version and the asset signature. copyAssetPlugin checks the
 * asset listing first, calls PluginFiles.cleanupStaleFiles, writes the info text, then copies the
 * plugin bytes either unchanged or XORed with a configured key. It finally asks PluginFiles to
 * make the copy read-only where needed. Every failure ends in a thrown exception, and closeQuietly
 * releases the streams on both the success and failure paths.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.qq.e.comm.constants.CustomPkgConstants;
import com.qq.e.comm.constants.Sig;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.GDTLogger;
import com.text.codec.util.TextDecoder;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import app.text.crypto.codec.runtime.StringDecoder;

public class AssetPluginInstaller {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException unused) {
            }
        }
    }

    /**
     * file receives the plugin bytes and file2 receives the info text. The method returns normally
     * only when the copy and the read-only step both report success.
     */
    public static void copyAssetPlugin(Context context, File file, File file2) throws Throwable {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean copyStreamToFile;
        boolean z = false;
        AssetManager assets = context.getAssets();
        try {
            String[] list = assets.list(PluginFiles.getVersionFileName());
            // If the expected entry is not in the listing, the error message lists what was found
            // (or uses a fixed text when the listing is empty), is logged and thrown before any
            // file is touched.
            if (Arrays.binarySearch(list, PluginFiles.getMarkerFileName()) < 0) {
                String str;
                if (list != null && list.length > 0) {
                    str = TextUtils.join(TextDecoder.decode(new byte[]{}, 154), list);
                } else {
                    str = StringDecoder.decode(new byte[]{}, 139);
                }
                String str2 = StringDecoder.decode(new byte[]{}, 73) + str;
                GDTLogger.e(str2);
                throw new Exception(str2);
            }
            String str3 = PluginFiles.getVersionFileName() + File.separator + PluginFiles.getMarkerFileName();
            String str4 = Sig.ASSET_PLUGIN_SIG;
            // A null signature becomes empty, so the info text never contains the literal word
            // null.
            if (str4 == null) {
                str4 = "";
            }
            PluginFiles.cleanupStaleFiles(context);
            // The info text is written before the plugin bytes; PluginInfo.loadVerifiedInfo later
            // reads such a file back and accepts it only if it splits into exactly two fields.
            PluginFiles.writeTextFile(SDKStatus.getBuildInPluginVersion() + StringDecoder.decode(new byte[]{}, 203) + str4, file2);
            if (TextUtils.isEmpty(CustomPkgConstants.getAssetPluginXorKey())) {
                // With no key, success is whatever copyStreamToFile reports, and that result gates
                // the read-only step below.
                copyStreamToFile = PluginFiles.copyStreamToFile(assets.open(str3), file);
            } else {
                inputStream = assets.open(str3);
                if (!file.canWrite()) {
                    file.setWritable(true);
                }
                fileOutputStream = new FileOutputStream(file);
                byte[] bytes = CustomPkgConstants.getAssetPluginXorKey().getBytes(Charset.forName(TextDecoder.decode(new byte[]{}, 239)));
                byte[] bArr = new byte[1024];
                int length = bytes.length;
                // i counts untouched header bytes and i2 walks the key cyclically, both across
                // reads, so buffer boundaries do not restart either. With a 4-byte key and a first
                // read of 1024 bytes, bytes 0 to 63 are unchanged, byte 64 uses key[0], byte 67
                // uses key[3] and byte 68 uses key[0] again.
                int i = 0;
                int i2 = 0;
                while (true) {
                    int read = inputStream.read(bArr);
                    // read returns -1 at end of stream, so this ends the copy.
                    if (read <= 0) {
                        break;
                    }
                    // The first 64 bytes are copied as they are, the rest is XORed with the key.
                    for (int i3 = 0; i3 < read; i3++) {
                        if (i < 64) {
                            i++;
                        } else {
                            bArr[i3] = (byte) (bArr[i3] ^ bytes[i2 % length]);
                            i2++;
                        }
                    }
                    fileOutputStream.write(bArr, 0, read);
                }
                // The XOR path counts as successful whenever the loop finishes without an
                // exception.
                copyStreamToFile = true;
            }
            if (copyStreamToFile) {
                // z stays false unless the read-only step succeeds, which triggers the exception
                // thrown after cleanup.
                z = PluginFiles.setReadOnlyIfNeeded(file, context);
            }
        } catch (Throwable th) {
            // The failure is logged and rethrown unchanged, and the finally block closes both
            // streams first.
            try {
                GDTLogger.e(StringDecoder.decode(new byte[]{}, 222), th);
                throw th;
            } finally {
                closeQuietly(inputStream);
                closeQuietly(fileOutputStream);
            }
        }
        closeQuietly(inputStream);
        closeQuietly(fileOutputStream);
        if (!z) {
            throw new Exception(TextDecoder.decode(new byte[]{}, 70));
        }
    }
}
