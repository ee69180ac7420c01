/*
 * Holds a tag and an argument array as a mutable pair. toString prints the tag and the array
 * contents through Arrays.toString, which renders a null array as "null".
 */
package com.bytedance.adsdk.util.args;

import java.util.Arrays;

import app.text.crypto.strings.codec.StringDecoder;

public class ArgsHolder {
    private String tag;
    private Object[] args;

    public Object[] getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 40) + tag + '\'' +
                StringDecoder.decode(new byte[]{}, 225) + Arrays.toString(args) +
                '}';
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }
}
