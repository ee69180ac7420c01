/*
 * Holds the current template tree in a static field shared by every caller and moves it to and
 * from a JSON file in the template cache directory. Version checks are handed to
 * TemplateResourceStore, with the current tree as the old side.
 */
package com.bytedance.sdk.component.adexpress.cache;

import com.secure.strings.text.StringDecoder;
import com.bytedance.sdk.component.adexpress.model.TemplateNode;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONObject;

public class TemplateStore {
    /**
     * Null until loadFromFile parses a valid tree or setCurrent accepts one; deleteFile resets it
     * to null.
     */
    private static TemplateNode current;

    public static void saveToFile() {
        TemplateResourceStore.writeContentToFile(TemplateCache.resolveCacheDir(), getCurrent(),
                StringDecoder.decode(new byte[] { }, 206));
    }

    /**
     * Clears the current tree after deleting, so later callers see no tree until one is loaded or
     * set.
     */
    public static void deleteFile() {
        TemplateResourceStore.deleteStaleFiles(TemplateCache.resolveCacheDir(), getCurrent(),
                StringDecoder.decode(new byte[] { }, 143) );
        current = null;
    }

    public static synchronized TemplateNode getCurrent() {
        return current;
    }

    /**
     * Reads the whole file into one buffer and parses it as JSON. current is replaced only when
     * fromJson returns a node, which needs path, type and name, so an unparsable file leaves it
     * unchanged. Errors are logged and the stream is closed in finally.
     */
    public static void loadFromFile() {
        FileInputStream fis = null;
        try {
            File cacheDir = TemplateCache.resolveCacheDir();
            File file = new File(cacheDir,
                    StringDecoder.decode(new byte[] { }, 64) );
            Long len = file.length();
            // length() is 0 for a missing file, so empty and absent files are both skipped.
            if (len > 0 && file.exists() && file.isFile()) {
                byte[] content = new byte[len.intValue()];
                fis = new FileInputStream(file);
                fis.read(content);

                String str = new String(content,
                        app.text.crypto.strings.codec.StringDecoder.decode(new byte[] { }, 58) );
                TemplateNode node = TemplateNode.fromJson(new JSONObject(str));

                if (node != null) {
                    current = node;
                }
            }
        } catch (Throwable e) {
            Logger2.error(app.text.crypto.strings.codec.StringDecoder.decode(new byte[] { }, 10),
                    StringDecoder.decode(new byte[] { }, 149),
                    e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {}
            }
        }
    }

    public static boolean isUpdateNeeded(TemplateNode latest) {
        return TemplateResourceStore.needsUpdate(TemplateStore.getCurrent(), latest);
    }

    /**
     * Null or invalid trees are ignored, so this can never clear the tree; only deleteFile does.
     */
    public static synchronized void setCurrent(TemplateNode current) {
        if (current != null && current.isValid()) {
            TemplateStore.current = current;
        }
    }

    public static boolean matchesKey(String key) {
        return TemplateResourceStore.isNewerThanVersion(TemplateStore.getCurrent(), key);
    }
}
