package app.util2;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.sdk.core.common.singleton.SingletonBase;
import app.codec.TextDecoder;

import com.encoded.strings.codec.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Provides helper methods for quickly performing some common file and resource access operations.
 *
 * <p>{@code AssetFileResolver} bundles together various helper methods for checking whether files
 * exist, reading file or resource content as strings, creating and deleting files,
 * listing directory contents and reading files from the application assets.
 * It is mainly intended for simple file operations and IO-related tasks.</p>
 *
 * <p><b>Example usage:</b></p>
 * <pre>
 * // Read the contents of an asset as a string
 * String config = AssetFileResolver.readAssetText("config.json", context);
 *
 * // Create a new file if it does not already exist
 * boolean created = AssetFileResolver.createFile("/data/user/0/com.app/files/data.txt");
 *
 * // Check whether a file exists
 * boolean exists = AssetFileResolver.fileExists(filePath);
 * </pre>
 *
 * <p><b>Note:</b></p>
 * <ul>
 *   <li>
 *     Some methods require a valid {@link android.content.Context} to access assets or
 *     application-specific storage locations.
 *   </li>
 *   <li>
 *     Input/output errors are caught and logged; some methods may still throw a
 *     {@link NullPointerException} when a required argument is {@code null}.
 *   </li>
 *   <li>
 *     Paths passed to methods are expected to be absolute file or asset paths unless
 *     explicitly stated otherwise.
 *   </li>
 * </ul>
 *
 * @see android.content.Context
 * @see java.io.File
 * @see android.content.res.AssetManager
 */
public class AssetFileResolver extends SingletonBase {

    private static final int BUFFER_SIZE = 1024;

    private static final String PRESET_TEXT = StringDecoder.decode(new byte[]{}, 191);

