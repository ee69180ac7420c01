/*
 * Holds a ZIP archive's central directory as a mutable list of entries, which callers read,
 * replace wholesale, or prune by entry name.
 */
package com.bytedance.pangle.util.align.zipmodel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CentralDirectory {
    private List<CentralDirEntry> entries = new ArrayList<>();

    public List<CentralDirEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<CentralDirEntry> entries) {
        this.entries = entries;
    }

    /**
     * Removes through the iterator so the list changes in place without a
     * ConcurrentModificationException, and every entry with a listed name goes, duplicates
     * included.
     */
    public void removeEntries(Collection<String> names) {
        Iterator<CentralDirEntry> it = entries.iterator();
        while (it.hasNext()) {
            if (names.contains(it.next().getName())) {
                it.remove();
            }
        }
    }
}
