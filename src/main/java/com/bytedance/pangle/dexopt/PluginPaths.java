package com.bytedance.pangle.dexopt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.text.cipher.strings.StringDecoder;
import com.bytedance.pangle.util.MethodUtils;
import com.bytedance.pangle.util.VersionUtils;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PluginPaths {

    public static int MODE_DEFAULT = 1;
    public static int MODE_ALT = 2;

    public static String appendSuffix(String command) {
        String sourceCommand = command.substring(command.lastIndexOf(StringDecoder.decode(new byte[]{}, 53)));
        String tempSuffix = Build.VERSION.SDK_INT >= 26 ? StringDecoder.decode(new byte[]{}, 104) : StringDecoder.decode(new byte[]{}, 39);

        if (app.text.crypto.StringDecoder.decode(new byte[]{}, 73).equals(sourceCommand)) {
            return sourceCommand;
        }

        if (StringDecoder.decode(new byte[]{}, 251).equals(sourceCommand) ||
                StringDecoder.decode(new byte[]{}, 40).equals(sourceCommand)) {
            return tempSuffix;
        }

        return command + tempSuffix;
    }

    public static SharedPreferences getPreferences(Context context) {
        return com.bytedance.sdk.openadsdk.ats.AtsStore.getSharedPreferences(context.getApplicationContext(),
                StringDecoder.decode(new byte[]{}, 216), Context.MODE_PRIVATE);
    }

    public static String[] buildCommand(String aSourcePath, String aDestPath, int sMode) {
        List<String> command = new ArrayList<>();

        command.add(StringDecoder.decode(new byte[]{}, 198));

        if (Build.VERSION.SDK_INT >= 24) {
            command.add(StringDecoder.decode(new byte[]{}, 198));
            command.add(StringDecoder.decode(new byte[]{}, 122));
            command.add(StringDecoder.decode(new byte[]{}, 118));
            command.add(StringDecoder.decode(new byte[]{}, 191));
        }

        command.add(new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[]{}, 35)).append(PluginPaths.readReflectedValue()).toString());

        if (sMode == MODE_DEFAULT) {
            if (VersionUtils.isHighVersion()) {
                command.add(StringDecoder.decode(new byte[]{}, 235));
            } else {
                command.add(app.text.crypto.StringDecoder.decode(new byte[]{}, 81));
            }
        } else if (sMode == MODE_ALT) {
            command.add(app.text.crypto.StringDecoder.decode(new byte[]{}, 247));
        }

        command.add(app.text.crypto.StringDecoder.decode(new byte[]{}, 34).concat(String.valueOf(aSourcePath)));
        command.add(app.text.crypto.StringDecoder.decode(new byte[]{}, 125).concat(String.valueOf(aDestPath)));
        return command.toArray(new String[command.size()]);
    }

    /**
     * Reflectively invokes a static method and returns its result as a string, or null on failure.
     */
    public static String readReflectedValue() {
        String processName = null;
        try {
            Class targetClass = Class.forName(StringDecoder.decode(new byte[]{}, 211));
            processName = (String) MethodUtils.invokeStaticMethod(targetClass, StringDecoder.decode(new byte[]{}, 117));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return processName;
    }

    public static String mapExtension(String sourcePath) {
        String path = sourcePath.substring((sourcePath.lastIndexOf(StringDecoder.decode(new byte[]{}, 53))) + 1);
        String tempSuffix = Build.VERSION.SDK_INT >= 26 ? app.text.crypto.StringDecoder.decode(new byte[]{}, 78) : app.text.crypto.StringDecoder.decode(new byte[]{}, 0);

        String subPath = path.substring(path.lastIndexOf(app.text.crypto.StringDecoder.decode(new byte[]{}, 153)));
        if (StringDecoder.decode(new byte[]{}, 138).equals(subPath)) {
            return path;
        }

        if (app.text.crypto.StringDecoder.decode(new byte[]{}, 225).equals(subPath) ||
                app.text.crypto.StringDecoder.decode(new byte[]{}, 228).equals(subPath)) {
            path = path.replace(subPath, tempSuffix);
        } else {
            path += tempSuffix;
        }

        return path;
    }

    public static boolean runCommand(String aSourcePath, String aDestPath) {
        return CommandRunner.execute(buildCommand(aSourcePath, aDestPath, MODE_DEFAULT));
    }

    public static boolean filesValid(String... aCheckPaths) {
        for (String path : aCheckPaths) {
            File checkFile = new File(path);
            if (!checkFile.exists() || !ElfReader.isValid(checkFile)) {
                return false;
            }
        }
        return true;
    }

    public static boolean filesExistIn(String aDir, String... aCheckPaths) {
        for (String path : aCheckPaths) {
            String root = aDir + File.separator + mapExtension(path);
            File checkFile = new File(root);
            if (!checkFile.exists()) {
                return false;
            }
        }
        return true;
    }
}
