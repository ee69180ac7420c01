/*
 * Maps a function name to a new Function4 and can run it directly. create resolves the name in two
 * steps: a switch on the name's hash code picks a candidate, and equals against a decoded name
 * confirms it and sets an index. A second switch then turns that index into an instance. execute
 * takes the tag and the arguments from an ArgsHolder and evaluates the function without any JSON
 * data.
 */
package com.bytedance.adsdk.expression;

import android.text.TextUtils;

import app.text.crypto.string.decoder.StringDecoder;
import com.bytedance.adsdk.util.args.ArgsHolder;
import com.text.codec.util.StringCodec;

public class FunctionFactory {

    public static Object execute(ArgsHolder argsHolder) {
        if (argsHolder == null) {
            return null;
        }
        Function4 func = create(argsHolder.getTag());
        if (func == null) {
            return null;
        }
        // The data object passed is null, so JsonLookupFunction, for one, returns its default
        // value here.
        return func.evaluate(null, argsHolder.getArgs());
    }

    public static Function4 create(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        Function4 function4 = null;
        int index = -1;
        // The hash code only narrows the choice; equals rules out other names with the same hash.
        // An unknown name leaves index at -1.
        switch (name.hashCode()) {
            case -652088201:
                if (name.equals(StringDecoder.decode(new byte[]{}, 134))) {
                    index = 5;
                }
                break;
            case 3143097:
                if (name.equals(StringDecoder.decode(new byte[]{}, 223))) {
                    index = 0;
                }
                break;
            case 94642797:
                if (name.equals(StringDecoder.decode(new byte[]{}, 246))) {
                    index = 4;
                }
                break;
            case 96955127:
                if (name.equals(StringDecoder.decode(new byte[]{}, 152))) {
                    index = 1;
                }
                break;
            case 515198113:
                if (name.equals(StringDecoder.decode(new byte[]{}, 205))) {
                    index = 7;
                }
                break;
            case 1052832078:
                if (name.equals(StringCodec.decode(new byte[]{}, 45))) {
                    index = 3;
                }
                break;
            case 1508134777:
                if (name.equals(StringCodec.decode(new byte[]{}, 246))) {
                    index = 6;
                }
                break;
            case 2056988195:
                if (name.equals(StringCodec.decode(new byte[]{}, 216))) {
                    index = 2;
                }
                break;
            default:
                break;
        }
        // Each call builds a fresh instance; index -1 falls through to the default case, so the
        // method returns null.
        switch (index) {
            case 0:
                function4 = new ValueFunction();
                break;
            case 1:
                function4 = new FirstNonEmptyFunction();
                break;
            case 2:
                function4 = new TextFunction();
                break;
            case 3:
                function4 = new JsonLookupFunction();
                break;
            case 4:
                function4 = new ChunkFunction();
                break;
            case 5:
                function4 = new SelectFunction();
                break;
            case 6:
                function4 = new CheckFunction();
                break;
            case 7:
                function4 = new GroupFunction();
                break;
            default:
                break;
        }
        return function4;
    }
}
