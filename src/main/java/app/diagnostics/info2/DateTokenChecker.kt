package app.diagnostics.info2

import app.common.core.config.KeyProvider
import com.shared.text.codec.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTokenChecker {

    /**
     * Validates a token by comparing it with a key built around the current date.
     *
     * @param token The token to be validated.
     * @return Boolean indicating if the token is valid.
     */
    fun isValidToken(token: String): Boolean {
        val currentDate = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 252), Locale.getDefault()).format(Date())
        return token == (KeyProvider.tokenPrefix() + currentDate + KeyProvider.tokenSuffix())
    }
}
