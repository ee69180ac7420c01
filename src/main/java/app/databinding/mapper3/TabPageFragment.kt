/*
 * Hosts a tab bar, sends analytics events when its view is created and when tabs change, and pairs
 * page-start and page-end calls keyed by tab title. onViewCreated logs a page view, then passes
 * this fragment to the binding's content as its tab listener and populates it, which drives the
 * tab callbacks below. Selecting a tab also joins or replays a ChannelHub channel. Views found by
 * id are kept in viewCache until the view is destroyed.
 */
package app.databinding.mapper3

import android.os.Bundle
import android.view.View
import app.analytics.dispatch.AnalyticsManager
import app.cache.util.EventTracker
import app.cache.util.SdkManager
import app.text.codec.impl.core.TextDecoder
import app.ui.dialog2.AsyncViewModel
import app.ui.dialog2.BaseBindingFragment
import app.lifecycle.events.ChannelListener
import app.cache.hub.ChannelHub
import app.databinding.layout2.LayoutBindingBase
import ui.fragment.page.FragmentPage
import com.valneza.bht.TabBarLayout
import com.textkit.codec.util.StringDecoder

class TabPageFragment : BaseBindingFragment<LayoutBindingBase, AsyncViewModel>(), TabBarLayout.TabSelectionListener {

    private fun logPageView() {
        // Picks one of two event payloads depending on whether SdkManager reports the app as in
        // the foreground.
        if (SdkManager.isForeground()) {
            EventTracker.trackEvent(
                TextDecoder.decode(byteArrayOf(), 172),
                mapOf(StringDecoder.decode(byteArrayOf(), 239) to StringDecoder.decode(byteArrayOf(), 133))
            )
        } else {
            EventTracker.trackEvent(
                StringDecoder.decode(byteArrayOf(), 89),
                mapOf(StringDecoder.decode(byteArrayOf(), 174) to StringDecoder.decode(byteArrayOf(), 111))
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logPageView()
        binding.content.setListenerAndPopulate(this)
    }

    override fun onTabSelected(position: Int, page: FragmentPage) {
        // Starts page timing under the selected page's title; the matching end is recorded on
        // reselection and in onDestroy.
        AnalyticsManager.getInstance().onPageStart(page.title)
        EventTracker.trackEvent(
            TextDecoder.decode(byteArrayOf(), 255),
            mapOf(TextDecoder.decode(byteArrayOf(), 119) to page.title)
        )

        val hub = ChannelHub.instance
        // An existing subscription gets its history replayed to this fragment, otherwise a join is
        // announced; both pass an empty listener.
        if (hub.isSubscribed(StringDecoder.decode(byteArrayOf(), 247))) hub.replayHistory(this, StringDecoder.decode(byteArrayOf(), 143), object : ChannelListener {})
        else hub.announceJoin(this, TextDecoder.decode(byteArrayOf(), 53), object : ChannelListener {})
    }

    override fun onTabUnselected(position: Int, page: FragmentPage) { }

    override fun onTabReselected(position: Int, page: FragmentPage) {
        AnalyticsManager.getInstance().onPageEnd(page.title)
    }

    override fun onTabsLoaded() {
        // Starts timing for whichever tab is current once loading finishes.
        AnalyticsManager.getInstance().onPageStart(binding.content.getCurrentTab().title)
    }

    /**
     * Drops cached views with the view, so a recreated view is not served old references.
     */
    override fun onDestroyView() { super.onDestroyView(); clearViewCache() }
    /**
     * Ends page timing for the tab current at destruction, after the superclass cleanup runs.
     */
    override fun onDestroy() { super.onDestroy(); AnalyticsManager.getInstance().onPageEnd(binding.content.getCurrentTab().title) }

    // Looks the view up once and keeps only views that were found
    override fun findCachedView(id: Int): View? {
        var cached = viewCache[id]
        if (cached == null) {
            // Nothing is stored for a failed lookup, so it is retried on every call; null is also
            // returned when the fragment has no view.
            cached = view?.findViewById(id) ?: return null
            viewCache[id] = cached
        }
        return cached
    }

    override fun clearViewCache() = viewCache.clear()
}
