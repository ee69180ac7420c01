/*
 * Shows a loaded list of InfoItem entries across four fixed cards, a two-column top grid and a
 * three-column bottom grid, and opens a detail page when any entry is tapped. The view model's
 * results feed onDataLoaded, which fills the cards and both adapters and copies the list into
 * items. Card clicks read from items, so they do nothing until a list arrives. Each tap puts the
 * chosen item into the expiring memory cache before opening the detail page.
 */
package app.baike.ui

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.baike.ui.databinding.FragmentBaikeBinding
import app.baike.ui.model.InfoItem
import app.baike.ui.adapter.ItemAdapter
import app.cache.memory.ExpiringMemoryCache
import app.ui.base.BaseFragment
import app.ui.fragment.UiUtils
import com.ljs.qsztq.R

class BaikeGridFragment : BaseFragment<FragmentBaikeBinding, WeatherBaikeViewModel>(R.layout.dkj) {


    override fun createViewModel(): WeatherBaikeViewModel {
        return ViewModelProvider(this).get(WeatherBaikeViewModel::class.java)
    }

    override fun initViews() {
        viewModel.loadList()
        // 绑定广告
        AdHelper.bindAd(
            lifecycle = lifecycle,
            viewGroup = binding.adRoot,
            adPosition = 1
        )
        // The top grid uses two columns.
        binding.topList.layoutManager = GridLayoutManager(context, 2)
        // 设置顶部适配器
        binding.topList.adapter = topAdapter
        // 设置 GridLayoutManager，3 列
        binding.bottomList.layoutManager = GridLayoutManager(context, 3)
        // 设置底部适配器
        binding.bottomList.adapter = bottomAdapter
    }


    override fun onAfterInit() {
        topAdapter.setOnItemClick { adapter, _, position ->
            val item = adapter.data[position] as InfoItem
            openDetail(item)
        }
        bottomAdapter.setOnItemClick { adapter, _, position ->
            val item = adapter.data[position] as InfoItem
            openDetail(item)
        }

        UiUtils.setClickAction(binding.cardOne) {
            // getOrNull makes a tap that comes before the data has loaded do nothing.
            items.getOrNull(0)?.let { openDetail(it) }
        }
        UiUtils.setClickAction(binding.cardTwo) {
            items.getOrNull(1)?.let { openDetail(it) }
        }
        UiUtils.setClickAction(binding.cardThree) {
            items.getOrNull(2)?.let { openDetail(it) }
        }
        UiUtils.setClickAction(binding.cardFour) {
            items.getOrNull(3)?.let { openDetail(it) }
        }
    }


    private fun openDetail(item: InfoItem) {
        // The item is stored under "key_content" before the page opens.
        ExpiringMemoryCache.obtain().put(
            key = "key_content",
            value = item
        )
        UiUtils.openPage(requireActivity(), "/weather/baike1/detail")
    }


    private val topAdapter by lazy { ItemAdapter() }

    private val bottomAdapter by lazy { ItemAdapter() }

    private val items = arrayListOf<InfoItem>()

    override fun onAfterViewCreated() {
        viewModel.results.observe(viewLifecycleOwner, { data ->
            data?.let { onDataLoaded(it) }
        })
    }

    // 前 4 条显示在卡片上，4-10 条进顶部列表，其余进底部列表
    private fun onDataLoaded(list: List<InfoItem>) {
        // Lists with fewer than 16 entries are dropped whole, so items and the views keep their
        // earlier content.
        if (list.size < 16) {
            return
        }
        // Clearing first keeps reloads from adding duplicates to the list the cards read.
        items.clear()
        items.addAll(list)
        binding.titleOne.text = list[0].title
        binding.iconOne.setImageResource(IconMapper.getWeatherIcon(list[0].type))
        binding.titleTwo.text = list[1].title
        binding.iconTwo.setImageResource(IconMapper.getWeatherIcon(list[1].type))
        binding.titleThree.text = list[2].title
        binding.iconThree.setImageResource(IconMapper.getWeatherIcon(list[2].type))
        binding.titleFour.text = list[3].title
        binding.iconFour.setImageResource(IconMapper.getWeatherIcon(list[3].type))

        // The end index is exclusive, so indices 4 to 9 give six entries.
        val topData = list.subList(4, 10)
        topAdapter.submitList(topData)

        // With exactly 16 entries, indices 10 to 15 give the bottom grid six entries.
        val bottomData = list.subList(10, list.size)
        bottomAdapter.submitList(bottomData)
    }

}
