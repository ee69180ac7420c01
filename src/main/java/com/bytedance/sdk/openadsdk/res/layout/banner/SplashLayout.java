/*
 * Builds, entirely in code, a vertical white view tree: a 44 dp title bar with two pressable
 * round-rect icons, a centered single-line title and a right-aligned text, followed by a 77 dp
 * lower panel that starts hidden. Every view gets a fixed numeric id, so code holding the returned
 * root can look the pieces up later to fill in text or show the panel. One RelativeLayout rule
 * also refers to the first icon's id to place the second. Colors come from StringDecoder.decode
 * and go through Color.parseColor, which throws if a decoded value is not a color string it
 * accepts, so layout creation would fail.
 */
package com.bytedance.sdk.openadsdk.res.layout.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.textutil.codec.decode.StringDecoder;
import com.bytedance.sdk.component.utils.AppContexts;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.res.layout.LayoutProvider;
import com.bytedance.sdk.openadsdk.res.RoundRectDrawable;

public class SplashLayout implements LayoutProvider {

    @Override
    public View createLayout(Context context) {
        // 主容器
        LinearLayout bannerContainer = new LinearLayout(context);
        bannerContainer.setId(2114387608);
        // Width fills the parent and height wraps, so the root is 44 dp tall while the lower panel
        // is GONE and 44 + 77 = 121 dp once it is shown.
        LinearLayout.LayoutParams bannerContainerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerContainer.setLayoutParams(bannerContainerParams);
        bannerContainer.setBackgroundColor(Color.WHITE);
        bannerContainer.setOrientation(LinearLayout.VERTICAL);

        // ========== 标题栏 ==========
        RelativeLayout titleBar = new RelativeLayout(context);
        titleBar.setId(2114387607);
        RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(context, 44));
        titleBar.setLayoutParams(titleBarParams);

        ImageView soundIcon = new ImageView(context);
        soundIcon.setId(2114387711);
        RelativeLayout.LayoutParams soundParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a vertical rule is set, so the icon sits at the bar's start edge, pushed in by its
        // 5 dp margin.
        soundParams.addRule(RelativeLayout.CENTER_VERTICAL);
        soundParams.setMargins(
                ScreenUtils2.dp2px(context, 5),
                ScreenUtils2.dp2px(context, 5),
                ScreenUtils2.dp2px(context, 5),
                ScreenUtils2.dp2px(context, 5)
        );
        soundIcon.setLayoutParams(soundParams);
        // Clickable is needed for the view to take the pressed state, which the StateListDrawable
        // below depends on to switch images.
        soundIcon.setClickable(true);
        soundIcon.setFocusable(true);
        // Padding lies inside the view, unlike the margin above, so it enlarges the touch area by
        // 5 dp on each side around the drawable.
        soundIcon.setPadding(
                ScreenUtils2.dp2px(context, 5),
                ScreenUtils2.dp2px(context, 5),
                ScreenUtils2.dp2px(context, 5),
                ScreenUtils2.dp2px(context, 5)
        );


