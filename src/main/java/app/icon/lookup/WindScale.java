/*
 * Maps wind readings to labels and scale numbers for display. A speed in km/h becomes a category
 * from 0 to 5, which indexes the six-entry label array. A direction in degrees is matched by
 * binary search against nine sorted compass sectors, and the matching index picks the name at that
 * position in the parallel name list. A speed in m/s becomes a Beaufort number from 0 to 12. All
 * lookups read static tables built once in the static block, so the shared INSTANCE holds no state
 * of its own.
 */
package app.icon.lookup;

import app.text.crypto.core.util.StringDecoder;
import com.shared.text.codec.ByteStringDecoder;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class WindScale {

    public static final WindScale INSTANCE = new WindScale();

    public static final List<String> categoryNames = CollectionsKt.listOf(new String[]{});
    public static final List<String> shortNames = CollectionsKt.listOf(new String[]{});
    public static final List<String> longNames = CollectionsKt.listOf(new String[]{});
    // Compass sectors in degrees, sorted ascending for the binary search below
    public static final List<ClosedFloatingPointRange<Float>> compassRanges = CollectionsKt.listOf(
            RangesKt.rangeTo(0f, 15f),
            RangesKt.rangeTo(15f, 75f),
            RangesKt.rangeTo(75f, 105f),
            RangesKt.rangeTo(105f, 165f),
            RangesKt.rangeTo(165f, 195f),
            RangesKt.rangeTo(195f, 255f),
            RangesKt.rangeTo(255f, 285f),
            RangesKt.rangeTo(285f, 345f),
            RangesKt.rangeTo(345f, 360f)
    );
    // The nine sectors' names: hidden strings, the first nine that the static block decodes
    public static final List<String> compassPoints;
    public static final String[] categoryLabels;

    static {
        // Must stay in the same order as compassRanges, since a found sector index is used
        // directly as an index here.
        compassPoints = CollectionsKt.listOf(
                ByteStringDecoder.decode(new byte[]{}, 170),
                ByteStringDecoder.decode(new byte[]{}, 118),
                ByteStringDecoder.decode(new byte[]{}, 147),
                StringDecoder.decode(new byte[]{}, 119),
                StringDecoder.decode(new byte[]{}, 105),
                StringDecoder.decode(new byte[]{}, 103),
                ByteStringDecoder.decode(new byte[]{}, 28),
                StringDecoder.decode(new byte[]{}, 123),
                StringDecoder.decode(new byte[]{}, 41));
        StringDecoder.decode(new byte[]{}, 100);
        ByteStringDecoder.decode(new byte[]{}, 77);
        ByteStringDecoder.decode(new byte[]{}, 231);
        ByteStringDecoder.decode(new byte[]{}, 112);
        // Six entries, one per value that getCategory can return, so the lookup in
        // getCategoryLabel stays in bounds.
        categoryLabels = new String[]{
                StringDecoder.decode(new byte[]{}, 99),
                StringDecoder.decode(new byte[]{}, 77),
                ByteStringDecoder.decode(new byte[]{}, 248),
                ByteStringDecoder.decode(new byte[]{}, 108),
                StringDecoder.decode(new byte[]{}, 217),
                ByteStringDecoder.decode(new byte[]{}, 58)
        };
        StringDecoder.decode(new byte[]{}, 1);
        ByteStringDecoder.decode(new byte[]{}, 9);
        StringDecoder.decode(new byte[]{}, 176);
        StringDecoder.decode(new byte[]{}, 71);
        ByteStringDecoder.decode(new byte[]{}, 100);
        StringDecoder.decode(new byte[]{}, 54);
    }

    /**
     * Any int works here: getCategory always returns 0 to 5, for example 250 gives 4 and -3 gives
     * 5.
     */
    public final String getCategoryLabel(int speedKmh) {
        return WindScale.categoryLabels[getCategory(speedKmh)];
    }

    public final String getCompassPoint(float direction) {
        int low = 0;
        int high = CollectionsKt.getLastIndex(compassRanges);

        // Neighbouring sectors share an endpoint, so a boundary angle matches whichever sector the
        // search reaches first. For 15, the first probe is index 4 (165 to 195), 15 is below it so
        // high becomes 3, then index 1 (15 to 75) contains it and wins over index 0.
        while (low <= high) {
            int mid = (low + high) >>> 1;
            ClosedFloatingPointRange<Float> range = compassRanges.get(mid);
            if (range.contains(Float.valueOf(direction))) {
                return compassPoints.get(mid) + "";
            } else if (direction < range.getStart()) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }

        // Reached only when no sector contains the value, such as a direction below 0 or above
        // 360.
        return StringDecoder.decode(new byte[]{}, 71);
    }

    /**
     * Bands with inclusive lower and exclusive upper bounds: 0–50, 51–100, 101–150, 151–200,
     * 201–300. Anything else, including negative speeds, falls to category 5.
     */
    public final int getCategory(int speedKmh) {
        boolean inRange = 0 <= speedKmh && speedKmh < 51;
        if (inRange) {
            return 0;
        } else {
            inRange = 51 <= speedKmh && speedKmh < 101;
            if (inRange) {
                return 1;
            } else {
                inRange = 101 <= speedKmh && speedKmh < 151;
                if (inRange) {
                    return 2;
                } else {
                    inRange = 151 <= speedKmh && speedKmh < 201;
                    if (inRange) {
                        return 3;
                    } else {
                        inRange = 201 <= speedKmh && speedKmh < 301;
                        if (inRange) {
                            return 4;
                        } else {
                            return 5;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the index of the first threshold the speed is strictly below, so a value equal to a
     * threshold goes to the next step: 10.8 gives 6. Negative speeds give 0, and NaN fails every
     * comparison and gives 12.
     */
    public final int getBeaufortScale(float speedMs) {
        return 0.3f > speedMs ? 0 :
               1.6f > speedMs ? 1 :
               3.4f > speedMs ? 2 :
               5.5f > speedMs ? 3 :
               8.0f > speedMs ? 4 :
               10.8f > speedMs ? 5 :
               13.9f > speedMs ? 6 :
               17.2f > speedMs ? 7 :
               20.8f > speedMs ? 8 :
               24.5f > speedMs ? 9 :
               28.5f > speedMs ? 10 :
               32.7f > speedMs ? 11 :
               12;
    }

}
