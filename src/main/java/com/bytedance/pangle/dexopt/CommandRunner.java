/*
 * Runs an external command as a child process and reports whether it exited with status zero. Both
 * of the child's output streams are handed to TaskExecutor to be read to the end, with each line
 * logged, while the calling thread waits for the process to exit.
 */
package com.bytedance.pangle.dexopt;

import com.text.crypto.strings.StringDecoder;
import com.bytedance.pangle.abi.TaskExecutor;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.StreamUtils;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class CommandRunner {
    /**
     * Returns true only when the process exits with code 0. It returns false for an empty array, a
     * non-zero exit code, an IOException from starting the process, or an interruption during
     * waitFor; a null array throws NullPointerException at the length check.
     */
    public static boolean execute(String[] cmds) {
        if (cmds.length <= 0) {
            return false;
        }
        try {
            final Process proc = Runtime.getRuntime().exec(cmds);
            final InputStream stderr = proc.getErrorStream();
            final InputStream stdout = proc.getInputStream();
            // 调用 waitFor 之前要保证 InputStream 有内容，否则可能导致线程阻塞
            drain(stderr);
            drain(stdout);
            // waitFor blocks the caller until the child ends, so this runs only after both streams
            // have been handed to TaskExecutor.
            if (0 != proc.waitFor()){
                ZeusLogger.errReport(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 32), app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 147)+Arrays.toString(cmds));
                return false;
            }
            return true;
        } catch (final IOException e) {
            ErrorReporter.report(e);
            return false;
        } catch (final InterruptedException e) {
            ErrorReporter.report(e);
            return false;
        }
    }

    /**
     * Wraps the read loop in a Runnable passed to TaskExecutor and returns without waiting for it.
     * The task reads lines until end of stream, logs a read error instead of throwing it, and
     * always closes the reader.
     */
    private static void drain(final InputStream stream) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                try {
                    String line;
                    while(null != (line = reader.readLine())) {
                        ZeusLogger.d(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 222), app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 43).concat(String.valueOf(line)));
                    }
                } catch(final IOException e) {
                    ZeusLogger.errReport(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 151), StringDecoder.decode(new byte[]{}, 174).concat(String.valueOf(e)));
                } finally {
                    StreamUtils.closeQuietly(reader);
                }
            }
        });
    }
}
