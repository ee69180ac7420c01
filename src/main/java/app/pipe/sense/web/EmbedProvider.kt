/*
 * Declares a service that the router can look up, which preloads a URL and fetches embed content
 * asynchronously as a status code plus a body.
 */
package app.pipe.sense.web

import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.rxjava3.core.Single

interface EmbedProvider : IProvider {

    data class EmbedResult(
        val statusCode: Int,
        val body: String
    ) {
        val isFinished: Boolean
            get() = statusCode == 8

    }

    fun preload(url: String)

    fun fetchEmbed(url: String): Single<EmbedResult>

}
