package app.config.parse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.stats.SdkManager;
import app.util2.AppLog2;

/**
 * The host's settings that the ad and pay screens read (the values of {@link SdkManager#getPrimaryInfo()}),
 * the screen orientation they lay out for (0: landscape, 1: portrait), and the notice banner that an ad
 * carries: its text, whose link {@link ClickableLinkSpan} opens through {@link #openLink}.
 * A setting that is not given reads as "", so that the callers keep their own defaults.
 */
public class NoticeBannerManager {
    private static final String TAG = "NoticeBanner";
    private static final NoticeBannerManager INSTANCE = new NoticeBannerManager();

    public static NoticeBannerManager getInstance() {
        return INSTANCE;
    }

    /** A setting of the host's primary info; "" when it is not given. */
    public String getValue(String key) {
        XmlKeyValueStore info = SdkManager.sharedInstance().getPrimaryInfo();
        String value = info == null ? null : info.getValue(key, "");
        return value == null ? "" : value.trim();
    }

    /** A setting that a caller adds to the named ones (delays, types); "" when it is not given. */
    public String getExtraValue(String key) {
        return getValue(key);
    }

    /** 0 when the screens are laid out in landscape, 1 in portrait: the setting, else the device's. */
    public int getOrientation() {
        String value = getValue("orientation");
        if (value.equals("0") || value.equals("1")) {
            return Integer.parseInt(value);
        }
        Context context = SdkManager.sharedInstance().getContext();
        if (context == null) {
            return 1;
        }
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }

    /** The class name of the app's main activity, as the host names it. */
    public String getLink() {
        return getValue("main_activity");
    }

    /** The ad-config server that the settings give in place of the built-in one. */
    public String getHint() {
        return getValue("server_url");
    }

    /** The backup ad-config server that the settings give. */
    public String getBrandText() {
        return getValue("backup_url");
    }

    /** The config URL that the settings give. */
    public String getSourceName() {
        return getValue("config_url");
    }

    /** The action that the config requests carry. */
    public String getUrl() {
        return getValue("action");
    }

    /** The layout offset that the stats requests report. */
    public String getLayoutOffset() {
        return getValue("layout_offset");
    }

    /**
     * The notice banner that an ad screen shows: the notice text, linked to the notice page when the settings
     * give one. Light text on the ad's dark ground, or dark text when {@code onLight}.
     */
    public View createBannerView(Context context, boolean onLight) {
        TextView view = new TextView(context);
        String text = getValue("notice_text");
        if (TextUtils.isEmpty(text)) {
            text = context.getString(com.ljs.qsztq.R.string.g3_notice_banner);
        }
        int color = onLight ? Color.DKGRAY : Color.WHITE;
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        view.setGravity(Gravity.CENTER);
        String link = getValue("notice_link");
        if (TextUtils.isEmpty(link)) {
            view.setText(text);
        } else {
            SpannableString spannable = new SpannableString(text);
            spannable.setSpan(new ClickableLinkSpan(this, link, color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(spannable);
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return view;
    }

    /** Opens a web link in the browser; does nothing without an activity or a link. */
    public static void openLink(Activity activity, String link) {
        if (activity == null || TextUtils.isEmpty(link)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            AppLog2.logWarning(TAG, "cannot open " + link + ": " + e);
        }
    }
}
