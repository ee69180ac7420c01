package ad.adapter2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.livedata.ResultCallback
import app.ads.sdk.ui.view.banner.AdProvider
import app.card.model.CardItem
import app.ad.sdk.render.AdConfig
import ad.request.AdRequest
import ad.banner.view.BannerAdView2
import app.ad.nativeview.NativeAdView
import ad.adapter.ViewClickListener

class AdViewAdapter : AdProvider {

    private var adView: NativeAdView? = null

    override fun createView(context: Context, container: ViewGroup, ad: CardItem): View {
        return View(context)
    }

    override fun setView(view: View) {
    }

    override fun getView(): View? {
        return null
    }

    override fun registerView(context: Context, container: ViewGroup, ad: CardItem) {
    }

    override fun showConsumer(container: ViewGroup, callback: ResultCallback<Boolean>) {
    }

    override fun createInlineView(context: Context, request: AdRequest): View {
        adView = BannerAdView2(context, request as AdConfig)
        return adView as BannerAdView2
    }

    override fun showAd(listener: ViewClickListener) {
        adView?.showAd(listener)
    }

    override fun closeAd() {
        adView?.closeAd()
    }

}
