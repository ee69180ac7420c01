/*
 * Gives the ad SDK's banner base class a layout inflated through view binding, and exposes that
 * layout's title, description, media, icon, logo and close views. getRoot must run before any of
 * the getters, because they all read the lateinit binding that getRoot assigns. Calling a getter
 * first throws UninitializedPropertyAccessException.
 */
package app.banner.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.ads.sdk.ui.view.banner.BaseAdView
import app.card.model.CardItem
import app.databinding5.BannerLayoutBinding
import com.airbnb.lottie.LottieDrawable
import com.ljs.qsztq.R

class BannerViewHolder : BaseAdView() {

    private lateinit var binding: BannerLayoutBinding

    override fun getLayoutId(): Int {
        return R.layout.pif
    }

    override fun getRoot(
        context: Context,
        parent: ViewGroup,
        card: CardItem
    ): View {
        // attachToRoot is false, so the parent only supplies layout params and the returned root
        // is left for the caller to attach.
        binding = BannerLayoutBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )

        // 启动Lottie动画
        binding.lottie.apply {
            setAnimation(R.raw.ffd)
            // INFINITE keeps the animation looping until something stops it.
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }

        return binding.root
    }



    override fun getTitleView(): TextView = binding.titleView

    override fun getDescView(): TextView = binding.descView

    override fun getMediaContainer(): ViewGroup = binding.mediaContainer

    override fun getIconView(): ImageView = binding.iconView

    override fun getLogoView(): ImageView = binding.logoView

    override fun getCloseView(): View = binding.closeView

}
