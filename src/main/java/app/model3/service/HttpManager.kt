package app.model3.service

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.model3.Descriptor
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The pages of a content plug-in (see [RouteEntry]); the e-commerce tab also finds it by route. The plug-in
 * implements it.
 */
interface HttpManager : IProvider {
    /** Ties the plug-in's pages to [owner]'s lifecycle. */
    fun bind(owner: LifecycleOwner)

    /** The tab's pages, as the plug-in makes them. */
    fun fragments(): io.reactivex.rxjava3.core.Observable<Fragment>

    /** Asks the plug-in for the page that [descriptor] (its app id, code and promotion id) names. */
    fun fetch(activity: Activity, descriptor: Descriptor): AdRequest
}
