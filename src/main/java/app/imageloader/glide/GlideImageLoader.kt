/*
 * Loads images through Glide for the ImageLoader interface, either into an ImageView as a Drawable
 * or as a Bitmap delivered through a ResultCallback. Each public method picks one of two private
 * loaders and passes a lambda that adds size, scaling and placeholder options to the request
 * before the load starts. Every public method returns true as soon as the request is started, not
 * when the image arrives.
 */
package app.imageloader.glide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.OooO.ooo.o.Oooo
import app.livedata.Resource
import app.livedata.ResultCallback
import app.ads.sdk.ui.image.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ljs.qsztq.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

public class GlideImageLoader : ImageLoader {

    @SuppressLint("CheckResult")
    private fun loadDrawable(view: ImageView, model: Any, block: (RequestBuilder<Drawable>, RequestBuilder<Drawable>) -> Unit) {
        val request = Glide.with(view.context).load(model)
        block(request,request)
        request.dontAnimate()
        request.into(view)
    }

    @SuppressLint("CheckResult")
    private fun loadBitmap(context: Context, model: Any, callback: ResultCallback<Resource<Bitmap>>,block: (RequestBuilder<Bitmap>, RequestBuilder<Bitmap>) -> Unit) {
        val request = Glide.with(context).asBitmap().load(model)
        block(request,request)
        request.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                callback.accept(Resource.successWith(resource))
            }

            override fun onLoadFailed(drawable: Drawable?) {
                super.onLoadFailed(drawable)
                // The failure message comes from Oooo.OooOOoo, and the failure drawable is not
                // passed on.
                callback.accept(Resource.create(message = Oooo.OooOOoo(byteArrayOf(), 190)))
            }

            // A cleared load does not notify callback, so the caller may never get a result.
            override fun onLoadCleared(drawable: Drawable?) {}
        })
    }

    /**
     * Sizes are applied only when both are positive. For example, with a width of 0 and a height
     * of 100, no override is set. A resource id of 0 falls back to R.mipmap.ega for both the
     * placeholder and the error image.
     */
    private fun applyOptions(
        request: RequestBuilder<*>,
        width: Int,
        height: Int,
        @DrawableRes placeholder: Int,
        @DrawableRes error: Int
    ) {
        //宽高都大于0时才指定尺寸
        if (width > 0 && height > 0) {
            request.override(width, height)
        }

        //设置placeholder和error
        if (placeholder != 0) {
            request.placeholder(placeholder)
        } else {
            request.placeholder(R.mipmap.ega)
        }
        if (error != 0) {
            request.error(error)
        } else {
            request.error(R.mipmap.ega)
        }
    }

    /**
     * Scales the image with centerInside; without a positive width and height, it decodes at the
     * original size.
     */
    override fun loadImageWithCallback(
        context: Context,
        model: Any,
        width: Int,
        height: Int,
        callback: ResultCallback<Resource<Bitmap>>
    ): Boolean {
        loadBitmap(context,model,callback){
            it,_->
            if (width > 0 && height > 0) {
                it.override(width, height)
            }
            it.centerInside()
        }
        return true
    }


    /**
     * sizeDp is passed unchanged as the RoundedCorners radius, and this is applied after
     * centerCrop.
     */
    override fun loadImageSized(
        view: ImageView,
        model: Any,
        sizeDp: Int,
        @DrawableRes placeholder: Int,
        @DrawableRes error: Int,
        width: Int,
        height: Int
    ): Boolean {
        loadDrawable(view,model){
            it,_->
            applyOptions(it,width,height,placeholder,error)
            it.centerCrop()
            val transform =  RoundedCorners(sizeDp)
            it.transform(transform)
        }
        return true
    }

    /**
     * Uses the same defaults as applyOptions, but scales the image with fitCenter.
     */
    override fun loadImageFit(
        view: ImageView,
        model: Any,
        @DrawableRes placeholder: Int,
        @DrawableRes error: Int,
        width: Int,
        height: Int
    ): Boolean {
        loadDrawable(view,model){
                it,_->
            applyOptions(it,width,height,placeholder,error)
            it.fitCenter()
        }

        return true
    }

    /**
     * Uses centerInside, which scales the image down to fit the view and does not enlarge a small
     * image.
     */
    override fun loadThumbnail(
        view: ImageView,
        model: Any,
        @DrawableRes placeholder: Int,
        @DrawableRes error: Int,
        width: Int,
        height: Int
    ): Boolean {
        loadDrawable(view,model){
                it,_->
            applyOptions(it,width,height,placeholder,error)
            it.centerInside()
        }

        return true
    }

    /**
     * Works like loadImageSized but delivers a Bitmap, and it has no placeholder or error images.
     */
    override fun loadImageWithSize(
        context: Context,
        model: Any,
        sizeDp: Int,
        width: Int,
        height: Int,
        callback: ResultCallback<Resource<Bitmap>>
    ): Boolean {
        loadBitmap(context,model,callback){
                it,_->
            if (width > 0 && height > 0) {
                it.override(width, height)
            }

            it.centerCrop()
            val transform =  RoundedCorners(sizeDp)
            it.transform(transform)
        }

        return true
    }

    /**
     * Delivers a fitCenter Bitmap, with an override only when both the width and the height are
     * positive.
     */
    override fun loadBitmap(
        context: Context,
        model: Any,
        width: Int,
        height: Int,
        callback: ResultCallback<Resource<Bitmap>>
    ) : Boolean{
        loadBitmap(context,model,callback){
                it,_->
            if (width > 0 && height > 0) {
                it.override(width, height)
            }
            it.fitCenter()
        }
        return true
    }
}
