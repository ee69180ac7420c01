/*
 * Chooses how to expose a DataProvider. create returns a PluginProviderFunction when the bundle
 * holds true under a decoded key, else a ProviderDelegate when the class name equals a decoded
 * name, else null. Both wrappers forward each DataProvider call to the wrapped provider and return
 * null or 0 when that provider is null. PluginProviderFunction can also be driven through the
 * generic applyFunction entry, where an event number picks the operation and arguments are read
 * from a PluginValueSet by fixed keys.
 */
package com.bytedance.sdk.openadsdk.core.logging;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.ITTProvider;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginFunction;

import app.text.crypto.codec.runtime.StringDecoder;

public class ProviderFactory {
    /**
     * The bundle flag is tested first, so a set flag wins even when clazz also matches.
     */
    public static Object create(DataProvider container, Class clazz, Bundle bundle) {
        if (hasProviderFlag(bundle)) {
            return new PluginProviderFunction(container);
        } else if (isProviderClass(clazz)) {
            return new ProviderDelegate(container);
        } else {
            return null;
        }
    }

    /**
     * Matches create's choice except for a null clazz, which gives false here even when the bundle
     * flag would make create return a PluginProviderFunction.
     */
    public static boolean isProviderRequested(Class clazz, Bundle bundle) {
        if (clazz == null) {
            return false;
        }
        return isProviderClass(clazz)
                || hasProviderFlag(bundle);
    }

    private static boolean isProviderClass(Class clazz) {
        // Exact name comparison, so a subclass of the named class does not match.
        return clazz != null && StringDecoder.decode(new byte[]{}, 189).equals(clazz.getName());
    }

    private static boolean hasProviderFlag(Bundle bundle) {
        // Bundle.getBoolean returns false for a missing key, so an absent flag and a false flag
        // are treated alike.
        return bundle != null && bundle.getBoolean(StringDecoder.decode(new byte[]{}, 115));
    }


    /**
     * insert, delete, update, query and getType take the same arguments as ContentProvider's
     * methods; injectContext, init and getTableName are extra lifecycle and naming hooks.
     */
    public interface DataProvider {
        void injectContext(Context context);

        void init();

        String getTableName();

        Uri insert(Uri uri, ContentValues values);

        int delete(Uri uri, String selection, String[] selectionArgs);

        int update(Uri uri, ContentValues values, String selection, String[] selectionArgs);

        Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder);

        String getType(Uri uri);
    }

    public static class PluginProviderFunction extends PluginFunction implements DataProvider {
        private ProviderFactory.DataProvider delegate;

        public PluginProviderFunction(DataProvider delegate) {
            this.delegate = delegate;
        }

        @Override
        public <T> T applyFunction(int event, PluginValueSet p, Class<T> clazz) {
            // Boxed 0 for update and delete with no delegate, matching the int fallback of the
            // direct methods.
            Integer defaultCount = 0;
            switch (event) {
                // Events: -7999907 update, -7999906 delete, -7999905 insert, -7999904 query,
                // -7999903 getType, -7999902 init, -7999901 getTableName, -7999900 injectContext;
                // unknown events return null. The cast to T is unchecked and clazz is not
                // consulted, so a caller expecting another type fails only where it uses the
                // value.
                case -7999907:
                    if (delegate != null) {
                        return (T) (Integer) update(
                                p.objectValue(-7999921, Uri.class),
                                p.objectValue(-7999922, ContentValues.class),
                                p.stringValue(-7999923, null),
                                p.objectValue(-7999924, String[].class));
                    }
                    return (T) defaultCount;
                case -7999906:
                    if (delegate != null) {
                        return (T) (Integer) delete(
                                p.objectValue(-7999921, Uri.class),
                                p.stringValue(-7999923, null),
                                p.objectValue(-7999924, String[].class));
                    }
                    return (T) defaultCount;
                case -7999905:
                    if (delegate != null) {
                        return (T) insert(
                                p.objectValue(-7999921, Uri.class),
                                p.objectValue(-7999922, ContentValues.class));
                    }
                    break;
                case -7999904:
                    if (delegate != null) {
                        return (T) query(
                                p.objectValue(-7999921, Uri.class),
                                p.objectValue(-7999922, String[].class),
                                p.stringValue(-7999923, null),
                                p.objectValue(-7999924, String[].class),
                                p.stringValue(-7999925, null));
                    }
                    break;
                case -7999903:
                    if (delegate != null) {
                        return (T) getType(p.objectValue(-7999921, Uri.class));
                    }
                    break;
                case -7999902:
                    // init and getTableName skip the delegate check here because the methods below
                    // perform it themselves.
                    init();
                    break;
                case -7999901:
                    return (T) getTableName();
                case -7999900:
                    if (delegate != null) {
                        // The context is read from key -7999920, which no other event uses.
                        injectContext(p.objectValue(-7999920, Context.class));
                    }
                    break;
            }
            return null;
        }

        @Override
        public void injectContext(Context context) {
            if (delegate != null) {
                delegate.injectContext(context);
            }
        }

        @Override
        public void init() {
            if (delegate != null) {
                delegate.init();
            }
        }

        @Override
        public String getTableName() {
            return delegate != null ? delegate.getTableName() : null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return delegate != null ? delegate.insert(uri, values) : null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return delegate != null ? delegate.delete(uri, selection, selectionArgs) : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return delegate != null ? delegate.update(uri, values, selection, selectionArgs) : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return delegate != null ? delegate.query(uri, projection, selection, selectionArgs, sortOrder) : null;
        }

        @Override
        public String getType(Uri uri) {
            return delegate != null ? delegate.getType(uri) : null;
        }
    }

    /**
     * Same forwarding and null fallbacks as PluginProviderFunction, but exposed as ITTProvider for
     * direct calls rather than event dispatch.
     */
    public static class ProviderDelegate implements ITTProvider, ProviderFactory.DataProvider {
        private ProviderFactory.DataProvider delegate;

        public ProviderDelegate(DataProvider delegate) {
            this.delegate = delegate;
        }

        @Override
        public void injectContext(Context context) {
            if (delegate != null) {
                delegate.injectContext(context);
            }
        }

        @Override
        public void init() {
            if (delegate != null) {
                delegate.init();
            }
        }

        @Override
        public String getTableName() {
            return delegate != null ? delegate.getTableName() : null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return delegate != null ? delegate.insert(uri, values) : null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return delegate != null ? delegate.delete(uri, selection, selectionArgs) : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return delegate != null ? delegate.update(uri, values, selection, selectionArgs) : 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return delegate != null ? delegate.query(uri, projection, selection, selectionArgs, sortOrder) : null;
        }

        @Override
        public String getType(Uri uri) {
            return delegate != null ? delegate.getType(uri) : null;
        }
    }
}
