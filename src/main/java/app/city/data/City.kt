/*
 * Defines the Room table row for one city, holding its province, city name, code, pinyin and
 * letter strings under a row id generated by the database.
 */
package app.city.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.guard.strings.runtime.StringCodec

@Entity(tableName = "city_all")
data class City(
    @PrimaryKey(autoGenerate = true) var rowId: Long=0,
    val province: String,
    val city: String,
    val cityCode: String,
    val pinyin: String,
    val letter: String,
) {
    companion object {
        private val TAG = StringCodec.decode(byteArrayOf(), 233)
    }
}
