/*
 * Holds a fixed list of strings filled once when the class loads, and answers whether a given
 * string exactly matches one of them.
 */
package com.kwad.sdk.core.webview.cache;

import app.text.crypto.strings.decoder.StringDecoder;
import com.common.text.codec.TextDecoder;

import java.util.ArrayList;
import java.util.List;

public final class UrlWhiteList {
    /**
     * Filled only in the static initializer; no method adds or removes entries afterwards.
     */
    private static final List<String> whiteList;

    static {
        ArrayList<String> arrayList = new ArrayList<>();
        whiteList = arrayList;
        arrayList.add(StringDecoder.decode(new byte[]{}, 33));
        arrayList.add(StringDecoder.decode(new byte[]{}, 201));
        arrayList.add(TextDecoder.decode(new byte[]{}, 49));
        arrayList.add(TextDecoder.decode(new byte[]{}, 40));
        arrayList.add(TextDecoder.decode(new byte[]{}, 138));
        arrayList.add(StringDecoder.decode(new byte[]{}, 56));
        arrayList.add(StringDecoder.decode(new byte[]{}, 108));
        arrayList.add(TextDecoder.decode(new byte[]{}, 238));
        arrayList.add(StringDecoder.decode(new byte[]{}, 92));
        arrayList.add(TextDecoder.decode(new byte[]{}, 208));
        arrayList.add(StringDecoder.decode(new byte[]{}, 153));
        arrayList.add(TextDecoder.decode(new byte[]{}, 119));
        arrayList.add(TextDecoder.decode(new byte[]{}, 69));
        arrayList.add(StringDecoder.decode(new byte[]{}, 2));
        arrayList.add(StringDecoder.decode(new byte[]{}, 246));
    }

    /**
     * Uses List.contains, so the whole string must be equal and the match is case-sensitive; a URL
     * with extra text appended does not match.
     */
    public static boolean isInWhiteList(String str) {
        return whiteList.contains(str);
    }
}
