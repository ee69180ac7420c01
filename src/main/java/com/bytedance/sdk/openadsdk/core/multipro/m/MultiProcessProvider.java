/*
 * Answers yes/no and value questions about frequency settings across processes by carrying them
 * through a content provider's getType. The static helpers run in the asking process: they append
 * a name, or a name, separator and value, to a fixed authority prefix and call
 * ContentResolver.getType. In the serving process, getType reads one path segment, asks
 * FrequencyManager and returns a marker string or a raw value, and the helper compares that with
 * an expected marker. The row operations store nothing and return null or zero.
 */
package com.bytedance.sdk.openadsdk.core.multipro.m;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.guard.strings.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.frequency.FrequencyManager;
import com.bytedance.sdk.openadsdk.core.logging.ProviderFactory;
import com.bytedance.sdk.openadsdk.core.multipro.ProviderConfig;

import app.text.crypto.strings.codec.TextDecoder;

public class MultiProcessProvider implements ProviderFactory.DataProvider {
    /**
     * Returns null instead of throwing when the app context is not set or getContentResolver
     * fails, so every caller must check for null.
     */
    private static ContentResolver resolver() {
        try {
            if (AppContext.getContext() != null) {
                return AppContext.getContext().getContentResolver();
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Set only through injectContext; when it is null, getContext falls back to the process-wide
     * AppContext.
     */
    private Context context;

    private Context getContext() {
        return context != null ? context : AppContext.getContext();
    }

    /**
     * True only when getType returns exactly the expected marker; a missing context, a null
     * resolver, a null answer or any Throwable (for example no provider registered for the
     * authority) all give false.
     */
    public static boolean isSwitchOn(String name) {
        if (AppContext.getContext() == null) {
            return false;
        }
        try {
            ContentResolver resolver = resolver();
            if (resolver != null) {
                // getType serves as a one-string remote call because it returns a String directly,
                // with no cursor to open and close.
                String result = resolver.getType(Uri.parse(getAuthority() + name));
                // Calling equals on the constant means a null result gives false instead of
                // throwing.
                return StringDecoder.decrypt(new byte[]{}, 223).equals(result);
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public void init() {
    }

    @Override
    public String getTableName() {
        return StringDecoder.decrypt(new byte[]{}, 164);
    }

    @Override
    public String getType(Uri uri) {
        // The third path segment selects which setting is answered
        String action = uri.getPath().split(TextDecoder.decode(new byte[]{}, 134))[2];
        // Each answer kind is reachable under two action names: this branch and the fourth call
        // isAllowed, the second and fifth isEnabled, the third and sixth getValue, but each branch
        // reads its own query parameter and returns its own marker strings.
        if (StringDecoder.decrypt(new byte[]{}, 151).equals(action)) {
            // A missing query parameter gives null, which is passed to isAllowed as it is.
            String filter = uri.getQueryParameter(StringDecoder.decrypt(new byte[]{}, 8));
            boolean allowed = FrequencyManager.getInstance().isAllowed(filter);
            return allowed ? StringDecoder.decrypt(new byte[]{}, 242) : StringDecoder.decrypt(new byte[]{}, 255);
        } else if (TextDecoder.decode(new byte[]{}, 200).equals(action)) {
            boolean enabled = FrequencyManager.getInstance().isEnabled();
            return enabled ? TextDecoder.decode(new byte[]{}, 192) : StringDecoder.decrypt(new byte[]{}, 208);
        } else if (TextDecoder.decode(new byte[]{}, 20).equals(action)) {
            return FrequencyManager.getInstance().getValue();
        } else if (StringDecoder.decrypt(new byte[]{}, 164).equals(action)) {
            String filter = uri.getQueryParameter(StringDecoder.decrypt(new byte[]{}, 208));
            boolean allowed = FrequencyManager.getInstance().isAllowed(filter);
            return allowed ? TextDecoder.decode(new byte[]{}, 240) : TextDecoder.decode(new byte[]{}, 34);
        } else if (StringDecoder.decrypt(new byte[]{}, 172).equals(action)) {
            boolean enabled = FrequencyManager.getInstance().isEnabled();
            return enabled ? TextDecoder.decode(new byte[]{}, 218) : TextDecoder.decode(new byte[]{}, 221);
        } else if (TextDecoder.decode(new byte[]{}, 58).equals(action)) {
            return FrequencyManager.getInstance().getValue();
        }
        // An unknown action answers null, which the boolean helpers on the calling side read as
        // false.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The provider carries answers only through getType; inserts, queries, updates and deletes
        // change nothing.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public void injectContext(Context context) {
        // May be null; the stored value is read only by getContext.
        this.context = context;
    }

    /**
     * Takes the same route as isSwitchOn but returns the raw answer, so a null result cannot tell
     * an absent value from a failed call.
     */
    public static String queryValue(String name) {
        if (AppContext.getContext() == null) {
            return null;
        }
        try {
            ContentResolver resolver = resolver();
            if (resolver != null) {
                return resolver.getType(Uri.parse(getAuthority() + name));
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    private static String getAuthority() {
        // Every request starts with this prefix; the text callers append after it becomes the path
        // that getType splits.
        return ProviderConfig.PageEntry + StringDecoder.decrypt(new byte[]{}, 177);
    }

    /**
     * The wrappers below each fix the name passed to isSwitchOn, queryValue or checkValue, so
     * callers need not know the path strings.
     */
    public static boolean isSwitchOnDefault() {
        return isSwitchOn(TextDecoder.decode(new byte[]{}, 198));
    }

    public static String getDefaultValue() {
        return queryValue(StringDecoder.decrypt(new byte[]{}, 165));
    }

    public static boolean checkValue(String value, String name) {
        if (AppContext.getContext() == null) {
            return false;
        }
        try {
            ContentResolver resolver = resolver();
            if (resolver != null) {
                // The value is concatenated into the URI text after the name and a fixed
                // separator, so for name n and value v the parsed URI is prefix + n + separator +
                // v.
                String where = name + TextDecoder.decode(new byte[]{}, 78) + value;
                String result = resolver.getType(Uri.parse(getAuthority() + where));
                return StringDecoder.decrypt(new byte[]{}, 60).equals(result);
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Differs from isEnabled only in the name passed to checkValue.
     */
    public static boolean isEnabledFor(String value) {
        return checkValue(value, StringDecoder.decrypt(new byte[]{}, 136));
    }

    public static boolean isEnabled(String value) {
        return checkValue(value, StringDecoder.decrypt(new byte[]{}, 23));
    }

    public static String getFallbackValue() {
        return queryValue(TextDecoder.decode(new byte[]{}, 64));
    }

    public static boolean isDefaultEnabled() {
        return isSwitchOn(TextDecoder.decode(new byte[]{}, 243));
    }
}
