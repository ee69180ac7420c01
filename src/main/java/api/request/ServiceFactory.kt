/*
 * Builds the ApiService for RemoteDataSource.baseUrl(), with JSON handled by a Gson that uses
 * AnnotationFieldNamingStrategy and HTTP traffic passing through ResponseDecodeInterceptor. Each
 * call builds a new Gson, client and Retrofit.
 */
package api.request

import com.google.gson.Gson
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.net.http.HttpClientFactory
import app.common.util.http.adapter.DeferredCallAdapterFactory
import app.push.interceptor.ResponseDecodeInterceptor
import app.ads.config.AnnotationFieldNamingStrategy
import app.core.sdk.account.data.ApiService

internal object ServiceFactory : () -> ApiService {

    override fun invoke(): ApiService {
        var gson = Gson()
        // newBuilder keeps the default Gson settings and adds only the field naming strategy.
        gson = gson.newBuilder()
            .setFieldNamingStrategy(AnnotationFieldNamingStrategy())
            .create()
        val client: OkHttpClient = HttpClientFactory.createClient {
            it.addInterceptor(ResponseDecodeInterceptor())
        }
        // Retrofit asks call adapter factories in the order they were added, so the RxJava3
        // factory is tried before the Deferred one.
        return Retrofit.Builder()
            .client(client)
            .baseUrl(RemoteDataSource.baseUrl())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addConverterFactory(
                GsonConverterFactory.create(gson)
            ).addCallAdapterFactory(
                DeferredCallAdapterFactory.create()
            )
            .build().create(ApiService::class.java)
    }
}
