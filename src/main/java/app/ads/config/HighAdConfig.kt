/*
 * Gson model holding a list of ad style items, two interval values kept as strings, and a
 * highAdFas value; absent keys keep their initializer defaults.
 */
package app.ads.config

import app.text.crypto.StringDecoder
import com.google.gson.annotations.SerializedName

class HighAdConfig {

    @SerializedName(value = "highAdStyle")
     var highAdStyle: List<AdItem>?=null


    @SerializedName(value = "minInterval")
    var minInterval: String? = StringDecoder.decode(byteArrayOf(), 51)

    @SerializedName(value = "maxInterval")
    var maxInterval: String? = ""

    @SerializedName(value = "highAdFas")
    var highAdFas: String = StringDecoder.decode(byteArrayOf(), 17)

}
