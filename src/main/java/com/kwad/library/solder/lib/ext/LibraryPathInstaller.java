package com.kwad.library.solder.lib.ext;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/**
 * Puts a plugin's native library directory first in the search path of an Android class loader
 * (its {@code pathList.nativeLibraryDirectories}). Throws where the class loader has no such path list,
 * as on a plain JVM.
 */
public final class LibraryPathInstaller {
    private LibraryPathInstaller() {
    }

    @SuppressWarnings("unchecked")
    public static void install(ClassLoader classLoader, File dir) throws Exception {
        Object pathList = field(classLoader.getClass(), "pathList").get(classLoader);
        Field dirsField = field(pathList.getClass(), "nativeLibraryDirectories");
        Object dirs = dirsField.get(pathList);
        if (dirs instanceof List) {
            List<File> list = (List<File>) dirs;
            list.remove(dir);
            list.add(0, dir);
            return;
        }
        File[] old = (File[]) dirs;
        File[] joined = new File[old.length + 1];
        joined[0] = dir;
        System.arraycopy(old, 0, joined, 1, old.length);
        dirsField.set(pathList, joined);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
