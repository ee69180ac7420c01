package app.signing.request

import com.strings.codec.util.StringCodec
import okio.ByteString.Companion.encodeUtf8

/**
 * Stateless singleton; `instance` just returns the object itself, so both access styles reach the
 * same methods.
 */
object RequestSigner {
    val instance: RequestSigner
        get() = this

    /**
     * Orders pairs by key with String.compareTo (case-sensitive, by UTF-16 code unit) and puts
     * nulls last. For example ("b","1"), ("a","2") sorts to a then b. Kotlin's sortWith is stable,
     * so pairs with duplicate keys keep their insertion order.
     */
    private val pairKeyComparator = object : Comparator<Pair<String, String>?> {
        override fun compare(a: Pair<String, String>?, b: Pair<String, String>?): Int {
            if (a == null && b == null) return 0
            if (a == null) return 1
            if (b == null) return -1
            return a.first.compareTo(b.first)
        }
    }

    /**
     * Drops any pair whose key or value is empty, then joins the rest as key=value with the
     * decoded separator. For example [("a","1"), ("b","")] yields just "a=1".
     */
    private fun joinParams(params: MutableList<Pair<String, String>>): String {
        return params
            .filter { it.first.isNotEmpty() && it.second.isNotEmpty() }
            .joinToString(
                app.text.crypto.StringDecoder.decode(
                    byteArrayOf(),
                    232
                )
            ) { "${it.first}=${it.second}" }
    }

    /**
     * Calls getAppInfo but ignores its result, then hands back a new empty list for the caller to
     * fill.
     */
    fun emptyParams(): MutableList<Pair<String, String>> {
        app.cache.util.SdkManager.getAppInfo()
        return mutableListOf()
    }

    fun Base64Encrypt(list: MutableList<Pair<String, String>>): String {
        // Sorts the caller's list in place and appends the signature to it
        list.sortWith(pairKeyComparator)

        val info = app.cache.util.SdkManager.getAppInfo()
        val userAgent = info.userAgent

        val paramString = joinParams(list)

        // The hashed text is the joined sorted params, then a decoded constant, then the user
        // agent, so the signature changes with the user agent.
        val stringForMd5 =
            paramString + StringCodec.decode(
                byteArrayOf(),
                89
            ) + userAgent

        // okio returns the 16-byte MD5 as 32 lowercase hex characters.
        val md5Hex = stringForMd5.encodeUtf8().md5().hex()

        // The signature pair is added after sorting, so it stays last in the output and is not
        // part of the text it hashes.
        list.add(
            StringCodec.decode(
                byteArrayOf(),
                158
            ) to md5Hex
        )

        // Joins again, now including the signature, and Base64url-encodes the UTF-8 bytes of the
        // result.
        return joinParams(list).encodeUtf8().base64Url()
    }

    /**
     * Builds the same hash input as Base64Encrypt and returns only the hex digest; the caller's
     * list is sorted in place but gains no entries.
     */
    fun md5Signature(params: MutableList<Pair<String, String>>): String {
        params.sortWith(pairKeyComparator)
        val info = app.cache.util.SdkManager.getAppInfo()
        val userAgent = info.userAgent
        val base = joinParams(params) + StringCodec.decode(
            byteArrayOf(),
            127
        ) + userAgent
        return base.encodeUtf8().md5().hex()
    }

    /**
     * Returns a new list on every call; the timestamp is in milliseconds, so two calls usually
     * differ. Entries whose value is empty are later dropped by joinParams.
     */
    fun commonParams(): MutableList<Pair<String, String>> {
        val info = app.cache.util.SdkManager.getAppInfo()

        return mutableListOf(
            app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                253
            ) to info.token,
            StringCodec.decode(
                byteArrayOf(),
                147
            ) to info.sdkVersion,
            app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                135
            ) to info.appId,
            app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                60
            ) to info.environment,
            app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                209
            ) to app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                60
            ),
            StringCodec.decode(
                byteArrayOf(),
                124
            ) to System.currentTimeMillis().toString(),
            app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                34
            ) to info.channel,
            app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                204
            ) to info.deviceId,
            app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                4
            ) to info.oaid,
            StringCodec.decode(
                byteArrayOf(),
                86
            ) to info.appSign,
            StringCodec.decode(
                byteArrayOf(),
                88
            ) to info.userId
        )
    }

    /**
     * Hashes like md5Signature, then appends the digest and a flag pair to the caller's list
     * before encoding.
     */
    fun signParamsWithFlag(
        isRegular: Boolean,
        params: MutableList<Pair<String, String>>
    ): String {
        params.sortWith(pairKeyComparator)
        val info = app.cache.util.SdkManager.getAppInfo()
        val userAgent = info.userAgent
        val base = joinParams(params) + app.text.crypto.StringDecoder.decode(
            byteArrayOf(),
            183
        ) + userAgent
        val md5 = base.encodeUtf8().md5().hex()
        params.add(
            app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                182
            ) to md5
        )
        // The flag is chosen by isRegular and added after hashing, so it is not covered by the
        // MD5.
        params.add(
            StringCodec.decode(
                byteArrayOf(),
                164
            ) to if (isRegular) app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                75
            ) else app.text.crypto.StringDecoder.decode(
                byteArrayOf(),
                39
            )
        )
        return joinParams(params).encodeUtf8().base64Url()
    }
}
