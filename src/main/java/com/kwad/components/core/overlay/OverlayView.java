/*
 * Builds an ad overlay in code rather than from a layout resource: a full-width description strip
 * pinned to the top, and a small close button in the top end corner. Leaving the page is handed
 * entirely to the Releasable passed in.
 */
package com.kwad.components.core.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

/** An ad shown over the current page: its description at the top, and a close control that takes it off. */
public final class OverlayView extends FrameLayout {
    public OverlayView(Context context, AdTemplate adTemplate, final Releasable owner) {
        super(context);
        TextView descriptionView = new TextView(context);
        descriptionView.setBackgroundColor(Color.WHITE);
        descriptionView.setTextColor(Color.BLACK);
        descriptionView.setText(AdInfoHelper.getAdDescription(AdTemplateHelper.getAdInfo(adTemplate)));
        addView(descriptionView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        Button closeButton = new Button(context);
        closeButton.setText("X");
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only calls back to the owner, and the view does not remove itself, so
                // the owner must detach it.
                owner.onDetach();
            }
        });
        // The button is added after the description, so it is drawn above the strip where the two
        // overlap at the top.
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
