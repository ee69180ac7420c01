package com.bytedance.sdk.component;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/** A log file written in sessions: lines are kept until the session is flushed to the file. */
public class LogWriter {
    private final Session session;

    public LogWriter(File file) {
        this.session = new Session(file);
    }

    public Session getSession() {
        return session;
    }

    public void write(String tag, String message) {
        session.add(tag + ": " + message);
    }

    public void write(String tag, Throwable error) {
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        session.add(tag + ": " + trace);
    }

    public static class Session {
        private final File file;
        private final List<String> lines = new ArrayList<>();

        Session(File file) {
            this.file = file;
        }

        synchronized void add(String line) {
            lines.add(line);
        }

        /** Appends the kept lines to the file; they stay kept if the file can't be written. */
        public synchronized void flush() {
            if (lines.isEmpty()) {
                return;
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            try (FileWriter out = new FileWriter(file, true)) {
                for (String line : lines) {
                    out.write(line);
                    out.write('\n');
                }
                lines.clear();
            } catch (IOException ignored) {
            }
        }
    }
}
