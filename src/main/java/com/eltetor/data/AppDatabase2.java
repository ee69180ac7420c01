/*
 * Declares a Room database at schema version 2 with one entity, one abstract DAO accessor and
 * schema export turned off.
 */
package com.eltetor.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.cache.dao.KvEntry;
import app.cache.dao.KvDao;

@Database(entities = {KvEntry.class}, exportSchema = false, version = 2)
public abstract class AppDatabase2 extends RoomDatabase {
  public abstract KvDao kvDao();
}
