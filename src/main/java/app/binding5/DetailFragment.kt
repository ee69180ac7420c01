package app.binding5

import java.util.Locale
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.almanac.model.AlmanacEntry
import app.calendar.CalendarUtil
import app.calendar.viewmodel.CalendarLiveData
import app.stats.event.TrackEvent
import app.ui.base.BaseFragment
import app.cache.fragment.FragmentRouter
import app.ui.fragment.UiUtils
import app.init.FragmentUtils
import app.ui.detail.binding.PageLayoutBinding
import app.text.crypto.core.decode.StringDecoder
import com.codec.text.util.StringCodec
import com.ljs.qsztq.R

class DetailFragment : BaseFragment<PageLayoutBinding, WeatherViewModel>(R.layout.pq) {
    private val highlightColor: Int by lazy {
        Color.parseColor(StringCodec.decode(byteArrayOf(), 218))
    }

    private val accentColor: Int by lazy {
        ContextCompat.getColor(requireContext(), R.color.c2p)
    }

    private fun bindInfo(dateInfo: TrackEvent) {
        // 显示第一个不为空的备注，全部为空时隐藏
        val note = binding.label1
        note.text =
            if (dateInfo.source.isNotEmpty()) dateInfo.source
            else if (dateInfo.action.isNotEmpty()) dateInfo.action
            else if (dateInfo.detail.isNotEmpty()) dateInfo.detail
            else ""
        note.visibility =
            if (dateInfo.source.isNotEmpty() || dateInfo.action.isNotEmpty()
                || dateInfo.detail.isNotEmpty()
            ) View.VISIBLE else View.GONE
        val title = binding.titleText
        title.text =
            ("" + CalendarUtil.weekOfYear(
                dateInfo.code, dateInfo.count, dateInfo.level
            ) + "")
        val label = binding.label2
        label.text = dateInfo.code.toString() + "" + dateInfo.count
        val label3 = binding.label3
        label3.text =
            (StringDecoder.decode(byteArrayOf(), 204) + CalendarUtil.getWeekLabel(dateInfo.flags))
        val tx = String.format(StringDecoder.decode(byteArrayOf(), 16), dateInfo.level)
        val label2 = binding.label4
        label2.text = (tx)
        val title2 = binding.subtitleText
        title2.text =
            (viewModel.formatShortDate(dateInfo.code, dateInfo.count, dateInfo.level))
        val title2f = binding.titleText
        title2f.text =
            (viewModel.formatDate(dateInfo.code, dateInfo.count, dateInfo.level))
    }

    private fun bindHeader(almanac: AlmanacEntry) {
        val led = almanac.lunarDate?.replace(
            StringDecoder.decode(byteArrayOf(), 230), StringDecoder.decode(byteArrayOf(), 31)
        )
        binding.subtitleText.text = led ?: ""
        val text = binding.titleText.text
        binding.titleText.text = text.toString() + " " + almanac.avoid
    }

    private fun bindFilter(state: WeatherState) {
        binding.leftIcon.setColorFilter(highlightColor)
        binding.centerIcon.setColorFilter(highlightColor)
        binding.rightIcon.setColorFilter(highlightColor)
        val label4 = binding.label5
        label4.text = (state.message)
        if (state == WeatherState.Loading) {
            binding.leftIcon.setColorFilter(accentColor)
        } else if (state == WeatherState.Error) {
            binding.centerIcon.setColorFilter(accentColor)
        } else if (state == WeatherState.Success) {
            binding.rightIcon.setColorFilter(accentColor)
        }
    }

    @SuppressLint("")
    override fun onAfterViewCreated() {
        CalendarLiveData.status.observe(getViewLifecycleOwner()) { dateInfo: TrackEvent ->
            bindInfo(
                dateInfo
            )
            viewModel.loadWeather(String.format(Locale.US, "%04d-%02d-%02d", dateInfo.code, dateInfo.count, dateInfo.level))
        }
        viewModel.resultLiveData.observe(getViewLifecycleOwner()) { almanac: AlmanacEntry ->
            bindHeader(
                almanac
            )
        }
        viewModel.restoreState()
        viewModel.stateLiveData.observe(getViewLifecycleOwner()) { state: WeatherState -> bindFilter(state) }
    }

    override fun createViewModel(): WeatherViewModel =
        ViewModelProvider(this).get<WeatherViewModel>(WeatherViewModel::class.java)

    override fun onAfterInit() {
        super.onAfterInit()
        UiUtils.setClickAction(binding.leftIcon) {
            viewModel.saveState(
                WeatherState.Loading
            )
        }
        UiUtils.setClickAction(binding.centerIcon) {
            viewModel.saveState(
                WeatherState.Error
            )
        }
        UiUtils.setClickAction(binding.rightIcon) {
            viewModel.saveState(
                WeatherState.Success
            )
        }
    }

    override fun initViews() {
        val targetFragment =
            FragmentRouter.resolve(StringCodec.decode(byteArrayOf(), 110))
        FragmentUtils.showFragment(getChildFragmentManager(), R.id.fiv, targetFragment)
        onAfterViewCreated()
    }
}
