/*
 * Gives lazily created, process-wide access to a Room database of LogEntry rows through LogDao.
 * The first call to getInstance builds the database with the application from FragmentUtils, and
 * every later call returns that same object.
 */
package com.eltetor.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.init.FragmentUtils
import app.data.log.LogDao
import app.data.log.LogEntry
import app.text.crypto.codec.impl.StringDecoder
import com.common.text.codec.TextDecoder

/**
 * Local database with a single table for log entries.
 */
@Database(entities = [LogEntry::class], version = 1, exportSchema = false)
abstract class LocalDatabase : RoomDatabase() {

    abstract fun getDao(): LogDao

    companion object {
        private val DB_NAME = StringDecoder.decode(byteArrayOf(), 47)

        // Process-wide cache.
        private var instance: LocalDatabase? = null

        /**
         * Main-thread queries are allowed, so DAO calls can run on the UI thread without Room
         * rejecting them.
         */
        private fun buildDatabase(): LocalDatabase {
            return Room
                .databaseBuilder(FragmentUtils.getApplication(), LocalDatabase::class.java, TextDecoder.decode(byteArrayOf(), 178))
                .allowMainThreadQueries()
                .build()
        }

        /**
         * Synchronizing on the companion means that concurrent first calls still build only one
         * database.
         */
        @Synchronized
        fun getInstance(): LocalDatabase {
            if (instance == null) {
                instance = buildDatabase()
            }
            return instance!!
        }
    }
}
