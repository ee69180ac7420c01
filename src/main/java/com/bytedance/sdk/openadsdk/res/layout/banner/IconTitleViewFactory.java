/*
 * Builds in code the same white panel shape as CenterTitleViewFactory and returns its outer
 * LinearLayout: a 44-high toolbar with close and back buttons and a right-aligned text, plus a
 * download popup that starts hidden below it. The difference is the middle of the toolbar, which
 * holds a centered horizontal group of an app icon and a bold app name instead of a plain title.
 * createView builds each view, sets its ID, rules and colors, and adds it to its parent. The app
 * icon is requested through ImageLoaderHolder while the tree is being built. No fields are kept,
 * so every call yields a separate tree.
 */
package com.bytedance.sdk.openadsdk.res.layout.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.strcodec.runtime.text.StringDecoder;
import com.bytedance.sdk.component.utils.AppContexts;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.network.ImageLoaderHolder;
import com.bytedance.sdk.openadsdk.res.RoundRectDrawable;
import com.bytedance.sdk.openadsdk.res.layout.LayoutProvider;

import strdecode.runtime.bytes.codec.text.ByteStringDecoder;

/**
 * Stateless LayoutProvider; each createView call builds its views from the given context alone.
 */
public class IconTitleViewFactory implements LayoutProvider {
    @Override
    public View createView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        // These hardcoded IDs match the ones CenterTitleViewFactory uses for the corresponding
        // views, so the view at each shared ID has the same type in both trees.
        linearLayout.setId(2114387608);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Toolbar
        RelativeLayout toolbar = new RelativeLayout(context);
        toolbar.setId(2114387607);
        // Toolbar height is fixed at ScreenUtils2.dp2px(context, 44), and every child below is
        // vertically centered within it.
        toolbar.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(context, 44)));

        // close
        ImageView closeBtn = new ImageView(context);
        closeBtn.setId(2114387711);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only vertical centering is set, which leaves the close button at the toolbar's start
        // edge as the anchor for the back button.
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeParams.setMargins(
                ScreenUtils2.dp2px(context, 5),
                ScreenUtils2.dp2px(context, 5),
                ScreenUtils2.dp2px(context, 5),
                ScreenUtils2.dp2px(context, 5));
        closeBtn.setLayoutParams(closeParams);
        closeBtn.setClickable(true);
        closeBtn.setFocusable(true);
        // One 5-unit value is used for both padding and margin, so the icon gets 5 units of touch
        // area on each side and sits 5 units in from the edge.
        int padding = ScreenUtils2.dp2px(context, 5);
        closeBtn.setPadding(padding, padding, padding, padding);

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a bad
        // decoded color anywhere in this method aborts createView.
        int pressColor = Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 81));
        // Both states share the constructor argument and radius, so pressing changes only the icon
        // color.
        RoundRectDrawable pressedDrawable = new RoundRectDrawable(48);
        pressedDrawable.setIconColor(pressColor);

        float iconRadius = ScreenUtils2.dp2px(context, 2);
        pressedDrawable.setIconRadius(iconRadius);


        int normalColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 225));
        RoundRectDrawable normalDrawable = new RoundRectDrawable(48);
        normalDrawable.setIconColor(normalColor);
        normalDrawable.setIconRadius(iconRadius);

        // Order matters: StateListDrawable picks the first matching entry, and the empty state set
        // matches everything, so it is the fallback and must come after the pressed entry.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[] {}, normalDrawable);

        closeBtn.setImageDrawable(stateListDrawable);

        toolbar.addView(closeBtn);

        // back
        ImageView backBtn = new ImageView(context);
        backBtn.setId(2114387710);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // END_OF refers to the close button's ID, so that ID and this rule must stay in step or
        // the back button loses its anchor.
        backParams.addRule(RelativeLayout.END_OF, 2114387711);
        backBtn.setLayoutParams(backParams);
        backBtn.setClickable(true);
        backBtn.setFocusable(true);
        backBtn.setPadding(ScreenUtils2.dp2px(context, 5), ScreenUtils2.dp2px(context, 5), ScreenUtils2.dp2px(context, 5), ScreenUtils2.dp2px(context, 5));

        // Separate drawable instances for the back button, because one Drawable carries one set of
        // bounds and state and cannot track two views' pressed states.
        RoundRectDrawable backPressedDrawable = new RoundRectDrawable(48);
        backPressedDrawable.setIconColor(pressColor);
        backPressedDrawable.setIconRadius(iconRadius);

        RoundRectDrawable backNormalDrawable = new RoundRectDrawable(48);
        backNormalDrawable.setIconColor(normalColor);
        backNormalDrawable.setIconRadius(iconRadius);

        StateListDrawable backDrawable = new StateListDrawable();
        backDrawable.addState(new int[] {android.R.attr.state_pressed}, backPressedDrawable);
        backDrawable.addState(new int[] {}, backNormalDrawable);
        backBtn.setImageDrawable(backDrawable);

        toolbar.addView(backBtn);

        // center area
        RelativeLayout centerArea = new RelativeLayout(context);
        centerArea.setId(2114387602);
        // The center area wraps its content in width but spans the full toolbar height, and
        // CENTER_IN_PARENT keeps it in the middle of the toolbar whatever the button widths are.
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerArea.setLayoutParams(centerParams);
        centerArea.setGravity(Gravity.CENTER);

        LinearLayout linearLayoutCenterNew = new LinearLayout(context);
        linearLayoutCenterNew.setId(2114387601);
        RelativeLayout.LayoutParams layoutCenterParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutCenterParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The 25-unit side margins sit inside the center area, so the area's wrapped width is the
        // icon-and-name group plus 50.
        layoutCenterParams.setMargins(ScreenUtils2.dp2px(context, 25), 0, ScreenUtils2.dp2px(context, 25), 0);
        linearLayoutCenterNew.setLayoutParams(layoutCenterParams);
        // CENTER_VERTICAL on a full-height horizontal row lines up the 17-unit icon and the name
        // text on the toolbar's middle line.
        linearLayoutCenterNew.setGravity(Gravity.CENTER_VERTICAL);
        linearLayoutCenterNew.setOrientation(LinearLayout.HORIZONTAL);

        // app icon
        ImageView appIcon = new ImageView(context);
        appIcon.setId(2114387849);
        // The icon is 17 by 17 with a 6-unit gap before the name, so the group's width is 23 plus
        // the name's width.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                ScreenUtils2.dp2px(context, 17),
                ScreenUtils2.dp2px(context, 17));
        iconParams.setMargins(0, 0, ScreenUtils2.dp2px(context, 6), 0);
        appIcon.setLayoutParams(iconParams);
        // The image path is the decoded key passed through KeyPrefixHelper.withPrefix. The load
        // request is made during createView, before the tree is attached anywhere.
        String appIconPath = com.bytedance.sdk.openadsdk.core.appinfo.KeyPrefixHelper.withPrefix(StringDecoder.decode(new byte[]{}, 77));
        ImageLoaderHolder.load(appIconPath).into(appIcon);
        linearLayoutCenterNew.addView(appIcon);

        // app name
        TextView appName = new TextView(context);
        // The app name carries 2114387952, the ID CenterTitleViewFactory gives its centered title,
        // so in both trees that ID belongs to a TextView.
        appName.setId(2114387952);
        appName.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        appName.setGravity(Gravity.CENTER);
        // The name is held to one line but has no ellipsize setting, so a long name is clipped
        // rather than marked with an ellipsis.
        appName.setSingleLine(true);
        appName.setText(ByteStringDecoder.decode(new byte[]{}, 29));
        appName.setTextColor(Color.BLACK);
        // Text size is set in sp, so it scales with the user's font setting, and the bold typeface
        // sets it apart from the smaller popup texts.
        appName.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 17);
        appName.setTypeface(Typeface.DEFAULT_BOLD);
        linearLayoutCenterNew.addView(appName);

        centerArea.addView(linearLayoutCenterNew);
        toolbar.addView(centerArea);

        // webview title
        TextView webViewTitle = new TextView(context);
        webViewTitle.setId(2114387633);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // END applies on API 17 and later and RIGHT on earlier levels, so both rules together keep
        // the text at the right edge, 15 units in.
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.setMargins(0, 0, ScreenUtils2.dp2px(context, 15), 0);
        webViewTitle.setLayoutParams(titleParams);
        webViewTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        webViewTitle.setGravity(Gravity.END);
        webViewTitle.setSingleLine(true);
        // The shown text is fetched with AppContexts.getString using a decoded key.
        webViewTitle.setText(AppContexts.getString(context, StringDecoder.decode(new byte[]{}, 181)));
        webViewTitle.setTextColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 174)));
        toolbar.addView(webViewTitle);

        linearLayout.addView(toolbar);

        // Popup下载完成
        LinearLayout icDownloadPopup = new LinearLayout(context);
        icDownloadPopup.setId(2114387682);
        // The popup height is fixed at 77. The divider and two info lines take 1 + (8 + 15) + (7 +
        // 15) = 46 of it, leaving 31 for the button row's MATCH_PARENT height.
        LinearLayout.LayoutParams popupParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(context, 77));
        icDownloadPopup.setLayoutParams(popupParams);
        icDownloadPopup.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 181)));
        icDownloadPopup.setOrientation(LinearLayout.VERTICAL);
        // Hidden with GONE, the popup takes no space, so the WRAP_CONTENT root is just the
        // toolbar's height until the popup is made visible.
        icDownloadPopup.setVisibility(View.GONE);

        // popup形状
        ImageView icPopShape = new ImageView(context);
        icPopShape.setId(2114387606);
        LinearLayout.LayoutParams pShapeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(context, 1));
        icPopShape.setLayoutParams(pShapeParams);
        icPopShape.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 118)));
        icDownloadPopup.addView(icPopShape);

        // 下载信息
        TextView icDownloadTextInfo = new TextView(context);
        icDownloadTextInfo.setId(2114387616);
        // A fixed 15-unit height fits one line of 10sp text, and END ellipsis trims anything
        // longer instead of wrapping it.
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(context, 15));
        infoParams.setMargins(ScreenUtils2.dp2px(context, 16), ScreenUtils2.dp2px(context, 8), ScreenUtils2.dp2px(context, 16), 0);
        icDownloadTextInfo.setLayoutParams(infoParams);
        icDownloadTextInfo.setEllipsize(TextUtils.TruncateAt.END);
        icDownloadTextInfo.setSingleLine(true);
        icDownloadTextInfo.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 175)));
        icDownloadTextInfo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        icDownloadPopup.addView(icDownloadTextInfo);

        // 包名
        TextView icDownloadTextPackage = new TextView(context);
        icDownloadTextPackage.setId(2114387707);
        LinearLayout.LayoutParams packageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(context, 15));
        packageParams.setMargins(ScreenUtils2.dp2px(context, 16), ScreenUtils2.dp2px(context, 7), ScreenUtils2.dp2px(context, 16), 0);
        icDownloadTextPackage.setLayoutParams(packageParams);
        icDownloadTextPackage.setEllipsize(TextUtils.TruncateAt.END);
        icDownloadTextPackage.setSingleLine(true);
        icDownloadTextPackage.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 139)));
        icDownloadTextPackage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        icDownloadPopup.addView(icDownloadTextPackage);

        // Popup下载完成按钮部分
        RelativeLayout rlDownloadPopupBtn = new RelativeLayout(context);
        rlDownloadPopupBtn.setId(2114387605);
        // MATCH_PARENT gives this row the 31 units the popup's fixed height leaves after the
        // divider and text lines.
        LinearLayout.LayoutParams rlDownloadParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupParams.setMargins(0, ScreenUtils2.dp2px(context, 8), 0, 0);
        rlDownloadPopupBtn.setLayoutParams(rlDownloadParams);
        rlDownloadPopupBtn.setBackgroundColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 108)));

        // 拨打电话
        TextView btnPhoneCall = new TextView(context);
        btnPhoneCall.setId(2114387604);
        // Each button is 70 wide and sits 64 in from its own edge, so the two mirror each other.
        // In a 360-wide row, for example, phone covers 64 to 134 and install covers 226 to 296.
        RelativeLayout.LayoutParams phoneCallParams = new RelativeLayout.LayoutParams(
                ScreenUtils2.dp2px(context, 70),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The START/LEFT pair plays the same role as the END/RIGHT pair on the toolbar text: both
        // directions and older API levels place the button at the left.
        phoneCallParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        phoneCallParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        phoneCallParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        phoneCallParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        phoneCallParams.setMargins(ScreenUtils2.dp2px(context, 64), 0, 0, 0);
        btnPhoneCall.setLayoutParams(phoneCallParams);
        btnPhoneCall.setGravity(Gravity.CENTER);
        btnPhoneCall.setText(ByteStringDecoder.decode(new byte[]{}, 120));
        btnPhoneCall.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 129)));
        btnPhoneCall.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        rlDownloadPopupBtn.addView(btnPhoneCall);

        // 分隔部分
        ImageView ivDownloadPopupBtnShape = new ImageView(context);
        ivDownloadPopupBtnShape.setId(2114387603);
        RelativeLayout.LayoutParams btnSepParams = new RelativeLayout.LayoutParams(
                ScreenUtils2.dp2px(context, 0.5f),
                ScreenUtils2.dp2px(context, 9));
        btnSepParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivDownloadPopupBtnShape.setLayoutParams(btnSepParams);
        ivDownloadPopupBtnShape.setBackgroundColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 169)));
        rlDownloadPopupBtn.addView(ivDownloadPopupBtnShape);

        // 安装/打开
        TextView btnInstallOrOpen = new TextView(context);
        btnInstallOrOpen.setId(2114387706);
        RelativeLayout.LayoutParams openInstallParams = new RelativeLayout.LayoutParams(
                ScreenUtils2.dp2px(context, 70),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        openInstallParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        openInstallParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        openInstallParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        openInstallParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        openInstallParams.setMargins(0, 0, ScreenUtils2.dp2px(context, 64), 0);
        btnInstallOrOpen.setLayoutParams(openInstallParams);
        btnInstallOrOpen.setGravity(Gravity.CENTER);
        // The label text is taken straight from the decoder, not from an AppContexts string
        // lookup.
        btnInstallOrOpen.setText(ByteStringDecoder.decode(new byte[]{}, 179));
        btnInstallOrOpen.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 46)));
        btnInstallOrOpen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        rlDownloadPopupBtn.addView(btnInstallOrOpen);


        icDownloadPopup.addView(rlDownloadPopupBtn);
        linearLayout.addView(icDownloadPopup);

        // The returned root has no parent; attaching it is left to the caller.
        return linearLayout;
    }
}
