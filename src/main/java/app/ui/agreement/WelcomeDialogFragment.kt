/*
 * Shows a welcome dialog that the user can close only with its two buttons, with rich text
 * containing tappable links and two vertical lists of menu items and section items. The start
 * button plays an animation, waits 500 ms, then saves one timestamp to two stores, initializes
 * ServiceBridge, sets the result to OK and dismisses. The dismiss button sets the result to -2 and
 * dismisses. Opening the dialog and each button press log a tracking event. binding is set in
 * createBinding, which must run before onActivityCreated or either button handler uses it.
 */
package app.ui.agreement

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.storage.SettingsStore
import app.client.core.databinding.DialogWelcomeBinding
import app.tab.binding.ItemAgreementBinding
import app.tab.binding.ItemPolicyLinkBinding
import app.rxfragment.FragmentViewCache
import app.common.ui.list.base.adapter.BindingViewHolder
import app.common.ui.list.base.adapter.MutableListAdapter
import app.events2.ScreenMetrics
import app.cache.util.EventTracker
import app.cache.util.TimerPrefs
import app.service.bridge.ServiceBridge
import app.security.strings.codec.impl.StringCipher
import com.guard.text.crypto.StringDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 欢迎对话框
 */
class WelcomeDialogFragment : FragmentViewCache() {

    companion object {
        @JvmStatic
        fun newInstance(): WelcomeDialogFragment =
            WelcomeDialogFragment().apply {
                // An empty Bundle means arguments is never null for this fragment.
                arguments = Bundle()
            }
    }

    /**
     * Scoped to the host activity, so other fragments of that activity get the same instance.
     * Being lazy, requireActivity is called only on first use, after the fragment is attached.
     */
    private val viewModel: RichTextViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())
            .get(RichTextViewModel::class.java)
    }

    /**
     * Reading this before createBinding has run throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogWelcomeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches no longer dismiss the dialog, so only onStart and
        // onCancel close it.
        isCancelable = false
    }

    /**
     * Width is 86% of the screen, rounded; for example, 1080 px × 0.86 = 928.8, which gives 929
     * px.
     */
    override fun getDialogWidth(): Int = (ScreenMetrics.screenWidth * 0.86f).roundToInt()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        binding = DialogWelcomeBinding.inflate(inflater, container, false)

        binding.startButton.setOnClickListener { onStart(it) }
        binding.dismissButton.setOnClickListener { onCancel(it) }
        return binding
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        EventTracker.trackEvent(
            StringDecoder.decode(byteArrayOf(), 79),
            mapOf(
                StringCipher.decode(byteArrayOf(), 246) to StringCipher.decode(byteArrayOf(), 193)
            )
        )

        // The view model is attached to the binding before loadAll, so the layout is already
        // observing when data arrives.
        binding.viewModel = viewModel

        viewModel.loadAll()

        // Without LinkMovementMethod, clickable spans in contentText would show but ignore taps.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()

        val sectionItems = arrayOf<String>().map {
            ItemInfoProvider.getInfo(it)
        }

        val menuItems = MenuItemProvider.getMenuItems()
        binding.vMenu.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The adapter gets its own mutable copy of menuItems.
            adapter = ItemAdapter(requireContext(), menuItems.toMutableList())
        }

        binding.vSection.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = WelcomeSectionAdapter(requireContext(), sectionItems.toMutableList())
        }
    }

    class ItemViewHolder(binding: ItemAgreementBinding)
        : BindingViewHolder<MenuItem, ItemAgreementBinding>(binding) {
        override fun bind(item: MenuItem, index: Int) {
            binding.item = item
            // Applies the new item at once, so a recycled row does not briefly show its old item
            // until the next frame.
            binding.executePendingBindings()
        }
    }

    class ItemAdapter(context: Context, items: MutableList<MenuItem>?)
        : MutableListAdapter<ItemViewHolder, MenuItem>(context, items) {

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            // A null item leaves the holder unbound, still showing whatever it last displayed.
            val item = getItem(position) ?: return
            holder.bind(item, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = ItemAgreementBinding.inflate(inflater, parent, false)
            return ItemViewHolder(binding)
        }
    }

    class SectionViewHolder(binding: ItemPolicyLinkBinding)
        : BindingViewHolder<ItemInfo, ItemPolicyLinkBinding>(binding) {
        override fun bind(item: ItemInfo, index: Int) {
            binding.item = item
            binding.executePendingBindings()
        }
    }

    class WelcomeSectionAdapter(context: Context, items: MutableList<ItemInfo>?)
        : MutableListAdapter<SectionViewHolder, ItemInfo>(context, items) {

        override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
            // As in ItemAdapter, a null item skips binding.
            val item = getItem(position) ?: return
            holder.bind(item, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
            val binding = ItemPolicyLinkBinding.inflate(inflater, parent, false)
            return SectionViewHolder(binding)
        }
    }

    private fun onStart(view: View) {

        EventTracker.trackEvent(
            StringDecoder.decode(byteArrayOf(), 112),
            mapOf(
                StringDecoder.decode(byteArrayOf(), 165) to StringDecoder.decode(byteArrayOf(), 143)
            )
        )

        startAnimationAndDelay()
    }

    private fun onCancel(view: View) {
        EventTracker.trackEvent(
            StringDecoder.decode(byteArrayOf(), 100),
            mapOf(
                StringCipher.decode(byteArrayOf(), 89) to StringCipher.decode(byteArrayOf(), 17)
            )
        )

        // 用户取消
        resultCode = -2
        // Dismissing this way avoids IllegalStateException if the host's state has already been
        // saved.
        dismissAllowingStateLoss()
    }

    private fun startAnimationAndDelay() {
        // If fragmentScope is cancelled during the delay, finishAndRecordTime never runs, so no
        // result or timestamp is recorded.
        fragmentScope.launch(Dispatchers.Main) {

            binding.animationView.playAnimation()

            // Keeps the dialog open for 500 ms so the animation is visible before it closes.
            delay(500L)

            finishAndRecordTime()
        }
    }

    private fun finishAndRecordTime() {
        resultCode = Activity.RESULT_OK

        // The time is read once, so SettingsStore and TimerPrefs store exactly the same value.
        val timestamp = System.currentTimeMillis()
        SettingsStore.instance.setInstallTime(timestamp)
        TimerPrefs.instance.setTimestamp(timestamp)

        // Runs after both timestamps are saved and before the dialog is dismissed.
        ServiceBridge.initialize()

        dismissAllowingStateLoss()
    }
}
