/*
 * Turns an ActivityManager.ProcessErrorStateInfo into one report string: an opening text, then
 * condition, processName, pid, uid, tag, shortMsg and longMsg in that order, each wrapped in its
 * own fixed prefix and suffix, then a closing text. AnrInfoCollector.getAnrMessage calls it only
 * after checking that the state is non-null and belongs to this process.
 */
package com.bytedance.vf.anr;

import android.app.ActivityManager;

import app.text.crypto.strings.runtime.TextDecoder;
import com.strings.codec.impl.StringDecoder;

public class AnrInfoFormatter {
    public static String formatErrorState(ActivityManager.ProcessErrorStateInfo processErrorStateInfo) {
        StringBuilder sb = new StringBuilder();
        sb.append(TextDecoder.decode(new byte[0], 107));
        // StringBuilder appends a null field, such as a missing longMsg, as the text null rather
        // than failing.
        sb.append(new StringBuilder(StringDecoder.decode(new byte[0], 59)).append(processErrorStateInfo.condition).append(TextDecoder.decode(new byte[0], 7)).toString());
        sb.append(new StringBuilder(StringDecoder.decode(new byte[0], 246)).append(processErrorStateInfo.processName).append(TextDecoder.decode(new byte[0], 18)).toString());
        sb.append(new StringBuilder(TextDecoder.decode(new byte[0], 77)).append(processErrorStateInfo.pid).append(StringDecoder.decode(new byte[0], 196)).toString());
        sb.append(new StringBuilder(TextDecoder.decode(new byte[0], 135)).append(processErrorStateInfo.uid).append(TextDecoder.decode(new byte[0], 245)).toString());
        sb.append(new StringBuilder(TextDecoder.decode(new byte[0], 37)).append(processErrorStateInfo.tag).append(TextDecoder.decode(new byte[0], 197)).toString());
        sb.append(new StringBuilder(StringDecoder.decode(new byte[0], 196)).append(processErrorStateInfo.shortMsg).append(StringDecoder.decode(new byte[0], 37)).toString());
        sb.append(new StringBuilder(StringDecoder.decode(new byte[0], 80)).append(processErrorStateInfo.longMsg).append(StringDecoder.decode(new byte[0], 41)).toString());
        sb.append(TextDecoder.decode(new byte[0], 240));
        return sb.toString();
    }
}
