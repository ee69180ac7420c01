/*
 * Finds and caches the current process name and uses it to make names process-specific.
 * getProcessName fills the shared volatile field, while appendProcessName only reads it, so a name
 * gets a suffix only after getProcessName has succeeded. Both methods lock on the class.
 */
package com.qq.e.comm.managers.plugin;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.textcodec.runtime.StringDecoder;

import java.util.Iterator;
import java.util.List;

import stringguard.decode.TextDecoder;

public final class ProcessNames {
    public static volatile String processName;

    public synchronized static String getProcessName(Context context) {
        // Only a non-empty cached name is reused; a null or empty value causes the lookup to run
        // again.
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
            return processName;
        }

        // Below API 28, the running process list is scanned for the entry whose pid matches this
        // process. If nothing matches or the list is null, the method returns null and caches
        // nothing.
        ActivityManager am = (ActivityManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 41));
        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = processInfos.iterator();
            while (iterator.hasNext()) {
                try {
                    ActivityManager.RunningAppProcessInfo info = iterator.next();
                    if (info.pid == pid) {
                        processName = info.processName;
                        return processName;
                    }
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    public synchronized static String appendProcessName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        String currentName = processName;
        if (!TextUtils.isEmpty(currentName)) {
            StringBuilder sb = new StringBuilder();
            sb.append(name);
            // The separator is left out when the process name already ends with the given suffix.
            sb.append(currentName.endsWith(StringDecoder.decode(new byte[]{-87}, 35)) ? "" : TextDecoder.decode(new byte[]{}, 136));
            sb.append(Md5Util.md5(currentName));
            return sb.toString();
        }
        return name;
    }
}
