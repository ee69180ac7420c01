/*
 * Shows the daily forecast as a vertical list backed by WeekDayAdapter. The ViewModel comes from
 * the activity, so fragments of that activity share it; initViews starts it and attaches the
 * adapter, while onAfterViewCreated observes status and feeds the adapter at most seven records
 * built by RecordMapper.
 */
package app.binding.mapper

import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.layouts.ListLayoutBinding
import app.health.mapper.RecordMapper
import app.ui.base.BaseFragment
import app.weather.viewmodel.WeatherViewModel
import androidx.lifecycle.ViewModelProvider
import com.ljs.qsztq.R

class WeekListFragment : BaseFragment<ListLayoutBinding,WeatherViewModel>(R.layout.j21) {


    /**
     * Lives with the fragment instance, so a recreated view reuses the same adapter.
     */
    val adapter: WeekDayAdapter by lazy {
        WeekDayAdapter()
    }

    override fun onAfterViewCreated() {
        viewModel.status.observe(viewLifecycleOwner){
            val daily = it?.daily ?: null
            daily?.let {
                val data= RecordMapper.buildRecords(it)
                // An empty result returns early, leaving whatever list was shown before instead of
                // clearing it.
                if (data.isEmpty()){
                    return@observe
                }
                // Show only the first seven entries
                adapter.setList(data.take(7))
            }
        }
    }

    override fun createViewModel(): WeatherViewModel {
        return ViewModelProvider(requireActivity())[WeatherViewModel::class.java]
    }

    override fun initViews() {
        // Started with the view's lifecycle owner rather than the fragment's.
        viewModel.start(viewLifecycleOwner)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
