/*
 * Each check returns early with its own LocalWriteResult, so the file is opened only once storage,
 * the arguments and the folder are all in place.
 */
package com.kwad.sdk.core.local;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Writes a file a page hands over into the app's download folder, under the given subfolder.
 */
public final class LocalFileWriter {
    private LocalFileWriter() {
    }

    public static LocalWriteResult write(Context context, String fileName, byte[] content, String folderName) {
        File root = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, and that case is
        // reported apart from other failures.
        if (root == null) {
            return LocalWriteResult.NO_STORAGE;
        }
        if (fileName == null || content == null) {
            return LocalWriteResult.FAIL;
        }
        File folder = new File(root, folderName);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return LocalWriteResult.FAIL;
        }
        // A file of the same name is overwritten. Any error while opening or writing becomes FAIL,
        // and the stream is closed either way.
        try (OutputStream out = new FileOutputStream(new File(folder, fileName))) {
            out.write(content);
            return LocalWriteResult.SUCCESS;
        } catch (Exception e) {
            return LocalWriteResult.FAIL;
        }
    }
}
