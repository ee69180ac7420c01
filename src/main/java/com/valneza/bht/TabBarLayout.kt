/*
 * Shows a tab bar linked to a paging view whose pages come from the registry's visible items. The
 * constructor reads a label text size, registers a tab listener, builds the mediator that draws
 * each tab, creates the pager adapter, and starts observing the controller's shared selected
 * index. populateTabs fills the adapter and notifies the caller's TabSelectionListener. From then
 * on, each tab event is reported with its position and the page at that position in the adapter's
 * list. Detaching from the window detaches the mediator and drops the observer and the listener.
 */
package com.valneza.bht

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.core.text.codec.StringCodec
import com.google.android.material.tabs.TabLayout
import com.ljs.qsztq.R
import app.text.crypto.strings.codec.StringDecoder
import app.tabs.adapter.TabPagerAdapter
import app.tabs.model.ItemRegistry
import app.tabs.model.TabFragmentController
import app.tabs.ui.TabLayoutMediator
import app.tabs.view.LabeledImageView
import app.ui.binding.main.views.TabPagerBinding
import app.util5.LogFacade
import ui.fragment.page.FragmentPage

class TabBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: TabPagerBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.gww, this, true)

    private var listener: TabSelectionListener? = null
    /**
     * Position of the last tab reported as selected. It starts at 0, so getCurrentTab returns the
     * first page until a selection event arrives.
     */
    private var selectedIndex = 0

    /**
     * Every callback looks up adapter.list at the tab's position, so tab positions must stay
     * aligned with the adapter's page list.
     */
    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab ?: return
            selectedIndex = tab.position
            listener?.onTabSelected(
                selectedIndex,
                adapter.list[selectedIndex]
            )
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab ?: return
            val position = tab.position
            val page = adapter.list[position]
            listener?.onTabUnselected(position, page)
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            tab ?: return
            val position = tab.position
            val page = adapter.list[position]
            listener?.onTabReselected(position, page)
        }
    }

    private var tabLayoutMediator: TabLayoutMediator? = null

    private lateinit var adapter: TabPagerAdapter

    private var selectionObserver: Observer<Int>? = null


    interface TabSelectionListener {
        fun onTabsLoaded()
        fun onTabSelected(index: Int, page: FragmentPage)
        fun onTabUnselected(index: Int, page: FragmentPage)
        fun onTabReselected(index: Int, page: FragmentPage)
    }

    init {
        val attributesArray = intArrayOf(
            android.R.attr.textSize,
            R.attr.gri,
            R.attr.wmq,
            R.attr.xee,
            R.attr.g1d,
            R.attr.jpy,
            R.attr.jtv,
            R.attr.e2i,
            R.attr.s6r,
            R.attr.p91,
            R.attr.kj7,
            R.attr.te9,
            R.attr.nz8,
            R.attr.xqb,
            R.attr.l8k,
            R.attr.nu5,
            R.attr.eio,
            R.attr.ijx,
            R.attr.tmv,
            R.attr.dik,
            R.attr.ff5,
            R.attr.vse,
            R.attr.mgi,
            R.attr.twq,
            R.attr.wi9,
            R.attr.nsb
        )
        // Only index 0 of this array, android textSize, is read below, and it defaults to 0f when
        // the attribute is not set.
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, attributesArray, defStyleAttr, 0)
        val textSize: Float = typedArray.getDimension(0, 0f)

        // The array is recycled as soon as the one value it needs has been read.
        typedArray.recycle()

        binding.tabLayout.addOnTabSelectedListener(tabListener)

        // The host context must be a FragmentActivity, otherwise this cast throws. Its fragment
        // manager and lifecycle back the adapter.
        val activity = context as FragmentActivity

        // The tab-drawing lambda reads the adapter, which is assigned just after this call. This
        // works because tabs are only configured once attach runs in setAdapter.
        tabLayoutMediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            true
        ) { tab, position ->
            configureTab(activity, textSize, context, tab, position)
        }

        adapter = TabPagerAdapter(
            activity.supportFragmentManager,
            activity.lifecycle
        )

        // The observer is registered with observeForever, so it stays active regardless of
        // lifecycle until onDetachedFromWindow removes it.
        selectionObserver = Observer<Int> { selectTabById(it) }.also {
            TabFragmentController.selectedIndex.observeForever(it)
        }
    }

    /**
     * Returns the page at selectedIndex.
     */
    fun getCurrentTab(): FragmentPage =
        adapter.list[selectedIndex]

    /**
     * The listener is stored before populating, so onTabsLoaded reaches the new listener.
     */
    fun setListenerAndPopulate(listener: TabSelectionListener? = null) {
        setOnTabSelectedListener(listener)
        populateTabs()
    }

    fun populateTabs() {
        LogFacade.noticeMessage(
            StringDecoder.decode(byteArrayOf(), 28),
            StringDecoder.decode(byteArrayOf(), 155)
        )

        val currentList = ItemRegistry.instanceLazy.visibleItems
        // With no visible items the method returns early, so the adapter is never set and
        // onTabsLoaded is not called.
        if (currentList.isEmpty()) {
            LogFacade.warnMessage(
                StringDecoder.decode(byteArrayOf(), 18),
                StringCodec.decode(byteArrayOf(), 203)
            )
            return
        }

        // Fragments are attached for the full visible list, but only the entries that keepEnabled
        // returns are handed to the adapter.
        TabFragmentController.attachFragments(currentList)
        val finalTabs = TabFragmentController.keepEnabled(currentList)
        setAdapter(finalTabs)

        listener?.onTabsLoaded()

        LogFacade.noticeMessage(
            StringDecoder.decode(byteArrayOf(), 69),
            StringDecoder.decode(byteArrayOf(), 93)
        )
    }

    private fun configureTab(
        activity: FragmentActivity,
        labelSize: Float,
        context: Context,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // page.getPosition() and page.getPageCount() are passed as the two drawable resource ids,
        // and R.color.moj and R.color.czw as the two tint colors.
        val page = adapter.list[position]
        val customView = LabeledImageView(activity).apply {
            setTextColors(R.color.bsr)
            setTextSize(labelSize)
            this.setText(page.title)
            setImageResource(
                createStateDrawable(
                    context,
                    page.getPosition(),
                    page.getPageCount(),
                    R.color.moj,
                    R.color.czw
                )
            )
        }
        // The tab's own text is set as well as the custom view's label, so the tab carries the
        // title even though the custom view is what is shown.
        tab.setText(page.title)
        tab.customView = customView
    }

    /** 更新标签数据源的方法 */
    private fun setAdapter(newTabs: List<FragmentPage>?) {
        LogFacade.noticeMessage(
            StringCodec.decode(byteArrayOf(), 0),
            StringDecoder.decode(byteArrayOf(), 245) + newTabs?.size
        )
        // Pager setup runs only on the first call. The offscreen limit uses the size of the
        // registry's visible list rather than newTabs. Saved state and swipe input are turned off,
        // so pages change only through tab selection.
        if (binding.viewPager.adapter == null) {
            binding.viewPager.offscreenPageLimit = ItemRegistry.instanceLazy.visibleItems.size
            binding.viewPager.isSaveEnabled = false
            binding.viewPager.isUserInputEnabled = false
            binding.viewPager.adapter = adapter
        }
        // The mediator is attached before adapter.update(newTabs) runs.
        tabLayoutMediator?.attach()
        adapter.update(newTabs)
    }

    private fun setOnTabSelectedListener(listener: TabSelectionListener?) {
        this.listener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 清理监听器
        tabLayoutMediator?.detach()
        // Removing the forever observer here ends the observer's hold on this view. Nulling it
        // makes a second detach do nothing.
        selectionObserver?.let {
            TabFragmentController.selectedIndex.removeObserver(it)
            selectionObserver = null;
        }
        listener = null;
    }

    /**
     * Builds a StateListDrawable from two drawable resources. If either resource resolves to null,
     * an empty StateListDrawable is returned. Each drawable is mutated and wrapped before any tint
     * is applied.
     */
    fun createStateDrawable(
        context: Context,
        @DrawableRes stateTrueDrawableId: Int,
        @DrawableRes stateFalseDrawableId: Int,
        @ColorRes stateTrueColorId: Int? = null,
        @ColorRes stateFalseColorId: Int? = null
    ): Drawable {
        val stateFalseDrawable = ResourcesCompat.getDrawable(
            context.resources,
            stateFalseDrawableId, null
        ) ?: return StateListDrawable()
        val stateTrueDrawable = ResourcesCompat.getDrawable(
            context.resources,
            stateTrueDrawableId, null
        ) ?: return StateListDrawable()
        val stateFalse = DrawableCompat.wrap(stateFalseDrawable.mutate())
        val stateTrue = DrawableCompat.wrap(stateTrueDrawable.mutate())
        // The color from stateTrueColorId is applied to the drawable from stateFalseDrawableId,
        // and the color from stateFalseColorId to the drawable from stateTrueDrawableId. A null
        // color id leaves that drawable untinted.
        stateTrueColorId?.let {
            val color = ContextCompat.getColor(context, it)
            stateFalse.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        stateFalseColorId?.let {
            val color = ContextCompat.getColor(context, it)
            stateTrue.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        val stateListDrawable = StateListDrawable()
        val truePressedStates = listOf(
            android.R.attr.state_pressed,
            android.R.attr.state_focused,
            android.R.attr.state_selected
        )
        // Pressed, focused and selected are each added as a separate single-state entry, so any
        // one of them alone picks the stateFalse drawable.
        truePressedStates.forEach { state ->
            stateListDrawable.addState(intArrayOf(state), stateFalse)
        }
        // The empty state set matches every state, so it must be added last. StateListDrawable
        // uses the first matching entry, and adding this first would hide the three entries above.
        val normalState = intArrayOf()
        stateListDrawable.addState(normalState, stateTrue)
        return stateListDrawable
    }

    /**
     * Finds the first page whose getPosition() equals the given id and selects its tab. Selecting
     * the tab fires tabListener. If no page matches, a notice is logged and nothing changes.
     */
    fun selectTabById(iconTrueId: Int) {
        // 1. 通过 iconRes 找到目标 Fragment 的索引
        val targetIndex = adapter.list.indexOfFirst { page ->
            page.getPosition() == iconTrueId
        }
        if (targetIndex == -1) {
            LogFacade.noticeMessage(
                StringCodec.decode(byteArrayOf(), 5),
                StringCodec.decode(byteArrayOf(), 248)
            )
            return
        }

        // 2. 获取对应索引的 TabLayout.Tab 对象
        val tab = binding.tabLayout.getTabAt(targetIndex)

        // 3. 选中这个 Tab
        binding.tabLayout.selectTab(tab)
    }

    companion object {
        private val TAG = StringDecoder.decode(byteArrayOf(), 186)
    }
}
