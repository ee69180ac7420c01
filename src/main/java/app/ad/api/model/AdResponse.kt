/*
 * Gson model of an attribution response: an optional "info" object whose fields are all strings
 * mapped from lowercase JSON keys.
 */
package app.ad.api.model

import com.google.gson.annotations.SerializedName

class AdResponse {
    /**
     * Stays null when the JSON has no "info" key or it is null, so callers must check it before
     * reading fields.
     */
    @SerializedName("info")
    var info: AdInfo2? = null

    class AdInfo2 {
        /**
         * Every property has a default, so Kotlin gives this class a no-arg constructor; Gson uses
         * it, and keys missing from the JSON keep "". An explicit JSON null is still written as
         * null despite the non-null type.
         */
        @SerializedName("result")
        var result: String = ""

        /**
         * The SerializedName value, not the Kotlin name, decides the mapping; renaming the
         * property is harmless, changing the annotation breaks parsing.
         */
        @SerializedName("spreadurl")
        var spreadUrl: String = ""

        @SerializedName("spreadname")
        var spreadName: String = ""

        @SerializedName("channel")
        var channel: String = ""

        @SerializedName("clicktime")
        var clickTime: String = ""

        @SerializedName("ua")
        var ua: String = ""

        @SerializedName("uip")
        var uip: String = ""

        @SerializedName("planid")
        var planId: String = ""

        @SerializedName("groupid")
        var groupId: String = ""

        @SerializedName("csite")
        var cSite: String = ""

        @SerializedName("ctype")
        var cType: String = ""

        @SerializedName("creativeid")
        var creativeId: String = ""

        @SerializedName("subchannel")
        var subChannel: String = ""

        @SerializedName("planname")
        var planName: String = ""

        @SerializedName("groupname")
        var groupName: String = ""

        @SerializedName("creativename")
        var creativeName: String = ""

        @SerializedName("vid")
        var vid: String = ""

        @SerializedName("accountid")
        var accountId: String = ""

    }
}
