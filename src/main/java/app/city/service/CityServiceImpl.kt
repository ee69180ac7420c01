/*
 * Registers this LocationConfig implementation with DRouter's @Service annotation, so it can be
 * looked up through that interface. Its attach call forwards the given context and a decoded
 * string to UiUtils.startActivity.
 */
package app.city.service

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.location.module.config.LocationConfig
import app.ui.fragment.UiUtils
import com.guard.strings.runtime.StringCodec
import com.didi.drouter.annotation.Service

@Service(cache = 2, function = [LocationConfig::class])
class CityServiceImpl : LocationConfig {
    private val cityData: MutableLiveData<Any> = MutableLiveData()

    override fun attach(context: Context) {
        UiUtils.startActivity(context, StringCodec.decode(byteArrayOf(), 152))
    }
}