    /**
     * Creates a new file at the specified absolute path.
     *
     * <p>If the file already exists, this method returns {@code false}.
     * If the file does not exist, it creates a new empty file.</p>
     *
     * <p><b>Note:</b></p>
     * <ul>
     *   <li>
     *     The caller must have sufficient filesystem permissions, or a
     *     {@link SecurityException} may be thrown.
     *   </li>
     *   <li>
     *     Any parent directories that do not exist are not created automatically.
     *   </li>
     * </ul>
     *
     * @param path the absolute path of the file to create
     * @return {@code true} if the file was created successfully, {@code false} otherwise
     * @throws NullPointerException if the specified path is {@code null}
     */
    public static boolean createFile(String path) {
        if (fileExists(path))
            return false;
        try {
            File f = new File(path);
            return f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the contents of a resource as text.
     *
     * <p>This method loads the resource using the class loader of the
     * specified {@link Context} and returns its contents as a string.</p>
     *
     * <p><b>Note:</b></p>
     * <ul>
     *   <li>
     *     Returns an empty string if the context is {@code null}.
     *   </li>
     *   <li>
     *     Returns an empty string if the resource cannot be found or read.
     *   </li>
     * </ul>
     *
     * @param assetName the name of the resource
     * @param context a {@link Context} used to access the resource
     * @return the content of the resource as text, or an empty string if
     *         the resource is unavailable or reading fails
     */
    public static String readResourceText(String assetName, Context context) {
        if (context == null)
            return "";

        InputStream is = context.getClass().getClassLoader().getResourceAsStream(assetName);
        if (is == null)
            return "";
        StringBuilder builder = new StringBuilder();
        BufferedReader reader;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            while (reader.ready()) {
                builder.append(reader.readLine()).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            return "";
        }
        return builder.toString();
    }

    /**
     * Reads the contents of an asset file as text.
     *
     * <p>This method opens the asset file located at the provided
     * {@code assetName}, reads its contents entirely, and decodes
     * the bytes into a string using the appropriate character set
     * for the current Android platform version.</p>
     *
     * <p><b>Note:</b></p>
     * <ul>
     *   <li>
     *     The provided {@link Context} must not be {@code null}.
     *   </li>
     *   <li>
     *     Returns an empty string if the specified asset file does
     *     not exist or cannot be read.
     *   </li>
     *   <li>
     *     Any {@link IOException} encountered during reading is logged
     *     to the standard error stream.
     *   </li>
     * </ul>
     *
     * @param assetName the path to the asset file relative to the
     *                  application's {@code assets/} directory
     * @param context a valid {@link Context} used to access the
     *                application's assets
     * @return the content of the asset file as a string, or an empty
     *         string if the file cannot be read
     * @throws NullPointerException if the specified context is {@code null}
     */
    public static String readAssetText(String assetName, Context context) {
        if (assetExists(assetName, context)) {
            try {
                InputStream f = context.getAssets().open(assetName);
                byte[] buffer = new byte[f.available()];
                f.read(buffer);
                f.close();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    return new String(buffer, StandardCharsets.UTF_8);
                } else {
                    return new String(buffer, Charset.forName(TextDecoder.decode(new byte[]{}, 31)));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Reads the contents of a file as text.
     *
     * <p>This method opens the file located at {@code path},
     * reads its contents entirely, and decodes the bytes into a
     * string using the appropriate character set for the current
     * Android platform version.</p>
     *
     * <p><b>Note:</b></p>
     * <ul>
     *   <li>Returns an empty string if the specified file does not exist.</li>
     *   <li>Returns an empty string if the file cannot be opened.</li>
     *   <li>Any exception encountered during reading is logged.</li>
     * </ul>
     *
     * @param path the absolute path of the file to read
     * @return the contents of the file as a string, or an empty string
     *         if the file does not exist or cannot be read
     */
    public static String readFileText(String path) {
        if (fileExists(path)) {
            FileInputStream f = null;
            byte[] buffer = null;
            try {
                f = new FileInputStream(new File(path));
                buffer = new byte[f.available()];
                f.read(buffer);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (f != null) {
                    try {
                        f.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (buffer != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    return new String(buffer, StandardCharsets.UTF_8);
                } else {
                    return new String(buffer, Charset.forName(TextDecoder.decode(new byte[]{}, 140)));
                }
            }
        }
        return "";
    }

    /**
     * Checks whether a directory contains any child files.
     *
     * <p>Returns {@code true} if the directory exists and at least one
     * file or subdirectory is present.</p>
     *
     * <p><b>Note:</b></p>
     * <ul>
     *   <li>Returns {@code false} if {@code path} does not exist.</li>
     *   <li>Returns {@code false} if {@code path} is not a directory.</li>
     * </ul>
     *
     * @param path the absolute path of the directory
     * @return {@code true} if the directory contains child files,
     *         {@code false} otherwise
     * @throws NullPointerException if {@code path} is {@code null}
     */
    public static boolean hasChildFiles(String path) {
        File f = new File(path);
        if (f.exists()) {
            File[] files = f.listFiles();
            return files != null && files.length > 0;
        }
        return false;
    }

    /**
     * Deletes a file, or recursively deletes the contents of a directory.
     *
     * <p>If {@code path} points to a file, the file is deleted.
     * If it points to a directory, its children are deleted recursively;
     * the directory itself is kept.</p>
     *
     * @param path the absolute path of the file or directory
     * @return {@code true} if {@code path} was a file and it was deleted,
     *         {@code false} otherwise
     */
    public static boolean deleteRecursive(String path) {
        if (fileExists(path)) {
            File dir = new File(path);
            if (dir.isFile()) {
                return dir.delete();
            } else if (dir.isDirectory()) {
                File[] children = dir.listFiles();
                if (children != null) {
                    for (File child : children) {
                        deleteRecursive(child.getAbsolutePath());
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the internal application files directory path.
     *
     * @param context the application context
     * @return the private files directory path
     */
    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Writes text to a file, replacing its previous contents.
     *
     * <p>Nothing is written unless the external storage state matches the
     * expected state. Any exception is caught and logged.</p>
     *
     * @param filePath the path of the file to write
     * @param content content text
     */
    public static void writeFileText(String filePath, String content) {
        try {
            if (Environment.getExternalStorageState().equals(
                    StringDecoder.decode(new byte[]{}, 28))) {
                File fileText = new File(filePath);
                FileOutputStream fosText = new FileOutputStream(fileText, false);
                fosText.write(content.getBytes(TextDecoder.decode(new byte[]{}, 109)));
                fosText.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the application-specific external files directory path.
     *
     * @param context the application context
     * @return the external files directory path, or an empty string if unavailable
     */
    public static String getExternalFilesDirPath(Context context) {
        File f = context.getExternalFilesDir(null);
        if (f != null)
            return f.getAbsolutePath();
        return "";
    }

    /**
     * Checks whether a path exists and points to a directory.
     *
     * @param path the absolute path to check
     * @return {@code true} if the path exists and is a directory,
     *         {@code false} otherwise
     */
    public static boolean isDirectoryPath(String path) {
        if (TextUtils.isEmpty(path))
            return false;
        File f = new File(path);
        return f.exists() && f.isDirectory();
    }

    /**
     * Checks whether an asset file exists.
     *
     * @param assetName the asset file name or path
     * @param context context used to access assets
     * @return {@code true} if the asset exists, {@code false} otherwise
     * @throws NullPointerException if context is null
     */
    public static boolean assetExists(String assetName, Context context) {
        if (TextUtils.isEmpty(assetName))
            return false;
        boolean result = false;
        AssetManager am = context.getAssets();
        try {
            String dir = "", fileName = assetName;
            if (assetName.lastIndexOf(TextDecoder.decode(new byte[]{}, 135)) > 0) {
                dir = assetName.substring(0, assetName.lastIndexOf(StringDecoder.decode(new byte[]{}, 204)));
                fileName = assetName.substring(assetName.lastIndexOf(TextDecoder.decode(new byte[]{}, 73)) + 1, assetName.length());
            }
            String[] files = am.list(dir);
            if (files != null)
                for (String s : files)
                    if (s.equals(fileName)) {
                        result = true;
                        break;
                    }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Checks whether a file or directory exists.
     *
     * @param filePath the absolute path to check
     * @return {@code true} if the file or directory exists,
     *         {@code false} otherwise
     */
    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return false;
        File f = new File(filePath);
        return f.exists();
    }

}
