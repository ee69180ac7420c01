/*
 * Custom FrameLayout that shows an image with a label. Its setters only store values; the layout
 * is inflated and filled from them each time the view attaches to a window, and unbound on detach.
 * A setter call therefore takes effect only at the next attach.
 */
package app.tabs.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.ui.binding.main.views.ImageTextBinding
import com.ljs.qsztq.R

class LabeledImageView(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    private lateinit var binding: ImageTextBinding

    private var image: Drawable? = null
    @ColorRes
    private var textColorRes: Int = 0
    private var text: CharSequence = ""
    private var textSize: Float = 0.0f

    /**
     * 在绑定到窗口时初始化布局，并应用所有暂存的属性。
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // 通过 Data Binding 加载布局
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.nv1,
            this,
            true
        )

        // 应用暂存属性
        val colorStateList = ContextCompat.getColorStateList(context, textColorRes)
        // textColorRes is resolved here, so a colour resource should be set before the view
        // attaches.
        binding.text.setTextColor(colorStateList)
        // A positive size overrides the layout's own text size and is read in scaled pixels; the
        // default zero keeps the layout's size.
        if (textSize > 0) {
            binding.text.textSize = textSize
        }
        binding.text.text = text
        binding.image.setImageDrawable(image)
        // Copies this view's selected state to the inflated root as it stands at attach time.
        binding.root.isSelected = isSelected
    }

    /**
     * 在从窗口分离时解绑。
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.unbind()
    }

    // --- 自定义属性设置方法 ---

    fun setImageResource(drawable: Drawable) {
        this.image = drawable
    }

    fun setText(text: CharSequence) {
        this.text = text
    }

    fun setTextColors(@ColorRes colorResId: Int) {
        this.textColorRes = colorResId
    }

    fun setTextSize(size: Float) {
        this.textSize = size
    }
}
