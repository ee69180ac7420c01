package com.bytedance.sdk.component.adexpress.common;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

/** The kinds of resource an express-ad page asks for, told apart by the file extension of the URL. */
public class AdTypes {

    public enum ResourceType {
        HTML("text/html"),
        CSS("text/css"),
        JS("application/x-javascript"),
        IMAGE("image/*"),
        UNCACHEABLE("");

        private final String type;

        ResourceType(String type) {
            this.type = type;
        }

        /** The MIME type a cached answer of this kind is served with. */
        public String getType() {
            return type;
        }
    }

    public static ResourceType getResourceType(String url) {
        if (TextUtils.isEmpty(url)) {
            return ResourceType.UNCACHEABLE;
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return ResourceType.UNCACHEABLE;
        }
        path = path.toLowerCase(Locale.ROOT);
        if (path.endsWith(".css")) {
            return ResourceType.CSS;
        }
        if (path.endsWith(".js")) {
            return ResourceType.JS;
        }
        if (path.endsWith(".html") || path.endsWith(".htm")) {
            return ResourceType.HTML;
        }
        if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".gif")
                || path.endsWith(".webp") || path.endsWith(".bmp")) {
            return ResourceType.IMAGE;
        }
        return ResourceType.UNCACHEABLE;
    }
}
