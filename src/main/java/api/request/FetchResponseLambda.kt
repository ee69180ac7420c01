package api.request

import app.crypto.codec.JsonUtils
import app.signing.request.RequestSigner
import api.model.Response2
import app.text.crypto.strings.codec.StringDecoder

// Adds the serialized params to the common request params, signs them and sends them.
// Any failure is turned into a failure response carrying the exception message.
internal suspend fun fetchResponseLambda(
    params: List<Any>,
    receiver: RemoteDataSource
): Response2<Any> {
    val requestSigner: RequestSigner = RequestSigner.instance
    val commonParams = requestSigner.commonParams()
    commonParams.add(
        Pair(
            StringDecoder.decode(byteArrayOf(), 18), JsonUtils.toJson3(
                params
            ).orEmpty()
        )
    )

    val signedParams = requestSigner.Base64Encrypt(commonParams)
    try {
        return receiver.apiService.request(signedParams).await()
    } catch (e: Exception) {
        return Response2.Factory.failure(message = e.message.toString())
    }
}
