package app.hash.asset

import android.util.Base64
import app.secure.text.core.codec.TextDecoder
import com.protect.strings.core.StringDecoder
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object TextCipher {

    private val presetText: String = StringDecoder.decode( byteArrayOf(), 214 )

    private val presetLabel: String = StringDecoder.decode( byteArrayOf(), 39 )

    private val presetValue: String = StringDecoder.decode( byteArrayOf(), 63 )

    private val charset: Charset = Charset.forName( StringDecoder.decode( byteArrayOf(), 182 ) )

    private const val blockSize: Int = 16

    @JvmField
    val values: String = StringDecoder.decode( byteArrayOf(), 115 )

    /**
     * Encrypt data and encode with Base64
     *
     * @param value Input data
     * @param key Key text, padded to 16 chars
     *
     * @return Base64 encoded data
     */
    fun encryptText(
        value: String,
        key: String,
        iv: String
    ): String {

        return encrypt( value.toByteArray( charset ), key, iv )
    }

    /**
     * Encrypt data and encode with Base64.
     *
     * @param bytes Input data
     * @param key Key text, padded to 16 chars
     *
     * @return Base64 encoded data
     * @throws IllegalStateException if encryption fails; the data is never returned unencrypted
     */
    fun encrypt(
        bytes: ByteArray,
        key: String,
        iv: String
    ): String {

        var encrypted: ByteArray = bytes

        try {
            val keySpec = makeKey( key )

            val cipher = Cipher.getInstance( StringDecoder.decode( byteArrayOf(), 55 ) )

            val ivSpec = IvParameterSpec( iv.toByteArray( charset ) )
            cipher.init( Cipher.ENCRYPT_MODE, keySpec, ivSpec )

            encrypted = cipher.doFinal( bytes )
        }
        catch( e: Exception ) {
            throw IllegalStateException( e )
        }

        return encodeBase64( encrypted )
    }

    /**
     * Decode Base64 string and decrypt
     *
     * @param value Base64 encoded input data
     * @param key Key text, padded to 16 chars
     *
     * @return Decrypted data
     */
    fun decryptBase64(
        value: String,
        key: String,
        iv: String
    ): String {

        val decodedBytes = decodeBase64( value )
        return decrypt( decodedBytes, key, iv )
    }

    /**
     * Decrypt data.
     * On failure the input data is returned unchanged as text.
     *
     * @param bytes Encrypted data
     * @param key Key text, padded to 16 chars
     *
     * @return Decrypted data
     */
    fun decrypt(
        bytes: ByteArray,
        key: String,
        iv: String
    ): String {

        var decrypted: ByteArray = bytes

        try {
            val keySpec = makeKey( key )

            val cipher = Cipher.getInstance( TextDecoder.decode( byteArrayOf(), 49 ) )

            val ivSpec = IvParameterSpec( iv.toByteArray( charset ) )

            cipher.init( Cipher.DECRYPT_MODE, keySpec, ivSpec )

            decrypted = cipher.doFinal( bytes )
        }
        catch( ignore: Exception ) {
            ignore.printStackTrace()
        }

        return String( decrypted, charset )
    }

    /**
     * Build the secret key from a text
     *
     * @param value Input string, padded to 16 chars
     *
     * @return Key spec
     */
    private fun makeKey(
        value: String
    ): SecretKeySpec {

        val s = padToLength( value, blockSize, TextDecoder.decode( byteArrayOf(), 240 ) )

        return SecretKeySpec( s.toByteArray( charset ), StringDecoder.decode( byteArrayOf(), 179 ) )
    }

    private fun padToLength(
        paddedText: String,
        len: Int,
        illegalWord: String
    ): String {

        val sb = StringBuilder( paddedText )

        val count = len - paddedText.length

        if( count > 0 ) {
            for( i in 0 until count ) {
                sb.append( illegalWord )
            }
        }

        return sb.toString()
    }

    /**
     * Encode byte array with Base64
     *
     * @param bytes Input byte array
     *
     * @return Base64 string
     */
    private fun encodeBase64(
        bytes: ByteArray
    ): String {

        return Base64.encodeToString( bytes, Base64.NO_WRAP )
    }

    /**
     * Decode Base64 string
     *
     * @param value Base64 encoded input data
     *
     * @return Decoded byte array
     */
    private fun decodeBase64(
        value: String
    ): ByteArray {

        return Base64.decode( value, Base64.NO_WRAP )
    }
}
