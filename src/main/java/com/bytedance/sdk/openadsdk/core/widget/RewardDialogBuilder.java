/*
 * Builds a dialog whose setters only store texts, colours, an image and listeners that onCreate
 * later turns into views. Because Android calls onCreate once, when the dialog is first created,
 * every setter must run before that; values set afterwards don't reach the built layout. A content
 * layout, when set, replaces everything else. Otherwise onCreate stacks a vertical column: an
 * optional background and icon, the text lines, an optional subtitle, then a row of cancel and
 * confirm buttons that forward clicks to the action listener.
 */
package com.bytedance.sdk.openadsdk.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward video's dialog: its lines of text (a title, then the message), a subtitle, a confirm and a cancel
 * button in the theme colour, over a background image; or a whole content layout handed in (a template dialog).
 */
public class RewardDialogBuilder extends Dialog {
    /**
     * Shown in insertion order; index 0 gets the larger title size, and every later entry gets the
     * message size.
     */
    private final List<String> lines = new ArrayList<>();
    private String subtitle;
    private String confirmText;
    private String cancelText;
    /**
     * The default theme colour, used only as the confirm button's background unless setThemeColor
     * replaces it.
     */
    private int themeColor = Color.rgb(0xF5, 0x5A, 0x2C);
    private Drawable backgroundImage;
    private ViewGroup contentLayout;
    private DialogActionListener actionListener;
    private View.OnClickListener onClickListener;
    /**
     * 0, the default, means no icon, as onCreate checks.
     */
    private int iconRes;

    public RewardDialogBuilder(Context context) {
        super(context);
    }

    /** Adds a line of text: the first is the title, the next the message. */
    public RewardDialogBuilder setText(String text) {
        // Calls add up and nothing clears earlier lines: setText("A") then setText("B") gives
        // title A and message B.
        lines.add(text);
        return this;
    }

    /** An icon (a drawable resource) over the text; none when 0. */
    public RewardDialogBuilder withIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public RewardDialogBuilder setConfirmText(String text) {
        // A null text, the default, leaves the confirm button out of the row entirely.
        this.confirmText = text;
        return this;
    }

    public RewardDialogBuilder setCancelText(String text) {
        // A null text, the default, leaves the cancel button out of the row entirely.
        this.cancelText = text;
        return this;
    }

    public RewardDialogBuilder setThemeColor(int color) {
        this.themeColor = color;
        return this;
    }

    /**
     * Unlike the chained setters, this returns nothing; a null subtitle, the default, omits the
     * subtitle view.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setBackgroundImage(Drawable image) {
        this.backgroundImage = image;
    }

    public void setActionListener(DialogActionListener listener) {
        // Null is allowed: both button handlers check for it, so clicks then do nothing.
        this.actionListener = listener;
    }

    /** A click on the dialog's text (not on its buttons). */
    public void setOnClickListener(View.OnClickListener listener) {
        // Attached to each text line only; the icon, subtitle and buttons never get it.
        this.onClickListener = listener;
    }

    public void setContentLayout(ViewGroup layout) {
        // When non-null, onCreate shows this layout alone and ignores every other setter's value.
        this.contentLayout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the content-layout branch, so a template dialog also ignores taps outside
        // it.
        setCanceledOnTouchOutside(false);
        if (contentLayout != null) {
            setContentView(contentLayout);
            return;
        }
        Context context = getContext();
        // 16 dp in pixels, truncated by the cast: density 2.0 gives 32, and density 1.33 gives 21.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        // Without an image the column keeps the dialog window's own background.
        if (backgroundImage != null) {
            root.setBackground(backgroundImage);
        }
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            root.addView(icon);
        }
        for (int i = 0; i < lines.size(); i++) {
            TextView line = new TextView(context);
            line.setText(lines.get(i));
            line.setTextColor(Color.BLACK);
            // Sizes are in sp, 18 for the first line and 14 for the rest, so a single line renders
            // as a title.
            line.setTextSize(i == 0 ? 18 : 14);
            line.setGravity(Gravity.CENTER);
            line.setOnClickListener(onClickListener);
            root.addView(line);
        }
        if (subtitle != null) {
            TextView sub = new TextView(context);
            sub.setText(subtitle);
            sub.setTextColor(Color.DKGRAY);
            sub.setGravity(Gravity.CENTER);
            root.addView(sub);
        }
        // The row is added even when both button texts are null, and then stays empty.
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        // Cancel is added before confirm, so in a left-to-right layout it sits on the left.
        if (cancelText != null) {
            Button cancel = new Button(context);
            cancel.setText(cancelText);
            // The dialog isn't dismissed here; the listener has to dismiss it if the click should
            // close it.
            cancel.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onCancel();
                }
            });
            buttons.addView(cancel);
        }
        if (confirmText != null) {
            Button confirm = new Button(context);
            confirm.setText(confirmText);
            confirm.setTextColor(Color.WHITE);
            confirm.setBackgroundColor(themeColor);
            confirm.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onConfirm();
                }
            });
            buttons.addView(confirm);
        }
        root.addView(buttons);
        setContentView(root);
    }

    /** What the dialog's buttons do. */
    public abstract static class DialogActionListener {
        public void onConfirm() {
        }

        public void onCancel() {
        }

        public void onDismiss() {
        }
    }
}
