/*
 * A dialog that cannot be cancelled shows agreement text and two lists, and sets a result code
 * from whichever button closes it. createBinding wires the agree and reject buttons.
 * onActivityCreated then attaches the activity-scoped view model, starts its load, and fills the
 * menu and link lists through two adapters and their data-binding view holders. Agreeing goes
 * ahead only when the checkbox is ticked: it stores the current time in two stores, initializes
 * ServiceBridge and dismisses with result -1. Rejecting dismisses with -2.
 */
package app.ui.agreement

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.guard.strings.decoder.StringDecoder
import kotlin.math.roundToInt
import app.tab.binding.DialogAgreementBinding
import app.tab.binding.ItemAgreementBinding
import app.tab.binding.ItemPolicyLinkBinding
import app.storage.SettingsStore
import app.events2.AppContext
import app.events2.ScreenMetrics
import app.common.ui.list.base.adapter.BindingViewHolder
import app.common.ui.list.base.adapter.MutableListAdapter
import app.rxfragment.FragmentViewCache
import app.cache.util.EventTracker
import app.cache.util.TimerPrefs
import app.service.bridge.ServiceBridge
import app.protect.strings.codec.impl.TextDecoder

/**
 * 协议确认弹窗，不可取消；需勾选复选框后才能同意，拒绝则直接关闭。
 */
class PrivacyAgreementDialog : FragmentViewCache() {

    /**
     * Assigned in createBinding. onActivityCreated and confirmAgreement read it, so they must run
     * after createBinding.
     */
    private lateinit var binding: DialogAgreementBinding
    /**
     * Created on first use and scoped to the activity through requireActivity. It can only be read
     * once the fragment is attached, and other fragments of that activity get the same instance.
     */
    private val viewModel: RichTextViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory()).get(RichTextViewModel::class.java)
    }

    /**
     * Uses 86% of the screen width, rounded. For example, a width of 1080 gives 928.8, which
     * rounds to 929.
     */
    override fun getDialogWidth(): Int = (ScreenMetrics.screenWidth * 0.86F).roundToInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps cannot close the dialog, so it normally closes through the
        // two buttons, which set resultCode before dismissing.
        isCancelable = false
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = DialogAgreementBinding.inflate(inflater, container, false)
        binding.agreeButton.setOnClickListener { onAgreeClick(it) }
        binding.rejectButton.setOnClickListener { onRejectClick(it) }
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Logs a tracking event each time the dialog's content is set up, before the view model
        // starts loading.
        EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 99), mapOf(StringDecoder.decode(byteArrayOf(), 13) to StringDecoder.decode(byteArrayOf(), 29)))
        binding.viewModel = viewModel
        viewModel.loadAll()

        // Without this movement method, link spans in contentText would be displayed but would not
        // respond to taps.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()

        // 链接列表：由 ItemInfoProvider 生成条目
        val links = arrayOf<String>()
        val linkList = links.map { ItemInfoProvider.getInfo(it) }

        val menuList = MenuItemProvider.getMenuItems()
        binding.menuList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // toMutableList hands each adapter its own list, separate from the list the provider
        // returned.
        binding.menuList.adapter = AgreementAdapter(requireContext(), menuList.toMutableList())

        binding.linkList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.linkList.adapter = LinkAdapter(requireContext(), linkList.toMutableList())
    }

    private fun onAgreeClick(view: View) {
        // Logs the tap before the checkbox is checked, so an event is recorded even when agreement
        // is refused.
        EventTracker.trackEvent(TextDecoder.decode(byteArrayOf(), 188), mapOf(TextDecoder.decode(byteArrayOf(), 158) to TextDecoder.decode(byteArrayOf(), 195)))
        confirmAgreement()
    }

    private fun onRejectClick(view: View) {
        EventTracker.trackEvent(TextDecoder.decode(byteArrayOf(), 104), mapOf(StringDecoder.decode(byteArrayOf(), 241) to TextDecoder.decode(byteArrayOf(), 205)))
        resultCode = -2
        dismissAllowingStateLoss()
    }

    private fun confirmAgreement() {
        // If the box is unticked, a toast is shown and the dialog stays open with resultCode
        // unchanged.
        if (!binding.checkbox.isChecked) {
            Toast.makeText(requireContext(), AppContext.getString(com.ljs.qsztq.R.string.rsf), Toast.LENGTH_SHORT).show()
            return
        }
        saveAgreementAndDismiss()
    }

    private fun saveAgreementAndDismiss() {
        // -1 marks acceptance. One timestamp is written to both stores so they hold the same
        // value, and ServiceBridge is initialized only on this path.
        resultCode = -1
        val installTime = System.currentTimeMillis()
        SettingsStore.instance.setInstallTime(installTime)
        TimerPrefs.instance.setTimestamp(installTime)
        ServiceBridge.initialize()
        // Allowing state loss lets the dialog close without an exception even after the host's
        // state has been saved.
        dismissAllowingStateLoss()
    }

    companion object {
        @JvmStatic
        fun newInstance(): PrivacyAgreementDialog {
            // The arguments are set to an empty Bundle.
            val args = Bundle()
            val fragment = PrivacyAgreementDialog()
            fragment.arguments = args
            return fragment
        }
    }

    class AgreementAdapter(context: Context, list: MutableList<MenuItem>?) :
        MutableListAdapter<AgreementViewHolder, MenuItem>(context, list) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgreementViewHolder {
            return AgreementViewHolder(ItemAgreementBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: AgreementViewHolder, position: Int) {
            // If getItem returns null, binding is skipped and the row keeps whatever content it
            // showed before.
            holder.bind(getItem(position) ?: return, position)
        }
    }

    class LinkAdapter(context: Context, list: MutableList<ItemInfo>?) :
        MutableListAdapter<LinkViewHolder, ItemInfo>(context, list) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
            return LinkViewHolder(ItemPolicyLinkBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
            holder.bind(getItem(position) ?: return, position)
        }
    }

    class AgreementViewHolder(binding: ItemAgreementBinding) :
        BindingViewHolder<MenuItem, ItemAgreementBinding>(binding) {
        override fun bind(item: MenuItem, position: Int) {
            this.binding.item = item
            // Applies the new item at once, so a recycled row does not briefly show its previous
            // item.
            this.binding.executePendingBindings()
        }
    }

    class LinkViewHolder(binding: ItemPolicyLinkBinding) :
        BindingViewHolder<ItemInfo, ItemPolicyLinkBinding>(binding) {
        override fun bind(item: ItemInfo, position: Int) {
            this.binding.item = item
            // As with the menu rows, this applies the item immediately instead of on the next
            // frame.
            this.binding.executePendingBindings()
        }
    }
}
