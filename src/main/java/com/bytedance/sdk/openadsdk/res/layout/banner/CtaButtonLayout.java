/*
 * Builds a call-to-action button that spans the parent's width and is 48dp tall, with a solid
 * colored background, a localized label and 16sp text, and returns it as this provider's view.
 */
package com.bytedance.sdk.openadsdk.res.layout.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.stringprotect.core.decode.StringDecoder;
import com.bytedance.sdk.component.utils.AppContexts;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.res.layout.LayoutProvider;

import stringprotect.runtime.codec.text.cipher.TextDecoder;

public class CtaButtonLayout implements LayoutProvider {

	@Override
	public View createView(Context context) {
		final Button cta = new Button(context);
		// A fixed id lets code that inflates this layout find the button with findViewById.
		cta.setId(2114387735);

		// -1 is MATCH_PARENT; the height is converted from dp to pixels for the device.
		final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, ScreenUtils2.dp2px(context, 48.0F));
		cta.setLayoutParams(params);

		// With only a color set, the drawable fills a plain rectangle.
		final GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 136)));
		cta.setBackground(drawable);

		cta.setText(AppContexts.getString(context, StringDecoder.decode(new byte[]{}, 59)));
		cta.setTextColor(Color.parseColor(TextDecoder.decode(new byte[]{}, 232)));
		cta.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);

		return cta;
	}
}
