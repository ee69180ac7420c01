/*
 * Lazily opens one process-wide Room database of City rows, reached through CityDao. When no
 * database file exists yet, Room fills it from the raw resource zft through createFromInputStream.
 * When the version changes and no migration is given, fallbackToDestructiveMigration lets Room
 * drop and recreate the tables.
 */
package com.eltetor.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.init.FragmentUtils
import app.city.dao.CityDao
import app.city.data.City
import app.text.crypto.codec.impl.StringDecoder
import com.common.text.codec.TextDecoder
import com.ljs.qsztq.R
import java.io.InputStream

/**
 * Cities database, seeded on first open from the raw resource zft.
 */
@Database(entities = [City::class], version = 1, exportSchema = false)
abstract class PrefilledDatabase : RoomDatabase() {

    abstract fun getDao(): CityDao

    companion object {
        private val DB_NAME = StringDecoder.decode(byteArrayOf(), 154)

        // Process-wide cache; the database file itself is still copied
        // from the prefilled asset on first open.
        private var instance: PrefilledDatabase? = null

        private fun openSeedStream(): InputStream =
            FragmentUtils.getApplication().resources.openRawResource(R.raw.zft)

        /**
         * Because this is public, callers can build an extra instance that is not cached;
         * getInstance is the route that shares one instance.
         */
        fun buildDatabase(): PrefilledDatabase {
            return Room
                .databaseBuilder(
                    FragmentUtils.getApplication(),
                    PrefilledDatabase::class.java,
                    TextDecoder.decode(byteArrayOf(), 22)
                )
                .allowMainThreadQueries()
                .createFromInputStream { openSeedStream() }
                .fallbackToDestructiveMigration()
                .build()
        }

        @Synchronized
        fun getInstance(): PrefilledDatabase {
            if (instance == null) {
                // The first caller pays for copying the seed when Room opens the database, and
                // later callers reuse this instance.
                instance = buildDatabase()
            }
            return instance!!
        }
    }
}
