/*
 * Renders a span of text as an underlined link in a fixed color. When tapped, it logs the tap and
 * passes its link to NoticeBannerManager.openLink, together with the current activity from
 * SdkManager.
 */
package app.config.parse;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.strings.codec.impl.StringDecoder;

import app.stats.SdkManager;
import app.util2.AppLog2;
import app.util2.MainHandler;

public class ClickableLinkSpan extends ClickableSpan {
    public final String link;
    public final int color;

    public ClickableLinkSpan(NoticeBannerManager painter, String link, int color) {
        this.link = link;
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        // The activity is fetched at click time rather than stored, so the span holds only its
        // link and color between clicks.
        Activity activity = SdkManager.sharedInstance().getActivity();
        String keyword = StringDecoder.decode(new byte[]{}, 248);
        StringBuilder debugMsg = new StringBuilder();
        debugMsg.append(keyword);
        debugMsg.append(link);
        debugMsg.append(StringDecoder.decode(new byte[]{}, 98));
        debugMsg.append(activity);
        String msg = debugMsg.toString();
        AppLog2.logDebugStack(app.text.crypto.StringDecoder.decode(new byte[]{}, 120), msg);
        // With an activity present the link opens at once; otherwise the 500 ms retry looks the
        // activity up again when it runs.
        if (activity != null) {
            NoticeBannerManager.openLink(activity, link);
        } else {
            // No activity yet: retry shortly on the main thread
            MainHandler.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    NoticeBannerManager.openLink(SdkManager.sharedInstance().getActivity(), link);
                }
            }, 500L);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super applies the default link styling first; the color set here then replaces its
        // color, and underlining is forced on.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(true);
    }
}
