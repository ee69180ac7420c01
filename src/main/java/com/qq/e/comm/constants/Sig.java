/*
 * Holds a single string constant, decoded once when the class initializes.
 */
package com.qq.e.comm.constants;

import com.app.text.codec.StringDecoder;

public class Sig {
    public static String ASSET_PLUGIN_SIG = StringDecoder.decode(new byte[]{}, 222);
}
