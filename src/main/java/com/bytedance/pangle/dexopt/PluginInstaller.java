package com.bytedance.pangle.dexopt;

import android.os.Build;

import androidx.annotation.NonNull;

import com.text.cipher.strings.StringDecoder;
import com.bytedance.pangle.abi.StoragePaths;
import com.bytedance.pangle.log.ZeusLogger;

import java.io.File;

public class PluginInstaller implements Installers.Installer {

    /**
     * Runs the command built in the alternate mode for the given source and output paths.
     */
    private static boolean checkWithCommand(@NonNull String sourcePath,
                                            @NonNull String tempPath) {
        try {
            String command[] = PluginPaths.buildCommand(sourcePath, tempPath, PluginPaths.MODE_ALT);
            return CommandRunner.execute(command);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean install(String aPluginName, int version) {
        String sourcePath = StoragePaths.getBaseFilePath(aPluginName, version);
        ZeusLogger.d(StringDecoder.decode(new byte[]{}, 77),
                app.text.crypto.StringDecoder.decode(new byte[]{}, 76).concat(String.valueOf(sourcePath)));
        String hostSoDir = StoragePaths.getProcessDir(aPluginName, version);
        String tempPath =
                hostSoDir + File.separator + StringDecoder.decode(new byte[]{}, 182) + PluginPaths.appendSuffix(sourcePath);
        String destPath = hostSoDir + File.separator + PluginPaths.mapExtension(sourcePath);
        if (checkWithCommand(sourcePath, tempPath)) {
            renameFiles(tempPath, destPath);
            boolean result = PluginPaths.filesValid(destPath);
            ZeusLogger.i(app.text.crypto.StringDecoder.decode(new byte[]{}, 56), app.text.crypto.StringDecoder.decode(new byte[]{}, 116) + result);
            return result;
        }
        return false;
    }

    private void renameFiles(String aTempPath, String aDestPath) {
        File tempFile = new File(aTempPath);
        if (tempFile.exists()) {
            tempFile.renameTo(new File(aDestPath));
        }
        String javaS = Build.VERSION.SDK_INT >= 26 ? app.text.crypto.StringDecoder.decode(new byte[]{}, 244) : StringDecoder.decode(new byte[]{}, 97);
        tempFile = new File(aTempPath.replace(javaS, app.text.crypto.StringDecoder.decode(new byte[]{}, 123)));
        if (tempFile.exists()) {
            tempFile.renameTo(new File(aDestPath.replace(javaS, StringDecoder.decode(new byte[]{}, 251))));
        }
    }
}
