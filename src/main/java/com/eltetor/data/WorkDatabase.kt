/*
 * Declares the Room schema for WorkRecord rows, reached through workDao. It builds no instance
 * itself and only exposes the database name for the code that does.
 */
package com.eltetor.data

import androidx.room.Database
import androidx.room.RoomDatabase
import app.sync.data.WorkLogDao
import app.sync.data.WorkRecord
import app.text.crypto.codec.impl.StringDecoder

/**
 * Room database holding [WorkRecord] rows.
 */
@Database(entities = [WorkRecord::class], version = 1, exportSchema = false)
abstract class WorkDatabase : RoomDatabase() {

    abstract fun workDao(): WorkLogDao

    companion object {
        @JvmField
        val databaseName: String = StringDecoder.decode(byteArrayOf(), 33)
    }
}
