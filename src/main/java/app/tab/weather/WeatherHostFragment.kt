/*
 * Hosts the weather tab. On first resume it resolves three routed child fragments and shows each
 * one in its own container. It keeps an id-to-View lookup cache for the current view hierarchy and
 * empties that cache in onDestroyView.
 */
package app.tab.weather

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.cache.fragment.FragmentRouter
import app.init.FragmentUtils
import app.location.module.marker.LocationMarker
import app.location.web.LocationWebHelper
import app.video.ServiceLocator
import app.tab.weather.databinding.FbmBinding
import app.text.crypto.StringDecoder
import app.ui.base.BaseFragment
import app.weather.viewmodel.WeatherViewModel
import com.ljs.qsztq.R

class WeatherHostFragment : BaseFragment<FbmBinding, WeatherViewModel>(R.layout.fbm) {

    private val service: LocationMarker? =
        ServiceLocator.getService(LocationMarker::class.java)

    override fun createViewModel(): WeatherViewModel {
        // Scoping the view model to the activity means every fragment asking this activity's
        // provider gets the same WeatherViewModel instance.
        return ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)
    }

    override fun onFirstResume() {
        val b = binding


        // A route that resolves to null is skipped, so its container stays empty while the other
        // two are still filled.
        FragmentRouter.resolve(StringDecoder.decode(byteArrayOf(), 204))?.let {
            FragmentUtils.showFragment(childFragmentManager, b.container1.id, it)
        }

        FragmentRouter.resolve(StringDecoder.decode(byteArrayOf(), 174))?.let {
            FragmentUtils.showFragment(childFragmentManager, b.container2.id, it)
        }
        FragmentRouter.resolve(StringDecoder.decode(byteArrayOf(), 26))?.let {
            FragmentUtils.showFragment(childFragmentManager, b.container3.id, it)
        }
    }


    override fun initViews() {
        LocationWebHelper.setEnabled(false)


    }

    // 按 id 缓存已查找到的 View
    @JvmField
    val viewCache23 = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache23.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared after the view is destroyed, so Views from an old hierarchy are
        // never returned once the view is recreated.
        clearViewCache()
    }

    // 重写 findCachedView 方法，使用本地 Map 缓存
    fun findCachedView(id: Int): View? {
        // The non-local return inside getOrPut exits with null before anything is stored, so a
        // lookup made before the view exists, or for an id it lacks, is retried on the next call.
        val view = viewCache23.getOrPut(id) {
            this.view?.findViewById(id) as View? ?: return null
        }
        return view
    }
}
