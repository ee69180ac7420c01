package app.cache.fragment

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import app.bootstrap.Bootstrap
import app.chooser.NavigationRequest
import app.init.FragmentUtils
import app.init.LogUtils
import app.model.Identifiable
import app.text.crypto.StringDecoder
import com.strings.codec.util.StringCipher
import kotlin.jvm.internal.Ref

object FragmentRouter {
    val values = ArrayMap<Any, Identifiable>()

    init {
        loadListeners()
        StringCipher.decode(byteArrayOf(), 253)
    }

    /**
     * 解析并获取Fragment实例
     * @param id 标识符
     * @return Fragment实例
     */
    fun resolve(id: Any): Fragment? {
        val FragmentReceiver = values[id]
        val path = FragmentReceiver?.title
        val fragmentArrayMap = Ref.ObjectRef<Fragment?>()
        return try {
            if (path.isNullOrEmpty()) {
                LogUtils.log(StringDecoder.decode(byteArrayOf(), 35), StringCipher.decode(byteArrayOf(), 240) + id)
            } else {
                Bootstrap.lookup(path).start(FragmentUtils.getApplication()) { setResult(id, path, fragmentArrayMap, it) }
            }
            fragmentArrayMap.element
        } catch (e: Exception) {
            LogUtils.log(
                StringCipher.decode(byteArrayOf(), 170),
                StringCipher.decode(byteArrayOf(), 177) + e.message
            )
            null
        }
    }

    fun setResult(id: Any, path: String?, fragmentRef: Ref.ObjectRef<Fragment?>, request: NavigationRequest) {
        LogUtils.v(
            StringDecoder.decode(byteArrayOf(), 89),
            StringDecoder.decode(byteArrayOf(), 90) + id + StringDecoder.decode(byteArrayOf(), 76) + path + StringDecoder.decode(byteArrayOf(), 35) + request.requestCode
        )
        fragmentRef.element = request.fragment
    }

    fun loadListeners() {
        val fragmentReceivers: Iterable<Identifiable> = Bootstrap.provide(Identifiable::class.java).all()
        for (fragmentReceiver in fragmentReceivers) {
            val id = fragmentReceiver.id
            values[id] = fragmentReceiver
            LogUtils.v(StringDecoder.decode(byteArrayOf(), 61), StringDecoder.decode(byteArrayOf(), 6) + id)
        }
    }
}
