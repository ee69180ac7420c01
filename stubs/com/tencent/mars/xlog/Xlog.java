// Stand-in for Tencent Mars xlog, which Maven Central does not serve: only the members the code calls.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for Tencent Mars xlog's appender (native in the real library, which Maven Central does not serve):
 * writes plain text lines to {@code <logDir>/<namePrefix>_<yyyyMMdd>.xlog}, drops files older than the
 * maximum alive time when it opens, and keeps lines below the configured level out.
 */
public class Xlog implements Log.LogImp {

    /** The appender's settings, as the caller fills them. */
    public static class XLogConfig {
        public int level;
        public int mode;
        public String logdir;
        public String nameprefix;
        public String pubkey = "";
        public int compressmode;
        public int compresslevel;
        public String cachedir;
        public int cachedays;
    }

    private long maxAliveSeconds = 10L * 24 * 60 * 60;
    private int level;
    private Writer writer;

    public void setMaxAliveTime(long logInstancePtr, long aliveSeconds) {
        maxAliveSeconds = aliveSeconds;
    }

    @Override
    public synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        appenderClose();
        this.level = level;
        File dir = new File(logDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        long oldest = System.currentTimeMillis() - maxAliveSeconds * 1000;
        File[] files = dir.listFiles((d, name) -> name.endsWith(".xlog"));
        if (files != null) {
            for (File f : files) {
                if (f.lastModified() < oldest) {
                    f.delete();
                }
            }
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        try {
            writer = new FileWriter(new File(dir, namePrefix + "_" + day + ".xlog"), true);
        } catch (IOException e) {
            writer = null;
        }
    }

    @Override
    public synchronized void appenderClose() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
            }
            writer = null;
        }
    }

    @Override
    public synchronized void appenderFlush(boolean isSync) {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException ignored) {
            }
        }
    }

    @Override
    public synchronized void write(int level, String tag, String msg) {
        if (writer == null || level < this.level) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        try {
            writer.write(time + " " + "VDIWE".charAt(level) + "/" + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
        }
    }
}
