/*
 * Provides a PageCacheApi that does no work. Each method writes a FragmentLogger entry and then
 * either returns false or null, or calls its callback at once with a Resource built only from a
 * message. Results reach callers synchronously. No state is kept, so calls may come in any order.
 */
package app.ads.sdk.ui.fragment

import androidx.fragment.app.Fragment
import app.livedata.Resource
import app.livedata.ResultCallback
import app.ads.sdk.ui.fragment.log.FragmentLogger
import app.auth.navigation.model.ShareMessage
import app.text.crypto.codec.impl.ConfigHelper
import com.strings.codec.util.StringDecoder

/**
 * PageCacheApi空实现
 */
 class PageCacheStub : PageCacheApi {
    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 6)
    }



    /** 加载完成 */
    override fun isLoaded(): Boolean {
            FragmentLogger.log(StringDecoder.decode(byteArrayOf(), 64), StringDecoder.decode(byteArrayOf(), 91))
            // Callers always see the cache as not loaded.
            return false
        }



    override fun addWidget(
        sm: ShareMessage,
        importPageType: Int,
        callback: ResultCallback<Resource<MutableList<Any>>?>
    ) {
        FragmentLogger.log(StringDecoder.decode(byteArrayOf(), 0), ConfigHelper.decode(byteArrayOf(), 179))
        // The callback runs before addWidget returns. sm and importPageType are ignored.
        callback.accept(Resource.create(message = ConfigHelper.decode(byteArrayOf(), 219)))
    }


    /**
     * 刷新widget状态
     */
    override fun refreshState(callback: ResultCallback<Boolean>) {
        FragmentLogger.log(ConfigHelper.decode(byteArrayOf(), 192), ConfigHelper.decode(byteArrayOf(), 72))
        // A refresh never reports success.
        callback.accept(false)
    }

    override fun getFragment(id: Int, class_name: String): Fragment? {
        FragmentLogger.log(ConfigHelper.decode(byteArrayOf(), 171), ConfigHelper.decode(byteArrayOf(), 163))
        // No fragment is supplied for any id or class name.
        return null
    }


    /** 是否支持widget */
    override fun isWidgetSupported(): Boolean {
            FragmentLogger.log(ConfigHelper.decode(byteArrayOf(), 127), ConfigHelper.decode(byteArrayOf(), 255))
            // Widgets are reported as unsupported, so callers should skip the widget paths.
            return false
        }

    /** 是否有Widget */
    override fun hasAppWidget(): Boolean {
            FragmentLogger.log(StringDecoder.decode(byteArrayOf(), 141), StringDecoder.decode(byteArrayOf(), 121))
            return false
        }


    /** 加载本地分组 */
    override fun loadGroups(callback: ResultCallback<Resource<MutableList<Any>>>) {
        FragmentLogger.log(StringDecoder.decode(byteArrayOf(), 212), StringDecoder.decode(byteArrayOf(), 41))
        // No groups are loaded. The result carries only a message.
        callback.accept(Resource.create(message = StringDecoder.decode(byteArrayOf(), 253)))
    }

    override fun loadWidgets(
        book_id: Int,
        callback: ResultCallback<Resource<MutableList<ShareMessage>>?>
    ) {
        FragmentLogger.log(StringDecoder.decode(byteArrayOf(), 68), StringDecoder.decode(byteArrayOf(), 253))
        // book_id is ignored, and the callback fires immediately.
        callback.accept(Resource.create(message = StringDecoder.decode(byteArrayOf(), 79)))
    }

    override fun loadItems(start: Int, callback: ResultCallback<Resource<MutableList<Any>>>) {
        FragmentLogger.log(StringDecoder.decode(byteArrayOf(), 48), StringDecoder.decode(byteArrayOf(), 19))
        // start is ignored, so paging always yields the same message-only result.
        callback.accept(Resource.create(message = StringDecoder.decode(byteArrayOf(), 82)))
    }


    override fun getFragmentByName(
        localRemote: String,
        class_name: String
    ): Fragment? {
        FragmentLogger.log(StringDecoder.decode(byteArrayOf(), 40), StringDecoder.decode(byteArrayOf(), 128))
        // Same as getFragment: always null, whatever localRemote is.
        return null
    }
}
