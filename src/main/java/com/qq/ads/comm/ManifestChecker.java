/*
 * Checks that the host app declares the components an ad feature needs and holds the permissions
 * it needs. checkAdComponents runs checkPermissions, then checkActivities for three activity
 * classes, then checkServices for one service class, all joined with &&, so the first failing
 * check stops the rest. The class names come from CustomPkgConstants and are loaded with
 * Class.forName. Every check logs through GDTLogger and returns false instead of throwing when a
 * component is missing or an exception occurs.
 */
package com.qq.ads.comm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.app.text.codec.StringDecoder;
import com.qq.e.comm.constants.CustomPkgConstants;
import com.qq.e.comm.util.GDTLogger;

public class ManifestChecker {

    // 检查1个或多个activity是否已经注册在AndroidManifest文件中
    public static boolean checkActivities(Context context, Class<?>... clazzes) {
        try {
            for (int i = 0; i < clazzes.length; i++) {
                Intent intent = new Intent();
                intent.setClass(context, clazzes[i]);
                // MATCH_DEFAULT_ONLY limits resolution to activities that accept the default
                // category, and a null result means the manifest has no matching entry.
                if (context.getPackageManager().resolveActivity(intent,
                        PackageManager.MATCH_DEFAULT_ONLY) == null) {
                    GDTLogger.e(String
                            .format(StringDecoder.decode(new byte[]{}, 154),
                                    clazzes[i].getName()));
                    // Stops at the first missing class, so later classes in the varargs list are
                    // not checked.
                    return false;
                }
            }
        } catch (Throwable e) {
            // Catching Throwable also covers errors from the package manager, so a failure reads
            // as a missing component rather than a crash.
            GDTLogger.e(app.text.crypto.StringDecoder.decode(new byte[]{}, 232), e);
            return false;
        }
        return true;
    }

    public static boolean checkAdComponents(Context context) {
        try {
            // A Class.forName failure for any name jumps to the catch below, and the later checks
            // in the chain do not run.
            return checkPermissions(context)
                    && checkActivities(
                            context,
                            Class.forName(CustomPkgConstants
                                    .getADActivityName()))
                    && checkActivities(
                            context,
                            Class.forName(CustomPkgConstants
                                    .getPortraitADActivityName()))
                    && checkActivities(
                            context,
                            Class.forName(CustomPkgConstants
                                    .getLandscapeADActivityName()))
                    && checkServices(
                            context,
                            Class.forName(CustomPkgConstants
                                    .getDownLoadServiceName()));
        } catch (Throwable e) {
            GDTLogger.e(StringDecoder.decode(new byte[]{}, 110), e);
            return false;
        }
    }

    public static boolean checkServices(Context context, Class<?>... clazzes) {
        try {
            for (Class<?> clazz : clazzes) {
                Intent intent = new Intent();
                intent.setClass(context, clazz);
                // This is the service counterpart of checkActivities: resolveService returns null
                // when no service entry matches the explicit intent.
                if (context.getPackageManager().resolveService(intent,
                        PackageManager.MATCH_DEFAULT_ONLY) == null) {
                    GDTLogger.e(String
                            .format(app.text.crypto.StringDecoder.decode(new byte[]{}, 188),
                                    clazz.getName()));
                    return false;
                }
            }
        } catch (Throwable e) {
            GDTLogger.e(StringDecoder.decode(new byte[]{}, 52), e);
            return false;
        }
        return true;
    }

    public static boolean checkPermissions(Context context) {
        // With this list empty, the loop never runs and the method returns true.
        String[] permissions = new String[] {};
        for (int i = 0; i < permissions.length; i++) {
            try {
                String permission = permissions[i];
                // Only PERMISSION_DENIED counts as failure, and checkCallingOrSelfPermission
                // accepts a grant to either the calling process or this app.
                if (context.checkCallingOrSelfPermission(permission)
                        == PackageManager.PERMISSION_DENIED) {
                    GDTLogger.e(String.format(app.text.crypto.StringDecoder.decode(new byte[]{}, 80), permission));
                    return false;
                }
            } catch (Throwable e) {
                GDTLogger.e(app.text.crypto.StringDecoder.decode(new byte[]{}, 26), e);
                return false;
            }
        }
        return true;
    }
}
