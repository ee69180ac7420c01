/*
 * Turns a list of strings into one joined string: entries are sorted and de-duplicated, those
 * matching an exclusion are dropped, and at most the first 100 that remain are joined with a
 * separator. Null or empty input gives an empty string.
 */
package com.bytedance.sdk.component.panglearmor.apk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import app.text.crypto.strings.cipher.StringCipher;

public class StringFilter {
    // Removes every entry that starts or ends with one of the excluded values.
    private static List<String> filterExcluded(List<String> input) {
        if (input != null && !input.isEmpty()) {
            String[] excludes = {};
            Iterator<String> iterator = input.iterator();
            while (iterator.hasNext()) {
                String item = iterator.next();
                for (int i = 0; i < 37; i++) {
                    String exclude = excludes[i];
                    if (!TextUtils.isEmpty(exclude) && (item.startsWith(exclude) || item.endsWith(exclude))) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        return input;
    }

    // Sorts and de-duplicates the entries, filters them and joins at most 100 of them.
    public static String joinFiltered(List<String> ssoList) {
        if (ssoList != null && !ssoList.isEmpty()) {
            // TreeSet gives natural ordering, so the output does not depend on input order, and
            // duplicates collapse to one.
            TreeSet<String> sortedSet = new TreeSet<>(ssoList);
            // filterExcluded removes through the iterator, changing its argument, so a fresh copy
            // keeps the caller's list unchanged.
            List<String> result = StringFilter.filterExcluded(new ArrayList<>(sortedSet));
            // Math.min keeps subList in range when fewer than 100 entries remain.
            int count = Math.min(result.size(), 100);
            return String.join(StringCipher.decode(new byte[]{}, 121), result.subList(0, count));
        } else {
            return "";
        }
    }
}
