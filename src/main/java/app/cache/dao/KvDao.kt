/*
 * Wraps Room access to the kvlite table with timestamp-aware upserts. upsert looks up the row by
 * key and routes to update or insert, mutating the passed entry; upsertAll runs each upsert inside
 * one transaction and returns the same, now-mutated, objects.
 */
package app.cache.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class KvDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entry: KvEntry)

    @Update
    abstract fun update(entry: KvEntry)

    @Delete
    abstract fun delete(entry: KvEntry): Int

    @Query("SELECT COUNT(*) FROM kvlite")
    abstract fun count(): Int

    @Query("SELECT * FROM kvlite WHERE keys = :key LIMIT 1")
    abstract fun findByKey(key: String): KvEntry?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(entries: List<KvEntry>)

    @Update
    abstract fun updateAll(entries: List<KvEntry>): Int

    // Fills missing timestamps and keeps the original creation time of an existing row
    @Transaction
    open fun upsert(entry: KvEntry): KvEntry {
        val now = System.currentTimeMillis()
        if (entry.createdAt == 0L) entry.createdAt = now
        if (entry.updatedAt == 0L) entry.updatedAt = now
        // Example: now is 1000, the caller passes both timestamps as 0, and the stored row has
        // createdAt 500, so the saved row gets createdAt 500 and updatedAt 1000.
        val existing = findByKey(entry.key)
        if (existing != null) {
            entry.createdAt = existing.createdAt
            update(entry)
        } else {
             insert(entry)
        }
        return entry
    }

    @Transaction
    open fun upsertAll(items: List<KvEntry>):List<KvEntry> {
        items.forEach { upsert(it) }
        return items
    }
}
