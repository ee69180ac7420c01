package com.eltetor.data

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.init.FragmentUtils
import app.baike.ui.dao.BaikeDao
import app.baike.ui.model.InfoItem
import com.ljs.qsztq.R
import java.io.InputStream

/**
 * Database of weather descriptions, prefilled from a raw resource on
 * first open.
 */
@Database(entities = [InfoItem::class], version = 1, exportSchema = false)
abstract class WeatherDatabase : RoomDatabase() {

    abstract fun getDao(): BaikeDao

    companion object {
        private const val DB_NAME = "weather_des.db"

        // Process-wide cache; the database file itself is still copied
        // from the prefilled asset on first open.
        private var instance: WeatherDatabase? = null

        private fun openSeedStream(): InputStream =
            FragmentUtils.getApplication().resources.openRawResource(R.raw.a9z)

        fun buildDatabase(): WeatherDatabase = Room
            .databaseBuilder(
                FragmentUtils.getApplication(),
                WeatherDatabase::class.java,
                DB_NAME
            )
            .createFromInputStream { openSeedStream() }
            .allowMainThreadQueries()
            .fallbackToDestructiveMigration()
            .build()

        @Synchronized
        fun getInstance(): WeatherDatabase {
            if (instance == null) {
                instance = buildDatabase()
            }
            return instance!!
        }
    }
}
