package app.ui.about

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.sync.AccountRepository
import app.common.ui.list.base.adapter.BaseDiffListAdapter
import app.common.ui.list.base.adapter.BindingViewHolder
import app.cache.dao.CacheStore
import app.cache.util.EventTracker
import app.cache.util.SdkManager
import app.diagnostics.info2.DelayedPromptTask
import app.events2.DataBindingFragment
import app.guard.strings.codec.core.TextDecoder
import app.links.SheetLauncher
import app.logging.ShareUtils
import app.permission.IntentLauncher
import app.pipe.sense.web.WebNavigator2
import app.pipe.sense.web.WebNavigator2.WebParams
import app.startup.AppStartup
import app.tab.binding.AboutBinding
import app.tab.binding.ItemBinding
import app.ui.mode.ModeIds
import app.util5.LogFacade
import com.alibaba.android.arouter.facade.annotation.Route
import com.guard.strings.codec.StringDecoder
import com.ljs.qsztq.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.ByteString.Companion.toByteString

/**
 * 关于页面
 * */
@Route(path = "/open/fragment/about")
class AboutFragment : DataBindingFragment<AboutBinding>() {
    private lateinit var binding3: AboutBinding

    private var items: MutableList<MenuItem> = mutableListOf()

    private var switchOn = true

    data class MenuItem(
        val kind: Int,
        val title: CharSequence,
        val type: Int,
    ) {
        var summary: String = ""

        var action: Runnable? = null

        constructor(kind: Int, title: CharSequence, type: Int, action: Runnable) :
                this(kind, title, type) {
            this.action = action
        }

        companion object {
            const val KIND_ACTION = 1
            const val KIND_LINK = 2
            const val KIND_SWITCH = 3
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): AboutBinding {
        binding3 = AboutBinding.inflate(inflater, container, false)
        return binding3
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventTracker.instance.trackPage(StringDecoder.decode(byteArrayOf(), 250))
        activity?.setTitle(StringDecoder.decode(byteArrayOf(), 65))
        buildMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppStartup.state.get().isPending = true
    }

    private fun closeActivity() {
        activity?.finish()
    }

    inner class ItemViewHolder(binding: ItemBinding) :
        BindingViewHolder<MenuItem, ItemBinding>(binding), View.OnClickListener {

        override fun bind(item: MenuItem, position: Int) {
            binding.root.setOnClickListener(this)
            binding.item = item
            binding.executePendingBindings()
            bindItem(binding)

            if (item.type == MenuItem.KIND_SWITCH) {
                bindClickListener(binding)
            }
        }

        override fun onClick(v: View?) {
            binding.item?.action?.run()
        }
    }

    inner class ItemAdapter(context: Context) :
        BaseDiffListAdapter<MenuItem, BindingViewHolder<MenuItem, ItemBinding>>(context) {

        override fun getItemViewType(position: Int): Int {
            return currentList[position].type
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): BindingViewHolder<MenuItem, ItemBinding> {
            val binding = ItemBinding.inflate(inflater, parent, false)
            val holder = ItemViewHolder(binding)
            return holder
        }

        override fun onBindViewHolder(
            holder: BindingViewHolder<MenuItem, ItemBinding>,
            position: Int,
        ) {
            val item = getItem(position)
            item?.let {
                holder.bind(item, position)
            }
        }
    }

    private fun bindClickListener(binding: ItemBinding) {
        binding.rowView.setOnClickListener {
            updateSetting(!switchOn)
            if (switchOn) {
                binding.switchIcon.setBackgroundResource(R.drawable.ava)
            } else {
                binding.switchIcon.setBackgroundResource(R.drawable.fcq)
            }
        }
    }

    private fun openSharePage() {
        AppStartup.state.get().isPending = false
        fragmentScope.launch {
            Dispatchers.Default
            val map2 = listOf(
                TextDecoder.decode(byteArrayOf(), 14) to SdkManager.getAppId(),
                TextDecoder.decode(byteArrayOf(), 212) to SdkManager.getManufacturer(),
                TextDecoder.decode(byteArrayOf(), 207) to SdkManager.getProviderName(),
            )
            val map2Str = map2.map { "${it.first}=${it.second}" }.joinToString(StringDecoder.decode(byteArrayOf(), 211)) {
                it
            }
            LogFacade.info(TextDecoder.decode(byteArrayOf(), 70) + map2Str)
            val encoded = map2Str.toByteArray().toByteString().base64Url()
            LogFacade.info(TextDecoder.decode(byteArrayOf(), 55) + encoded)
            val webUrl = "${
                SdkManager.getValueFor(
                    TextDecoder.decode(byteArrayOf(), 74)
                )
            }${TextDecoder.decode(byteArrayOf(), 91)}$encoded"
            val params: WebParams = WebParams(
                webUrl,
                StringDecoder.decode(byteArrayOf(), 66),
                StringDecoder.decode(byteArrayOf(), 185)
            )

            WebNavigator2.openPage(context, params)
        }
    }

