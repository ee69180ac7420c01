/*
 * Builds a white vertical panel entirely in code and returns its outer LinearLayout, with a
 * toolbar row on top and a hidden download popup below it. createView is the only method. It
 * creates each child, gives it a fixed ID, layout rules and colors, then adds it to its parent,
 * adding the toolbar before the popup so the popup stacks beneath it. The toolbar has close and
 * back image buttons at the start, a centered single-line title and a right-aligned text. The
 * popup has a divider line, two single-line info texts and a row with two text buttons either side
 * of a thin separator. Nothing is kept between calls, so each call returns a new, unattached view
 * tree.
 */
package com.bytedance.sdk.openadsdk.res.layout.banner;

import android.content.Context;
import android.graphics.Color;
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
import com.bytedance.sdk.openadsdk.res.RoundRectDrawable;
import com.bytedance.sdk.openadsdk.res.layout.LayoutProvider;

import strdecode.runtime.bytes.codec.text.ByteStringDecoder;

/**
 * Stateless LayoutProvider, so one instance can build any number of independent trees.
 */
public class CenterTitleViewFactory implements LayoutProvider {
    @Override
    public View createView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        // IDs are fixed integers, not generated ones. IconTitleViewFactory gives the matching
        // root, toolbar, buttons, right-hand text and popup views these same numbers, so both
        // trees expose the same IDs.
        linearLayout.setId(2114387608);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Toolbar
        RelativeLayout toolbar = new RelativeLayout(context);
        toolbar.setId(2114387607);
        // The toolbar height is fixed at ScreenUtils2.dp2px(context, 44) and its width fills the
        // root; every toolbar child is centered vertically inside that height.
        toolbar.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(context, 44)));

        // close
        ImageView closeBtn = new ImageView(context);
        closeBtn.setId(2114387711);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only a vertical rule is set, so with no horizontal rule the close button sits at the
        // start edge of the toolbar, and the back button's END_OF rule below positions relative to
        // it.
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeParams.setMargins(
                ScreenUtils2.dp2px(context, 5),
                ScreenUtils2.dp2px(context, 5),
                ScreenUtils2.dp2px(context, 5),
                ScreenUtils2.dp2px(context, 5));
        closeBtn.setLayoutParams(closeParams);
        closeBtn.setClickable(true);
        closeBtn.setFocusable(true);
        // The same 5-unit value serves as margin outside and padding inside, so the pressable area
        // is the icon plus 5 on each side, set 5 in from the toolbar edge.
        int closePadding = ScreenUtils2.dp2px(context, 5);
        closeBtn.setPadding(closePadding, closePadding, closePadding, closePadding);

        // close btn
        int pressColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 175));
        // Pressed and normal drawables share the constructor argument and the radius computed
        // below, so the only visible difference between the two states is the icon color.
        RoundRectDrawable pressedDrawable = new RoundRectDrawable(48);
        pressedDrawable.setIconColor(pressColor);

        float radius = ScreenUtils2.dp2px(context, 2);
        pressedDrawable.setIconRadius(radius);


        int normalColor = Color.parseColor(StringDecoder.decode(new byte[]{}, 204));
        RoundRectDrawable normalDrawable = new RoundRectDrawable(48);
        normalDrawable.setIconColor(normalColor);
        normalDrawable.setIconRadius(radius);

        // StateListDrawable returns the first entry whose state set matches. The empty set matches
        // every state, so it must be added after the pressed entry; added first, it would hide the
        // pressed color.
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
        // The back button is placed by referring to the close button's ID, so changing 2114387711
        // on the close button without changing this rule would detach the back button from it.
        backParams.addRule(RelativeLayout.END_OF, 2114387711);
        backBtn.setLayoutParams(backParams);
        backBtn.setClickable(true);
        backBtn.setFocusable(true);
        backBtn.setPadding(ScreenUtils2.dp2px(context, 5), ScreenUtils2.dp2px(context, 5), ScreenUtils2.dp2px(context, 5), ScreenUtils2.dp2px(context, 5));

        // New drawables rather than the close button's instances: a Drawable holds one set of
        // bounds and one state, so sharing them would let pressing one button redraw the other.
        RoundRectDrawable backPressedDrawable = new RoundRectDrawable(48);
        backPressedDrawable.setIconColor(pressColor);
        backPressedDrawable.setIconRadius(radius);

        RoundRectDrawable backNormalDrawable = new RoundRectDrawable(48);
        backNormalDrawable.setIconColor(normalColor);
        backNormalDrawable.setIconRadius(radius);

        StateListDrawable backStateListDrawable = new StateListDrawable();
        backStateListDrawable.addState(new int[] {android.R.attr.state_pressed}, backPressedDrawable);
        backStateListDrawable.addState(new int[] {}, backNormalDrawable);

        backBtn.setImageDrawable(backStateListDrawable);

        toolbar.addView(backBtn);

        // center title
        TextView titleText = new TextView(context);
        titleText.setId(2114387952);
        // The title is 200 units wide with 25 of padding on each side, which leaves 150 units for
        // text; the 25-unit margins sit outside that width.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ScreenUtils2.dp2px(context, 200),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centers the title on the whole toolbar rather than in the space left
        // beside the buttons, so the title stays in the middle however wide the buttons are.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.setMargins(ScreenUtils2.dp2px(context, 25), 0, ScreenUtils2.dp2px(context, 25), 0);
        titleText.setLayoutParams(titleParams);
        // With setSingleLine, text that is too long is cut to one line in marquee style; the
        // marquee only scrolls while the view is selected.
        titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleText.setGravity(Gravity.CENTER);
        titleText.setPadding(ScreenUtils2.dp2px(context, 25), 0, ScreenUtils2.dp2px(context, 25), 0);
        titleText.setSingleLine(true);
        toolbar.addView(titleText);

        // webview title
        TextView webViewTitle = new TextView(context);
        webViewTitle.setId(2114387633);
        RelativeLayout.LayoutParams webTitleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_END follows the layout direction on API 17 and later, while
        // ALIGN_PARENT_RIGHT covers earlier versions that ignore END rules; together they pin the
        // text to the right edge, 15 units in.
        webTitleParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        webTitleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        webTitleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        webTitleParams.setMargins(0, 0, ScreenUtils2.dp2px(context, 15), 0);
        webViewTitle.setLayoutParams(webTitleParams);
        webViewTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        webViewTitle.setGravity(Gravity.END);
        webViewTitle.setSingleLine(true);
        // The shown text is looked up through AppContexts.getString with a decoded key, not set as
        // a literal.
        webViewTitle.setText(AppContexts.getString(context, StringDecoder.decode(new byte[]{}, 49)));
        webViewTitle.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 221)));
        toolbar.addView(webViewTitle);

        linearLayout.addView(toolbar);

        // Popup下载完成
        LinearLayout icDownloadPopup = new LinearLayout(context);
        icDownloadPopup.setId(2114387682);
        // The popup height is fixed at 77. Its children use 1 + (8 + 15) + (7 + 15) = 46, so the
        // button row's MATCH_PARENT height gets the remaining 31.
        LinearLayout.LayoutParams popupParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(context, 77));
        icDownloadPopup.setLayoutParams(popupParams);
        icDownloadPopup.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 6)));
        icDownloadPopup.setOrientation(LinearLayout.VERTICAL);
        // GONE removes the popup from layout, so until something makes it visible the WRAP_CONTENT
        // root is only as tall as the 44-unit toolbar.
        icDownloadPopup.setVisibility(View.GONE);

        // popup形状
        ImageView icPopShape = new ImageView(context);
        icPopShape.setId(2114387606);
        LinearLayout.LayoutParams popShapeParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(context, 1));
        icPopShape.setLayoutParams(popShapeParams);
        icPopShape.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 111)));
        icDownloadPopup.addView(icPopShape);

        // 下载信息
        TextView icDownloadTextInfo = new TextView(context);
        icDownloadTextInfo.setId(2114387616);
        // A fixed 15-unit height holds the 10sp text on one line, and END ellipsis trims overflow
        // with a trailing ellipsis instead of wrapping.
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(context, 15));
        infoParams.setMargins(ScreenUtils2.dp2px(context, 16), ScreenUtils2.dp2px(context, 8), ScreenUtils2.dp2px(context, 16), 0);
        icDownloadTextInfo.setLayoutParams(infoParams);
        icDownloadTextInfo.setEllipsize(TextUtils.TruncateAt.END);
        icDownloadTextInfo.setSingleLine(true);
        icDownloadTextInfo.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 157)));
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
        icDownloadTextPackage.setTextColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 58)));
        icDownloadTextPackage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        icDownloadPopup.addView(icDownloadTextPackage);

        // Popup下载完成按钮部分
        RelativeLayout rlDownloadPopupBtn = new RelativeLayout(context);
        rlDownloadPopupBtn.setId(2114387605);
        // MATCH_PARENT height here takes the 31 units the earlier popup children leave unused, as
        // worked out at the popup's height.
        LinearLayout.LayoutParams rlDownloadParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        popupParams.setMargins(0, ScreenUtils2.dp2px(context, 8), 0, 0);
        rlDownloadPopupBtn.setLayoutParams(rlDownloadParams);
        rlDownloadPopupBtn.setBackgroundColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 50)));

        // 拨打电话
        TextView btnPhoneCall = new TextView(context);
        btnPhoneCall.setId(2114387604);
        // The two buttons mirror each other: each is 70 wide and inset 64 from its own edge. For
        // example, in a 360-wide row the phone button spans 64 to 134, the install button spans
        // 226 to 296, and the separator sits at 180.
        RelativeLayout.LayoutParams phonecallParams = new RelativeLayout.LayoutParams(
                ScreenUtils2.dp2px(context, 70),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // START and LEFT are both added for the same reason as END and RIGHT on the toolbar text,
        // so older API levels also pin the button to the left.
        phonecallParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        phonecallParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        phonecallParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        phonecallParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        phonecallParams.setMargins(ScreenUtils2.dp2px(context, 64), 0, 0, 0);
        btnPhoneCall.setLayoutParams(phonecallParams);
        btnPhoneCall.setGravity(Gravity.CENTER);
        btnPhoneCall.setText(StringDecoder.decode(new byte[]{}, 173));
        btnPhoneCall.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 198)));
        btnPhoneCall.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        rlDownloadPopupBtn.addView(btnPhoneCall);

        // 分隔部分
        ImageView ivDownloadPopupBtnShape = new ImageView(context);
        ivDownloadPopupBtnShape.setId(2114387603);
        RelativeLayout.LayoutParams shapeParams = new RelativeLayout.LayoutParams(
                ScreenUtils2.dp2px(context, 0.5f),
                ScreenUtils2.dp2px(context, 9));
        shapeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivDownloadPopupBtnShape.setLayoutParams(shapeParams);
        ivDownloadPopupBtnShape.setBackgroundColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 47)));
        rlDownloadPopupBtn.addView(ivDownloadPopupBtnShape);

        // 安装/打开
        TextView btnInstallOrOpen = new TextView(context);
        btnInstallOrOpen.setId(2114387706);
        RelativeLayout.LayoutParams installParams = new RelativeLayout.LayoutParams(
                ScreenUtils2.dp2px(context, 70),
                RelativeLayout.LayoutParams.MATCH_PARENT);
        installParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        installParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        installParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        installParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        installParams.setMargins(0, 0, ScreenUtils2.dp2px(context, 64), 0);
        btnInstallOrOpen.setLayoutParams(installParams);
        btnInstallOrOpen.setGravity(Gravity.CENTER);
        // The button text comes from the decoder directly, with no AppContexts lookup, unlike the
        // toolbar's right-hand text.
        btnInstallOrOpen.setText(ByteStringDecoder.decode(new byte[]{},
                0));
        btnInstallOrOpen.setTextColor(Color.parseColor(ByteStringDecoder.decode(new byte[]{}, 188)));
        btnInstallOrOpen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        rlDownloadPopupBtn.addView(btnInstallOrOpen);

        icDownloadPopup.addView(rlDownloadPopupBtn);
        linearLayout.addView(icDownloadPopup);

        // The root is returned without a parent, so the caller decides where the tree is attached.
        return linearLayout;
    }
}
