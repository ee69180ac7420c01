/*
 * Checks which permissions the app declares or holds, probes device features into a cached bit
 * set, and creates or fills files under a folder in the external DCIM directory. Only
 * hasCapability writes capabilities: its first call combines isPermissionDeclared results with
 * PackageManager feature checks, and later calls only test bits. createOutputFile creates a file
 * and also records lastFilePath, while createTimestampedFile makes the file that saveBase64ToFile
 * then fills with decoded bytes. When a file cannot be created, these methods return null instead
 * of throwing.
 */
package com.bytedance.sdk.openadsdk.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import com.bytedance.sdk.component.utils.ErrorLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import app.text.crypto.strings.runtime.StringDecoder;
import com.protect.text.codec.StringCipher;

public class DeviceUtils {
    public static int level = 1;
    public static int limit = 30;
    public static long maxSize = 15360L;
    // Cached capability bits; computed on the first call of hasCapability.
    public static int capabilities = 0;
    /**
     * Each flag is a distinct bit, so flags can be ORed into capabilities and passed together to
     * hasCapability.
     */
    public static int permissionFlag = 1;
    public static int firstFeatureFlag = 2;
    public static int secondFeatureFlag = 4;
    public static int thirdFeatureFlag = 8;
    public static int fourthFeatureFlag = 16;
    public static int fifthFeatureFlag = 32;
    /**
     * Subfolder name under DCIM used by createOutputFile.
     */
    public static String folderName = StringDecoder.decode(new byte[]{}, 237);
    /**
     * Absolute path of the file most recently returned by createOutputFile; null until the first
     * success.
     */
    public static String lastFilePath = null;

    /**
     * Looks the permission up in the app's own manifest via getPackageInfo with GET_PERMISSIONS
     * (4096), so it reports declaration, not whether the user granted it; a missing package or no
     * exact match gives false.
     */
    public static boolean isPermissionDeclared(Context context, String permission) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 4096);
            String[] permissions = packageInfo.requestedPermissions;
            if (permissions.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    if (permission.equals(permissions[i])) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @RequiresApi(api = 23)
    public static boolean isPermissionGranted(Context context, String permission) {
        // 0 is PackageManager.PERMISSION_GRANTED, so any denial makes this false;
        // checkSelfPermission needs API 23, hence the annotation.
        return context.checkSelfPermission(permission) == 0;
    }

    public static File createOutputFile() {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + File.separator + folderName);
            if (!file.exists()) {
                file.mkdirs();
            }
            File outputFile = new File(file, StringDecoder.decode(new byte[]{}, 202));
            // Repeated calls reuse the same directory and file, and an existing file is returned
            // as is with its contents intact.
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }
            // Set only after creation succeeded; on IOException the previous path stays.
            lastFilePath = outputFile.getAbsolutePath();
            return outputFile;
        } catch (IOException e) {
            return null;
        }
    }

    // Creates a file in DCIM whose name starts with the current minute, second and millisecond.
    public static File createTimestampedFile(String fileName) {
        try {
            File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + File.separator + StringCipher.decrypt(new byte[]{}, 31));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Calendar cal = Calendar.getInstance();
            // Calendar fields 12, 13 and 14 are MINUTE, SECOND and MILLISECOND, not zero-padded:
            // at 10:07:05.042 the name is 7, 5 and 42 with fixed strings between them and before
            // fileName. Two calls in the same millisecond with the same fileName get the same file
            // back.
            String strTime = Integer.toString(cal.get(12)) + StringDecoder.decode(new byte[]{}, 226) + Integer.toString(cal.get(13)) + StringDecoder.decode(new byte[]{}, 130) + Integer.toString(cal.get(14));
            File file = new File(dir, strTime + StringDecoder.decode(new byte[]{}, 84) + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap decodeBitmap(String content) {
        // Flag 2 is Base64.NO_WRAP; malformed Base64 throws IllegalArgumentException, and bytes
        // that are not an image make decodeByteArray return null.
        byte[] bytes = Base64.decode(content, 2);
        Bitmap decodeByteArray = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return decodeByteArray;
    }

    // Writes the Base64-decoded content into a new timestamped file.
    public static File saveBase64ToFile(String fileName, String content) {
        FileOutputStream stream = null;
        try {
            File file = createTimestampedFile(fileName);
            // Stops before decoding when the timestamped file could not be created.
            if (file == null || !file.exists()) {
                return null;
            }
            // Malformed Base64 throws IllegalArgumentException, which this method does not catch,
            // so the created file remains empty.
            byte[] bytes = Base64.decode(content, 2);
            stream = new FileOutputStream(file);
            stream.write(bytes, 0, bytes.length);
            stream.flush();
            stream.close();
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            // Closes the stream here as well when write or flush threw, so the descriptor is not
            // left open; a close error is only logged.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    ErrorLogger.logError(e);
                }
            }
        }
    }

    @RequiresApi(api = 23)
    public static boolean arePermissionsGranted(Context context) {
        boolean firstGranted;
        boolean secondGranted;
        // From API 33 only one permission is checked and the second counts as granted; below 33
        // both must be granted.
        if (Build.VERSION.SDK_INT >= 33) {
            firstGranted = context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 249)) == 0;
            secondGranted = true;
        } else {
            firstGranted = context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 153)) == 0;
            secondGranted = context.checkSelfPermission(StringCipher.decrypt(new byte[]{}, 16)) == 0;
        }
        return secondGranted && firstGranted;
    }

    public static boolean hasCapability(Context context, int feature) {
        // Computed once and kept in a static field, so the result is shared across every Context;
        // if no bit gets set, capabilities stays 0 and the probe reruns on each call.
        if (capabilities == 0) {
            boolean firstDeclared;
            boolean secondDeclared;
            if (Build.VERSION.SDK_INT >= 33) {
                firstDeclared = isPermissionDeclared(context, StringDecoder.decode(new byte[]{}, 92));
                secondDeclared = true;
            } else {
                firstDeclared = isPermissionDeclared(context, StringCipher.decrypt(new byte[]{}, 140));
                secondDeclared = isPermissionDeclared(context, StringDecoder.decode(new byte[]{}, 195));
            }
            boolean thirdDeclared = isPermissionDeclared(context, StringCipher.decrypt(new byte[]{}, 32));
            PackageManager packageManager = context.getPackageManager();
            boolean fourthDeclared = isPermissionDeclared(context, StringDecoder.decode(new byte[]{}, 232));
            // Same API 33 split as arePermissionsGranted: the permission bit needs both
            // declarations, with the second implied on API 33 and up.
            if (secondDeclared && firstDeclared) {
                capabilities |= permissionFlag;
            }
            // The first and fifth feature bits need both a declared permission and a system
            // feature; the other three depend on the feature alone.
            if (thirdDeclared && packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, 54))) {
                capabilities |= firstFeatureFlag;
            }
            if (packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, 132))) {
                capabilities |= secondFeatureFlag;
            }
            if (packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, 119))) {
                capabilities |= thirdFeatureFlag;
            }
            if (packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, 239))) {
                capabilities |= fourthFeatureFlag;
            }
            if (fourthDeclared && packageManager.hasSystemFeature(StringDecoder.decode(new byte[]{}, 213))) {
                capabilities |= fifthFeatureFlag;
            }
        }
        // Tests for any overlap: with capabilities 5 (permissionFlag and secondFeatureFlag),
        // feature 4 gives true, 2 gives false and 6 gives true.
        return (feature & capabilities) != 0;
    }
}
