package api.request

import com.google.gson.Gson
import io.reactivex.rxjava3.schedulers.Schedulers
import o00O0oo0.OooOOoo.OooOOoo.OooOOoo.oOo00O0o_2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import app.net.http.HttpClientFactory
import app.common.util.http.adapter.DeferredCallAdapterFactory
import app.push.interceptor.ResponseDecodeInterceptor
import app.ads.config.AnnotationFieldNamingStrategy
import app.remote.config.core.api.SigningService

internal object ServiceFactory : () -> SigningService {

    override fun invoke(): SigningService {
        var gson = Gson()
        gson = gson.newBuilder()
            .setFieldNamingStrategy(AnnotationFieldNamingStrategy())
            .create()
        val client: OkHttpClient = HttpClientFactory.createClient {
            it.addInterceptor(ResponseDecodeInterceptor())
        }
        return Retrofit.Builder()
            .client(client)
            .baseUrl(RemoteDataSource.baseUrl())
            .addCallAdapterFactory(oOo00O0o_2.o0OOO0(Schedulers.io()))
            .addConverterFactory(
                GsonConverterFactory.create(gson)
            ).addCallAdapterFactory(
                DeferredCallAdapterFactory.create()
            )
            .build().create(SigningService::class.java)
    }
}
