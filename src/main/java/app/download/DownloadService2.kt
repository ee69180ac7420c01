package app.download

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import io.reactivex.rxjava3.core.Single

import app.pipe.sense.web.EmbedProvider

/**
 * 类描述：
 * 1. 路由 /extsrv/downloader 下的服务
 * 2. 初始化时注册 DownloadReceiver，其余调用委托给 DownloadHelper
 */
@Route(path = "/extsrv/downloader")
class DownloadService2 : EmbedProvider {

    private var receiver: DownloadReceiver? = null

    /**
     * 描述：首次调用时创建并注册广播接收器
     *
     * @param context 上下文
     */
    override fun init(context: Context?) {
        if (context == null) return
        if (receiver == null) {
            val r = DownloadReceiver(context)
            receiver = r
            r.register()
        }
    }

    /**
     * 描述：委托 DownloadHelper 获取结果
     *
     * @param u 参数
     *
     * @return 封装结果的 Single
     */
    override fun fetchEmbed(u: String): Single<EmbedProvider.EmbedResult> {
        return DownloadHelper.getDownloadStatus(u)
    }

    /**
     * 描述：委托 DownloadHelper 开始处理
     *
     * @param u 参数
     */
    override fun preload(u: String) {
        DownloadHelper.startDownload(u)
    }
}
