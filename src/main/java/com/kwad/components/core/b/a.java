package com.kwad.components.core.b;

import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.R;

/**
 * The landing page's title bar over its view ({@code ksad_kwad_titlebar_title}, the back button
 * {@code ksad_kwad_web_navi_back} and the close button {@code ksad_kwad_web_navi_close}): shows the title
 * ({@link #a(b)}), shows or hides the back button ({@link #aj}) and tells its listener of a tap on back ({@code x})
 * or close ({@code y}).
 */
public final class a {
    public interface a_2 {
        void x(View view);

        void y(View view);
    }

    private final TextView titleView;
    private final View backButton;
    private final View closeButton;

    public a(View titleBar) {
        titleView = titleBar.findViewById(R.id.ksad_kwad_titlebar_title);
        backButton = titleBar.findViewById(R.id.ksad_kwad_web_navi_back);
        closeButton = titleBar.findViewById(R.id.ksad_kwad_web_navi_close);
    }

    public final void a(b model) {
        if (titleView != null) {
            titleView.setText(model.title);
        }
    }

    public final void aj(boolean showBack) {
        if (backButton != null) {
            backButton.setVisibility(showBack ? View.VISIBLE : View.GONE);
        }
    }

    public final void a(final a_2 listener) {
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.x(view);
                }
            });
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.y(view);
                }
            });
        }
    }

    /** The close button. */
    public final View hf() {
        return closeButton;
    }
}
