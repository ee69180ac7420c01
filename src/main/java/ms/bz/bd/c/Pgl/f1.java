package ms.bz.bd.c.Pgl;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filename filter that accepts entries whose name starts with the stored prefix, ignoring the
 * directory; the match is case-sensitive, and an empty prefix accepts every name.
 */
public final class f1 implements FilenameFilter {

    public final String OooOOoo;

    public f1(String str) {
        this.OooOOoo = str;
    }

    @Override
    public final boolean accept(File file, String str) {
        return str.startsWith(this.OooOOoo);
    }
}
