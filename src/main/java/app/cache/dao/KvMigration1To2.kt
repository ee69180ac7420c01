/*
 * Moves the Room schema from version 1 to 2 by running one SQL statement decoded at run time.
 */
package app.cache.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.stringcrypt.runtime.text.StringDecoder

class KvMigration1To2 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            StringDecoder.decode(byteArrayOf(), 28)
        )
    }
}
