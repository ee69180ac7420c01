/*
 * Defines a listener that receives a String and an Integer through RxJava's BiConsumer, plus level
 * constants and four string constants. The nested holder repeats the level values and keeps its
 * own strings, decoded when that holder class initializes; the interface-level strings are decoded
 * separately with different codec arguments.
 */
package app.service.bridge;

import com.guard.text.codec.TextDecoder;

import app.util.text.codec.strings.StringDecoder;
import io.reactivex.rxjava3.functions.BiConsumer;

public interface StatusCallback extends BiConsumer<String, Integer> {

    /**
     * These level values equal the nested holder's LEVEL_TWO and LEVEL_ONE, so either pair may be
     * used.
     */
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_ONE = 1;

    public final static class StatusCallbackConstants {

            public static final int LEVEL_TWO = 2;
            public static final int LEVEL_ONE = 1;

            public static final StatusCallbackConstants INSTANCE = new StatusCallbackConstants();

            public static final String loaded = TextDecoder.decode(new byte[]{}, 1);
            public static final String statusText = StringDecoder.decode(new byte[]{}, 119);
            public static final String noticeText = StringDecoder.decode(new byte[]{}, 138);
            public static final String hintText = StringDecoder.decode(new byte[]{}, 109);

            // Private constructor prevents instantiation
            private StatusCallbackConstants() {}
        }

    /**
     * Interface fields are implicitly public static final, so INSTANCE and the strings below are
     * shared constants rather than per-listener state.
     */
    StatusCallbackConstants INSTANCE = StatusCallbackConstants.INSTANCE;

    String loaded = StringDecoder.decode(new byte[]{}, 125);
    String statusText = StringDecoder.decode(new byte[]{}, 195);
    String noticeText = StringDecoder.decode(new byte[]{}, 250);
    String hintText = TextDecoder.decode(new byte[]{}, 37);

}
