/*
 * Shows two metric cells in a two-column grid, fed by the activity-scoped WeatherViewModel.
 * initViews starts the view model and attaches the adapter, and onAfterViewCreated observes
 * status. When the daily data has at least two entries in each of its three lists, it rebuilds one
 * MetricItem per day from the sky condition, temperature span and air-quality average. Because the
 * view model belongs to the activity, any other user of that activity shares the same status data.
 */
package app.databinding3

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.base.BaseFragment
import app.weather.viewmodel.WeatherViewModel
import app.lookup.StringLookup
import app.icon.lookup.WindScale
import app.text.crypto.StringDecoder
import app.databinding3.databinding.FragmentMetricsBinding
import com.common.text.codec.TextDecoder
import com.ljs.qsztq.R
import kotlin.math.roundToInt

class MetricsFragment : BaseFragment<FragmentMetricsBinding, WeatherViewModel>(R.layout.mvv) {
    /**
     * Lazy, so one adapter belongs to the fragment instance and is reused if the fragment's view
     * is recreated.
     */
    private val adapter by lazy { MetricAdapter() }

    override fun createViewModel(): WeatherViewModel =
        ViewModelProvider(requireActivity()).get(WeatherViewModel::class.java)

    override fun initViews() {
        viewModel.start(viewLifecycleOwner)

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(
                this@MetricsFragment.context,
                2
            )
            // Qualified because inside apply a bare adapter would name the RecyclerView's own
            // property.
            adapter = this@MetricsFragment.adapter
        }
    }

    override fun onAfterViewCreated() {
        viewModel.status.observe(viewLifecycleOwner) {
            val daily = it?.daily ?: return@observe
            // Both days read index 0 and 1 of all three lists, so each list needs more than one
            // entry; otherwise the observer leaves the current list as it is.
            if (daily.airQuality.entries.size > 1 && daily.skycon.size > 1 && daily.temperature.size > 1) {
                val metrics = ArrayList<MetricItem>().apply {
                    // First day
                    var dailyItem = daily.skycon[0]
                    var dailyTemp = daily.temperature[0]
                    val dailyAir = daily.airQuality.entries[0]

                    var itemString = StringDecoder.decode(
                        byteArrayOf(),
                        74
                    )
                    var itemBy =
                        StringLookup.lookup(dailyItem.value).toString()
                    // Rounded minimum and maximum are joined with a slash, so a minimum of 22.6
                    // and a maximum of 27.4 give 23/27; this string fills the range field.
                    var itemTemp =
                        dailyTemp.minimum.roundToInt()
                            .toString() + "/" + dailyTemp.maximum.roundToInt()
                            .toString() // 23/27
                    var itemLevel =
                        WindScale.INSTANCE.getCategoryLabel(
                            dailyAir.avg.value.roundToInt()
                        )

                    // The arguments run title, value, range, level, so the sky lookup lands in
                    // value and the temperature span in range.
                    add(
                        MetricItem(
                            itemString,
                            itemBy,
                            itemTemp,
                            itemLevel
                        )
                    )

                    // Second day
                    dailyItem = daily.skycon[1]
                    dailyTemp = daily.temperature[1]
                    val dailyAir1 = daily.airQuality.entries[1]

                    itemString = TextDecoder.decode(byteArrayOf(), 25)
                    itemBy =
                        StringLookup.lookup(dailyItem.value).toString()
                    itemTemp =
                        dailyTemp.minimum.roundToInt()
                            .toString() + "/" + dailyTemp.maximum.roundToInt()
                            .toString() // 23/27
                    itemLevel =
                        WindScale.INSTANCE.getCategoryLabel(
                            dailyAir1.avg.value.roundToInt()
                        )

                    add(
                        MetricItem(
                            itemString,
                            itemBy,
                            itemTemp,
                            itemLevel
                        )
                    )
                }

                // Replaces the whole adapter list with the two freshly built items.
                adapter.setList(metrics)
            }
        }
    }
}
