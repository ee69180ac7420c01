/*
 * Builds three styled texts for a screen and publishes them through LiveData for the view to
 * observe. loadAll fills the header, body and footer in that order. The header adds the app name
 * to a decoded prefix and colours that name. The body and footer load string resources and turn
 * two decoded phrases into clickable links that log an event and then start a share. Each span
 * covers only the first match of its phrase, and a phrase that is not found is skipped without
 * error.
 */
package app.ui.agreement

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.core.common.arch.base.ui.viewmodel.RxViewModel
import app.cache.util.EventTracker
import app.cache.util.SdkManager
import app.events2.AppContext
import app.files.ThemeColorUtils
import app.logging.ShareUtils
import app.text.crypto.StringDecoder
import com.ljs.qsztq.R

class RichTextViewModel : RxViewModel() {

    /**
     * All three fields are set through value, so the loaders must be called on the main thread.
     */
    val headerText = MutableLiveData<CharSequence>()
    val bodyText = MutableLiveData<CharSequence>()
    val footerText = MutableLiveData<CharSequence>()

    /**
     * Each loader replaces only its own field, so calling this again sends all three values out
     * again.
     */
    fun loadAll() {
        loadHeader()
        loadBody()
        loadFooter()
    }

    fun loadHeader() {
        val headerStringPrefix = StringDecoder.decode(byteArrayOf(), 48)
        val text = headerStringPrefix + SdkManager.getAppName()
        val spannable = SpannableStringBuilder(text)
        // The click action is empty, so this span only changes the name's colour and adds an
        // underline.
        applyHighlightSpan(spannable, SdkManager.getAppName().toString()) {
        }
        headerText.value = spannable
    }

    fun loadBody() {
        val text = AppContext.getText(R.string.q1q)
        val spannable = buildSpannableText(text)
        bodyText.value = spannable
    }

    fun loadFooter() {
        val text = AppContext.getText(R.string.mmw)
        val spannable = buildSpannableText(text)
        footerText.value = spannable
    }

    /**
     * The two phrases are looked up independently in the same builder, so either one, both or
     * neither may become a link.
     */
    fun buildSpannableText(text: CharSequence): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        val firstLink = StringDecoder.decode(byteArrayOf(), 111)
        applyLinkSpan(spannable, firstLink) {
            // The tap is logged first, then the share flow opens.
            EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 158))
            ShareUtils.shareApp()
        }

        val secondLink = com.strings.codec.runtime.StringDecoder.decode(byteArrayOf(), 58)
        applyLinkSpan(spannable, secondLink) {
            EventTracker.trackEvent(StringDecoder.decode(byteArrayOf(), 244))
            ShareUtils.shareText()
        }
        return spannable
    }

    // Makes the first occurrence of linkText clickable, underlined and drawn in the accent colour.
    private fun applyLinkSpan(spannable: SpannableStringBuilder, linkText: String, action: () -> Unit) {
        // indexOf finds only the first match. For the text "a b a" and the phrase "a", the span
        // covers 0 to 1 and the second "a" stays plain.
        val startIndex = spannable.indexOf(linkText)
        if (startIndex == -1) return
        val colorSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (widget is TextView) {
                    // Clearing the highlight colour stops a tap from painting a coloured block
                    // behind the link.
                    widget.highlightColor = Color.TRANSPARENT
                }
                action()
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The accent colour is read on every redraw, so the link follows theme changes
                // without the span being rebuilt.
                ds.color = ThemeColorUtils.getAccentColor(AppContext.getApplication())
                ds.isUnderlineText = true
            }
        }
        // EXCLUSIVE_EXCLUSIVE stops the span from growing when text is inserted at either edge.
        spannable.setSpan(colorSpan, startIndex, startIndex + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // Makes the first occurrence of linkText clickable and underlined in a fixed colour.
    private fun applyHighlightSpan(spannable: SpannableStringBuilder, linkText: String, action: () -> Unit) {
        val startIndex = spannable.indexOf(linkText)
        if (startIndex == -1) return
        val colorSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                action()
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The colour string is parsed on every draw, and Color.parseColor throws
                // IllegalArgumentException if the string is not a valid colour.
                ds.color = Color.parseColor(StringDecoder.decode(byteArrayOf(), 153))
                ds.isUnderlineText = true
            }
        }
        spannable.setSpan(colorSpan, startIndex, startIndex + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    override fun onCleared() {
    }
}
