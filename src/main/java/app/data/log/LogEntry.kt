/*
 * Room entity for table_log rows: a tagged, timestamped message whose id Room generates when left
 * at 0.
 */
package app.data.log

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.text.crypto.StringDecoder

@Entity(tableName = "table_log")
data class LogEntry(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val tag: String,
    val message: String,
    val timestamp: Long
) {

    companion object {
        @JvmField
        val label = StringDecoder.decode(byteArrayOf(), 168)
    }
}
