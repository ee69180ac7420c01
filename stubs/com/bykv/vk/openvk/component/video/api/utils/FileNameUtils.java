// Stand-in for the ad SDK's bundled video-player library's file naming, which no registry serves: only the members the code calls.
package com.bykv.vk.openvk.component.video.api.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class FileNameUtils {

    /** A cache file name for a media url or name: its MD5 in hex (empty for an empty name). */
    public static String toFileName(String name) {
        if (name == null || name.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(name.hashCode());
        }
    }
}
