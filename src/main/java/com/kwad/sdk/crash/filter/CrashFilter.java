/*
 * Decides whether a crash should be filtered out, judging either a thrown exception's stack
 * traces, a message string or a single class name. For a throwable, shouldIgnoreThrowable collects
 * the traces, containsBlockedTrace walks them, and isBlockedTrace tests frame class names with
 * traceContainsClass for target keywords and hasTraceClass for exclude keywords. isBlockedMessage
 * applies the same target-then-exclude rule to plain text. Both keyword lists are fetched from the
 * CrashConfigHolder singleton on every call, so config changes apply without reloading.
 * shouldIgnore instead uses name patterns, SolderHelper and a fixed set filled once at class load.
 */
package com.kwad.sdk.crash.filter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.guard.text.codec.StringDecoder;
import com.kwad.library.solder.lib.SolderHelper;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.crash.CrashConfigHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import secure.strings.runtime.codec.bytes.ByteStringDecoder;

public final class CrashFilter {
    /**
     * Exact-match set consulted only by shouldIgnore; the static block fills it once and the shown
     * code never changes it afterward.
     */
    private static Set<String> blockedClassNames;

    static {
        // Eight fixed entries are added at class load; any duplicate among them simply collapses
        // in the set.
        HashSet<String> hashSet = new HashSet<>();
        blockedClassNames = hashSet;
        hashSet.add(ByteStringDecoder.decode(new byte[]{}, 207));
        blockedClassNames.add(ByteStringDecoder.decode(new byte[]{}, 168));
        blockedClassNames.add(StringDecoder.decode(new byte[]{}, 210));
        blockedClassNames.add(ByteStringDecoder.decode(new byte[]{}, 54));
        blockedClassNames.add(StringDecoder.decode(new byte[]{}, 155));
        blockedClassNames.add(StringDecoder.decode(new byte[]{}, 82));
        blockedClassNames.add(StringDecoder.decode(new byte[]{}, 93));
        blockedClassNames.add(StringDecoder.decode(new byte[]{}, 121));
    }

    /**
     * Returns true as soon as any one trace in the list matches; an empty list gives false.
     */
    private static boolean containsBlockedTrace(@NonNull List<StackTraceElement[]> list) {
        for (StackTraceElement[] stackTraceElementArr : list) {
            if (isBlockedTrace(stackTraceElementArr)) {
                return true;
            }
        }
        return false;
    }

    // A trace matches when it hits a target keyword and none of the exclusion keywords;
    // an empty target list matches everything.
    private static boolean isBlockedTrace(StackTraceElement[] stackTraceElementArr) {
        // Null or empty traces never match, even when no target keywords are configured.
        if (stackTraceElementArr != null && stackTraceElementArr.length != 0) {
            String[] targetKeywords = CrashConfigHolder.getInstance().getTargetKeywords();
            if (targetKeywords != null && targetKeywords.length != 0) {
                boolean z = false;
                for (String str : targetKeywords) {
                    z = traceContainsClass(stackTraceElementArr, str);
                    if (z) {
                        break;
                    }
                }
                if (!z) {
                    return z;
                }
                // Only reached after a target hit, and one exclude keyword in any frame's class
                // name overrides it: for example, target "x.y" hits frame "x.y.Foo", but exclude
                // "Foo" makes the result false.
                for (String str2 : CrashConfigHolder.getInstance().getExcludeKeywords()) {
                    if (hasTraceClass(stackTraceElementArr, str2)) {
                        return false;
                    }
                }
                return z;
            }
            return true;
        }
        return false;
    }

    /**
     * Substring test on each frame's class name that stops at the first hit and logs the matching
     * class and keyword; frames with an empty class name are skipped.
     */
    private static boolean hasTraceClass(StackTraceElement[] stackTraceElementArr, String str) {
        for (StackTraceElement stackTraceElement : stackTraceElementArr) {
            String className = stackTraceElement.getClassName();
            if (!TextUtils.isEmpty(className) && className.contains(str)) {
                LogManager.debug(ByteStringDecoder.decode(new byte[]{}, 149), ByteStringDecoder.decode(new byte[]{}, 211) + className + StringDecoder.decode(new byte[]{}, 204) + str);
                return true;
            }
        }
        return false;
    }

    /**
     * Same target-then-exclude rule as isBlockedTrace, applied to text: an empty message gives
     * false, and no configured targets gives true.
     */
    public static boolean isBlockedMessage(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String[] targetKeywords = CrashConfigHolder.getInstance().getTargetKeywords();
        if (targetKeywords != null && targetKeywords.length != 0) {
            boolean z = false;
            // There is no break, so every target is checked, but a single substring hit is enough
            // to leave z true.
            for (String str2 : targetKeywords) {
                if (str.contains(str2)) {
                    z = true;
                }
            }
            if (!z) {
                return z;
            }
            // For example, the message "x.y failed" with target "x.y" and exclude "failed" returns
            // false.
            for (String str3 : CrashConfigHolder.getInstance().getExcludeKeywords()) {
                if (str.contains(str3)) {
                    return false;
                }
            }
            return z;
        }
        return true;
    }

    /**
     * True for a name that contains the keyword tested in containsIgnoredKeyword or starts with
     * either of two fixed prefixes; an empty name gives false.
     */
    private static boolean isIgnoredName(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (containsIgnoredKeyword(str)) {
            return true;
        }
        if (str.startsWith(StringDecoder.decode(new byte[]{}, 161))) {
            return true;
        }
        return str.startsWith(ByteStringDecoder.decode(new byte[]{}, 225));
    }

    private static boolean containsIgnoredKeyword(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // A single substring test; a match is logged together with the name before returning true.
        if (!str.contains(StringDecoder.decode(new byte[]{}, 19))) {
            return false;
        }
        LogManager.debug(StringDecoder.decode(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 115) + str);
        return true;
    }

    /**
     * The checks run in order: name patterns, then SolderHelper.isSolderClass, then exact lookup
     * in blockedClassNames. The first hit ends the search.
     */
    public static boolean shouldIgnore(String str) {
        if (isIgnoredName(str)) {
            return true;
        }
        if (SolderHelper.isSolderClass(str)) {
            return true;
        }
        Set<String> set = blockedClassNames;
        // Uses exact equality, not the substring matching of the keyword checks.
        if (set != null && set.contains(str)) {
            LogManager.debug(ByteStringDecoder.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 23) + str);
            return true;
        }
        return false;
    }

    // Collects the stack traces of the throwable and up to four of its causes.
    public static boolean shouldIgnoreThrowable(@NonNull Throwable th) {
        // For example, a chain of 7 throwables adds 5 traces, from th down to its fourth cause. A
        // chain of 2 stops after 2, when getCause returns null.
        ArrayList arrayList = new ArrayList(5);
        for (int i = 0; i < 5; i++) {
            arrayList.add(th.getStackTrace());
            th = th.getCause();
            if (th == null) {
                break;
            }
        }
        return containsBlockedTrace(arrayList);
    }

    /**
     * Same scan as hasTraceClass with its own log strings, used for the target keywords.
     */
    private static boolean traceContainsClass(@NonNull StackTraceElement[] stackTraceElementArr, String str) {
        for (StackTraceElement stackTraceElement : stackTraceElementArr) {
            String className = stackTraceElement.getClassName();
            if (!TextUtils.isEmpty(className) && className.contains(str)) {
                LogManager.debug(ByteStringDecoder.decode(new byte[]{}, 111), ByteStringDecoder.decode(new byte[]{}, 119) + className + ByteStringDecoder.decode(new byte[]{}, 249) + str);
                return true;
            }
        }
        return false;
    }
}
