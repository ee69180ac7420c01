/*
 * Turns throwables and thread stacks into text or JSON for reporting. getStackTraceString picks a
 * bounded printer for stack-overflow chains and the standard printStackTrace otherwise.
 * printThrowable and printCause together cap frames, trim tail frames shared with the enclosing
 * trace and guard against cycles with an identity set shared across the recursion.
 * getAllThreadsJson snapshots every live thread, drops reserved and caller-named threads, and
 * emits one object per remaining thread. isOutOfMemory and isStackOverflow inspect a bounded cause
 * chain.
 */
package com.bytedance.device.info;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obfuscation.strings.runtime.StringDecoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import obfuscated.text.runtime.cipher.decoder.ByteStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 堆栈信息处理类
 */
public final class StackTraceUtils {

    /**
     * 格式化栈信息
     */
    public static String formatStackTrace(StackTraceElement[] stackTrace) {
        StringBuilder builder = new StringBuilder();
        // An empty array yields an empty string; a null array throws, since the enhanced for loop
        // dereferences it.
        for (StackTraceElement element : stackTrace) {
            appendStackElement(element, builder);
        }
        return builder.toString();
    }

    /**
     * 判断一个异常是否是OutOfMemoryError
     *
     * @param throwable 异常，可以为空
     * @return 如果异常是OOM，那么返回true，若不是OOM，或检查过程出现错误，返回false
     */
    public static boolean isOutOfMemory(Throwable throwable) {
        if (throwable == null) {
            return false;
        }
        boolean isOOM = false;
        try {
            int level = 0;
            Throwable ex = throwable;
            // Counting from level 0 and stopping once level passes 20, the loop inspects the
            // throwable plus at most 21 causes, 22 in all, which also ends cyclic cause chains.
            while (ex != null) {
                if (ex instanceof OutOfMemoryError) {
                    isOOM = true;
                    break;
                }
                if (level > 20) {
                    break;
                }
                level++;
                ex = ex.getCause();
            }
        } catch (Throwable e) {
        }
        // Any Throwable raised while walking, such as one from an overridden getCause, is absorbed
        // and leaves the result false.
        return isOOM;
    }

    /**
     * Same 22-deep bounded walk as isOutOfMemory, but without a try block; a null throwable
     * returns false because the loop never runs.
     */
    private static boolean isStackOverflow(Throwable throwable) {
        boolean flag = false;
        int level = 0;
        Throwable tmpException = throwable;
        while (tmpException != null) {
            if (tmpException instanceof StackOverflowError) {
                flag = true;
                break;
            }
            if (level > 20) {
                break;
            }
            level++;
            tmpException = tmpException.getCause();
        }
        return flag;
    }

    /**
     * A name is ignored when it equals a reserved key or starts with one; an empty or null name
     * can match only through the contains check.
     */
    private static boolean isIgnoredThreadName(String name) {
        boolean ignored = false;
        Set<String> keys = ReservedKeys.getKeys();
        if (keys.contains(name)) {
            ignored = true;
        } else {
            for (String key : keys) {
                if (!TextUtils.isEmpty(name) && name.startsWith(key)) {
                    ignored = true;
                    break;
                }
            }
        }
        return ignored;
    }

    /**
     * Writes class, method, file and line number separated by decoded literals and returns the
     * same builder for chaining; a missing file name appears as null and an unknown line as a
     * negative number.
     */
    public static StringBuilder appendStackElement(StackTraceElement el, StringBuilder stringBuilder) {
        String className = el.getClassName();
        stringBuilder.append(StringDecoder.decode(new byte[]{}, 213)).append(className)
                .append(StringDecoder.decode(new byte[]{}, 72)).append(el.getMethodName())
                .append(ByteStringDecoder.decode(new byte[]{}, 97)).append(el.getFileName())
                .append(ByteStringDecoder.decode(new byte[]{}, 126)).append(el.getLineNumber())
                .append(StringDecoder.decode(new byte[]{}, 73));
        return stringBuilder;
    }

    @NonNull
    public static String getStackTraceString(@NonNull Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        try {
            // Stack-overflow chains go through the frame-capping printer because their traces can
            // be very deep.
            if (isStackOverflow(throwable)) {
                printThrowable(throwable, printWriter);
            } else {
                throwable.printStackTrace(printWriter);
            }
            // The string is taken before the finally block closes the writer, so closing does not
            // affect the returned text.
            return stringWriter.toString();
        } catch (Exception e) {
            // Printing failures yield an empty string rather than propagating.
            return "";
        } finally {
            printWriter.close();
        }
    }

