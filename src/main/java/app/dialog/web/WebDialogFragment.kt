/*
 * A full-width web dialog opened through the route path: it reads a title, URL and extra parameter
 * from its arguments, shows the title on a toolbar, and embeds a child web fragment from
 * WebNavigator2 in its container. createBinding must run before onActivityCreated, which uses the
 * stored binding. Dismissing the dialog emits 1.
 */
package app.dialog.web

import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.ViewDataBinding
import app.encoded.text.TextDecoder
import app.logging.WindowStyler
import app.pipe.sense.web.WebNavigator2
import app.rxfragment.FragmentViewCache
import app.tab.binding.WebDialogBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.encoded.strings.StringDecoder
import com.ljs.qsztq.R

@Route(path = "/open/dialog/web")
class WebDialogFragment: FragmentViewCache() {
    
    /**
     * Set only in createBinding; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: WebDialogBinding
    @JvmField
    var title = ""
    @JvmField
    var url = ""
    @JvmField
    var extraParam = ""
    
    
    override fun getTheme(): Int = R.style.bwt
    
    override val width: Int get() = ViewGroup.LayoutParams.MATCH_PARENT
    
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    
    override fun getGravity(): Int {
        // Stretched horizontally by the width overrides and pinned to the top of the screen.
        return Gravity.CENTER_HORIZONTAL or Gravity.TOP
    }
    
    override val background: Drawable get() {
        // The not-null assertion throws if the white color resource cannot be resolved as a
        // drawable.
        return ResourcesCompat.getDrawable(resources, android.R.color.white, null)!!
    }
    
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Emits only after the base class has finished its own dismissal handling.
        emit(1)
    }
    
    // Inflates the layout and keeps the binding for later use.
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewDataBinding {
        _binding = WebDialogBinding.inflate(inflater, container, false)
        return _binding
    }
    
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let { window ->
            WindowStyler.setTransparentBars(window)
        }
        // Missing arguments or a missing key give an empty string, so these fields are never null.
        title = arguments?.getString(TextDecoder.decode(byteArrayOf(), 37), "")?:"";
        url = arguments?.getString(StringDecoder.decode(byteArrayOf(), 218), "")?:"";
        extraParam = arguments?.getString(TextDecoder.decode(byteArrayOf(), 92), "")?:"";
        _binding.toolbar.title = title
        _binding.toolbar.setNavigationOnClickListener {
            dismiss()
        }
        // extraParam is passed as the hint; an empty url or title is passed through unchanged.
        val web = WebNavigator2.requireFragment(requireContext(), WebNavigator2.WebParams(url, title,
            hint = extraParam))
        childFragmentManager.beginTransaction().apply {
            add(_binding.container.id, web, StringDecoder.decode(byteArrayOf(), 84))
            commit()
        }
    }
    
    companion object {
        @JvmField
        val argKey = StringDecoder.decode(byteArrayOf(),216);
        @JvmStatic
        fun newInstance(): WebDialogFragment = WebDialogFragment()
    }
}
