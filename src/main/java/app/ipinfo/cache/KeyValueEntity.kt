/*
 * Describes one row of the kvlite Room table: a string key plus an optional text value, an int, a
 * long and two timestamps. Equality and hashing cover every column, so two instances holding the
 * same row's values compare equal.
 */
package app.ipinfo.cache

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.security.text.codec.runtime.TextDecoder
import com.guard.strings.runtime.StringDecoder

/**
 * 键值缓存记录
 */
@Entity(tableName = "kvlite")
class KeyValueEntity {
	/**
	 * Primary key, stored in column keys. Being lateinit, it must be assigned before equals,
	 * hashCode or toString run, or they throw.
	 */
	@PrimaryKey
	@ColumnInfo(name = "keys")
	lateinit var key: String

	/**
	 * Nullable in Kotlin, though the column defaults to an empty string for rows inserted without
	 * it.
	 */
	@ColumnInfo(name = "text1", defaultValue = "''")
	var textValue: String? = null

	@ColumnInfo(name = "int1", defaultValue = "0")
	var intValue1: Int = 0

	/**
	 * Holds a Long even though its column is named int2.
	 */
	@ColumnInfo(name = "int2", defaultValue = "0")
	var longValue2: Long = 0

	@ColumnInfo(name = "created_at", defaultValue = "0")
	var createdAt: Long = 0

	@ColumnInfo(name = "update_at", defaultValue = "0")
	var updatedAt: Long = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is KeyValueEntity) return false

		if (key != other.key) return false
		if (textValue != other.textValue) return false
		if (intValue1 != other.intValue1) return false
		if (longValue2 != other.longValue2) return false
		if (createdAt != other.createdAt) return false
		if (updatedAt != other.updatedAt) return false

		return true
	}

	/**
	 * Uses the usual factor-31 fold over the same six fields that equals compares. A null
	 * textValue contributes 0 through Kotlin's nullable hashCode.
	 */
	override fun hashCode(): Int {
		var result = key.hashCode()
		result = 31 * result + textValue.hashCode()
		result = 31 * result + intValue1.hashCode()
		result = 31 * result + longValue2.hashCode()
		result = 31 * result + createdAt.hashCode()
		result = 31 * result + updatedAt.hashCode()
		return result
	}

	override fun toString(): String {
		return StringDecoder.decode(byteArrayOf(), 54) + key +
			TextDecoder.decode(byteArrayOf(), 231) + textValue +
			TextDecoder.decode(byteArrayOf(), 211) + intValue1 +
			TextDecoder.decode(byteArrayOf(), 77) + longValue2 +
			TextDecoder.decode(byteArrayOf(), 236) + createdAt +
			TextDecoder.decode(byteArrayOf(), 180) + updatedAt + ")"
	}
}
