/*
 * An AdSource whose metadata key comes from StringDecoder, decoded once at construction.
 */
package app.service.bridge

import android.content.Context
import app.text.crypto.StringDecoder

class FeeInfo(context: Context, defaultValue: String = "") : AdSource(
    context,
    StringDecoder.decode(byteArrayOf(), 215), defaultValue
)
