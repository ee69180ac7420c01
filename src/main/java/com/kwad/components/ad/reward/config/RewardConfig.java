/*
 * Declares a fixed set of public static, typed configuration items and builds each one in the
 * static initializer from a key computed at class load and a default value. Int, boolean, float
 * and string items all follow that same pattern, and other code reads their current values through
 * these fields. The empty init method is marked as invoked by AppConfigManager's initConfigList,
 * and calling any static method forces this class to load, which runs the static block first.
 */
package com.kwad.components.ad.reward.config;

import com.guard.text.cipher.StringCipher;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.FloatConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.config.item.StringValueConfigItem;

import guard.runtime.text.codec.util.StringDecoder;

public final class RewardConfig {
    public static IntConfigItem intItemA;
    public static IntConfigItem intItemB;
    public static IntConfigItem intItemC;
    public static BooleanConfigItem boolItemA;
    public static StringValueConfigItem stringItemA;
    public static StringValueConfigItem stringItemB;
    public static IntConfigItem intItemG;
    public static IntConfigItem intItemH;
    public static IntConfigItem intItemI;
    public static IntConfigItem timeoutItem;
    public static IntConfigItem intItemK;
    public static FloatConfigItem floatItem;
    public static BooleanConfigItem boolItemM;
    public static IntConfigItem intItemN;
    public static BooleanConfigItem boolItemO;
    public static IntConfigItem intItemP;
    public static BooleanConfigItem boolItemQ;
    public static BooleanConfigItem boolItemR;

    static {
        // Each item takes its key from a StringDecoder.decode or StringCipher.decrypt call on a
        // byte array and a number, and its second constructor argument is the value used when no
        // configured value is present.
        intItemA = new IntConfigItem(StringDecoder.decode(new byte[]{}, 229), 0);
        intItemB = new IntConfigItem(StringDecoder.decode(new byte[]{}, 24), 15);
        intItemC = new IntConfigItem(StringCipher.decrypt(new byte[]{}, 55), 0);
        boolItemA = new BooleanConfigItem(StringCipher.decrypt(new byte[]{}, 128), false);
        stringItemA = new StringValueConfigItem(StringDecoder.decode(new byte[]{}, 102), "");
        stringItemB = new StringValueConfigItem(StringCipher.decrypt(new byte[]{}, 140), "");
        intItemG = new IntConfigItem(StringDecoder.decode(new byte[]{}, 9), 0);
        intItemH = new IntConfigItem(StringDecoder.decode(new byte[]{}, 120), 0);
        intItemI = new IntConfigItem(StringCipher.decrypt(new byte[]{}, 179), 0);
        // The default here is 3000; among the int items, only intItemB (15) and intItemK (1) also
        // have a non-zero default.
        timeoutItem = new IntConfigItem(StringCipher.decrypt(new byte[]{}, 230), 3000);
        intItemK = new IntConfigItem(StringDecoder.decode(new byte[]{}, 179), 1);
        floatItem = new FloatConfigItem(StringCipher.decrypt(new byte[]{}, 123), 0.0f);
        boolItemM = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, 230), false);
        intItemN = new IntConfigItem(StringDecoder.decode(new byte[]{}, 102), 0);
        boolItemO = new BooleanConfigItem(StringCipher.decrypt(new byte[]{}, 83), false);
        intItemP = new IntConfigItem(StringCipher.decrypt(new byte[]{}, 117), 0);
        boolItemQ = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, 163), false);
        boolItemR = new BooleanConfigItem(StringCipher.decrypt(new byte[]{}, 70), false);
    }

    /**
     * The body is empty, so its whole effect is the class initialization that calling it triggers,
     * which creates every item above.
     */
    @InvokeBy(
            invokerClass = AppConfigManager.class,
            methodId = "initConfigList"
    )
    public static void init() {
    }
}
