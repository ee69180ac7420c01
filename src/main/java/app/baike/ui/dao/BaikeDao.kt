/*
 * Room query interface that returns every row of weather_des, ordered by id.
 */
package app.baike.ui.dao

import androidx.room.Dao
import androidx.room.Query
import app.baike.ui.model.InfoItem

@Dao
interface BaikeDao {
    @Query("SELECT * FROM weather_des ORDER BY id")
    fun getAll(): List<InfoItem>
}
