/*
 * Counts, per ad slot, how often an ad was shown and when last, in a properties file under the
 * app's files folder. reportAdShow loads the whole file through load, bumps the slot's count,
 * stamps the time and rewrites the file. The class-wide lock keeps two reports in this process
 * from losing an increment.
 */
package app.config.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import app.stats.SdkManager;

/**
 * A small properties file in the app's files folder: how often the ad of each slot was shown, and when last.
 */
public class PropertyFileStore {
    public static final String FILE_NAME = "ad_show.properties";

    public static synchronized void reportAdShow(String slot) {
        Context context = SdkManager.sharedInstance().getApplication();
        if (context == null || slot == null) {
            return;
        }
        File file = new File(context.getFilesDir(), FILE_NAME);
        Properties properties = load(file);
        // An unseen slot starts at 0. With splash.count=2 stored, reporting "splash" writes
        // splash.count=3 and sets splash.last to the current epoch millis.
        int count = Integer.parseInt(properties.getProperty(slot + ".count", "0"));
        properties.setProperty(slot + ".count", String.valueOf(count + 1));
        properties.setProperty(slot + ".last", String.valueOf(System.currentTimeMillis()));
        // A write error drops this report silently.
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        } catch (IOException ignored) {
        }
    }

    public static Properties load(File file) {
        Properties properties = new Properties();
        if (file.exists()) {
            // A read error returns whatever keys were read before it, possibly none.
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException ignored) {
            }
        }
        return properties;
    }
}
