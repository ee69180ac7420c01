/*
 * Shows weather for the location held by a WeatherViewModel that is scoped to the host activity.
 * initViews starts that ViewModel and attaches three lazily created adapters to grid
 * RecyclerViews. onAfterViewCreated then observes status, weather and location. Each weather
 * update goes through bindForecast, which fills two five-cell toggle rows, the two-entry summary
 * list and several text views. Location updates only set the city text, and tapping that text
 * hands the context to the service fetched from ServiceLocator.
 */
package app.binding6

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding6.databinding.OverviewBinding
import app.video.ServiceLocator
import app.icon.lookup.WindScale
import app.init.LogUtils
import app.location.module.config.LocationConfig
import app.lookup.StringLookup
import app.text.crypto.StringDecoder
import app.ui.base.BaseFragment
import app.ui.fragment.UiUtils
import app.weather.data.model.airquality.ForecastSummary
import app.weather.location.Location2
import app.weather.viewmodel.WeatherViewModel
import com.ljs.qsztq.R
import kotlin.math.roundToInt

/**
 * 概览页 - 显示当前城市、当日风力/湿度/空气质量以及今明两天的预报摘要。
 * 布局中所有视图均通过 ViewBinding 访问；ViewModel 数据变化后自动刷新对应区域。
 */
class OverviewFragment : BaseFragment<OverviewBinding, WeatherViewModel>(R.layout.io5) {

    // region 惰性依赖初始化

    /** 位置模块服务：点击城市名时使用 */
    private val modelLazy by lazy {
        // The result is used with a safe call, so if this is null, tapping the city does nothing.
        ServiceLocator.getService(LocationConfig::class.java)
    }

    /** 生活指数等级适配器（5 格） */
    private val dailyAdapterLazy by lazy { StatusIconAdapter() }

    /** 风力等级适配器（5 格） */
    private val hourlyAdapterLazy by lazy { StatusIconAdapter() }

    /** 今明两天预报摘要列表适配器 */
    private val summaryAdapterLazy by lazy { AppListAdapter() }

    // endregion

    // region 核心绑定逻辑

    /** 更新页面顶部显示的当前城市名 */
    private fun bindTitle(location: Location2) {
        binding.cityText.text = location.name
    }

