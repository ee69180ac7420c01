/*
 * Keeps template records in one process-wide instance, backed by a content-provider table and a
 * small in-memory LruCache. The read methods loadAll, getRecord and findRecords parse provider
 * rows into TemplateRecord objects and put each one they parse into the memory cache. save writes
 * through to the table with an update or an insert, then refreshes memory. deleteRecords clears
 * memory, the table row and the index. A separate ConcurrentHashMap index of CacheIndexEntry
 * objects is filled by the first loadAll and by save, and removeEntry and save mirror its changes
 * into AdCache. Every put, get and remove on the memory cache runs under the single lock object.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.LruCache;

import app.text.crypto.codec.strings.StringDecoder;
import com.bytedance.sdk.component.adexpress.model.CacheIndexEntry;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.config.AdCache;
import com.bytedance.sdk.openadsdk.core.multipro.provider.ProviderHelper;
import com.text.obfuscation.runtime.TextCipher;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

//模板缓存管理类
public class ExpressCache {


    //总缓存信息个数
    public static int cacheSize = 20;
    //使用单例模式
    private volatile static ExpressCache instance;
    /**
     * Index keyed by template id, null until the first loadAll or a save that does not skip
     * indexing creates it; volatile so that creation is visible to other threads.
     */
    private volatile ConcurrentHashMap<String, CacheIndexEntry> entries;
    /**
     * Monitor for every memoryCache put, get and remove in this class.
     */
    private final Object lock = new Object();

    /**
     * Capacity is read from cacheSize when the single instance is built, 20 unless changed
     * earlier; later changes to the static field do not resize this cache.
     */
    private final LruCache<String, TemplateRecord> memoryCache = new LruCache<String, TemplateRecord>(
            ExpressCache.cacheSize
    ) {
        // Each record counts as one unit, so the capacity is a record count: the 21st distinct put
        // evicts the least recently used record.
        @Override
        public int sizeOf(String key, TemplateRecord value) {
            return 1;
        }
    };

    /**
     * Drops one key from memory only; the table and the index are untouched.
     */
    private void evictFromMemory(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The empty-cache check runs outside the lock and only skips taking the lock when nothing
        // is cached.
        if (memoryCache.size() <= 0) {
            return;
        }
        synchronized (lock) {
            memoryCache.remove(key);
        }
    }

    //是否已经查询过一次数据库,以及标识是否已经执行过数据加载到内存的操作
    private AtomicBoolean queried = new AtomicBoolean(false);

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private ExpressCache() {
    }

    /**
     * Double-checked creation: the volatile field plus the second null check under the class
     * monitor leave a single instance even when first calls race.
     */
    public static ExpressCache getInstance() {
        if (instance == null) {
            synchronized (ExpressCache.class) {
                if (instance == null) {
                    instance = new ExpressCache();
                }
            }
        }
        return instance;
    }

    /**
     * 加载table下的所有数据
     */
    public List<TemplateRecord> loadAll() {
        //是否已经读取过数据库
        final boolean queryFirst = queried.get();
        // queryFirst holds the flag's value from before this call, so only the first loadAll
        // builds the index; later calls only refill memory and return rows.
        queried.set(true);

        List<TemplateRecord> list = new ArrayList<>();
        // Reads the whole table with no selection, arguments or order; a null cursor gives an
        // empty list.
        Cursor cursor = ProviderHelper.query(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 88), null, null, null, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Column indices are looked up again for every row. If any of the five
                        // required columns is missing, continue jumps to moveToNext, so that row
                        // is skipped and reading goes on.
                        int templateIdColumnIndex = cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 249));
                        int filePathColumnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 39));
                        int typeColumnIndex = cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 73));
                        int versionColumnIndex = cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 178));
                        int createTimeColumnIndex = cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 79));
                        if (templateIdColumnIndex == -1 || filePathColumnIndex == -1 || typeColumnIndex == -1 || createTimeColumnIndex == -1 || versionColumnIndex == -1) {
                            continue;
                        }
                        // This optional column stays null when absent; its value feeds setAdType
                        // and the first argument of the index entry.
                        String md5 = null;
                        int md5ColumnIndex = cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 78));
                        if (md5ColumnIndex != -1) {
                            md5 = cursor.getString(md5ColumnIndex);
                        }
                        String templateId = cursor.getString(templateIdColumnIndex);
                        String path = cursor.getString(filePathColumnIndex);
                        String type = cursor.getString(typeColumnIndex);
                        String version = cursor.getString(versionColumnIndex);
                        Long createTime = cursor.getLong(createTimeColumnIndex);

                        TemplateRecord templateRecord = new TemplateRecord()
                                .setId(templateId)
                                .setData(path)
                                .setType(type)
                                .setVersion(version)
                                .setAdType(md5)
                                .setCreateTime(createTime);

                        list.add(templateRecord);

                        // Every row also goes into memory, so with 30 rows the list holds all 30
                        // but only the last 20 put remain cached.
                        synchronized (lock) {
                            memoryCache.put(templateId, templateRecord);
                        }

                        //首次调用loadAll时建立索引
                        if (!queryFirst) {
                            // The containsKey guard keeps the first row seen for a duplicate id in
                            // the index, while memory keeps the last one.
                            if (entries == null) {
                                entries = new ConcurrentHashMap<>();
                            }
                            if (templateId != null && !entries.containsKey(templateId)) {
                                entries.put(templateId, new CacheIndexEntry(md5, templateId, path));
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Throwable throwable) {
                // Any failure ends the loop; the rows parsed so far are still returned, and the
                // flag stays set, so no later call builds the index.
                Logger2.error(TextCipher.decrypt(new byte[]{}, 37), TextCipher.decrypt(new byte[]{}, 114), throwable);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return list;
    }

    /**
     * Returns the decrypted text unchanged; the builder adds nothing to it.
     */
    public static String buildStatement() {
        final StringBuilder sb = new StringBuilder(TextCipher.decrypt(new byte[]{}, 153));
        return sb.toString();
    }

    //根据模板ID查询出TemplateRecord
    public TemplateRecord getRecord(final String templateId, final String templateVersion) {
        // An empty or null id returns null without touching memory or the provider.
        if (TextUtils.isEmpty(templateId)) {
            return null;
        }

        //优先从内存中读取
        TemplateRecord cached;
        synchronized (lock) {
            cached = memoryCache.get(templateId);
        }
        // A memory hit never reaches the provider: either the cached record or null is returned.
        if (cached != null) {
            if (!TextUtils.equals(templateVersion, cached.getData())) {
                evictFromMemory(templateVersion);
                return null;
            }

            return cached;
        }

        // On a miss, the table is queried with the id and the version as selection arguments.
        Cursor cursor = ProviderHelper.query(AppContext.getContext(),
                TextCipher.decrypt(new byte[]{}, 43),
                null,
                StringDecoder.decode(new byte[]{}, 200),
                new String[]{templateId, templateVersion},
                null, null, null);
        if (cursor == null) {
            return null;
        }
        //缓存所有匹配行，返回最后一条
        TemplateRecord found = null;
        try {
            // Every matching row is cached, and found is overwritten each time, so with rows A
            // then B, B is returned.
            if (cursor.moveToFirst()) {
                do {
                    //获取各列的索引
                    int templateIdColumnIndex = cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 63));
                    int filePathColumnIndex = cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 238));
                    int typeColumnIndex = cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 76));
                    int versionColumnIndex = cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 46));
                    int createTimeColumnIndex = cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 120));
                    //判断各列是否有效
                    if (templateIdColumnIndex == -1 || filePathColumnIndex == -1 || typeColumnIndex == -1 || createTimeColumnIndex == -1 || versionColumnIndex == -1) {
                        // Unlike loadAll, a row with a missing required column stops the whole
                        // loop, so found keeps whatever earlier rows set, or null on the first
                        // row.
                        break;
                    }
                    String md5 = null;
                    int md5ColumnIndex = cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 217));
                    String templateidValue = cursor.getString(templateIdColumnIndex);
                    String templateDirValue = cursor.getString(filePathColumnIndex);
                    String templateTypeValue = cursor.getString(typeColumnIndex);
                    String templateVersionValue = cursor.getString(versionColumnIndex);
                    if (md5ColumnIndex != -1) {
                        md5 = cursor.getString(md5ColumnIndex);
                    }
                    Long createTimeValue = cursor.getLong(createTimeColumnIndex);

                    final TemplateRecord templateRecord = new TemplateRecord()
                            .setId(templateidValue)
                            .setData(templateDirValue)
                            .setVersion(templateVersionValue)
                            .setType(templateTypeValue)
                            .setAdType(md5)
                            .setCreateTime(createTimeValue);

                    synchronized (lock) {
                        memoryCache.put(templateidValue, templateRecord);
                    }

                    found = templateRecord;
                } while (cursor.moveToNext());
            }

        } catch (Throwable throwable) {
            // On failure null is returned, even though rows read before the failure are already in
            // memory.
            Logger2.error(StringDecoder.decode(new byte[]{}, 220), TextCipher.decrypt(new byte[]{}, 61), throwable);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return found;
    }

    /**
     * 从缓存中移除模板数据
     */
    public void removeEntry(String templateId) {
        try {
            // A no-op until the index exists and holds the id.
            if (entries == null || entries.isEmpty()) {
                return;
            }
            // A null id makes ConcurrentHashMap.get throw; the empty catch turns that into a
            // silent no-op.
            CacheIndexEntry entry = entries.get(templateId);
            if (entry == null) {
                return;
            }
            String type = entry.key();
            // AdCache is only told when the entry's key is non-empty, but the index entry is
            // removed either way.
            if (!TextUtils.isEmpty(type)) {
                AdCache.getInstance().delete(type, templateId, true);
            }
            entries.remove(templateId);
        } catch (Throwable throwable) {
        }
    }

    /**
     * skipIndex true writes the table and memory but leaves the index and AdCache as they were.
     */
    public void save(TemplateRecord templateRecord, boolean skipIndex) {
        if (templateRecord == null) {
            return;
        }
        if (TextUtils.isEmpty(templateRecord.getId())) {
            return;
        }

        //这里先查询出模板加入之前的data字段，如果替换覆盖了，缓存的数据也要覆盖掉
        String oldDataPath = null;
        // Looks up the existing row by id first, both to choose between update and insert and to
        // capture its previous data path.
        final Cursor cursor = ProviderHelper.query(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 17), null, StringDecoder.decode(new byte[]{}, 106), new String[]{templateRecord.getId()}, null, null, null);
        // Exists needs a non-null cursor with at least one row; a cursor with zero rows is closed
        // in the else branch.
        boolean exists = cursor != null && cursor.getCount() > 0;
        if (exists) {
            try {
                if (cursor.moveToFirst()) {
                    // Any failure while reading the old path is swallowed and leaves oldDataPath
                    // null, so no old AdCache entry is deleted later.
                    oldDataPath = cursor.getString(cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 100)));
                }
            } catch (Throwable ignored) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if (cursor != null) {
            cursor.close();
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode(new byte[]{}, 131), templateRecord.getId());
        contentValues.put(StringDecoder.decode(new byte[]{}, 131), templateRecord.getData());
        contentValues.put(StringDecoder.decode(new byte[]{}, 134), templateRecord.getType());
        contentValues.put(StringDecoder.decode(new byte[]{}, 190), templateRecord.getCreateTime());
        contentValues.put(StringDecoder.decode(new byte[]{}, 241), templateRecord.getAdType());
        contentValues.put(TextCipher.decrypt(new byte[]{}, 215), templateRecord.getVersion());
        // The update targets the row by id; otherwise a new row is inserted.
        if (exists) {
            ProviderHelper.update(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 72), contentValues, TextCipher.decrypt(new byte[]{}, 74), new String[]{templateRecord.getId()});
        } else {
            ProviderHelper.insert(AppContext.getContext(), TextCipher.decrypt(new byte[]{}, 52), contentValues);
        }

        // Memory is refreshed after the provider write, replacing any older record under the same
        // id.
        synchronized (lock) {
            memoryCache.put(templateRecord.getId(), templateRecord);
        }

        if (skipIndex) {
            return;
        }

        try {
            // Unlike loadAll, this put overwrites any existing index entry for the id.
            if (entries == null) {
                entries = new ConcurrentHashMap<>();
            }
            CacheIndexEntry entry = new CacheIndexEntry(templateRecord.getAdType(), templateRecord.getId(), templateRecord.getData());
            entries.put(templateRecord.getId(), entry);
            // When a row already existed, the entry under its old data path is deleted from
            // AdCache before the new entry is added under the record's ad type; failures here are
            // swallowed after the table and memory have already changed.
            if (oldDataPath != null) {
                AdCache.getInstance().delete(oldDataPath, entry.id(), true);
            }
            AdCache.getInstance().update(templateRecord.getAdType(), entry, true);
        } catch (Throwable ignored) {
        }
    }

    //查询指定 ad_type 下的全部模板列表
    public Set<TemplateRecord> findRecords(String adType) {
        // An empty ad type gives null, not an empty set; a null cursor or no matches gives an
        // empty set.
        if (TextUtils.isEmpty(adType)) {
            return null;
        }
        Set<TemplateRecord> result = new HashSet<>();

        // Selects rows whose ad-type column matches the argument.
        final Cursor cursor = ProviderHelper.query(AppContext.getContext(), TextCipher.decrypt(new byte[]{}, 95), null, TextCipher.decrypt(new byte[]{}, 163), new String[]{adType}, null, null, null);
        //满足条件的template
        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int idColumnIndex = cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 10));

                    if (idColumnIndex != -1) {
                        String id = cursor.getString(idColumnIndex);
                        if (!TextUtils.isEmpty(id)) {
                            TemplateRecord cached;
                            synchronized (lock) {
                                cached = memoryCache.get(id);
                            }
                            // A cached record is preferred over the row's values and is added as
                            // it is.
                            if (cached != null) {
                                result.add(cached);
                            } else {
                                TemplateRecord record = new TemplateRecord();
                                // A row without a version column or with an empty version is
                                // neither returned nor cached.
                                int vsColumnIndex = cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 128));
                                if (vsColumnIndex != -1) {
                                    String vs = cursor.getString(vsColumnIndex);
                                    if (!TextUtils.isEmpty(vs)) {
                                        record.setVersion(vs);
                                        record.setId(id);
                                        // The ad type comes from the argument, not from the row.
                                        record.setAdType(adType);

                                        int dataColumnIndex = cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 228));
                                        int typeColumnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 133));
                                        int createTimeColumnIndex = cursor.getColumnIndex(TextCipher.decrypt(new byte[]{}, 120));
                                        // Data, type and create time are optional; a missing
                                        // column leaves that field unset.
                                        if (dataColumnIndex != -1) {
                                            record.setData(cursor.getString(dataColumnIndex));
                                        }
                                        if (typeColumnIndex != -1) {
                                            record.setType(cursor.getString(typeColumnIndex));
                                        }
                                        if (createTimeColumnIndex != -1) {
                                            record.setCreateTime(cursor.getLong(createTimeColumnIndex));
                                        }
                                        result.add(record);
                                        // Records built from rows are cached, so the next call
                                        // with the same id takes the memory branch.
                                        synchronized (lock) {
                                            memoryCache.put(id, record);
                                        }
                                    }
                                }
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (Throwable throwable) {
            // A failure ends the scan; the records collected so far are still returned.
            Logger2.error(StringDecoder.decode(new byte[]{}, 159), TextCipher.decrypt(new byte[]{}, 218), throwable);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * 根据ids删除本地模版记录
     */
    public void deleteRecords(Set<String> ids) {
        // Null or empty input does nothing.
        if (ids == null || ids.isEmpty()) {
            return;
        }
        // Copies the ids into an array so that the loop walks a fixed snapshot of the set.
        String[] list = ids.toArray(new String[ids.size()]);
        if (list.length > 0) {
            // Each id is removed from memory, then the table row is deleted by id, then the index
            // entry and its AdCache data are removed.
            for (int i = 0; i < list.length; i++) {
                evictFromMemory(list[i]);
                ProviderHelper.delete(AppContext.getContext(), TextCipher.decrypt(new byte[]{}, 176), TextCipher.decrypt(new byte[]{}, 96), new String[]{(list[i])});
                //移除内存中entry
                removeEntry(list[i]);
            }
        }
    }
}
