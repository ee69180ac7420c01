/*
 * Keeps a connected flag driven by broadcasts. registerReceiver attaches a private receiver with a
 * filter for a single action, and each broadcast it delivers overwrites isWifiConnected. Until
 * registration succeeds and a broadcast arrives, the flag stays false.
 */
package app.files

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import app.util5.LogFacade
import app.text.crypto.codec.impl.StringDecoder

import com.shared.strings.codec.TextDecoder

/**
 * Keeps the state last reported by the broadcasts its receiver gets.
 */
object WifiStateReceiver {
    private val logger = LogFacade.getLogger(StringDecoder.decode(byteArrayOf(), 61))

    /**
     * Written only by the receiver callback; volatile so that reads on other threads see the
     * latest write.
     */
    @Volatile
    var isWifiConnected = false
        private set

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            // A missing extra reads as -1, which takes the else branch and clears the flag.
            val stateExtra: Int = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), 80), -1)
            if (stateExtra == 2
                || stateExtra == 5
            ) {
                val wifiState: Int = intent.getIntExtra(TextDecoder.decode(byteArrayOf(), 165), -1
                )

                // Only value 2 sets the flag; value 1 is logged as connecting but still leaves it
                // false, and a missing extra (-1) counts as neither.
                val isConnected: Boolean = wifiState == 2
                val isConnecting: Boolean = wifiState == 1
                logger.warn(StringDecoder.decode(byteArrayOf(), 96), StringDecoder.decode(byteArrayOf(), 132) + isConnected
                        + TextDecoder.decode(byteArrayOf(), 37) + isConnecting)
                isWifiConnected = isConnected
            } else {
                logger.warn(TextDecoder.decode(byteArrayOf(), 212), StringDecoder.decode(byteArrayOf(), 102))
                isWifiConnected = false
            }
        }

    }

    fun registerReceiver(context: Context) {

        val filter = IntentFilter(StringDecoder.decode(byteArrayOf(), 146))
        try {
            // Registration failures are swallowed with no log, leaving the flag unchanged from
            // then on.
            context.registerReceiver(receiver, filter)
        }
        catch(th: Throwable) { }
    }
}
