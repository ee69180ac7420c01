/*
 * Shows one info entry read from the in-memory cache under key_content, binds an ad into adRoot at
 * position 1, and gives the toolbar a white back button that finishes the host activity.
 */
package app.baike.ui

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import app.baike.ui.binding.BaikeBinding
import app.baike.ui.model.InfoItem
import app.cache.memory.ExpiringMemoryCache
import app.ui.base.BaseFragment
import app.ui.binder.viewmodel.EmptyViewModel
import com.ljs.qsztq.R

class BaikeFragment : BaseFragment<BaikeBinding, EmptyViewModel>(R.layout.r8v) {
    override fun createViewModel(): EmptyViewModel {
        return ViewModelProvider(this).get(EmptyViewModel::class.java)
    }

    override fun initViews() {
        val container = binding.adRoot
        AdHelper.bindAd(lifecycle, container, 1)
        binding.toolbar.apply {
            setBackIconColor(Color.WHITE)
            setOnBackClick { requireActivity().finish() }
        }
        // The safe cast gives null when nothing is cached under the key or the value is not an
        // InfoItem, and the text and icon views are then left as they are.
        val info = ExpiringMemoryCache.obtain().get("key_content") as? InfoItem
        info?.let {
            binding.titleView.text = it.title
            binding.summaryView.text = it.summary
            // Type codes outside 1 to 15 get IconMapper's fallback icon.
            binding.iconView.setImageResource(IconMapper.getWeatherIcon(it.type))
        }
    }
}
