/*
 * Data binding adapters that map custom XML attributes onto views: visibility with or without an
 * animated transition, activated and selected states, theme-derived text colours, backgrounds
 * toggled by an enabled flag, and a vertical RecyclerView setup. Two adapters load remote images
 * with Glide through a request manager obtained from ScopeFacade. loadTransformedImage picks a
 * single shape transformation, falls back to one matching the scale type, and can hand per-corner
 * radii to CustomCornersTransformation. Every function is static so generated binding code can
 * call it, and with requireAll = false any attribute a layout omits arrives as its type's default
 * value.
 */
package app.binding.image

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.files.ThemeColorUtils
import app.glide.appicon.ScopeFacade
import app.util5.LogFacade
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.stringguard.core.decode.StringDecoder
import com.textcrypt.core.runtime.text.StringCipher

object BindingAdaptersKt {

    /**
     * Starting a delayed transition on the parent before the visibility change lets the framework
     * animate the view in or out. A view without a ViewGroup parent just switches at once.
     */
    @JvmStatic
    @BindingAdapter("isAnimGone")
    fun setAnimGone(view: View, isGone: Boolean) {
        val visibility = if (isGone) View.GONE else View.VISIBLE
        // Skipping when the visibility already matches avoids starting an empty transition on
        // every rebind.
        if (view.visibility != visibility) {
            (view.parent as? ViewGroup)?.let { TransitionManager.beginDelayedTransition(it) }
            view.visibility = visibility
        }
    }


    /**
     * Counterpart of isAnimGone that sets GONE or VISIBLE directly, with no transition, even when
     * the value is unchanged.
     */
    @JvmStatic
    @BindingAdapter("isGone")
    fun setGone(view: View, isGone: Boolean) {
        val visibility = if (isGone) View.GONE else View.VISIBLE
        view.visibility = visibility

    }

    @JvmStatic
    @BindingAdapter("isActive")
    fun setActivated(view: View, active: Boolean) {
        view.isActivated = active

    }

    @JvmStatic
    @BindingAdapter("isSelected")
    fun setSelected(view: View, selected: Boolean) {
        view.isSelected = selected

    }

    /**
     * A null or empty URL shows the placeholder directly and issues no Glide request. Otherwise
     * the placeholder also serves as the error image. Only circleCrop == true gives a circle;
     * false or null gives a center crop.
     */
    @JvmStatic
    @BindingAdapter(
            value = ["imageFromUrl", "circleCrop", "placeHolder"],
            requireAll = false
    )
    fun loadImage(view: ImageView, url: String?, circleCrop: Boolean? = false, placeholder: Drawable?) {
        if (url.isNullOrEmpty()) {
            view.setImageDrawable(placeholder)
        } else {
            // If the request manager cannot be obtained, the failure message is logged and the
            // view is left as it was.
            val requestManager = try {
                ScopeFacade.getForView(view)
            } catch (e: Throwable) {
                LogFacade.debug(StringDecoder.decode(byteArrayOf(), 81) + e.message)
                return
            }
            var request = requestManager.load(url)
            if (placeholder != null) {
                request = request.placeholder(placeholder).error(placeholder)
            }
            (if (circleCrop == true) request.circleCrop() else request.centerCrop()).into(view)
        }
    }

