/*
 * Resolves Android resource lookups through one of two Resources objects: the inherited one, built
 * from the first constructor argument's assets, display metrics and configuration, or a separate
 * delegate. Every id-based getter first writes a debug log line with the id in hex. It then asks
 * isExternalResource whether the id's hex text, behind a fixed prefix, starts with a fixed marker;
 * ids that fail the test go to the delegate and the rest to the superclass. getIdentifier routes
 * by name and package through isExternalIdentifier instead, and the by-name getValue chains both
 * tests. Display metrics, attribute and bundle parsing, and configuration updates always stay with
 * the superclass.
 */
package com.kwad.sdk.context;

import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Movie;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.util5.LogFacade;

import com.app.text.cipher.StringCipher;
import com.kwad.sdk.core.log.LogManager;

import java.io.IOException;
import java.io.InputStream;

import app.text.crypto.strings.StringDecoder;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Final, with every override final, so the routing below cannot be altered by a subclass; as a
 * Resources subclass, an instance can stand wherever a Resources is expected.
 */
public final class ResourcesWrapper extends Resources {

    /**
     * Source for every id the prefix test rejects; set once in the constructor and never replaced,
     * so both sources stay fixed for the object's lifetime.
     */
    private final Resources delegate;

    /**
     * The first argument only seeds the superclass state and is not kept; the second becomes the
     * delegate. Neither is checked: a null first argument fails right here, and a null delegate
     * fails on the first lookup routed to it.
     */
    public ResourcesWrapper(Resources resources, Resources delegate) {
        super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
        this.delegate = delegate;
    }

    // True when the name/package pair is to be looked up through the delegate resources.
    private static boolean isExternalIdentifier(String name, String defPackage) {
        // TextUtils.isEmpty treats null as empty and runs first, so startsWith is never reached
        // with a null name. An empty or null name or package always routes to the delegate. Only a
        // non-empty name starting with the decoded prefix, paired with a package equal to the
        // decoded constant, stays with the superclass.
        return TextUtils.isEmpty(name) || TextUtils.isEmpty(defPackage)
                || !name.startsWith(StringDecoder.decode(new byte[]{}, 247))
                || !StringDecoder.decode(new byte[]{}, 145).equals(defPackage);
    }

    // True when the resource id does not carry the expected hex prefix and is resolved by the delegate.
    private static boolean isExternalResource(int resid) {
        // Integer.toHexString gives unsigned lowercase digits without leading zeros: 0x7f010001
        // becomes "7f010001", 0x01040000 becomes "1040000", and a failed lookup's 0 becomes "0".
        // The decoded prefix is prepended before startsWith, so the marker is matched against
        // prefix plus digits. The result depends only on the id, so a given id always picks the
        // same source.
        return !new StringBuilder(StringDecoder.decode(new byte[]{}, 231)).append(Integer.toHexString(resid))
                .toString().startsWith(StringDecoder.decode(new byte[]{}, 32));
    }

