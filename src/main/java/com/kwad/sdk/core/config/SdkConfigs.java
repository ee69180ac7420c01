/*
 * Declares the SDK's configuration items as public static fields, each pairing a lookup key with a
 * typed default value (boolean, int, long, float, double, string, string list, or an item class of
 * its own). For most items the key is computed when the class is initialized, by calling one of
 * two StringDecoder classes with a byte array and an int, so the key text does not appear in the
 * source. The last five items take literal keys equal to their field names, and several dedicated
 * item classes are built with no arguments, so their keys and defaults are set inside those
 * classes. All of this runs once, in declaration order, in the static initializer when the class
 * is first initialized. Calling init(), whose body is empty, is enough to trigger it.
 */
package com.kwad.sdk.core.config;

import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.ConfigItemC;
import com.kwad.sdk.core.config.item.ConfigItemE;
import com.kwad.sdk.core.config.item.ConfigItemH;
import com.kwad.sdk.core.config.item.ConfigItemI;
import com.kwad.sdk.core.config.item.ConfigItemJ;
import com.kwad.sdk.core.config.item.ConfigItemN;
import com.kwad.sdk.core.config.item.ConfigItemP;
import com.kwad.sdk.core.config.item.ConfigItemQ;
import com.kwad.sdk.core.config.item.DoubleConfigItem;
import com.kwad.sdk.core.config.item.FloatConfigItem;
import com.kwad.sdk.core.config.item.GenericConfigItem;
import com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.config.item.LongConfigItem;
import com.kwad.sdk.core.config.item.StringConfigItem;
import com.kwad.sdk.core.config.item.StringListConfigItem;
import com.kwad.sdk.core.config.item.StringValueConfigItem;
import com.kwad.sdk.core.config.item.TipsConfigItem;

import java.util.ArrayList;

/**
 * Config items with their keys and default values.
 */
public final class SdkConfigs {

    /**
     * Declared final, like cacheSizeLimit below, so the field always refers to this one item
     * object. final fixes only the reference, not any state the BooleanConfigItem holds inside.
     */
    public static final BooleanConfigItem sdkEnabledFlag = new BooleanConfigItem(
            com.common.text.codec.StringDecoder.decode(new byte[] {}, 203),
            false);
    /**
     * The L suffix makes 0L a long literal, matching the long default this item stores. The key
     * comes from the other decoder class than the one used for sdkEnabledFlag.
     */
    public static final LongConfigItem cacheSizeLimit = new LongConfigItem(
            app.text.crypto.StringDecoder.decode(new byte[] {}, 9),
            0L);