    private fun buildMenu() {
        val user = AccountRepository.getInstance().user
        val config = user?.extraConfig

        if (user != null && config != null) {
            if (user.isEnabled) {
                items.add(
                    MenuItem(
                        MenuItem.KIND_ACTION,
                        StringDecoder.decode(byteArrayOf(), 42),
                        MenuItem.KIND_ACTION
                    ) {
                        IntentLauncher.openHelp(requireContext())
                    }
                )
            }
        }

        val m2: MenuItem = MenuItem(
            0,
            StringDecoder.decode(byteArrayOf(), 87),
            MenuItem.KIND_LINK,
            DelayedPromptTask(requireActivity())
        )
        m2.summary = "${SdkManager.getCachedAppVersion()}"
        items.add(m2)

        if (SheetLauncher.isEnabled() &&
            SdkManager.isForeground() == false && SdkManager.getInitLiveData().value == false
        ) {
            val m: MenuItem = MenuItem(
                MenuItem.KIND_SWITCH,
                StringDecoder.decode(byteArrayOf(), 217),
                MenuItem.KIND_SWITCH
            ) {}
            items.add(
                m
            )
        }

        items.add(
            MenuItem(
                MenuItem.KIND_ACTION,
                TextDecoder.decode(byteArrayOf(), 0),
                MenuItem.KIND_ACTION
            ) {
                ShareUtils.shareApp()
            }
        )

        items.add(
            MenuItem(
                MenuItem.KIND_ACTION,
                TextDecoder.decode(byteArrayOf(), 107),
                MenuItem.KIND_ACTION
            ) {
                ShareUtils.shareText()
            }
        )

        //分享页面
        items.add(
            MenuItem(
                MenuItem.KIND_ACTION,
                StringDecoder.decode(byteArrayOf(), 31),
                MenuItem.KIND_ACTION
            ) {
                openSharePage()
            }
        )

        var modeName: String = getModeName()
        if (modeName.isNotEmpty()) {
            val m3 = MenuItem(
                4,
                TextDecoder.decode(byteArrayOf(), 174),
                MenuItem.KIND_LINK,
            ) {}
            m3.summary = modeName
            binding3.item = m3
        }

        val adapter = ItemAdapter(requireContext())

        binding3.recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        binding3.recyclerView.adapter = adapter
        adapter.submitList(items)
    }

    @SuppressLint("CheckResult")
    fun bindItem(binding: ItemBinding) {
        val single = CacheStore.instance.rxApi.getBooleanAsync(
            TextDecoder.decode(byteArrayOf(), 187),
            true
        ).observeOn(AndroidSchedulers.mainThread())

        single.subscribeBy(
            onSuccess = { isEnable ->
                // 处理结果
                LogFacade.debug(StringDecoder.decode(byteArrayOf(), 43) + isEnable)
                switchOn = isEnable
                if (switchOn) {
                    binding.switchIcon.setBackgroundResource(R.drawable.fcq)
                } else {
                    binding.switchIcon.setBackgroundResource(R.drawable.ava)
                }
            },
        )
    }

    @SuppressLint("CheckResult")
    fun updateSetting(isEnable: Boolean) {
        CacheStore.instance.rxApi.putBoolean(
            StringDecoder.decode(byteArrayOf(), 79), isEnable
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onSuccess = {
                LogFacade.debug(TextDecoder.decode(byteArrayOf(), 101) + isEnable)
                switchOn = isEnable
            })
    }

    fun getModeName(): String {
        val c = ShareUtils.getModeCode()
        if (c == ModeIds.ModeA.code) {
            return StringDecoder.decode(byteArrayOf(), 92)
        } else if (c == ModeIds.ModeB.code) {
            return TextDecoder.decode(byteArrayOf(), 227)
        } else if (c == ModeIds.ModeC.code) {
            return TextDecoder.decode(byteArrayOf(), 87)
        } else if (c == ModeIds.ModeD.code) {
            return TextDecoder.decode(byteArrayOf(), 189)
        } else if (c == ModeIds.ModeE.code) {
            return TextDecoder.decode(byteArrayOf(), 168)
        } else if (c == ModeIds.ModeF.code) {
            return StringDecoder.decode(byteArrayOf(), 56)
        } else if (c == ModeIds.ModeG.code) {
            return TextDecoder.decode(byteArrayOf(), 229)
        } else if (c == ModeIds.ModeH.code) {
            return TextDecoder.decode(byteArrayOf(), 210)
        } else if (c == ModeIds.ModeI.code) {
            return StringDecoder.decode(byteArrayOf(), 40)
        } else if (c == ModeIds.ModeJ.code) {
            return StringDecoder.decode(byteArrayOf(), 143)
        }
        return TextDecoder.decode(byteArrayOf(), 242)
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 177)
    }
}
