package com.eltetor.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.ipinfo.cache.KeyValueEntity;
import app.ipinfo.cache.WeatherDao;

/** The key-value cache database (table kvlite) that AppDatabase_Impl implements. */
@Database(entities = {KeyValueEntity.class}, exportSchema = false, version = 2)
public abstract class AppDatabase extends RoomDatabase {
  public abstract WeatherDao kvDao();
}
