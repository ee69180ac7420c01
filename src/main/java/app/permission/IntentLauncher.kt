package app.permission

import android.content.Context
import app.text.crypto.StringDecoder

object IntentLauncher {

    fun openSettings(context: Context) {
        navigateTo(
            context,
            StringDecoder.decode(byteArrayOf(), 31),
            StringDecoder.decode(byteArrayOf(), 235)
        )
    }

    fun openWebsite(context: Context) {
        navigateTo(
            context,
            com.strings.runtime.codec.StringDecoder.decode(byteArrayOf(), 205),
            StringDecoder.decode(byteArrayOf(), 58)
        )
    }

    fun openHelp(context: Context) {
        navigateTo(
            context,
            StringDecoder.decode(byteArrayOf(), 97),
            StringDecoder.decode(byteArrayOf(), 161)
        )
    }
}
