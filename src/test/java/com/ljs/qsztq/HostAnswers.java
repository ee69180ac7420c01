package com.ljs.qsztq;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import app.crypto.codec.AppContextHolder;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.Collections;

/**
 * What the host answers when the app's start looks up its process name, which the app finds only through hidden
 * strings: the context holder that the lookup's third way reads, and the activity manager under the name the code
 * asks for (the decoder stand-in's placeholder), listing this process under the given name.
 */
public final class HostAnswers {
    private HostAnswers() {
    }

    public static void runningAs(Application app, String processName) {
        AppContextHolder.INSTANCE.initialize(app);
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        context.setSystemService(com.common.text.StringDecoder.decode(new byte[0], 53), manager);
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(processName, Process.myPid(), null);
        shadowOf(manager).setProcesses(Collections.singletonList(info));
    }
}
