package app.baike.ui.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One entry of the weather encyclopedia: a kind of weather, what it is, and its icon type. */
@Entity(tableName = "weather_des")
data class InfoItem(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "summary") val summary: String,
    @ColumnInfo(name = "type") val type: Int,
)
