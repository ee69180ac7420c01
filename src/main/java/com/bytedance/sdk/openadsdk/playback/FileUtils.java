/*
 * Helpers for files: zipping the top-level files of a directory into an archive beside it, writing
 * a string to a file, streaming a file into an output stream, and recursive deletion. I/O errors
 * are logged, never thrown, and every opened stream is released through closeQuietly in a finally
 * block.
 */
package com.bytedance.sdk.openadsdk.playback;

import com.bytedance.sdk.component.utils.Logger2;
import com.text.codec.common.TextDecoder;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.text.crypto.codec.strings.StringDecoder;

public class FileUtils {
   private static void deleteChildren(File directory) {
      // listFiles returns null for a non-directory or on an I/O error, so the null check guards
      // the loop.
      File[] children = directory.listFiles();
      if (children != null) {
         int length = children.length;

         for(int i = 0; i < length; ++i) {
            deleteFile(children[i]);
         }
      }
   }

   /**
    * Null is accepted, and a failure while closing is logged rather than rethrown.
    */
   public static void closeQuietly(final Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         }
         catch (IOException ex) {
            Logger2.logError(StringDecoder.decode(new byte[]{}, 209), ex);
         }
      }
   }

   /**
    * The archive is placed in the directory's parent under the given name; for example, directory
    * /a/logs with name logs.zip gives /a/logs.zip. The File is returned even when nothing was
    * written, for instance because the directory does not exist or an error occurred.
    */
   public static File zipDirectory(final File parent, final String child) {
      ZipOutputStream zipOutputStream = null;
      File zipFile = null;
      try {
         zipFile = new File(parent.getParentFile(), child);
         if (parent.exists() && parent.isDirectory()) {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
            // Only direct children become entries, each named by its bare file name, so the
            // archive is flat.
            for (File entryFile : parent.listFiles()) {
               zipOutputStream.putNextEntry(new ZipEntry(entryFile.getName()));
               // copyFile writes into the open entry. It does not close the zip stream, so later
               // entries can still be added.
               copyFile(zipOutputStream, entryFile);
               zipOutputStream.closeEntry();
            }
            zipOutputStream.flush();
         }
      }
      catch (IOException ex) {
         Logger2.logError(TextDecoder.decode(new byte[]{}, 198), ex);
      }
      finally {
         closeQuietly(zipOutputStream);
      }
      return zipFile;
   }

   public static void writeString(final String str, final File file) {
      BufferedWriter bufferedWriter = null;
      try {
         // FileWriter truncates any existing content. The text reaches disk when closeQuietly
         // closes and flushes the writer.
         bufferedWriter = new BufferedWriter(new FileWriter(file));
         bufferedWriter.write(str);
      }
      catch (FileNotFoundException ex) {
         Logger2.logError(TextDecoder.decode(new byte[]{}, 177), ex);
      }
      catch (IOException ex) {
         Logger2.logError(StringDecoder.decode(new byte[]{}, 173), ex);
      }
      finally {
         closeQuietly(bufferedWriter);
      }
   }

   /**
    * The caller owns out and must close it; only the input stream is closed here.
    */
   public static void copyFile(final OutputStream out, final File file) {
      FileInputStream fileInputStream = null;
      try {
         fileInputStream = new FileInputStream(file);
         // A 1 MiB (1,048,576 bytes) buffer. read returns -1 at end of file, which ends the loop.
         final byte[] b = new byte[1048576];
         while (true) {
            final int read = fileInputStream.read(b);
            if (read != -1) {
               out.write(b, 0, read);
            }
            else {
               break;
            }
         }
      }
      catch (FileNotFoundException ex) {
         Logger2.logError(TextDecoder.decode(new byte[]{}, 120), ex);
      }
      catch (IOException ex) {
         Logger2.logError(StringDecoder.decode(new byte[]{}, 24), ex);
      }
      finally {
         closeQuietly(fileInputStream);
      }
   }

   /**
    * A directory has its contents removed recursively, but deleteChildren does not delete the
    * directory entry itself.
    */
   public static void deleteFile(File file) {
      if (file.isDirectory()) {
         deleteChildren(file);
      } else {
         file.delete();
      }

   }
}