    /** 根据预报数据更新温度、天气状态、空气质量及列表 */
    private fun bindForecast(summary: ForecastSummary?) {
        if (summary == null) return
        val dailyList = summary.daily ?: return
        // An empty ultraviolet list returns before anything is bound, so the wind, humidity and
        // summary areas also keep their old values.
        if (dailyList.lifeIndex.ultraviolet.isEmpty()) return
        val indexValue = (dailyList.lifeIndex.ultraviolet[0].index)
        try {
            // If this conversion throws, the catch skips only the ultraviolet row, and the wind
            // and humidity steps below still run.
            val count = indexValue.toInt()
            val temp = mutableListOf<ToggleState>()
            var step = 0
            with(temp) {
                // step is incremented before the comparison, so cells 1 to 5 are on while step <=
                // count. For example, count 3 gives on, on, on, off, off; zero or less gives all
                // off, and 5 or more gives all on.
                while (step < 5) {
                    step++
                    LogUtils.d(StringDecoder.decode(byteArrayOf(), 66) + step)
                    add(ToggleState(step <= count))
                }
            }
            dailyAdapterLazy.setItems(temp)
        } catch (e: Throwable) {
            // 指数不是数字时不更新该列表
        }
        // wind[0] and humidity[0] are read without a size check, unlike the skycon, temperature
        // and air quality lists checked further down.
        val wind = dailyList.wind[0]
        val windLevel =
            WindScale.INSTANCE.getBeaufortScale(wind.avg.speed.toFloat())
        val winDirection = WindScale.INSTANCE.getCompassPoint(wind.avg.direction.toFloat())
        // For example, a Beaufort level of 7 falls in 6..8 and lights 3 of the 5 cells.
        val stars = countFilledStars(windLevel)
        val temp = mutableListOf<ToggleState>()
        var step = 0
        with(temp) {
            while (step < 5) {
                step++
                add(ToggleState(step <= stars))
            }
        }
        hourlyAdapterLazy.setItems(temp)
        // Humidity is a fraction here, so 0.634 becomes 63.4 and rounds to 63.
        val humidityPct = (dailyList.humidity[0].avg * 100).roundToInt()
        binding.windHumidityText.text = winDirection + windLevel + StringDecoder.decode(byteArrayOf(), 13) + humidityPct + "%"
        // Each of the three lists needs entries for today and tomorrow. If any is shorter, the
        // header texts and summary list stay unchanged.
        if (dailyList.skycon.size < 2 || dailyList.temperature.size < 2 || dailyList.airQuality.entries.size < 2) return
        val itemlist1 = mutableListOf<AppInfo>()
        val sky_con = dailyList.skycon[0]
        val sky_con2 = dailyList.skycon[1]
        val temper = dailyList.temperature
        val airQuality = dailyList.airQuality
        val temper1 = temper[0]
        val airQuality1 = airQuality.entries[0]
        val to = temper1.minimum.roundToInt().toString()
        // Min and max are rounded separately, so 12.4 and 20.6 show as "12/21".
        val to1 = temper1.maximum.roundToInt().toString()
        val status = StringLookup.lookup(sky_con.value)
        val air2 = airQuality1.avg.value.roundToInt()
        val air3 = WindScale.INSTANCE.getCategoryLabel(air2)
        val itemInfo1 = AppInfo(StringDecoder.decode(byteArrayOf(), 80), status.toString(), "$to/$to1", air3)
        itemlist1.add(itemInfo1)
        binding.temperatureText.text = temper1.average.roundToInt().toString()
        binding.skyconText.text = status.toString()
        // Despite its name, windText receives today's air quality value followed by its category
        // label.
        binding.windText.text = air2.toString() + air3
        val temper2 = temper[1]
        val airQuality2 = airQuality.entries[1]
        val to2 = temper2.minimum.roundToInt().toString()
        val to3 = temper2.maximum.roundToInt().toString()
        val status2 = StringLookup.lookup(sky_con2.value)
        val air = airQuality2.avg.value.roundToInt()
        val air4 = WindScale.INSTANCE.getCategoryLabel(air)
        val itemInfo2 = AppInfo(StringDecoder.decode(byteArrayOf(), 97), status2.toString(), "$to2/$to3", air4)
        itemlist1.add(itemInfo2)
        summaryAdapterLazy.setItems(itemlist1)
    }

    /** 点击城市名时交给位置模块处理 */
    override fun onAfterInit() {
        UiUtils.setClickAction(binding.cityText) {
            modelLazy?.attach(it.context)
        }
    }

    /** 使用 Activity 级别共享的 ViewModel */
    override fun createViewModel() = ViewModelProvider(requireActivity())[WeatherViewModel::class.java]

    /** 启动 ViewModel 并初始化两个 5 列网格 RecyclerView 及今明两天预报摘要列表 */
    override fun initViews() {
        // The view lifecycle owner is passed so the ViewModel's work is tied to this fragment's
        // view, not to the fragment instance.
        viewModel.start(viewLifecycleOwner)


        binding.dailyRecycler.layoutManager =
            GridLayoutManager(context, 5)
        binding.dailyRecycler.adapter = dailyAdapterLazy
        binding.hourlyRecycler.layoutManager =
            GridLayoutManager(context, 5)
        binding.hourlyRecycler.adapter = hourlyAdapterLazy
        // Two columns place the today and tomorrow entries side by side.
        binding.summaryRecycler.layoutManager = GridLayoutManager(context, 2)
        binding.summaryRecycler.adapter = summaryAdapterLazy

    }

    /**
     * Observers use viewLifecycleOwner, so they stop once the view is destroyed and never write to
     * a stale binding.
     */
    override fun onAfterViewCreated() {
        // 状态变化
        viewModel.status.observe(viewLifecycleOwner) { it?.handle() }

        // 预报变化
        viewModel.weather.observe(viewLifecycleOwner) { bindForecast(it) }

        // 标题栏城市变化
        viewModel.location.observe(viewLifecycleOwner) { bindTitle(it) }
    }

    /** 将风力等级映射为 1~5 格 */
    private fun countFilledStars(scale: Int): Int = when (scale) {
        in 0..2 -> 1
        in 3..5 -> 2
        in 6..8 -> 3
        in 9..11 -> 4
        else -> 5
    }
    // endregion
}