        // 按下状态颜色
        int stateColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 214));

        RoundRectDrawable youkeImg2 = new RoundRectDrawable(48);
        youkeImg2.setColor(stateColor);
        // One stroke width is computed and reused for all four round-rect drawables.
        float strokeWidth = ScreenUtils2.dp2px(context, 2.0F);
        youkeImg2.setStrokeWidth(strokeWidth);

        // 默认状态颜色
        int defaultColor = Color.parseColor(app.text.crypto.codec.strings.decode.StringDecoder.decode(new byte[]{}, 173));
        RoundRectDrawable RndDraw = new RoundRectDrawable(48);
        RndDraw.setColor(defaultColor);
        RndDraw.setStrokeWidth(strokeWidth);

        // StateListDrawable picks the first entry whose states match, and the empty state set
        // matches every state. The pressed entry must therefore be added before the default one,
        // or it would never be shown.
        StateListDrawable sd2 = new StateListDrawable();
        sd2.addState(new int[]{ android.R.attr.state_pressed }, youkeImg2);
        sd2.addState(new int[]{}, RndDraw);
        soundIcon.setImageDrawable(sd2);

        titleBar.addView(soundIcon);

        ImageView skipView = new ImageView(context);
        skipView.setId(2114387710);
        RelativeLayout.LayoutParams skipParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        skipParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Places this icon right after the first one by referring to that icon's id. If
        // soundIcon's id changes, this rule has to change with it.
        skipParams.addRule(RelativeLayout.END_OF, 2114387711);
        skipView.setLayoutParams(skipParams);
        skipView.setClickable(true);
        skipView.setFocusable(true);
        skipView.setPadding(
                ScreenUtils2.dp2px(context, 5),
                ScreenUtils2.dp2px(context, 5),
                ScreenUtils2.dp2px(context, 5),
                ScreenUtils2.dp2px(context, 5)
        );

        // Each icon gets its own drawable instances instead of reusing the first icon's. A
        // drawable keeps a single set of bounds and a single callback, so two views sharing one
        // would interfere.
        RoundRectDrawable bgrect = new RoundRectDrawable(48);
        bgrect.setColor(stateColor);
        bgrect.setStrokeWidth(strokeWidth);
        RoundRectDrawable rdbg = new RoundRectDrawable(48);
        rdbg.setColor(defaultColor);
        rdbg.setStrokeWidth(strokeWidth);

        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[]{ android.R.attr.state_pressed }, bgrect);
        sd.addState(new int[]{}, rdbg);
        skipView.setImageDrawable(sd);

        titleBar.addView(skipView);

        // 标题文本
        TextView titleText = new TextView(context);
        titleText.setId(2114387952);
        // The width is fixed at 200 dp and the view is centered in the bar. The 25 dp padding on
        // each side leaves 200 − 2 × 25 = 150 dp for the text itself.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ScreenUtils2.dp2px(context, 200),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.setMargins(ScreenUtils2.dp2px(context, 25), 0, ScreenUtils2.dp2px(context, 25), 0);
        titleText.setLayoutParams(titleParams);
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleText.setGravity(Gravity.CENTER);
        titleText.setPadding(ScreenUtils2.dp2px(context, 25), 0, ScreenUtils2.dp2px(context, 25), 0);
        // Single line with MARQUEE ellipsizing keeps a long title on one line, so it cannot wrap
        // and grow past the bar's 44 dp height.
        titleText.setSingleLine(true);
        titleBar.addView(titleText);

        TextView appNameTextButton = new TextView(context);
        appNameTextButton.setId(2114387633);
        RelativeLayout.LayoutParams appNameParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both the END and RIGHT rules are set, so the text stays on the right edge on platforms
        // that only honour the older RIGHT rule.
        appNameParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        appNameParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        appNameParams.addRule(RelativeLayout.CENTER_VERTICAL);
        appNameParams.setMargins(0, 0, ScreenUtils2.dp2px(context, 15), 0);
        appNameTextButton.setLayoutParams(appNameParams);
        appNameTextButton.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appNameTextButton.setGravity(Gravity.END);
        appNameTextButton.setSingleLine(true);
        // The text comes from AppContexts.getString using the value returned by
        // StringDecoder.decode; the color on the next line is parsed from another decoded value.
        appNameTextButton.setText(AppContexts.getString(context, StringDecoder.decode(new byte[]{}, 110)));
        appNameTextButton.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 84)));
        titleBar.addView(appNameTextButton);

        // Added first, so it sits at the top of the vertical root.
        bannerContainer.addView(titleBar);

        // ========== 默认隐藏的底部区域 ==========
        LinearLayout downloadContainer = new LinearLayout(context);
        downloadContainer.setId(2114387682);
        LinearLayout.LayoutParams downloadContainerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(context, 77));
        downloadContainer.setLayoutParams(downloadContainerParams);
        downloadContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 57)));
        downloadContainer.setOrientation(LinearLayout.VERTICAL);
        downloadContainer.setVisibility(View.GONE);

        // 分隔线
        ImageView downloadLine = new ImageView(context);
        downloadLine.setId(2114387606);
        // A full-width 1 dp line that forms the top border of the panel.
        LinearLayout.LayoutParams downloadLineParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(context, 1));
        downloadLine.setLayoutParams(downloadLineParams);
        downloadLine.setBackgroundColor(Color.parseColor(app.text.crypto.codec.strings.decode.StringDecoder.decode(new byte[]{}, 95)));
        downloadContainer.addView(downloadLine);

        TextView downloadDescText = new TextView(context);
        downloadDescText.setId(2114387616);
        // The row height is fixed at 15 dp and ellipsizes at the end, so long text is cut off
        // instead of growing the row. The 10 sp text has to fit inside that height.
        LinearLayout.LayoutParams downloadDescParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(context, 15));
        downloadDescParams.setMargins(
                ScreenUtils2.dp2px(context, 16), ScreenUtils2.dp2px(context, 8),
                ScreenUtils2.dp2px(context, 16), 0);
        downloadDescText.setLayoutParams(downloadDescParams);
        downloadDescText.setEllipsize(TextUtils.TruncateAt.END);
        downloadDescText.setSingleLine(true);
        downloadDescText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 42)));
        downloadDescText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        downloadContainer.addView(downloadDescText);

        TextView downloadTitleText = new TextView(context);
        downloadTitleText.setId(2114387707);
        // Same fixed-height, single-line setup as the row above, with a 7 dp top gap instead of 8
        // dp.
        LinearLayout.LayoutParams downloadTitleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dp2px(context, 15));
        downloadTitleParams.setMargins(
                ScreenUtils2.dp2px(context, 16), ScreenUtils2.dp2px(context, 7),
                ScreenUtils2.dp2px(context, 16), 0);
        downloadTitleText.setLayoutParams(downloadTitleParams);
        downloadTitleText.setEllipsize(TextUtils.TruncateAt.END);
        downloadTitleText.setSingleLine(true);
        downloadTitleText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 184)));
        downloadTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        downloadContainer.addView(downloadTitleText);

        RelativeLayout detailDownloadContainer = new RelativeLayout(context);
        detailDownloadContainer.setId(2114387605);
        // MATCH_PARENT inside the vertical panel gives this row roughly the height left below the
        // rows above it: 77 − (1 + 8 + 15 + 7 + 15) = 31 dp.
        LinearLayout.LayoutParams detailDownloadParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        downloadContainerParams.setMargins(0, ScreenUtils2.dp2px(context, 8), 0, 0);
        detailDownloadContainer.setLayoutParams(detailDownloadParams);
        detailDownloadContainer.setBackgroundColor(Color.parseColor(app.text.crypto.codec.strings.decode.StringDecoder.decode(new byte[]{}, 101)));

        TextView detailDownloadText = new TextView(context);
        detailDownloadText.setId(2114387604);
        // 70 dp wide and full height, anchored to the start edge and inset 64 dp. The button
        // further down mirrors this at the end edge, so the two sit symmetrically around the
        // centered divider.
        RelativeLayout.LayoutParams detailTextParams = new RelativeLayout.LayoutParams(
                ScreenUtils2.dp2px(context, 70),
                ViewGroup.LayoutParams.MATCH_PARENT);
        // START and LEFT are paired for the same reason as END and RIGHT in the title bar.
        detailTextParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        detailTextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        detailTextParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        detailTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        detailTextParams.setMargins(ScreenUtils2.dp2px(context, 64), 0, 0, 0);
        detailDownloadText.setLayoutParams(detailTextParams);
        detailDownloadText.setGravity(Gravity.CENTER);
        detailDownloadText.setText(StringDecoder.decode(new byte[]{}, 81));
        detailDownloadText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 88)));
        detailDownloadText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        detailDownloadContainer.addView(detailDownloadText);

        // 垂直分隔线
        ImageView verticalLine = new ImageView(context);
        verticalLine.setId(2114387603);
        // A 0.5 dp by 9 dp line, centered in the row, that separates the two texts.
        RelativeLayout.LayoutParams verticalLineParams = new RelativeLayout.LayoutParams(
                ScreenUtils2.dp2px(context, 0.5f), ScreenUtils2.dp2px(context, 9));
        verticalLineParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        verticalLine.setLayoutParams(verticalLineParams);
        verticalLine.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 33)));
        detailDownloadContainer.addView(verticalLine);

        TextView downloadButtonText = new TextView(context);
        downloadButtonText.setId(2114387706);
        // Mirror of the detail text: 70 dp wide, full height, anchored to the end edge and inset
        // 64 dp from it.
        RelativeLayout.LayoutParams downloadButtonParams = new RelativeLayout.LayoutParams(
                ScreenUtils2.dp2px(context, 70),
                ViewGroup.LayoutParams.MATCH_PARENT);
        downloadButtonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        downloadButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        downloadButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        downloadButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        downloadButtonParams.setMargins(0, 0, ScreenUtils2.dp2px(context, 64), 0);
        downloadButtonText.setLayoutParams(downloadButtonParams);
        downloadButtonText.setGravity(Gravity.CENTER);
        downloadButtonText.setText(StringDecoder.decode(new byte[]{}, 157));
        downloadButtonText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 30)));
        downloadButtonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        detailDownloadContainer.addView(downloadButtonText);

        // The action row is added after the two text rows so it sits at the bottom of the panel.
        // The panel itself goes below the title bar.
        downloadContainer.addView(detailDownloadContainer);
        bannerContainer.addView(downloadContainer);

        // The root is returned with the lower panel still GONE.
        return bannerContainer;
    }
}
