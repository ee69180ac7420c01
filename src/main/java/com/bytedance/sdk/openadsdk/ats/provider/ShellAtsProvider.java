/*
 * Each read starts a fresh process whose command line is a decoded prefix plus the key. getString
 * returns the process's first output line unchanged. The typed getters parse that line and fall
 * back to 0 or false when it is empty or fails to parse. Every exit path closes the reader and
 * destroys the process, and setString does nothing.
 */
package com.bytedance.sdk.openadsdk.ats.provider;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.text.crypto.decode.util.TextDecoder;
import com.codec.strings.text.StringDecoder;
import com.bytedance.sdk.component.props.PropertyReader;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads values from the first output line of a process whose command ends with the key.
 */
public class ShellAtsProvider implements PropertyReader {

    @SuppressLint("[ByDesign12.1]UsingRuntimeExec")
    private String runShellCommand(String command) {
        String data;
        Process process = null;
        BufferedReader bufferedReader = null;
        try {
            // String.valueOf turns a null key into the text "null" instead of throwing.
            process = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, 61).concat(String.valueOf(command)));
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first line is read; readLine gives null when the process prints nothing, so
            // getString can return null.
            data = bufferedReader.readLine();
        } catch (Throwable e) {
            try {
                Logger2.warn(StringDecoder.decode(new byte[]{}, 112), TextDecoder.decode(new byte[]{}, 160).concat(String.valueOf(command)), e);
            } catch (Throwable logError) {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException ex) {
                        Logger2.warn(StringDecoder.decode(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 137), ex);
                    }
                }
                if (process != null) {
                    try {
                        process.destroy();
                    } catch (Throwable ex) {
                        // ignore
                    }
                }
                throw logError;
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ex) {
                    Logger2.warn(StringDecoder.decode(new byte[]{}, 147), TextDecoder.decode(new byte[]{}, 41), ex);
                }
            }
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable ex) {
                    // ignore
                }
            }
            return "";
        }
        try {
            // Reaching here means readLine succeeded, so bufferedReader is non-null.
            bufferedReader.close();
        } catch (IOException ex) {
            Logger2.warn(TextDecoder.decode(new byte[]{}, 115), TextDecoder.decode(new byte[]{}, 52), ex);
        }
        // Destroying the process after the read keeps it from outliving the call; errors from
        // destroy are ignored.
        if (process != null) {
            try {
                process.destroy();
            } catch (Throwable ex) {
                // ignore
            }
        }
        return data;
    }

    @Override
    @ATSMethod(1)
    public String getString(String prop) {
        return runShellCommand(prop);
    }

    @Override
    @ATSMethod(3)
    public long getLong(String prop) {
        long value = 0;
        final String temp = runShellCommand(prop);
        // isEmpty also covers the null that readLine returns for no output.
        if (!TextUtils.isEmpty(temp)) {
            try {
                // parseLong does not trim, so output such as "12 " fails and yields 0.
                value = Long.parseLong(temp);
            } catch (Exception ignore) {
                value = 0;
            }
        }
        return value;
    }

    @Override
    @ATSMethod(4)
    public boolean getBoolean(String prop) {
        boolean value = false;
        final String temp = runShellCommand(prop);
        if (!TextUtils.isEmpty(temp)) {
            try {
                // parseBoolean never throws; it returns true only for "true" in any letter case,
                // and every other text gives false.
                value = Boolean.parseBoolean(temp);
            } catch (Exception ignore) {
                value = false;
            }
        }
        return value;
    }

    @Override
    @ATSMethod(2)
    public int getInt(String prop) {
        int value = 0;
        final String temp = runShellCommand(prop);
        if (!TextUtils.isEmpty(temp)) {
            try {
                // Values outside int range, such as "3000000000", throw NumberFormatException and
                // give 0.
                value = Integer.parseInt(temp);
            } catch (Exception ignore) {
                value = 0;
            }
        }
        return value;
    }

    @Override
    @ATSMethod(5)
    public void setString(String prop, String value) {

    }
}