    /**
     * From here on the fields are not final, so any class can assign a new item object to them.
     * Code that keeps its own reference to an item instead of reading the field each time would
     * not see such a replacement. The default passed here is 20.
     */
    public static IntConfigItem retryIntervalSeconds = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 65),20);
    /**
     * The key is produced by the decoder at class initialization, not written as text, so
     * searching the code for the key string will not find this field. Go by the field name when
     * tracing reads of it.
     */
    public static IntConfigItem maxRetryCount = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 236), 1);
    /**
     * Held as an int item with default 1 rather than as a BooleanConfigItem, so readers get an int
     * and decide for themselves which values count as set.
     */
    public static IntConfigItem retryEnabledFlag = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 9), 1);
    /**
     * The default passed is 0, so any reader that divides by this value or uses it as a bound must
     * allow for zero when nothing else has been supplied.
     */
    public static IntConfigItem reportEnabledCount = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 152), 0);
    /**
     * Int item with default 1. It uses the app.text.crypto decoder, whereas the neighbouring items
     * alternate between the two decoder classes.
     */
    public static IntConfigItem preloadEnabledFlag = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 135), 1);
    public static IntConfigItem preloadCountLimit = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 90), 0);

    /**
     * Default 1. The declaration spans two lines, but it is evaluated as one field initializer in
     * the same textual order as the rest.
     */
    public static IntConfigItem prefetchEnabledFlag = new IntConfigItem(
            app.text.crypto.StringDecoder.decode(new byte[] {}, 190), 1);
    /**
     * Default 200, one of the few int items here whose default is well above 0 or 1.
     */
    public static IntConfigItem prefetchSizeLimit = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 64), 200);

    /**
     * This item and the six below all pass 0 as their default and differ only in decoder class and
     * int argument. The names, not the position, identify them.
     */
    public static IntConfigItem logEnabledCount = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 154),0);
    public static IntConfigItem traceEnabledCount = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 133),0);
    public static IntConfigItem debugEnabledCount = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 254),0);
    public static IntConfigItem monitorEnabledCount = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 54), 0);
    public static IntConfigItem uploadEnabledCount = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 190), 0);
    public static IntConfigItem batchEnabledCount = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 55), 0);
    public static IntConfigItem sampleEnabledCount = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 3), 0);
    /**
     * StringValueConfigItem with an empty-string default. Unlike the StringConfigItem entries that
     * pass null, a reader of this default gets "" and needs no null check for it.
     */
    public static StringValueConfigItem stringSettingA = new StringValueConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 1), "");
    /**
     * Long default 0L, while the next item passes 5L. Both are long literals, so no int-to-long
     * widening takes place in the argument.
     */
    public static LongConfigItem timeoutMillisA = new LongConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 250), 0L);
    public static LongConfigItem timeoutMillisB = new LongConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 178), 5L);
    public static IntConfigItem intSettingE = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 101), 0);
    public static IntConfigItem intSettingF = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 157), 0);
    public static IntConfigItem intSettingG = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 80), 0);
    public static IntConfigItem intSettingH = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 228), 0);
    /**
     * Default 15. Together with the 800 below, these are the only non-zero defaults in this run of
     * int items.
     */
    public static IntConfigItem intSettingI = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 173), 15);
    /**
     * Default 800, passed as an int literal. It is well inside int range, so no suffix is needed.
     */
    public static IntConfigItem intSettingJ = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 243), 800);
    /**
     * Boolean default false. Most boolean items here default to false, and the few that pass true
     * are noted where they appear.
     */
    public static BooleanConfigItem boolSettingK = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 81), false);
    public static LongConfigItem longSettingL = new LongConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 189), 0L);
    public static BooleanConfigItem boolSettingM = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 177), false);
    public static BooleanConfigItem boolSettingN = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 68), false);
    public static BooleanConfigItem boolSettingO = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 81), false);
    /**
     * Int default 1, unlike the 0 defaults on most nearby int items.
     */
    public static IntConfigItem intSettingP = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 3), 1);
    public static StringValueConfigItem stringSettingQ = new StringValueConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 195), "");
    public static StringValueConfigItem stringSettingR = new StringValueConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 37), "");
    public static BooleanConfigItem boolSettingS = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 63), false);
    /**
     * StringConfigItem with a null default rather than "", so code that reads this item's default
     * must allow for null.
     */
    public static StringConfigItem stringSettingT = new StringConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 193), null);
    /**
     * Each of the three list items gets its own new ArrayList created with initial capacity 0.
     * Their defaults are therefore separate list objects, not one shared instance.
     */
    public static StringListConfigItem listSettingU = new StringListConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 189), new ArrayList<String>(0));
    public static StringListConfigItem listSettingV = new StringListConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 79), new ArrayList<String>(0));
    public static StringListConfigItem listSettingW = new StringListConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 188), new ArrayList<String>(0));
    /**
     * Built with no arguments, so the key and default for this item are fixed inside
     * TipsConfigItem, not here.
     */
    public static TipsConfigItem tipsConfig = new TipsConfigItem();
    /**
     * Also built with no arguments; its key and default are set by ConfigItemC itself.
     */
    public static ConfigItemC configItemY = new ConfigItemC();
    /**
     * Takes no key here. Whatever key and default it uses come from
     * InstallActivateReminderConfigItem's own constructor.
     */
    public static InstallActivateReminderConfigItem installActivateReminderConfig = new InstallActivateReminderConfigItem();
    public static ConfigItemE configItemA = new ConfigItemE();
    /**
     * Only a key is passed, and the type argument fixes the value type as Integer. No default
     * value is supplied at this site.
     */
    public static GenericConfigItem<Integer> genericSettingB = new GenericConfigItem<Integer>(com.common.text.codec.StringDecoder.decode(new byte[] {}, 148));
    /**
     * ConfigItemP is given a key and an empty-string default, the same argument shape as
     * StringValueConfigItem.
     */
    public static ConfigItemP configItemC = new ConfigItemP(app.text.crypto.StringDecoder.decode(new byte[] {}, 220), "");
    public static ConfigItemQ configItemD = new ConfigItemQ();
    public static IntConfigItem intSettingE2 = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 134), 0);
    public static IntConfigItem intSettingF2 = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 46), 0);
    public static IntConfigItem intSettingG2 = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 215), 0);
    /**
     * Default 60, the only non-zero value in this block of int items apart from the defaults of 1
     * further down.
     */
    public static IntConfigItem intSettingH2 = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 186), 60);
    public static IntConfigItem intSettingI2 = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 130), 0);
    public static IntConfigItem intSettingJ2 = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 171), 0);
    public static IntConfigItem intSettingK2 = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 244), 0);
    /**
     * ConfigItemJ gets a key only, so any default it has comes from that class's constructor.
     */
    public static ConfigItemJ configItemL = new ConfigItemJ(com.common.text.codec.StringDecoder.decode(new byte[] {}, 148));
    public static IntConfigItem intSettingM2 = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 68), 0);
    public static IntConfigItem intSettingN2 = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 46), 0);
    public static IntConfigItem intSettingO2 = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 88), 0);
    public static IntConfigItem intSettingP2 = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 228), 0);
    /**
     * Default 1. The two items that follow the next pair also pass 1, and the rest of this block
     * pass 0.
     */
    public static IntConfigItem intSettingQ2 = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 60), 1);
    public static IntConfigItem intSettingR2 = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 80), 0);
    public static IntConfigItem intSettingS2 = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 42), 0);
    public static IntConfigItem intSettingT2 = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 181), 1);
    public static IntConfigItem intSettingU2 = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 178), 1);
    public static StringValueConfigItem stringSettingV = new StringValueConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 49), "");
    public static StringValueConfigItem stringSettingW = new StringValueConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 121), "");
    public static StringValueConfigItem stringSettingX = new StringValueConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 162), "");
    /**
     * A negative default of -3. A reader that treats the value as a count, size or index must
     * handle a negative number when nothing else is set.
     */
    public static IntConfigItem intSettingY = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 94), -3);
    public static BooleanConfigItem boolSettingZ = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 145), false);
    /**
     * No-argument item; its key and default are fixed in ConfigItemH.
     */
    public static ConfigItemH configItemXA = new ConfigItemH();
    public static BooleanConfigItem boolSettingXB = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 110), false);
    /**
     * Defaults to true, so this switch reads as on unless it is given another value. The same
     * holds for the true-default boolean items further down.
     */
    public static BooleanConfigItem boolSettingXC = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 215), true);
    public static StringValueConfigItem stringSettingXD = new StringValueConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 82), "");
    public static BooleanConfigItem boolSettingXE = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 133), true);

    /**
     * Default true, like the next item.
     */
    public static BooleanConfigItem boolSettingXF = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 59), true);
    public static BooleanConfigItem boolSettingXG = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 209), true);
    public static BooleanConfigItem boolSettingXH = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 197), false);
    public static IntConfigItem intSettingXI = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 45), 0);
    /**
     * Another negative default, -1. Callers comparing against 0 or using it as a bound need to
     * account for it.
     */
    public static IntConfigItem intSettingXJ = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 127), -1);
    public static BooleanConfigItem boolSettingXK = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 177), false);
    public static StringValueConfigItem stringSettingXL = new StringValueConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 4), "");
    public static IntConfigItem intSettingXM = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 193), 1);
    public static BooleanConfigItem boolSettingXN = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 94), false);
    /**
     * The single-argument StringValueConfigItem constructor is used, so unlike every other
     * StringValueConfigItem here, no "" default is passed at this site.
     */
    public static StringValueConfigItem stringSettingXO = new StringValueConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 202));
    public static IntConfigItem intSettingXP = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 45), 0);
    /**
     * Default 5; the next int items pass 3 and 1.
     */
    public static IntConfigItem intSettingXQ = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 137), 5);

    public static IntConfigItem intSettingXR = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 154), 3);
    public static IntConfigItem intSettingXS = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 141), 1);
    public static BooleanConfigItem boolSettingXT = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 97), false);
    /**
     * The F suffix is required: a plain 0.3 is a double, and Java does not narrow double to float
     * in a method argument. As a float, 0.3F is stored as about 0.30000001, not exactly 0.3.
     */
    public static FloatConfigItem floatSettingA = new FloatConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 234), 0.3F);
    /**
     * Default -1F, a negative value, unlike the other float defaults here, which are 0F or above.
     */
    public static FloatConfigItem floatSettingB = new FloatConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 215), -1F);
    /**
     * Default 0.7F. Like 0.3F, it is not exactly representable in binary and is held as the
     * nearest float.
     */
    public static FloatConfigItem floatSettingC = new FloatConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 193), 0.7F);
    public static FloatConfigItem floatSettingD = new FloatConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 10), 0F);
    public static BooleanConfigItem boolSettingXY = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 245), false);
    public static BooleanConfigItem boolSettingXZ = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 198), true);
    public static IntConfigItem intSettingXA = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 151), 1);
    public static BooleanConfigItem boolSettingXB2 = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 167), false);
    public static BooleanConfigItem boolSettingXC2 = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 222), false);
    public static IntConfigItem intSettingXD = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 252), 1);
    public static BooleanConfigItem boolSettingXE2 = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 115), false);
    public static BooleanConfigItem boolSettingXF2 = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 16), false);
    /**
     * 50 * 1024 is computed as the int 51200. Multiplying by 1024L then promotes the result to
     * long, giving 52,428,800, which would also fit in an int.
     */
    public static LongConfigItem longSettingXG = new LongConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 117), 50 * 1024 * 1024L);
    /**
     * StringConfigItem is called here with an empty-string default and a third argument, false,
     * unlike the two-argument calls that pass null.
     */
    public static StringConfigItem stringSettingXH = new StringConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 82), "", false);
    /**
     * Default 1000L, a long literal.
     */
    public static LongConfigItem longSettingXI = new LongConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 220), 1000L);

    public static BooleanConfigItem boolSettingXJ = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 156), false);
    public static IntConfigItem intSettingXK = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 37), 1);
    public static IntConfigItem intSettingXL = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 219), 0);
    public static BooleanConfigItem boolSettingXM = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 220), false);
    public static BooleanConfigItem boolSettingXN2 = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 232), false);

    public static IntConfigItem intSettingXO = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 118), 1);
    public static IntConfigItem intSettingXP2 = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 75), 0);
    /**
     * ConfigItemI is built with no arguments, so its key and default are set in that class.
     */
    public static ConfigItemI configItemXQ = new ConfigItemI();
    public static IntConfigItem intSettingXR2 = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 38), 0);
    /**
     * Only a key is passed, so this LongConfigItem's default is whatever the single-argument
     * constructor sets.
     */
    public static LongConfigItem longSettingXS = new LongConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 108));
    public static IntConfigItem intSettingXT = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 211), 100);
    /**
     * Float default 1F, the largest float default in this class.
     */
    public static FloatConfigItem floatSettingE = new FloatConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 188), 1F);
    public static IntConfigItem intSettingXV = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 157), 0);
    public static IntConfigItem intSettingXW = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 236), 0);
    /**
     * Default 100, the same value as intSettingXT above.
     */
    public static IntConfigItem intSettingXX = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 249), 100);
    public static IntConfigItem intSettingXY = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 17), 0);
    public static StringValueConfigItem stringSettingXZ = new StringValueConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 26), "");
    public static StringValueConfigItem stringSettingYA = new StringValueConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 196), "");
    public static StringValueConfigItem stringSettingYB = new StringValueConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 217), "");
    public static BooleanConfigItem boolSettingYC = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 123), false);
    public static BooleanConfigItem boolSettingYD = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 31), false);
    public static IntConfigItem intSettingYE = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 172), 5);
    public static StringValueConfigItem stringSettingYF = new StringValueConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 34), "");
    public static IntConfigItem intSettingYG = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 164), 1);
    /**
     * Default 2500, and 2000 for the next item. Both are plain int literals.
     */
    public static IntConfigItem intSettingYH = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 61), 2500);
    public static IntConfigItem intSettingYI = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 53), 2000);
    public static BooleanConfigItem boolSettingYJ = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 51), false);
    /**
     * Default -1, as for intSettingXJ; readers must allow for a negative value.
     */
    public static IntConfigItem intSettingYK = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 198), -1);
    public static BooleanConfigItem boolSettingYL = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 225), false);
    public static IntConfigItem intSettingYM = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 29), 0);
    public static StringValueConfigItem stringSettingYN = new StringValueConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 198), "");
    public static StringValueConfigItem stringSettingYO = new StringValueConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 24), "");
    public static StringValueConfigItem stringSettingYP = new StringValueConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 187), "");
    public static StringValueConfigItem stringSettingYQ = new StringValueConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 192), "");
    public static StringValueConfigItem stringSettingYR = new StringValueConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 249), "");
    /**
     * Double defaults need no suffix, since 1.0 and 0.3 are double literals already. The 0.3 below
     * is held as the nearest double, about 0.29999999999999999.
     */
    public static DoubleConfigItem doubleSettingA = new DoubleConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 174), 1.0);
    public static DoubleConfigItem doubleSettingB = new DoubleConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 70), 0.3);
    public static BooleanConfigItem boolSettingYU = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 110), false);
    /**
     * Default true. Two more true defaults follow, separated by a false one.
     */
    public static BooleanConfigItem boolSettingYV = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 13), true);
    public static BooleanConfigItem boolSettingYW = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 202), true);
    public static BooleanConfigItem boolSettingYX = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 95), false);
    public static BooleanConfigItem boolSettingYY = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 202), true);
    public static BooleanConfigItem boolSettingYZ = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 199), false);
    public static BooleanConfigItem boolSettingYA2 = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 77), false);
    public static IntConfigItem intSettingYB = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 50), 0);
    public static IntConfigItem intSettingYC = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 125), 0);
    public static BooleanConfigItem boolSettingYD2 = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 136), false);
    public static BooleanConfigItem boolSettingYE2 = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 76), false);
    public static StringValueConfigItem stringSettingYF2 = new StringValueConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 79), "");
    public static IntConfigItem intSettingYG2 = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 237), 0);
    /**
     * A fourth string-list item, again with its own empty ArrayList of capacity 0.
     */
    public static StringListConfigItem listSettingYH = new StringListConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 72), new ArrayList<String>(0));
    public static IntConfigItem intSettingYI2 = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 113), 1);
    public static IntConfigItem intSettingYJ2 = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 42), 0);
    public static IntConfigItem intSettingYK2 = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 98), 0);
    public static IntConfigItem intSettingYL2 = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 243), 1);
    public static IntConfigItem intSettingYM2 = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 192), 0);
    public static IntConfigItem intSettingYN2 = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 113), 1);
    public static StringValueConfigItem stringSettingYO2 = new StringValueConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 140), "");
    public static StringValueConfigItem stringSettingYP2 = new StringValueConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 196), "");
    /**
     * ConfigItemN receives only a key; no default is passed here.
     */
    public static ConfigItemN configItemYQ = new ConfigItemN(app.text.crypto.StringDecoder.decode(new byte[] {}, 84));
    /**
     * The single-argument BooleanConfigItem constructor is used, so this item's default is not the
     * explicit false or true that the other boolean items pass.
     */
    public static BooleanConfigItem boolSettingYR = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 159));
    public static IntConfigItem intSettingYS = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 106), 1);
    /**
     * 30 * 1000 is a constant expression, folded at compile time to the int 30000.
     */
    public static IntConfigItem intSettingYT = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 124), 30 * 1000);
    public static LongConfigItem longSettingYU = new LongConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 156), 0L);
    /**
     * Another key-only BooleanConfigItem, so its default also comes from that constructor.
     */
    public static BooleanConfigItem boolSettingYV2 = new BooleanConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 118));
    public static IntConfigItem intSettingYW = new IntConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 204), 0);
    public static IntConfigItem intSettingYX = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 111), 0);
    /**
     * Default 500L, a long literal.
     */
    public static LongConfigItem longSettingYY = new LongConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 10), 500L);
    public static BooleanConfigItem boolSettingYZ2 = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 7), false);
    public static BooleanConfigItem boolSettingZA = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 174), false);
    /**
     * Null default, like stringSettingT, so its default must be treated as possibly null.
     */
    public static StringConfigItem stringSettingZB = new StringConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 32), null);
    /**
     * Default 24.
     */
    public static IntConfigItem intSettingZC = new IntConfigItem(com.common.text.codec.StringDecoder.decode(new byte[] {}, 90), 24);
    public static BooleanConfigItem boolSettingZD = new BooleanConfigItem(app.text.crypto.StringDecoder.decode(new byte[] {}, 219), false);

    // items the code reads whose keys are not in the tree: keyed by their own names
    public static BooleanConfigItem obiwanEnabled = new BooleanConfigItem("obiwanEnabled", false);
    /**
     * The key is the string literal, not something derived from the field name, so renaming the
     * field leaves the key unchanged. Changing the literal changes the key.
     */
    public static BooleanConfigItem h5PreloadSwitch = new BooleanConfigItem("h5PreloadSwitch", false);
    public static BooleanConfigItem egidPolicyConfig = new BooleanConfigItem("egidPolicyConfig", false);
    /**
     * Defaults to true, the only item in this literal-key group that does.
     */
    public static BooleanConfigItem playerEnabled = new BooleanConfigItem("playerEnabled", true);
    /**
     * Int default 0, the only non-boolean item in the literal-key group.
     */
    public static IntConfigItem playerMinSdk = new IntConfigItem("playerMinSdk", 0);

    /**
     * Calling a static method of a class initializes the class first, so the first call runs every
     * field initializer above, in order, and later calls do nothing. If an initializer throws,
     * that first use fails with ExceptionInInitializerError and later uses of the class fail with
     * NoClassDefFoundError.
     */
    public static void init() {
    }

}