    @NonNull
    @Override
    public final XmlResourceParser getAnimation(int id) {
        // Logs before routing, so every call leaves a trace even if the chosen source then throws;
        // the returned parser reads from whichever Resources resolved the id.
        LogManager.debug(StringCipher.decode(new byte[]{}, 146),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 6)).append(Integer.toHexString(id))
                        .toString());
        if (isExternalResource(id)) {
            return delegate.getAnimation(id);
        }
        return super.getAnimation(id);
    }

    @Override
    public final boolean getBoolean(int id) {
        // The value comes unchanged from the chosen source, and a miss there is never retried in
        // the other source; this holds for every routed getter.
        LogManager.debug(StringCipher.decode(new byte[]{}, 167),
                new StringBuilder(StringCipher.decode(new byte[]{}, 140)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getBoolean(id);
        }
        return super.getBoolean(id);
    }

    @Deprecated
    @Override
    public final int getColor(int id) {
        // Deprecated overload, routed independently of getColor(int, Theme) further down; both use
        // the same id test, so they agree on which source owns an id.
        LogManager.debug(StringDecoder.decode(new byte[]{}, 240),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 177)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getColor(id);
        }
        return super.getColor(id);
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public final ColorStateList getColorStateList(int id, @Nullable Resources.Theme theme) {
        // Only the two getColorStateList overloads guard the debug call. Here a failure while
        // building or writing the message is logged as an error and the lookup still runs; in the
        // other getters such an exception escapes before any lookup happens.
        try {
            LogManager.debug(StringCipher.decode(new byte[]{}, 186),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 243)).append(Integer.toHexString(id)).toString());
        } catch (Exception e) {
            LogManager.error(StringCipher.decode(new byte[]{}, 15), LogFacade.stackTraceToString(e));
        }
        // The theme, possibly null, goes unchanged to whichever source wins.
        if (isExternalResource(id)) {
            return delegate.getColorStateList(id, theme);
        }
        return super.getColorStateList(id, theme);
    }

    @Override
    public final float getDimension(int id) {
        // Unit conversion happens inside the chosen source with that source's own display metrics.
        // A delegate result therefore reflects the delegate's density, not the metrics this
        // wrapper was built with.
        LogManager.debug(StringCipher.decode(new byte[]{}, 165),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 121)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getDimension(id);
        }
        return super.getDimension(id);
    }

    @Override
    public final int getDimensionPixelOffset(int id) {
        // Integer offset form of the same dimension, chosen by the same test, so for one id all
        // three dimension getters read from one source.
        LogManager.debug(StringCipher.decode(new byte[]{}, 24),
                new StringBuilder(StringCipher.decode(new byte[]{}, 71)).append(Integer.toHexString(id))
                        .toString());
        if (isExternalResource(id)) {
            return delegate.getDimensionPixelOffset(id);
        }
        return super.getDimensionPixelOffset(id);
    }

    @Override
    public final int getDimensionPixelSize(int id) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 80),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 38)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getDimensionPixelSize(id);
        }
        return super.getDimensionPixelSize(id);
    }

    @Override
    public final DisplayMetrics getDisplayMetrics() {
        // Always the superclass metrics, copied at construction or set later by
        // updateConfiguration. The delegate's metrics are never reported here, even though
        // delegate lookups use them.
        return super.getDisplayMetrics();
    }

    @Deprecated
    @Override
    public final Drawable getDrawable(int id) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 2),
                new StringBuilder(StringCipher.decode(new byte[]{}, 238)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getDrawable(id);
        }
        return super.getDrawable(id);
    }

    @Nullable
    @Deprecated
    @Override
    public final Drawable getDrawableForDensity(int id, int density) {
        // The density argument is forwarded untouched to the chosen source.
        LogManager.debug(StringDecoder.decode(new byte[]{}, 41),
                new StringBuilder(StringCipher.decode(new byte[]{}, 195)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getDrawableForDensity(id, density);
        }
        return super.getDrawableForDensity(id, density);
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public final float getFloat(int id) {
        // Annotated for API level 29 and above; callers on older releases must not reach this,
        // whichever branch would be taken.
        LogManager.debug(StringDecoder.decode(new byte[]{}, 152),
                new StringBuilder(StringCipher.decode(new byte[]{}, 1)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getFloat(id);
        }
        return super.getFloat(id);
    }

    @NonNull
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public final Typeface getFont(int id) {
        // Requires API level 26; the font is loaded by the chosen source.
        LogManager.debug(StringCipher.decode(new byte[]{}, 79),
                new StringBuilder(StringCipher.decode(new byte[]{}, 29)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getFont(id);
        }
        return super.getFont(id);
    }

    @Override
    public final float getFraction(int id, int base, int pbase) {
        // base and pbase go unchanged to the chosen source. For example, a "50%" fraction with
        // base 200 yields 100 from either side.
        LogManager.debug(StringCipher.decode(new byte[]{}, 82),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 197)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getFraction(id, base, pbase);
        }
        return super.getFraction(id, base, pbase);
    }

    @Override
    public final int getIdentifier(String name, String defType, String defPackage) {
        // Logs the name and package rather than an id, since no id exists yet; a decoded separator
        // sits between the two.
        LogManager.debug(StringDecoder.decode(new byte[]{}, 96),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 35)).append(name)
                        .append(StringCipher.decode(new byte[]{}, 66)).append(defPackage).toString());
        // Uses the name test, not the id test, so a null or empty defPackage always sends the
        // search to the delegate. When the chosen source finds nothing the result is 0, which the
        // by-name getValue below then runs through the id test.
        if (isExternalIdentifier(name, defPackage)) {
            return delegate.getIdentifier(name, defType, defPackage);
        }
        return super.getIdentifier(name, defType, defPackage);
    }

    @NonNull
    @Override
    public final int[] getIntArray(int id) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 72),
                new StringBuilder(StringCipher.decode(new byte[]{}, 165)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getIntArray(id);
        }
        return super.getIntArray(id);
    }

    @Override
    public final int getInteger(int id) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 177),
                new StringBuilder(StringCipher.decode(new byte[]{}, 229)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getInteger(id);
        }
        return super.getInteger(id);
    }

    @NonNull
    @Override
    public final XmlResourceParser getLayout(int id) {
        // The caller owns the returned parser and should close it; which asset set it reads
        // follows the id test.
        LogManager.debug(StringDecoder.decode(new byte[]{}, 136),
                new StringBuilder(StringCipher.decode(new byte[]{}, 117)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getLayout(id);
        }
        return super.getLayout(id);
    }

    @Deprecated
    @Override
    public final Movie getMovie(int id) {
        LogManager.debug(StringCipher.decode(new byte[]{}, 47),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 209)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getMovie(id);
        }
        return super.getMovie(id);
    }

    @NonNull
    @Override
    public final String getQuantityString(int id, int quantity) {
        // quantity picks the plural form inside the chosen source, under that source's own
        // configuration. So 1 and 5 may map to different strings.
        LogManager.debug(StringDecoder.decode(new byte[]{}, 186),
                new StringBuilder(StringCipher.decode(new byte[]{}, 231)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getQuantityString(id, quantity);
        }
        return super.getQuantityString(id, quantity);
    }

    @NonNull
    @Override
    public final CharSequence getQuantityText(int id, int quantity) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 11),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 192)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getQuantityText(id, quantity);
        }
        return super.getQuantityText(id, quantity);
    }

    @Override
    public final String getResourceEntryName(int id) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 123),
                new StringBuilder(StringCipher.decode(new byte[]{}, 76)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getResourceEntryName(id);
        }
        return super.getResourceEntryName(id);
    }

    @Override
    public final String getResourceName(int id) {
        // Name queries follow the same id test, so the names reported for an id are those known to
        // whichever Resources resolved it.
        LogManager.debug(StringCipher.decode(new byte[]{}, 239),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 65)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getResourceName(id);
        }
        return super.getResourceName(id);
    }

    @Override
    public final String getResourcePackageName(int id) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 44),
                new StringBuilder(StringCipher.decode(new byte[]{}, 137)).append(Integer.toHexString(id))
                        .toString());
        if (isExternalResource(id)) {
            return delegate.getResourcePackageName(id);
        }
        return super.getResourcePackageName(id);
    }

    @Override
    public final String getResourceTypeName(int id) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 114),
                new StringBuilder(StringCipher.decode(new byte[]{}, 167)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getResourceTypeName(id);
        }
        return super.getResourceTypeName(id);
    }

    @NonNull
    @Override
    public final String getString(int id) {
        LogManager.debug(StringCipher.decode(new byte[]{}, 209),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 151)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getString(id);
        }
        return super.getString(id);
    }

    @NonNull
    @Override
    public final String[] getStringArray(int id) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 186),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 234)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getStringArray(id);
        }
        return super.getStringArray(id);
    }

    @NonNull
    @Override
    public final CharSequence getText(int id) {
        LogManager.debug(StringCipher.decode(new byte[]{}, 152),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 179)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getText(id);
        }
        return super.getText(id);
    }

    @NonNull
    @Override
    public final CharSequence[] getTextArray(int id) {
        LogManager.debug(StringCipher.decode(new byte[]{}, 171),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 94)).append(Integer.toHexString(id))
                        .toString());
        if (isExternalResource(id)) {
            return delegate.getTextArray(id);
        }
        return super.getTextArray(id);
    }

    @Override
    public final void getValue(int id, TypedValue outValue, boolean resolveRefs) {
        // Fills outValue in place instead of returning a value. When resolveRefs is true,
        // references are followed within the chosen source only.
        LogManager.debug(StringCipher.decode(new byte[]{}, 239),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 4)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            delegate.getValue(id, outValue, resolveRefs);
        } else {
            super.getValue(id, outValue, resolveRefs);
        }
    }

    @Override
    public final void getValueForDensity(int id, int density, TypedValue outValue,
            boolean resolveRefs) {
        // Same in-place fill as getValue, with density forwarded to the chosen source.
        LogManager.debug(StringCipher.decode(new byte[]{}, 118),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 150)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            delegate.getValueForDensity(id, density, outValue, resolveRefs);
        } else {
            super.getValueForDensity(id, density, outValue, resolveRefs);
        }
    }

    @NonNull
    @Override
    public final XmlResourceParser getXml(int id) {
        // The caller owns and should close the returned parser.
        LogManager.debug(StringDecoder.decode(new byte[]{}, 59),
                new StringBuilder(StringCipher.decode(new byte[]{}, 162)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getXml(id);
        }
        return super.getXml(id);
    }

    @Override
    public final TypedArray obtainAttributes(AttributeSet set, int[] attrs) {
        // Never consults the delegate and writes no log line; attributes are obtained from the
        // superclass only.
        return super.obtainAttributes(set, attrs);
    }

    @NonNull
    @Override
    public final TypedArray obtainTypedArray(int id) {
        // Whichever source produced it, the caller must recycle the returned TypedArray after use.
        LogManager.debug(StringDecoder.decode(new byte[]{}, 158),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 135)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.obtainTypedArray(id);
        }
        return super.obtainTypedArray(id);
    }

    @NonNull
    @Override
    public final InputStream openRawResource(int id) {
        // The caller owns the returned stream and must close it.
        LogManager.debug(StringDecoder.decode(new byte[]{}, 217),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 149)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.openRawResource(id);
        }
        return super.openRawResource(id);
    }

    @Override
    public final AssetFileDescriptor openRawResourceFd(int id) {
        // The caller owns and must close the returned descriptor.
        LogManager.debug(StringCipher.decode(new byte[]{}, 211),
                new StringBuilder(StringCipher.decode(new byte[]{}, 108)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.openRawResourceFd(id);
        }
        return super.openRawResourceFd(id);
    }

    @Override
    public final void parseBundleExtra(String tagName, AttributeSet attrs, Bundle outBundle)
            throws XmlPullParserException {
        // Bundle parsing is not routed or logged; the superclass handles every call.
        super.parseBundleExtra(tagName, attrs, outBundle);
    }

    @Override
    public final void parseBundleExtras(XmlResourceParser parser, Bundle outBundle)
            throws IOException, XmlPullParserException {
        super.parseBundleExtras(parser, outBundle);
    }

    @Override
    public final void updateConfiguration(Configuration configuration, DisplayMetrics metrics) {
        // Only the superclass state changes. The delegate keeps its own configuration and metrics,
        // so after an update the two sources can disagree on locale or density.
        super.updateConfiguration(configuration, metrics);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public final int getColor(int id, @Nullable Resources.Theme theme) {
        // Requires API level 23; the theme goes unchanged to the chosen source.
        LogManager.debug(StringCipher.decode(new byte[]{}, 65),
                new StringBuilder(StringCipher.decode(new byte[]{}, 167)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getColor(id, theme);
        }
        return super.getColor(id, theme);
    }

    @Override
    public final Drawable getDrawable(int id, @Nullable Resources.Theme theme) {
        // Routed by the same id test as the deprecated overload above.
        LogManager.debug(StringCipher.decode(new byte[]{}, 73),
                new StringBuilder(StringCipher.decode(new byte[]{}, 86)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getDrawable(id);
        }
        return super.getDrawable(id, theme);
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public final Drawable getDrawableForDensity(int id, int density, @Nullable Resources.Theme theme) {
        // Requires API level 21; density and theme both go to the chosen source.
        LogManager.debug(StringDecoder.decode(new byte[]{}, 139),
                new StringBuilder(StringCipher.decode(new byte[]{}, 76)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getDrawableForDensity(id, density, theme);
        }
        return super.getDrawableForDensity(id, density, theme);
    }

    @NonNull
    @Override
    public final String getQuantityString(int id, int quantity, Object... formatArgs) {
        // The chosen source picks the plural form for quantity and then applies formatArgs to it.
        LogManager.debug(StringCipher.decode(new byte[]{}, 25),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 149)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getQuantityString(id, quantity, formatArgs);
        }
        return super.getQuantityString(id, quantity, formatArgs);
    }

    @NonNull
    @Override
    public final String getString(int id, Object... formatArgs) {
        // Formatting with formatArgs happens inside the chosen source.
        LogManager.debug(StringDecoder.decode(new byte[]{}, 79),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 216)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getString(id, formatArgs);
        }
        return super.getString(id, formatArgs);
    }

    @Override
    public final CharSequence getText(int id, CharSequence def) {
        // def is returned by the chosen source when it has no text for the id, so a miss never
        // falls through to the other source.
        LogManager.debug(StringCipher.decode(new byte[]{}, 223),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 53)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.getText(id, def);
        }
        return super.getText(id, def);
    }

    @Override
    public final void getValue(String name, TypedValue outValue, boolean resolveRefs) {
        // With defPackage null, isExternalIdentifier returns true, so the id is always searched in
        // the delegate. That getIdentifier call writes its own log line before this one.
        int id = getIdentifier(name, StringCipher.decode(new byte[]{}, 96), null);
        LogManager.debug(StringCipher.decode(new byte[]{}, 90),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 13)).append(Integer.toHexString(id)).toString());
        // The id only decides the source; the original name is what gets passed on. If the
        // delegate has no such name, id is 0 and its hex text is "0", which the prefix test then
        // judges like any other id.
        if (isExternalResource(id)) {
            delegate.getValue(name, outValue, resolveRefs);
        } else {
            super.getValue(name, outValue, resolveRefs);
        }
    }

    @NonNull
    @Override
    public final InputStream openRawResource(int id, TypedValue value) {
        // The chosen source fills value with the resource's type data while opening the stream;
        // the caller must close the stream.
        LogManager.debug(StringCipher.decode(new byte[]{}, 208),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 154)).append(Integer.toHexString(id)).toString());
        if (isExternalResource(id)) {
            return delegate.openRawResource(id, value);
        }
        return super.openRawResource(id, value);
    }

    @NonNull
    @Override
    public final ColorStateList getColorStateList(int id) {
        try {
            // The one-argument form carries no theme; the themed overload above is routed
            // separately but by the same test.
            LogManager.debug(StringCipher.decode(new byte[]{}, 123),
                    new StringBuilder(StringCipher.decode(new byte[]{}, 99)).append(Integer.toHexString(id)).toString());
        } catch (Exception e) {
            LogManager.error(StringCipher.decode(new byte[]{}, 184), LogFacade.stackTraceToString(e));
        }
        if (isExternalResource(id)) {
            return delegate.getColorStateList(id);
        }
        return super.getColorStateList(id);
    }
}