    /**
     * Builds one Glide request whose single transformation is chosen in priority order: circle,
     * then uniform corners, then per-corner radii, then a crop matching the view's scale type. For
     * example, corners = 8 with leftTopCorners = 4 yields RoundedCorners(8), and the per-corner
     * value is ignored.
     */
    @JvmStatic
    @BindingAdapter(
            value = [
                "url", "circle", "corners", "leftTopCorners",
                "leftBottomCorners", "rightBottomCorners", "rightTopCorners", "defResId", "errResId", "thumbnail"
            ],
            requireAll = false
    )
    @Suppress("NAME_SHADOWING")
    fun loadTransformedImage(
            view: ImageView,
            imgUrl: String?,
            isCircleCrop: Boolean = false,
            corners: Int = 0,
            leftTopCorners: Int = 0,
            leftBottomCorners: Int = 0,
            rightBottomCorners: Int = 0,
            rightTopCorners: Int = 0,
            @DrawableRes defaultRes: Int = 0,
            @DrawableRes errRes: Int = defaultRes,
            thumbnail: Float = 1f
    ) {
        val activity = view.context
        // Loading is skipped when the view's context is itself an Activity that has been
        // destroyed. Other context types are not checked.
        if (activity is Activity && activity.isDestroyed) {
            return
        }
        // This fallback mirrors the ImageView scale type and is used only when no shape is
        // requested. Any scale type other than FIT_CENTER and CENTER_INSIDE maps to CenterCrop.
        val transform = when (view.scaleType) {
            ImageView.ScaleType.FIT_CENTER -> {
                FitCenter()
            }
            ImageView.ScaleType.CENTER_INSIDE -> {
                CenterInside()
            }
            else -> {
                CenterCrop()
            }
        }

        val requestManager = try {
            ScopeFacade.getForView(view)
        } catch (e: Throwable) {
            LogFacade.debug(StringCipher.decode(byteArrayOf(), 13) + e.message)
            return
        }
        var mRequestBuilder = requestManager.load(imgUrl)

        val transformations = when {
            isCircleCrop -> {
                arrayOf(CircleCrop())
            }
            // RoundedCorners receives the value exactly as given. The per-corner branch, by
            // contrast, converts its values from dp to pixels inside CustomCornersTransformation.
            corners > 0 -> {
                arrayOf(RoundedCorners(corners))
            }
            // Any single positive corner selects the custom transformation, and corners left at
            // zero stay square.
            leftTopCorners > 0 || leftBottomCorners > 0 || rightTopCorners > 0 || rightBottomCorners > 0 -> {
                arrayOf(
                        CustomCornersTransformation(
                                view.context,
                                leftTopCorners.toFloat(),
                                leftBottomCorners.toFloat(),
                                rightTopCorners.toFloat(),
                                rightBottomCorners.toFloat()
                        )
                )
            }
            else -> {
                arrayOf(transform)
            }
        }

        // defaultRes is shown while loading and errRes on failure. A resource id of 0 means no
        // image for that state.
        mRequestBuilder.transform(*transformations)
                .placeholder(defaultRes)
                .error(errRes)
                .into(view)
    }

    @JvmStatic
    @BindingAdapter("isDataHintColor")
    fun setDataHintColor(view: TextView, isDataHintColor: Boolean) {
        // True uses the theme's brand colour. False applies a fixed colour parsed from a decoded
        // string, and Color.parseColor throws if that string is not a valid colour.
        if (isDataHintColor) {
            view.setTextColor(ThemeColorUtils.getBrandColor(view.context))
        } else {
            view.setTextColor(Color.parseColor(StringCipher.decode(byteArrayOf(), 124)))
        }

    }

    @JvmStatic
    @BindingAdapter("isDataTextColor")
    fun setDataTextColor(view: TextView, isDataTextBold: Boolean) {
        // This only chooses a colour: true gives the theme accent colour and false the brand
        // colour.
        if (isDataTextBold) {
            view.setTextColor(
                    ThemeColorUtils.getAccentColor(
                            view.context
                    )
            )
        } else {
            view.setTextColor(ThemeColorUtils.getBrandColor(view.context))
        }
    }

    /**
     * The two android:src adapters are overloaded by type, so binding code can pass either a
     * drawable resource id or a Bitmap.
     */
    @JvmStatic
    @BindingAdapter("android:src")
    fun setSrcResource(view: ImageView, resid: Int) {
        view.setImageResource(resid)
    }

    @JvmStatic
    @BindingAdapter("android:src")
    fun setSrcBitmap(view: ImageView, bm: Bitmap) {
        view.setImageBitmap(bm)
    }

    @JvmStatic
    @BindingAdapter(
            value = ["enable", "enableBackground", "disEnableBackground"],
            requireAll = false
    )
    fun setEnableBackground(
            view: View,
            isEnable: Boolean,
            @DrawableRes enableBackground: Int = 0,
            @DrawableRes disEnableBackground: Int = 0
    ) {

        // Chooses the background resource from the enabled flag. An omitted resource arrives as 0,
        // and setBackgroundResource(0) removes the background.
        if (isEnable) {
            view.setBackgroundResource(enableBackground)
        } else {
            view.setBackgroundResource(disEnableBackground)
        }
    }

    @JvmStatic
    @BindingAdapter(
            value = ["bindVerticalLayout", "stackFromEnd"],
            requireAll = false
    )
    fun setupRecyclerView(
            recyclerView: RecyclerView,
            adapter: RecyclerView.Adapter<*>?,
            stackFromEnd: Boolean = false
    ) {
        // A null adapter leaves the RecyclerView untouched, including its existing layout manager.
        if (null == adapter) {
            return
        }
        // Each binding with a non-null adapter installs a new vertical LinearLayoutManager. With
        // stackFromEnd set to true, the list fills from the bottom edge.
        val layoutManager = LinearLayoutManager(recyclerView.context).apply {
            this.stackFromEnd = stackFromEnd
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.layoutManager = layoutManager

        recyclerView.itemAnimator = DefaultItemAnimator()

        recyclerView.adapter = adapter
        // Disables the overscroll edge effect for this list.
        recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
    }

}
