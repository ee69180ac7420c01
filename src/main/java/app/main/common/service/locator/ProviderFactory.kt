package app.main.common.service.locator

import android.content.Context
import app.main.common.service.locator.info.InfoManager
import com.alibaba.android.arouter.facade.template.IProvider

/** The service a plug-in registers to give [InfoManager]s; [ServiceLocator] finds it by its type. */
interface ProviderFactory : IProvider {
    fun get(context: Context): InfoManager?
}
