/*
 * Resolves colors from the current theme's attributes and uses fixed fallbacks when an attribute
 * resolves to no resource id. resolveAttrResId is the shared step: it follows references and
 * returns 0 when nothing is found.
 */
package app.files

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

import androidx.core.content.ContextCompat

import app.common.text.codec.strings.ByteStringDecoder
import com.app.text.decode.StringDecoder
import com.ljs.qsztq.R

import kotlin.jvm.JvmStatic

object ThemeColorUtils {

	/** Returns the resource id the given theme attribute points to, or 0 if unset. */
	@JvmStatic
	public fun resolveAttrResId(context: Context, attrResId: Int): Int {
		val typedValue = TypedValue()
		context.theme.resolveAttribute(attrResId, typedValue, true)
		return typedValue.resourceId
	}

	/** Returns the theme color resource id, falling back to the default color resource. */
	@JvmStatic
	public fun getThemeColor(context: Context): Int {
		val themeColorAttrResId = resolveAttrResId(context, R.attr.c34)
		return if (themeColorAttrResId == 0) R.color.abk else themeColorAttrResId
	}

	@JvmStatic
	public fun getBrandColor(context: Context): Int {
		// The attribute is resolved twice, once for the test and once for the value. When it is
		// unresolved, the decoded fallback string goes to Color.parseColor, which throws on a
		// format it does not recognize.
		return if (resolveAttrResId(context, R.attr.bx0) != 0) ContextCompat.getColor(context, resolveAttrResId(context, R.attr.bx0)) else Color.parseColor(ByteStringDecoder.decode(byteArrayOf(), 242))
	}

	@JvmStatic
	public fun getAccentColor(context: Context): Int {
		return if (resolveAttrResId(context, R.attr.c34) != 0) ContextCompat.getColor(context, resolveAttrResId(context, R.attr.c34)) else Color.parseColor(ByteStringDecoder.decode(byteArrayOf(), 133))
	}

	@JvmStatic
	public fun getTintColor(context: Context): Int {
		// Same pattern as above, but the fallback string comes from StringDecoder instead of
		// ByteStringDecoder.
		return if (resolveAttrResId(context, R.attr.g3n) != 0) ContextCompat.getColor(context, resolveAttrResId(context, R.attr.g3n)) else Color.parseColor(StringDecoder.decode(byteArrayOf(), 160))
	}
}
