package com.bytedance.sdk.openadsdk.core.fc;

import android.net.Uri;
import android.text.TextUtils;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * The host's check of a download (fc/qv/p): the download's url must lie on the host the ad's link names, and a finished
 * file must be there and match its md5 when one is known.
 */
public class x {
    public boolean vf(String path, String uri, String filename, int downloadId, String name, String md5, int linkMode, String logExtra, String host) {
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(filename)) {
            return false;
        }
        File file = new File(path, filename);
        if (!file.isFile()) {
            return false;
        }
        if (!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(md5Of(file))) {
            return false;
        }
        return vf(path, uri, filename, name, linkMode, logExtra, host);
    }

    public boolean vf(String path, String uri, String filename, String name, int linkMode, String logExtra, String host) {
        if (TextUtils.isEmpty(host)) {
            return true;
        }
        String uriHost = TextUtils.isEmpty(uri) ? null : Uri.parse(uri).getHost();
        return uriHost != null && (uriHost.equalsIgnoreCase(host) || uriHost.toLowerCase().endsWith("." + host.toLowerCase()));
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
