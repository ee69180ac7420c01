/*
 * Binds the R.layout.er4 layout through BaseFragment and supplies its view model, and initViews
 * adds nothing to the base setup.
 */
package app.ui.page

import androidx.lifecycle.ViewModelProvider
import app.calendar.databinding.impl.CSCalendarViewBinding
import app.ui.base.BaseFragment
import app.ui.vm.MainPageViewModel
import com.ljs.qsztq.R

class MainPageFragment : BaseFragment<CSCalendarViewBinding, MainPageViewModel>
    (R.layout.er4) {

    /**
     * NewInstanceFactory creates the view model with its no-argument constructor, scoped to this
     * fragment.
     */
    override fun createViewModel(): MainPageViewModel {
        val mainPageViewModel =
            ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
                MainPageViewModel::class.java
            )
        return mainPageViewModel

    }

    override fun initViews() {

    }
}
