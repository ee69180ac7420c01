package api.request

import app.crypto.codec.JsonUtils
import app.signing.request.RequestSigner
import api.model.Response2
import app.text.crypto.strings.codec.StringDecoder

// Adds the serialized params to the common request params, signs them and sends them.
// Any failure is turned into a failure response carrying the exception message.
internal suspend fun fetchResponseLambda(
    params: MutableList<Pair<String?, String?>?>,
    receiver: RemoteDataSource
): Response2<Any?>? {
    val requestSigner: RequestSigner = RequestSigner.instance
    val commonParams = requestSigner.commonParams()
    commonParams.add(
        Pair<String?, String?>(
            StringDecoder.decode(byteArrayOf(), 18), JsonUtils.toJson3<MutableList<Pair<String?, String?>?>?>(
                params
            ).orEmpty()
        )
    )

    val signedParams = requestSigner.signParams(commonParams)
    try {
        return receiver.service.request(signedParams).await()
    } catch (e: Exception) {
        return Response2.Factory.failure(msg = e.message.toString())
    }
}
