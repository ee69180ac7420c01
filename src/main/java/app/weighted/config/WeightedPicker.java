/*
 * Chooses one entry from a JSON object that holds two parallel arrays: a list of entry objects and
 * a list of integer weights. Each entry's chance of being picked is its weight divided by the
 * total weight. The result is a pair of two integers read from the chosen entry. Any parsing or
 * validation failure is caught and turned into the pair (-1, -1), so callers see a single failure
 * value.
 */
package app.weighted.config;

import android.util.Pair;

import com.strings.codec.StringDecoder;

import java.util.Random;

import app.util2.AppLog2;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeightedPicker {

    /**
     * Returns (-1, -1) on bad input or an empty entry list. Either value inside the pair may also
     * be -1 on its own when the chosen entry lacks that field.
     */
    public static Pair<Integer, Integer> pickWeighted(String json) {
        try {
            AppLog2.logDebugStack(app.text.crypto.StringDecoder.decode(new byte[]{}, 24), StringDecoder.decode(new byte[]{}, 206) + json);
            JSONObject jobj = new JSONObject(json);
            AppLog2.logDebugStack(app.text.crypto.StringDecoder.decode(new byte[]{}, 255), app.text.crypto.StringDecoder.decode(new byte[]{}, 147) + jobj);
            // optJSONArray returns null for a missing or non-array key. The length check below
            // then throws a NullPointerException, which the catch turns into (-1, -1).
            JSONArray stackArray = jobj.optJSONArray(StringDecoder.decode(new byte[]{}, 40));
            JSONArray weightArray = jobj.optJSONArray(app.text.crypto.StringDecoder.decode(new byte[]{}, 36));

            // Every entry needs exactly one weight, because the selection loop uses one index for
            // both arrays.
            if (weightArray.length() != stackArray.length()) {
                throw new Exception(app.text.crypto.StringDecoder.decode(new byte[]{(byte) 0x5a, (byte) 0x66, (byte) 0x68, (byte) 0x71, (byte) 0x67, (byte) 0x53, (byte) 0x6d, (byte) 0x51, (byte) 0x5a, (byte) 0x6e, (byte) 0x58, (byte) 0x62, (byte) 0x55, (byte) 0x63, (byte) 0x58, (byte) 0x65, (byte) 0x63, (byte) 0x62, (byte) 0x56, (byte) 0x51, (byte) 0x4c, (byte) 0x6a, (byte) 0x73, (byte) 0x63, (byte) 0x57, (byte) 0x34, (byte) 0x54, (byte) 0x71, (byte) 0x47, (byte) 0x46, (byte) 0x49, (byte) 0x63, (byte) 0x32, (byte) 0x64, (byte) 0x45, (byte) 0x36, (byte) 0x6f, (byte) 0x71, (byte) 0x2b, (byte) 0x41, (byte) 0xa}, 172));
            }
            if (stackArray.length() == 0) {
                return new Pair<>(-1, -1);
            }
            // A single entry is returned without reading its weight, so a zero or non-numeric
            // weight still works in this case.
            if (stackArray.length() == 1) {
                JSONObject obj = stackArray.getJSONObject(0);
                // -1 is the default for a missing or non-integer field, which matches the failure
                // value of the whole method.
                int v301 = obj.optInt(StringDecoder.decode(new byte[]{}, 210), -1);
                int timeout = obj.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 122), -1);

                return new Pair<>(v301, timeout);
            }

            int totalWeight = 0;

            for (int i = 0; i < weightArray.length(); i++) {
                // getInt throws if a weight is not numeric, which aborts the pick through the
                // catch below.
                totalWeight += weightArray.getInt(i);
            }

            // nextInt needs a positive bound. A total of zero, a negative total, or a sum that
            // overflows to a negative number throws IllegalArgumentException, and the method
            // returns (-1, -1). The drawn number is uniform in [0, totalWeight).
            int randomNumber = new Random().nextInt(totalWeight);

            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{(byte) 0xce, (byte) 0xab, (byte) 0xde, (byte) 0x9d, (byte) 0xf4, (byte) 0xbe, (byte) 0xc5, (byte) 0x18, (byte) 0x5d, (byte) 0x7c, (byte) 0x3d, (byte) 0xc3, (byte) 0xdd, (byte) 0xfe, (byte) 0xf9, (byte) 0x19}, 36), StringDecoder.decode(new byte[]{}, 191) + totalWeight);
            AppLog2.logDebugStack(app.text.crypto.StringDecoder.decode(new byte[]{(byte) 0x7a, (byte) 0x71, (byte) 0x76, (byte) 0x65, (byte) 0x6e, (byte) 0x66, (byte) 0x53, (byte) 0x2b, (byte) 0x78, (byte) 0x52, (byte) 0x68, (byte) 0x64, (byte) 0x66, (byte) 0x44, (byte) 0x33, (byte) 0x44, (byte) 0x33, (byte) 0x66, (byte) 0x37, (byte) 0x35, (byte) 0x47, (byte) 0x51, (byte) 0x3d, (byte) 0x3d, (byte) 0xa}, 124), app.text.crypto.StringDecoder.decode(new byte[]{(byte) 0x35, (byte) 0x56, (byte) 0x6a, (byte) 0x4a, (byte) 0x49, (byte) 0x61, (byte) 0x41, (byte) 0x54, (byte) 0x36, (byte) 0x4e, (byte) 0x6c, (byte) 0x32, (byte) 0x2f, (byte) 0x46, (byte) 0x4a, (byte) 0x78, (byte) 0x33, (byte) 0x77, (byte) 0x44, (byte) 0x53, (byte) 0x5a, (byte) 0x64, (byte) 0x39, (byte) 0x6e, (byte) 0xa}, 40) + randomNumber);

            // Pick the entry whose cumulative weight range contains the random number
            int cumulativeWeight = 0;
            // Example with weights [3, 1, 6], total 10: draw 4 gives running sums 3 (4 is not
            // below it), then 4 (not below), then 10 (below), so index 2 is chosen. Draw 3 stops
            // at the running sum 4, so index 1 is chosen. Numbers 0–2 pick index 0, 3 picks index
            // 1 and 4–9 pick index 2.
            for (int i = 0; i < weightArray.length(); i++) {
                cumulativeWeight += weightArray.getInt(i);

                if (randomNumber < cumulativeWeight) {
                    JSONObject obj = stackArray.getJSONObject(i);
                    int v301 = obj.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 41), -1);
                    int timeout = obj.optInt(StringDecoder.decode(new byte[]{}, 153), -1);

                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{(byte) 0x14, (byte) 0x71, (byte) 0x04, (byte) 0x47, (byte) 0x2e, (byte) 0x64, (byte) 0x1f, (byte) 0xc2, (byte) 0x87, (byte) 0xa6, (byte) 0xe7, (byte) 0x19, (byte) 0x07, (byte) 0x24, (byte) 0x23, (byte) 0xc3}, 21), app.text.crypto.StringDecoder.decode(new byte[]{(byte) 0x66, (byte) 0x2b, (byte) 0x35, (byte) 0x52, (byte) 0x75, (byte) 0x41, (byte) 0x69, (byte) 0x62, (byte) 0x62, (byte) 0x46, (byte) 0x72, (byte) 0x71, (byte) 0x59, (byte) 0x50, (byte) 0x4c, (byte) 0x73, (byte) 0x68, (byte) 0x4c, (byte) 0x62, (byte) 0x30, (byte) 0x57, (byte) 0x66, (byte) 0x6b, (byte) 0x3d, (byte) 0xa}, 117) + v301);
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 254), app.text.crypto.StringDecoder.decode(new byte[]{(byte) 0x6c, (byte) 0x51, (byte) 0x53, (byte) 0x37, (byte) 0x55, (byte) 0x75, (byte) 0x4a, (byte) 0x78, (byte) 0x68, (byte) 0x72, (byte) 0x41, (byte) 0x41, (byte) 0x69, (byte) 0x68, (byte) 0x67, (byte) 0x47, (byte) 0x62, (byte) 0x6c, (byte) 0x30, (byte) 0x66, (byte) 0x73, (byte) 0x68, (byte) 0x49, (byte) 0x3d, (byte) 0xa}, 174) + timeout);
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 97), app.text.crypto.StringDecoder.decode(new byte[]{}, 250) + i);
                    AppLog2.logDebugStack(app.text.crypto.StringDecoder.decode(new byte[]{(byte) 0x4f, (byte) 0x46, (byte) 0x30, (byte) 0x6f, (byte) 0x61, (byte) 0x77, (byte) 0x4a, (byte) 0x49, (byte) 0x4d, (byte) 0x2b, (byte) 0x36, (byte) 0x72, (byte) 0x69, (byte) 0x73, (byte) 0x73, (byte) 0x31, (byte) 0x4b, (byte) 0x77, (byte) 0x67, (byte) 0x50, (byte) 0x37, (byte) 0x77, (byte) 0x3d, (byte) 0x3d, (byte) 0xa}, 227), app.text.crypto.StringDecoder.decode(new byte[]{}, 7) + weightArray.getInt(i));

                    return new Pair<>(v301, timeout);
                }
            }

        } catch (Exception e) {
            AppLog2.logDebugError(app.text.crypto.StringDecoder.decode(new byte[]{}, 218), app.text.crypto.StringDecoder.decode(new byte[]{}, 37) + e.getMessage(), e);
        }
        // This is reached after any caught exception, and also if the loop finishes without
        // choosing an entry.
        return new Pair<>(-1, -1);
    }
}
