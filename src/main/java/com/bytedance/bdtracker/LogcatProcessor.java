/*
 * Routes LogInfo records to the Android Log by level, and on construction logs one level-1 record
 * that names the AppLogInstance.
 */
package com.bytedance.bdtracker;

import android.util.Log;

import com.bytedance.applog.log.ILogProcessor;
import com.bytedance.applog.log.LogInfo;
import com.secure.text.codec.StringDecoder;

import app.text.crypto.util.codec.TextDecoder;

public class LogcatProcessor implements ILogProcessor {
    public LogcatProcessor(AppLogInstance instance) {
        // Level 1 is not matched in onLog, so this record goes to Log.d.
        onLog(LogInfo.builder().appId(instance.appId).level(1).thread(Thread.currentThread().getName()).message(StringBuilderFactory.create(TextDecoder.decrypt(new byte[]{}, 138)).append(instance.name).toString()).build());
    }

    @Override // com.bytedance.applog.log.ILogProcessor
    public void onLog(LogInfo logInfo) {
        // Level 2 goes to Log.i, 3 to Log.w, 4 or 5 to Log.e and any other level to Log.d; only
        // the warn and error calls pass the record's throwable.
        int level = logInfo.getLevel();
        if (level != 2) {
            if (level != 3) {
                if (level == 4 || level == 5) {
                    Log.e(StringDecoder.decrypt(new byte[]{}, 196), logInfo.toLiteString(), logInfo.getThrowable());
                    return;
                }
                Log.d(StringDecoder.decrypt(new byte[]{}, 244), logInfo.toLiteString());
                return;
            }
            Log.w(TextDecoder.decrypt(new byte[]{}, 192), logInfo.toLiteString(), logInfo.getThrowable());
            return;
        }
        Log.i(StringDecoder.decrypt(new byte[]{}, 122), logInfo.toLiteString());
    }
}
