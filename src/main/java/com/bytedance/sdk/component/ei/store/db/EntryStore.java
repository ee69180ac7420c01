package com.bytedance.sdk.component.ei.store.db;

import java.util.List;

/** A persistent store of named config entries. */
public interface EntryStore {
    void insert(StoreEntry entry);

    void update(StoreEntry entry);

    void delete(StoreEntry entry);

    List<StoreEntry> queryAll();
}
