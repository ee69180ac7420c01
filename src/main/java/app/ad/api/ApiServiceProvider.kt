package app.ad.api

import adapter.rxjava.call.factory.RxCallAdapterFactory
import app.core.lib.base.data.http.HttpClientFactory
import app.text.crypto.StringDecoder
import io.reactivex.rxjava3.schedulers.Schedulers
import rest.RetrofitClient
import rest.converter.factory.ConverterFactories

object ApiServiceProvider {
    private val tag = StringDecoder.decode(byteArrayOf(), 212);
    private val serviceLazy = lazy {
        val c = HttpClientFactory.getClient(true, false)
        val b = RetrofitClient.HttpManager();
        b.baseUrl(
            StringDecoder.decode(byteArrayOf(), 53),
        )
        b.client(c)
        b.addCallAdapterFactory(
            RxCallAdapterFactory.createWithScheduler(
                Schedulers.io()
            )
        )
        b.addConverterFactory(
            ConverterFactories.create()
        )
        b.build()
    }

    private val retrofit: RetrofitClient get() = serviceLazy.value

    fun getAdApi(): AttributionApi {
        return retrofit.create(AttributionApi::class.java)
    }
}