    /**
     * 获取当前进程的所有线程堆栈信息
     */
    @Nullable
    public static JSONObject getAllThreadsJson(String currentThreadName) {
        try {
            Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
            JSONObject threadStacks = new JSONObject();
            if (allStackTraces == null) {
                return null;
            }
            byte[] countKey = new byte[]{40, 113, 113, 127, 9, 72, 8, -11, -109, -52, -47, 29, 31, 120, 96, -40};
            // The count is the size of the whole snapshot, taken before any thread is skipped, so
            // it can exceed the number of entries in the array below.
            threadStacks.put(StringDecoder.decode(countKey, 15), allStackTraces.size());

            JSONArray threadJsonArray = new JSONArray();
            for (Map.Entry<Thread, StackTraceElement[]> each : allStackTraces.entrySet()) {
                JSONObject threadStackJson = new JSONObject();
                Thread threadKey = each.getKey();
                String currentThreadNameSelf = threadKey.getName();
                // Reserved threads are dropped by exact name or by prefix.
                if (isIgnoredThreadName(currentThreadNameSelf)) {
                    continue;
                }

                // Threads whose name equals, starts with or ends with the caller-supplied name are
                // skipped too; an empty string therefore skips every thread, while null turns this
                // filter off.
                if (currentThreadName != null) {
                    if (currentThreadName.equals(currentThreadNameSelf) ||
                            currentThreadNameSelf.startsWith(currentThreadName) ||
                            currentThreadNameSelf.endsWith(currentThreadName)) {
                        continue;
                    }
                }
                // The label joins the thread name and id with decoded separators, so threads
                // sharing a name stay distinguishable.
                threadStackJson.put(StringDecoder.decode(new byte[]{}, 154),
                        threadKey.getName() + StringDecoder.decode(new byte[]{}, 111) + threadKey.getId()
                                + StringDecoder.decode(new byte[]{}, 90));

                boolean stacksValid = true;
                StackTraceElement[] stackTraceElements = each.getValue();
                if (stackTraceElements != null) {
                    JSONArray stackArray = new JSONArray();
                    for (StackTraceElement element : stackTraceElements) {
                        // Frames here carry class, method and line only, without the file name
                        // that appendStackElement writes.
                        stackArray.put(element.getClassName() +
                                StringDecoder.decode(new byte[]{}, 170) +
                                element.getMethodName() +
                                ByteStringDecoder.decode(new byte[]{}, 146) +
                                element.getLineNumber() +
                                ByteStringDecoder.decode(new byte[]{}, 219));
                    }
                    threadStackJson.put(StringDecoder.decode(new byte[]{}, 105), stackArray);
                    // A thread with an empty frame list is omitted, whereas a null stack array
                    // keeps the thread entry with no frames key.
                    if (stackArray.length() <= 0) {
                        stacksValid = false;
                    }
                }

                if (stacksValid) {
                    threadJsonArray.put(threadStackJson);
                }
            }
            threadStacks.put(ByteStringDecoder.decode(new byte[]{}, 127), threadJsonArray);
            return threadStacks;
        } catch (Throwable e) {
        }
        // Any failure, including JSON errors, gives null instead of partial output.
        return null;
    }

