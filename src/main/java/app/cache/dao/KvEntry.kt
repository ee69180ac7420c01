/*
 * Room row of the kvlite table keyed by a unique string; the zero timestamp defaults mean unset,
 * which KvDao.upsert replaces with the current time.
 */
package app.cache.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "kvlite")
data class KvEntry(
    @PrimaryKey
    @ColumnInfo(name = "keys")
    val key: String,

    @ColumnInfo(name = "text1", defaultValue = "''")
    var text: String? = null,

    @ColumnInfo(name = "int1", defaultValue = "0")
    var intValue: Int = 0,

    @ColumnInfo(name = "int2", defaultValue = "0")
    var extraNumber: Long = 0L,

    @ColumnInfo(name = "created_at", defaultValue = "0")
    var createdAt: Long = 0,

    @ColumnInfo(name = "update_at", defaultValue = "0")
    var updatedAt: Long = 0,
) {
    /**
     * Any nonzero intValue reads as true, e.g. 5; setting writes back exactly 1 or 0.
     */
    var isFlagged: Boolean
        get() = intValue != 0
        set(value) {
            intValue = if (value) 1 else 0
        }
}
