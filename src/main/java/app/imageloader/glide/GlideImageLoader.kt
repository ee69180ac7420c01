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
import com.app.sdk.ui.image.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ljs.qsztq.R
import ooO0OOO0.ooOO00o.OooOOoo.o0Oo00oo.o0Oo00oo.ooO0OOO0.oO00OO

public class GlideImageLoader : ImageLoader {

    @SuppressLint("CheckResult")
    private fun loadDrawable(view: ImageView, model: Any, block: (RequestBuilder<Drawable>, RequestBuilder<Drawable>) -> Unit) {
        val request = Glide.with(view.context).load(model)
        block(request,request)
        request.o00oOOOo()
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

            override fun oOo00O0o(drawable: Drawable?) {
                super.oOo00O0o(drawable)
                callback.accept(Resource.create(message = Oooo.OooOOoo(byteArrayOf(), 190)))
            }

            override fun ooO0OOO0(drawable: Drawable?) {}
        })
    }

    private fun applyOptions(
        request: RequestBuilder<*>,
        width: Int,
        height: Int,
        @DrawableRes placeholder: Int,
        @DrawableRes error: Int
    ) {
        //宽高都大于0时才指定尺寸
        if (width > 0 && height > 0) {
            request.o000OO00(width, height)
        }

        //设置placeholder和error
        if (placeholder != 0) {
            request.oo0ooOOO(placeholder)
        } else {
            request.oo0ooOOO(R.mipmap.ega)
        }
        if (error != 0) {
            request.ooo00O0(error)
        } else {
            request.ooo00O0(R.mipmap.ega)
        }
    }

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
                it.o000OO00(width, height)
            }
            it.o00oooo()
        }
        return true
    }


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
            it.ooO0OOO0()
            val transform =  oO00OO(sizeDp)
            it.o0OO0O00(transform)
        }
        return true
    }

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
            it.o00O0oo0()
        }

        return true
    }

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
            it.o00oooo()
        }

        return true
    }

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
                it.o000OO00(width, height)
            }

            it.ooO0OOO0()
            val transform =  oO00OO(sizeDp)
            it.o0OO0O00(transform)
        }

        return true
    }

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
                it.o000OO00(width, height)
            }
            it.o00O0oo0()
        }
        return true
    }
}
