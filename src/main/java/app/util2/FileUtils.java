/*
 * Looks up asset files by name, taking the name before the context. readAssetText delegates to
 * EncryptedAssetLoader. assetExists reports whether the asset opens and closes it at once,
 * returning false for a null argument or a failed open.
 */
package app.util2;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Asset look-ups by name. */
public class FileUtils {

    public static String readAssetText(String name, Context context) {
        return EncryptedAssetLoader.readAssetText(context, name);
    }

    public static boolean assetExists(String name, Context context) {
        if (context == null || name == null) {
            return false;
        }
        try (InputStream ignored = context.getAssets().open(name)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
