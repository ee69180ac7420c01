package app.health.mapper

import android.annotation.SuppressLint
import app.text.crypto.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Singleton untuk parsing date.
 */
object DateParser {
    @SuppressLint("ConstantLocale")
    private val formatter = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 118), Locale.getDefault())

    /**
     * Parse string ke objek Date.
     * Jika parsing gagal, mengembalikan Date() sekarang.
     */
    fun parse(str: String): Date = try {
        formatter.parse(str) ?: Date()
    } catch (e: Exception) {
        Date()
    }
}