    /**
     * 打印异常堆栈，单层最多输出 256 帧，避免栈溢出时输出过长
     */
    private static void printThrowable(Throwable throwable, PrintWriter writer) {
        if (throwable == null || writer == null) {
            return;
        }
        SafeWriter pw = new SafeWriter(writer);
        // Identity comparison keeps distinct throwables that compare equal apart, and a throwable
        // met again is printed on one line instead of recursing forever.
        Set<Throwable> dejaVu = Collections.newSetFromMap(new IdentityHashMap<Throwable, Boolean>());
        dejaVu.add(throwable);
        // Locking the wrapped PrintWriter keeps the lines of one throwable together when other
        // code synchronizes on the same writer.
        synchronized (pw.getLock()) {
            pw.println(throwable);
            StackTraceElement[] trace = throwable.getStackTrace();
            int counter = 0;
            for (StackTraceElement traceElement : trace) {
                // Frames print while counter is at most 256, so up to 257 frames appear; a
                // 1000-frame trace prints 257 and then one line with the remaining 743.
                if (counter > 256) {
                    pw.println(ByteStringDecoder.decode(new byte[]{}, 6) + (trace.length - counter)
                            + StringDecoder.decode(new byte[]{}, 51));
                    break;
                }
                pw.println(StringDecoder.decode(new byte[]{}, 123) + traceElement);
                counter++;
            }
            // getSuppressed is available from API 19, so older devices skip suppressed throwables.
            if (Build.VERSION.SDK_INT >= 19) {
                Throwable[] suppressedExceptions = throwable.getSuppressed();
                for (Throwable suppressed : suppressedExceptions) {
                    printCause(suppressed, pw, trace, StringDecoder.decode(new byte[]{}, 2),
                            ByteStringDecoder.decode(new byte[]{}, 123), dejaVu);
                }
            }
            Throwable cause = throwable.getCause();
            if (cause != null) {
                // The top-level cause gets an empty prefix, while suppressed entries above get a
                // decoded prefix.
                printCause(cause, pw, trace, ByteStringDecoder.decode(new byte[]{}, 111), "",
                        dejaVu);
            }
        }
    }

    /**
     * 打印异常原因链，省略与上层堆栈相同的尾部帧，并避免循环引用
     */
    private static void printCause(Throwable throwable, SafeWriter writer,
                                   StackTraceElement[] causedTrace,
                                   String caption,
                                   String prefix,
                                   Set<Throwable> dejaVu) {
        // A throwable already printed in this call tree is shown on one line and not expanded
        // again.
        if (dejaVu.contains(throwable)) {
            writer.println(ByteStringDecoder.decode(new byte[]{}, 164) + throwable
                    + ByteStringDecoder.decode(new byte[]{}, 146));
        } else {
            dejaVu.add(throwable);

            StackTraceElement[] trace = throwable.getStackTrace();
            // Both traces are capped at 256 frames before their tails are compared.
            int valueA = Math.min(trace.length, 256);
            int valueB = Math.min(causedTrace.length, 256);
            int m = valueA - 1;
            int n = valueB - 1;
            // Walks back from the last capped frame of each trace while frames match; with 10 own
            // frames, 12 enclosing frames and 4 equal at the end, m goes from 9 to 5, six frames
            // print and framesInCommon is 4.
            while (m >= 0 && n >= 0 && trace[m].equals(causedTrace[n])) {
                m--;
                n--;
            }
            int framesInCommon = valueA - 1 - m;
            writer.println(prefix + caption + throwable);
            for (int i = 0; i <= m; i++) {
                writer.println(prefix + StringDecoder.decode(new byte[]{}, 254) + trace[i]);
            }
            // Frames beyond the 256 cap are reported as a count, before the count of shared
            // frames.
            if (valueA < trace.length) {
                writer.println(ByteStringDecoder.decode(new byte[]{}, 65) + (trace.length - valueA)
                        + StringDecoder.decode(new byte[]{}, 110));
            }
            if (framesInCommon != 0) {
                writer.println(prefix + ByteStringDecoder.decode(new byte[]{}, 239) + framesInCommon
                        + ByteStringDecoder.decode(new byte[]{}, 23));
            }
            if (Build.VERSION.SDK_INT >= 19) {
                Throwable[] suppressedExceptions = throwable.getSuppressed();
                for (Throwable throwable2 : suppressedExceptions) {
                    // Suppressed throwables are compared against this throwable's trace and get a
                    // longer prefix.
                    printCause(throwable2, writer, trace, ByteStringDecoder.decode(new byte[]{}, 137),
                            prefix + ByteStringDecoder.decode(new byte[]{}, 49), dejaVu);
                }
            }
            Throwable cause = throwable.getCause();
            if (cause != null) {
                // The cause keeps the same prefix and uses this trace as its enclosing trace; the
                // shared dejaVu set carries across the whole recursion.
                printCause(cause, writer, trace, StringDecoder.decode(new byte[]{}, 127), prefix, dejaVu);
            }
        }
    }

    /**
     * Thin wrapper whose getLock returns the PrintWriter itself, so the synchronized block in
     * printThrowable locks the same object that callers would lock directly.
     */
    public static class SafeWriter {
        private final PrintWriter writer;

        public SafeWriter(PrintWriter printWriter) {
            writer = printWriter;
        }

        public Object getLock() {
            return writer;
        }

        public void println(Object obj) {
            writer.println(obj);
        }
    }
}
