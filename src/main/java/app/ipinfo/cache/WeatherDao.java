/*
 * Declares an abstract Room DAO with no query methods of its own; WeatherDaoImpl extends it.
 */
package app.ipinfo.cache;

import androidx.room.Dao;

@Dao
public abstract class WeatherDao {
}
