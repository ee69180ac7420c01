package app.util2;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the app's asset files as text: one file, or every file of an asset folder (the plug-in
 * descriptions of the analytics, pay and ad layers). The assets are read as they are stored.
 */
public class EncryptedAssetLoader {

    public static String readAssetText(Context context, String path) {
        if (context == null || TextUtils.isEmpty(path)) {
            return "";
        }
        try (InputStream in = context.getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** The texts of the files in the asset folder {@code dir}, in name order; empty when it has none. */
    public static List<String> listAssets(Context context, String dir) throws IOException {
        List<String> texts = new ArrayList<>();
        if (context == null || dir == null) {
            return texts;
        }
        String[] names = context.getAssets().list(dir);
        if (names == null) {
            return texts;
        }
        java.util.Arrays.sort(names);
        for (String name : names) {
            String text = readAssetText(context, dir.isEmpty() ? name : dir + "/" + name);
            if (!TextUtils.isEmpty(text)) {
                texts.add(text);
            }
        }
        return texts;
    }
}
