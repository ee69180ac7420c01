/*
 * Finds the name of the current process and caches it in a static field after the first non-empty
 * result. getProcessName tries Application.getProcessName on API 28 and later. Otherwise it tries
 * a reflective static call on a class loaded by name, and if that call throws, it reads a file
 * whose path contains the process id. isMainProcess and getProcessSuffix both work on the name
 * this returns.
 */
package com.bytedance.pangle.abi;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.MethodUtils;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;
import com.fog.text.crypto.StringFog;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.text.crypto.StringDecoder;

public class ProcessNameUtil {

    private static String processName;
    private static List<String> processNameCache;

    static {
        processNameCache = new CopyOnWriteArrayList<>();
    }
    public static String getProcessSuffix(String processName) {
        // A null or empty name, or one without the decoded marker, gives a fixed default;
        // otherwise the second element of the split is returned.
        return !TextUtils.isEmpty(processName) && processName.contains(StringDecoder.decode(new byte[]{}, 196))
                ? processName.split(StringFog.decrypt(new byte[]{}, 100))[1] : StringFog.decrypt(new byte[]{}, 200);
    }

    public static boolean isMainProcess(Context application) {
        String processName = getProcessName(application);
        // A name containing the marker never counts as the main process; otherwise it must equal
        // the package name exactly, and a null name gives false.
        if (processName != null && processName.contains(StringDecoder.decode(new byte[]{}, 207))) {
            return false;
        }
        return processName != null && processName.equals(application.getPackageName());
    }

    private static String readProcessNameFromFile() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(
                    StringDecoder.decode(new byte[]{}, 85) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, 106)),
                    StringDecoder.decode(new byte[]{}, 200)));
            StringBuilder processName = new StringBuilder();
            int c;
            // Stops at end of stream (-1) or at the first NUL character (0), so NUL bytes in the
            // file are not appended.
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }
            if (ZeusLogger.isDebug()) {
                ZeusLogger.d(StringDecoder.decode(new byte[]{}, 112), StringFog.decrypt(new byte[]{}, 69) + processName.toString());
            }
            return processName.toString();
        } catch (Throwable e) {
            // ignore
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                // ignore
            }
        }
        // Reached only when opening or reading throws; the reader has already been closed in
        // finally.
        return null;
    }

    public static String getProcessName(Context context) {
        // An empty result is never served from the cache, so lookups repeat until one returns a
        // non-empty name.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        String processName;
        try {
            int sdkInt = android.os.Build.VERSION.SDK_INT;
            if (sdkInt >= 28) {
                processName = Application.getProcessName();
                if (!TextUtils.isEmpty(processName)) {
                    ProcessNameUtil.processName = processName;
                }
                // On API 28 and later this returns even if the platform name was empty; the field
                // is then still null or empty, because the check above failed.
                return ProcessNameUtil.processName;
            }
        } catch (Throwable ignore) {
        }

        // Reached below API 28, or when the API 28 call threw.
        try {
            @SuppressLint("PrivateApi") Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, 226));
            processName = (String) MethodUtils.invokeStaticMethod(targetClass, StringFog.decrypt(new byte[]{}, 198));
            if (!TextUtils.isEmpty(processName)) {
                ProcessNameUtil.processName = processName;
            }
        } catch (Exception e) {
            // Only an exception from the reflective path falls back to the file. A null or empty
            // return does not, and then the unchanged cached field is returned.
            ErrorReporter.report(e);
            processName = readProcessNameFromFile();
            // The file result is cached even when null, so a later call treats it as empty and
            // repeats every lookup.
            ProcessNameUtil.processName = processName;
            return ProcessNameUtil.processName;
        }
        return ProcessNameUtil.processName;
    }
}
