package app.binding.layout2

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.data.FeeInfo
import app.storage.popup.PopupConfig
import app.storage.facade.StorageFacade
import app.tab.adapter.TabListAdapter
import app.binding.layout.views.RecyclerListBinding
import app.ui.base.BaseFragment
import app.ui.fragment.UiUtils
import app.text.crypto.strings.codec.StringDecoder
import com.encoding.strings.util.StringCodec
import com.ljs.qsztq.R

class HomeFragment : BaseFragment<RecyclerListBinding, FeeInfo>(R.layout.bf5) {

    override fun createViewModel(): FeeInfo {
return ViewModelProvider(this).get(FeeInfo::class.java)    }

    private val adapter by lazy {
        TabListAdapter(R.layout.kv8)
    }
    private val items by lazy {
        arrayListOf(
            PopupConfig(
                R.drawable.nam,
                StringDecoder.decode(byteArrayOf(), 165),
                cancelable = true
            ) {
                StorageFacade.close()
            },
            PopupConfig(
                R.drawable.a7c,
                StringDecoder.decode(byteArrayOf(), 206),
                cancelable = true
            ) {
                StorageFacade.flush()

            },
            PopupConfig(
                R.drawable.met,
                StringDecoder.decode(byteArrayOf(), 115),
                cancelable = true
            ) {
                StorageFacade.reset()

            },
            PopupConfig(
                R.drawable.jtp,
                StringCodec.decode(byteArrayOf(), 30),
                "" + StorageFacade.version
            ) {
                StorageFacade.init(requireActivity())
            },

            )
    }

    private val texts = arrayListOf<String>()

    // 当前展示的文本索引
    private var currentIndex = -1


    override fun onAfterInit() {
        UiUtils.setClickAction(binding.subtitleText) {
            showNextText()
        }
    }

    fun showNextText() {
        if (texts.isEmpty()) return
        // 循环切换到下一条文本，到末尾后回到第一条
        currentIndex = if (currentIndex < texts.size - 1) currentIndex + 1 else 0

        val text = texts[currentIndex]
        binding.footerText .setText("" + text + "")

    }


    override fun initViews() {

    }

    override fun onFirstResume() {
        binding.apply {
            titleText.setText(getString(R.string.app_name) + StringCodec.decode(byteArrayOf(), 193) + StorageFacade.version)
            titleText.setOnClickListener{
                onViewClick(it)
            }
            itemList.layoutManager = LinearLayoutManager(context)
            itemList.adapter = adapter
            adapter.setList(items)
            adapter.setOnItemClick { itemAdapter, view, position ->
                (itemAdapter.data[position] as PopupConfig).onClick.invoke()
            }
            showNextText()

        }
    }

    private fun onViewClick(view: View) {
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
