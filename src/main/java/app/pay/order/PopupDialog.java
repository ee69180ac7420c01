/*
 * Shows a popup dialog and picks its layout at runtime by looking up layout resources by name. The
 * constructor calls init, which reads a stored style value and then hands off to one of three
 * setup methods, depending on which layout identifiers resolve. Each setup method inflates its
 * layout, finds its views through looked-up ids, fills the ratio and message text, and wires its
 * buttons to the positive and negative listeners kept in fields. Callers set those listeners
 * afterwards through setPositiveListener and setNegativeListener, which also show or hide the
 * buttons and so need init to have found them. In the two-option layout, the confirm and cancel
 * buttons only move a selection held in leftSelected, and a separate button passes that choice to
 * one listener.
 */
package app.pay.order;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shield.strings.codec.StringDecoder;
import com.ljs.qsztq.R;

import java.text.DecimalFormat;

import app.cache.ui.DensityUtils;
import app.util2.PrefsHelper;
import app.util2.AppLog2;
import app.security.strings.codec.core.TextDecoder;

/**
 * 弹出对话框，布局在运行时按资源名称查找并选择
 */
public class PopupDialog extends Dialog {

    /**
     * Callbacks supplied after construction. Every button handler that uses them checks for null
     * first, so while a listener is unset its button does nothing.
     */
    private View.OnClickListener positiveListener = null;
    private View.OnClickListener negativeListener = null;

    /**
     * Assigned only by the switch and alternate setups; the default setup keeps its message view
     * in a local instead.
     */
    private TextView messageView;
    private TextView ratioText;
    private TextView titleView;
    private View confirmButton;
    private View cancelButton;
    private ImageView feedbackButton;
    private ImageView closeButton;
    /**
     * Both percentIcon and progressText are assigned only in setupDefaultLayout, so setProgress
     * has an effect only when that layout was chosen.
     */
    private ImageView percentIcon;
    private TextView progressText;
    private ImageView bottomImage;

    private LinearLayout bottomPanel;
    private LinearLayout secondaryPanel;
    private LinearLayout panelLayout;
    /**
     * Read from preferences in init before any setup runs. Only 0 and 1 change anything; any other
     * value leaves the inflated arrangement and the initial selection as they are.
     */
    private int layoutStyle;
    /**
     * Ids of the two stacked panels in the alternate layout, kept as fields because each panel's
     * BELOW rule must name the other panel's id.
     */
    private int primaryLayoutId;
    private int secondaryLayoutId;
    /**
     * Selection in the switch layout: true means the option in the container that the confirm
     * button highlights. It starts true and is reset from layoutStyle during setup.
     */
    private boolean leftSelected = true;

    /**
     * All view lookup and wiring happen inside init, so the buttons exist before a caller can
     * reach setPositiveListener or setNegativeListener.
     */
    public PopupDialog(Context context, int ratioValue, String message) {
        super(context);
        init(context, ratioValue, message);
    }

    /**
     * Fallback used when neither named layout resolves: a centered, wrap-content dialog instead of
     * the full-screen window the other two setups build.
     */
    private void setupDefaultLayout(Context context, int ratioValue, String message) {
        String packageName = context.getPackageName();

        // 获取Dialog的Window对象
        Window window = this.getWindow();
        // 获取Dialog的LayoutaParams对象
        WindowManager.LayoutParams attributes = window.getAttributes();

        // 设置Dialog的显示位置信息（这里设置的是居中显示）
        window.setGravity(Gravity.CENTER);

        // 设置Dialog显示的宽高（这里wrap_content自适应）
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width and height are set on the window attributes here, because the inflate below passes
        // a null root and so drops the layout's own root parameters.
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // 将设置好的LayoutParams添加给window对象
        window.setAttributes(attributes);
        Resources resources = context.getResources();
        String packageName2 = context.getPackageName();

        // 获取显示内容的布局文件
        int identifier1 = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 165), packageName2);
        // 获取布局文件的子View
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(identifier1, null);
        // The text of this view is replaced with a fixed decoded string, whatever the arguments
        // are.
        TextView textView = (TextView) viewGroup.findViewById(R.id.s7);
        textView.setText(StringDecoder.decode(new byte[]{}, 216));
        setContentView(viewGroup);
        int identifier2 = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 125), TextDecoder.decode(new byte[]{}, 85), packageName);
        // The window background comes from a drawable looked up by name here, while the other
        // setups use setupWindow's transparent background.
        getWindow().setBackgroundDrawableResource(identifier2);


        // ratioValue is treated as hundredths: 250 becomes 2.5 before the decoded DecimalFormat
        // pattern formats it, and the suffix is appended after the number. A value of zero or less
        // leaves the inflated text untouched.
        if (ratioValue > 0) {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, 171));
            String str = decimalFormat.format(ratioValue / 100.0D);
            Resources resources3 = context.getResources();
            String packageName3 = context.getPackageName();
            TextView textView2 = findViewById(resources3.getIdentifier(StringDecoder.decode(new byte[]{}, 160), StringDecoder.decode(new byte[]{}, 18), packageName3));
            if (textView2 != null) {
                textView2.setText(str + StringDecoder.decode(new byte[]{}, 207));
            }
        }
        // A TextView marquee only scrolls while the view is focused or selected, so the view is
        // made focusable in touch mode and asks for focus. A repeat limit of -1 keeps it scrolling
        // without end.
        if (message.length() > 0) {
            Resources resources3 = context.getResources();
            String packageName3 = context.getPackageName();
            TextView textView2 = findViewById(resources3.getIdentifier(TextDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 91), packageName3));
            if (textView2 != null) {
                textView2.setHorizontallyScrolling(true);
                textView2.setMarqueeRepeatLimit(-1);
                textView2.setClickable(true);
                textView2.setFocusableInTouchMode(true);
                textView2.requestFocus();
                textView2.setText(message);
            }
        }

        Resources resources3 = context.getResources();
        String packageName3 = context.getPackageName();
        // Kept in fields so that setProgress can fill and reveal them later.
        progressText = findViewById(resources3.getIdentifier(TextDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 250), packageName3));
        Resources resources4 = context.getResources();
        String packageName4 = context.getPackageName();
        percentIcon = findViewById(resources4.getIdentifier(StringDecoder.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 115), packageName4));
        Resources resources5 = context.getResources();
        String packageName5 = context.getPackageName();
        // A missing close view is skipped; when present, a tap dismisses the dialog without
        // calling any listener.
        ImageView imageView = findViewById(resources5.getIdentifier(TextDecoder.decode(new byte[]{}, 24), TextDecoder.decode(new byte[]{}, 114), packageName5));
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupDialog.this.dismiss();
                }
            });
        }
        resources = context.getResources();
        packageName = context.getPackageName();
        confirmButton = findViewById(resources.getIdentifier(TextDecoder.decode(new byte[]{}, 90), TextDecoder.decode(new byte[]{}, 198), packageName));
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (PopupDialog.this.positiveListener != null) {
                        PopupDialog.this.positiveListener.onClick(view);
                    }
                }
            });
        }
        // Both buttons start hidden and appear only when the matching set…Listener call gets a
        // non-null listener.
        confirmButton.setVisibility(View.GONE);
        resources = context.getResources();
        packageName = context.getPackageName();
        cancelButton = findViewById(resources.getIdentifier(TextDecoder.decode(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 131), packageName));
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (PopupDialog.this.negativeListener != null) {
                        PopupDialog.this.negativeListener.onClick(view);
                    }
                }
            });
        }
        cancelButton.setVisibility(View.GONE);
        Resources resources6 = context.getResources();
        String packageName6 = context.getPackageName();
        // Kept so that setTitle can write to it later.
        titleView = (TextView) findViewById(resources6.getIdentifier(TextDecoder.decode(new byte[]{}, 47), TextDecoder.decode(new byte[]{}, 30), packageName6));
    }

    /**
     * Two-option layout: the confirm and cancel views pick one of two option containers by
     * swapping their backgrounds, and the feedback button reports the current pick to the positive
     * or negative listener.
     */
    private void setupSwitchLayout(Context context, int ratioValue, String message, int layoutResId) {
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutResId, null);
        Resources resources = getContext().getResources();
        String packageName = getContext().getPackageName();
        panelLayout = (LinearLayout) relativeLayout.findViewById(resources.getIdentifier(TextDecoder.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{}, 6), packageName));
        Resources resources2 = getContext().getResources();
        String packageName2 = getContext().getPackageName();
        messageView = (TextView) relativeLayout.findViewById(resources2.getIdentifier(TextDecoder.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 201), packageName2));
        Resources resources3 = getContext().getResources();
        String packageName3 = getContext().getPackageName();
        ratioText = (TextView) relativeLayout.findViewById(resources3.getIdentifier(TextDecoder.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 207), packageName3));
        Resources resources4 = getContext().getResources();
        String packageName4 = getContext().getPackageName();
        confirmButton = relativeLayout.findViewById(resources4.getIdentifier(TextDecoder.decode(new byte[]{}, 72), TextDecoder.decode(new byte[]{}, 66), packageName4));
        Resources resources5 = getContext().getResources();
        String packageName5 = getContext().getPackageName();
        cancelButton = relativeLayout.findViewById(resources5.getIdentifier(TextDecoder.decode(new byte[]{}, 29), TextDecoder.decode(new byte[]{}, 16), packageName5));
        Resources resources6 = getContext().getResources();
        String packageName6 = getContext().getPackageName();
        closeButton = (ImageView) relativeLayout.findViewById(resources6.getIdentifier(TextDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 204), packageName6));
        Resources resources7 = getContext().getResources();
        String packageName7 = getContext().getPackageName();
        feedbackButton = (ImageView) relativeLayout.findViewById(resources7.getIdentifier(TextDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 229), packageName7));
        Resources resources8 = getContext().getResources();
        String packageName8 = getContext().getPackageName();
        // identifier is the background for the chosen option and identifier2 the one for the other
        // option, as the confirm and cancel handlers show. identifier3 and identifier4 name the
        // two option containers.
        int identifier = resources8.getIdentifier(TextDecoder.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 253), packageName8);
        Resources resources9 = getContext().getResources();
        String packageName9 = getContext().getPackageName();
        int identifier2 = resources9.getIdentifier(StringDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 54), packageName9);
        Resources resources10 = getContext().getResources();
        String packageName10 = getContext().getPackageName();
        int identifier3 = resources10.getIdentifier(TextDecoder.decode(new byte[]{}, 17), TextDecoder.decode(new byte[]{}, 110), packageName10);
        Resources resources11 = getContext().getResources();
        String packageName11 = getContext().getPackageName();
        int identifier4 = resources11.getIdentifier(TextDecoder.decode(new byte[]{}, 176), StringDecoder.decode(new byte[]{}, 99), packageName11);
        LinearLayout linearLayout = relativeLayout.findViewById(identifier3);
        final LinearLayout linearLayout2 = relativeLayout.findViewById(identifier4);

        int style = layoutStyle;
        // The initial highlight follows the stored style: 0 picks the first container and 1 the
        // second. Any other value keeps leftSelected true but sets no backgrounds.
        if (style == 0) {
            leftSelected = true;
            linearLayout.setBackgroundResource(identifier);
            linearLayout2.setBackgroundResource(identifier2);
        } else if (style == 1) {
            leftSelected = false;
            linearLayout2.setBackgroundResource(identifier);
            linearLayout.setBackgroundResource(identifier2);
        }
        // Same hundredths scaling as in the other setups (250 gives 2.5), but here the decoded
        // text goes before the number.
        if (ratioValue > 0) {
            String formattedValue = new DecimalFormat(TextDecoder.decode(new byte[]{}, 20)).format(ratioValue / 100.0d);
            if (ratioText != null) {
                ratioText.setText(StringDecoder.decode(new byte[]{}, 101) + formattedValue);
            }
        }
        // TextUtils.isEmpty also treats null as empty, so a null message is skipped here.
        if (!TextUtils.isEmpty(message) && messageView != null) {
            messageView.setText(message);
            messageView.setHorizontallyScrolling(true);
            messageView.setMarqueeRepeatLimit(-1);
            messageView.setClickable(true);
            messageView.setFocusableInTouchMode(true);
            messageView.requestFocus();
            // A tap asks for focus again, which restarts the marquee after focus has moved to
            // another view.
            messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupDialog.getMessageView(PopupDialog.this).setClickable(true);
                    PopupDialog.getMessageView(PopupDialog.this).setFocusableInTouchMode(true);
                    PopupDialog.getMessageView(PopupDialog.this).requestFocus();
                }
            });
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupDialog.this.dismiss();
            }
        });
        // Confirm and cancel only change the selection and swap the two backgrounds; neither calls
        // a listener in this layout.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupDialog.this.leftSelected = true;
                linearLayout.setBackgroundResource(identifier);
                linearLayout2.setBackgroundResource(identifier2);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupDialog.this.leftSelected = false;
                linearLayout2.setBackgroundResource(identifier);
                linearLayout.setBackgroundResource(identifier2);
            }
        });
        // Logs the current selection, then calls the positive listener for the first option or the
        // negative one for the second. A null listener for the chosen side means nothing happens.
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 44) + PopupDialog.this.leftSelected);
                if (PopupDialog.this.leftSelected) {
                    if (PopupDialog.this.positiveListener == null) {
                        return;
                    }
                    PopupDialog.this.positiveListener.onClick(view);
                    return;
                }
                if (PopupDialog.this.negativeListener == null) {
                    return;
                }
                PopupDialog.this.negativeListener.onClick(view);
            }
        });

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = getWindow().getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        int buttonHeight = DensityUtils.dpToPx(getContext(), 60.0f);
        int panelSize = DensityUtils.dpToPx(getContext(), 350.0f);
        String str = StringDecoder.decode(new byte[]{}, 52) + panelSize + StringDecoder.decode(new byte[]{}, 82) + heightPixels + TextDecoder.decode(new byte[]{}, 73) + widthPixels + TextDecoder.decode(new byte[]{}, 131) + buttonHeight;
        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 236), str);
        // Only landscape (width greater than height) changes sizes: two labels shrink to 12sp, and
        // the panel is given a fixed 320dp width.
        if (widthPixels > heightPixels) {
            Resources resources12 = getContext().getResources();
            String packageName12 = getContext().getPackageName();
            TextView textView = (TextView) relativeLayout.findViewById(resources12.getIdentifier(StringDecoder.decode(new byte[]{}, 117), TextDecoder.decode(new byte[]{}, 215), packageName12));
            Resources resources13 = getContext().getResources();
            String packageName13 = getContext().getPackageName();
            TextView textView2 = (TextView) relativeLayout.findViewById(resources13.getIdentifier(StringDecoder.decode(new byte[]{}, 136), TextDecoder.decode(new byte[]{}, 98), packageName13));
            if (textView != null && textView2 != null) {
                textView.setTextSize(12.0f);
                textView2.setTextSize(12.0f);
                AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 245), TextDecoder.decode(new byte[]{}, 96));
            }
            int dialogHeight = (int) (heightPixels * 0.7);
            int minHeight = DensityUtils.dpToPx(getContext(), 280.0f);
            if (dialogHeight < minHeight) {
                dialogHeight = minHeight;
            }
            int panelWidth = DensityUtils.dpToPx(getContext(), 320.0f);
            String str2 = StringDecoder.decode(new byte[]{}, 82) + panelWidth + StringDecoder.decode(new byte[]{}, 248) + dialogHeight;
            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 111), str2);
            // Height -2 is WRAP_CONTENT, and rule 13 is CENTER_IN_PARENT, so the panel sits
            // centered at 320dp wide.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(panelWidth, -2);
            layoutParams.addRule(13);
            panelLayout.setLayoutParams(layoutParams);
        }
        // Feature 1 is FEATURE_NO_TITLE. It must be requested before setContentView, or Android
        // throws.
        requestWindowFeature(1);
        // The root fills the window (-1 is MATCH_PARENT); setupWindow then stretches the window
        // itself over the screen.
        setContentView(relativeLayout, new FrameLayout.LayoutParams(-1, -1));
        setupWindow();
    }

    /**
     * Makes the window cover the screen with no decor padding and a transparent background, so
     * only the inflated content shows over a half-dimmed backdrop.
     */
    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            // 1026 is FLAG_FULLSCREEN (1024) combined with FLAG_DIM_BEHIND (2). The dim flag is
            // what makes setDimAmount(0.5f) take effect.
            window.addFlags(1026);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(-1, -1);
            window.setDimAmount(0.5f);
        }
    }


    /**
     * Layout with an image resting on top of a centered panel, two stacked panels whose order
     * follows layoutStyle, and buttons that call the listeners directly.
     */
    private void setupAlternateLayout(Context context, int ratioValue, String message, int layoutResId) {
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(layoutResId, null);
        Resources resources = getContext().getResources();
        String packageName = getContext().getPackageName();
        int identifier = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 195), TextDecoder.decode(new byte[]{}, 146), packageName);
        Resources resources2 = getContext().getResources();
        String packageName2 = getContext().getPackageName();
        int identifier2 = resources2.getIdentifier(TextDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 134), packageName2);
        panelLayout = (LinearLayout) relativeLayout.findViewById(identifier);
        bottomImage = (ImageView) relativeLayout.findViewById(identifier2);
        Resources resources3 = getContext().getResources();
        String packageName3 = getContext().getPackageName();
        messageView = (TextView) relativeLayout.findViewById(resources3.getIdentifier(StringDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 68), packageName3));
        Resources resources4 = getContext().getResources();
        String packageName4 = getContext().getPackageName();
        ratioText = (TextView) relativeLayout.findViewById(resources4.getIdentifier(TextDecoder.decode(new byte[]{}, 103), StringDecoder.decode(new byte[]{}, 190), packageName4));
        Resources resources5 = getContext().getResources();
        String packageName5 = getContext().getPackageName();
        confirmButton = relativeLayout.findViewById(resources5.getIdentifier(StringDecoder.decode(new byte[]{}, 4), TextDecoder.decode(new byte[]{}, 92), packageName5));
        Resources resources6 = getContext().getResources();
        String packageName6 = getContext().getPackageName();
        cancelButton = relativeLayout.findViewById(resources6.getIdentifier(StringDecoder.decode(new byte[]{}, 190), StringDecoder.decode(new byte[]{}, 204), packageName6));
        Resources resources7 = getContext().getResources();
        String packageName7 = getContext().getPackageName();
        closeButton = (ImageView) relativeLayout.findViewById(resources7.getIdentifier(TextDecoder.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 170), packageName7));
        Resources resources8 = getContext().getResources();
        String packageName8 = getContext().getPackageName();
        primaryLayoutId = resources8.getIdentifier(StringDecoder.decode(new byte[]{}, 164), TextDecoder.decode(new byte[]{}, 120), packageName8);
        Resources resources9 = getContext().getResources();
        String packageName9 = getContext().getPackageName();
        secondaryLayoutId = resources9.getIdentifier(StringDecoder.decode(new byte[]{}, 48), TextDecoder.decode(new byte[]{}, 223), packageName9);
        bottomPanel = (LinearLayout) relativeLayout.findViewById(primaryLayoutId);
        secondaryPanel = (LinearLayout) relativeLayout.findViewById(secondaryLayoutId);
        // Rule 3 is BELOW. Style 0 puts the secondary panel 10dp under the primary one, style 1
        // puts the primary under the secondary, and any other value keeps the XML order.
        int style = layoutStyle;
        if (style == 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.addRule(3, primaryLayoutId);
            layoutParams.topMargin = DensityUtils.dpToPx(context, 10.0f);
            secondaryPanel.setLayoutParams(layoutParams);
        } else if (style == 1) {
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams2.addRule(3, secondaryLayoutId);
            layoutParams2.topMargin = DensityUtils.dpToPx(context, 10.0f);
            bottomPanel.setLayoutParams(layoutParams2);
        }
        // The ratio is scaled to hundredths as in the default setup (250 gives 2.5), with the
        // decoded suffix appended.
        if (ratioValue > 0) {
            String formattedValue = new DecimalFormat(StringDecoder.decode(new byte[]{}, 96)).format(ratioValue / 100.0d);
            if (ratioText != null) {
                ratioText.setText(formattedValue + StringDecoder.decode(new byte[]{}, 156));
            }
        }
        if (message.length() > 0 && messageView != null) {
            messageView.setText(message);
            messageView.setHorizontallyScrolling(true);
            messageView.setMarqueeRepeatLimit(-1);
            messageView.setClickable(true);
            messageView.setFocusableInTouchMode(true);
            messageView.requestFocus();
            messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupDialog.getMessageView(PopupDialog.this).setClickable(true);
                    PopupDialog.getMessageView(PopupDialog.this).setFocusableInTouchMode(true);
                    PopupDialog.getMessageView(PopupDialog.this).requestFocus();
                }
            });
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupDialog.this.dismiss();
            }
        });
        // Unlike the switch layout, confirm and cancel here call the positive and negative
        // listeners directly.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PopupDialog.this.positiveListener != null) {
                    PopupDialog.this.positiveListener.onClick(view);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PopupDialog.this.negativeListener != null) {
                    PopupDialog.this.negativeListener.onClick(view);
                }
            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        int buttonHeight = DensityUtils.dpToPx(getContext(), 60.0f);
        int panelSize = DensityUtils.dpToPx(getContext(), 350.0f);
        String str = StringDecoder.decode(new byte[]{}, 253) + panelSize + StringDecoder.decode(new byte[]{}, 97) + widthPixels + StringDecoder.decode(new byte[]{}, 171) + heightPixels;
        AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 0), str);
        // In landscape the panel is sized from min(350dp, screen height). For example, if dpToPx
        // returns 700 for 350dp, 120 for 60dp and 20 for 10dp, and the height is 720, then min is
        // 700 and the panel is 580 by 560. Its bottom margin of -120 shifts the centered panel.
        if (widthPixels > heightPixels) {
            int min = Math.min(panelSize, heightPixels);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(min - buttonHeight, (min - buttonHeight) - DensityUtils.dpToPx(getContext(), 10.0f));
            layoutParams3.bottomMargin = -buttonHeight;
            layoutParams3.addRule(13);
            panelLayout.setLayoutParams(layoutParams3);
            String str2 = StringDecoder.decode(new byte[]{}, 91) + min;
            AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 102), str2);
            String str3 = StringDecoder.decode(new byte[]{}, 177) + buttonHeight;
            AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 6), str3);
            int imageMargin = DensityUtils.dpToPx(getContext(), 70.0f);
            // The image is min minus 2×70dp wide and 60dp tall, placed ABOVE the panel (rule 2)
            // and centered horizontally (rule 14). Its negative bottom margin pulls it down over
            // the panel's top edge.
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(min - (imageMargin * 2), buttonHeight);
            layoutParams4.bottomMargin = DensityUtils.dpToPx(getContext(), -34.0f);
            layoutParams4.topMargin = DensityUtils.dpToPx(getContext(), 10.0f);
            layoutParams4.addRule(2, identifier);
            layoutParams4.addRule(14);
            bottomImage.setLayoutParams(layoutParams4);
            int closeSize = DensityUtils.dpToPx(getContext(), 40.0f);
            // The close button is a 40dp square placed RIGHT_OF the image (rule 1), offset 10dp to
            // the side and 18dp down.
            RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(closeSize, closeSize);
            layoutParams5.addRule(1, identifier2);
            layoutParams5.leftMargin = DensityUtils.dpToPx(getContext(), 10.0f);
            layoutParams5.topMargin = DensityUtils.dpToPx(getContext(), 18.0f);
            closeButton.setLayoutParams(layoutParams5);
        } else {
            int sideMargin = DensityUtils.dpToPx(getContext(), 30.0f);
            RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(-1, panelSize);
            layoutParams6.rightMargin = sideMargin;
            layoutParams6.leftMargin = sideMargin;
            layoutParams6.addRule(13);
            panelLayout.setLayoutParams(layoutParams6);
            int imageMargin = DensityUtils.dpToPx(getContext(), 70.0f);
            RelativeLayout.LayoutParams layoutParams7 = new RelativeLayout.LayoutParams(-1, buttonHeight);
            layoutParams7.rightMargin = imageMargin;
            layoutParams7.leftMargin = imageMargin;
            layoutParams7.bottomMargin = DensityUtils.dpToPx(getContext(), -22.0f);
            layoutParams7.addRule(2, identifier);
            layoutParams7.addRule(14);
            bottomImage.setLayoutParams(layoutParams7);
        }
        requestWindowFeature(1);
        setContentView(relativeLayout, new FrameLayout.LayoutParams(-1, -1));
        setupWindow();
    }

    /**
     * Static accessors taking the dialog as an argument; the message view's click handlers reach
     * the field through getMessageView.
     */
    public static TextView getMessageView(PopupDialog popupDialog) {
        return popupDialog.messageView;
    }

    /**
     * Stores the flag and returns the same value it was given.
     */
    public static boolean setLeftSelected(PopupDialog popupDialog, boolean leftSelected) {
        popupDialog.leftSelected = leftSelected;
        return leftSelected;
    }

    public static boolean isLeftSelected(PopupDialog popupDialog) {
        return popupDialog.leftSelected;
    }

    public static View.OnClickListener getPositiveListener(PopupDialog popupDialog) {
        return popupDialog.positiveListener;
    }

    public static View.OnClickListener getNegativeListener(PopupDialog popupDialog) {
        return popupDialog.negativeListener;
    }

    /**
     * Picks the layout by which resource ids resolve: getIdentifier returns 0 for a missing name,
     * so the switch layout wins, then the alternate one, and the default one is used when both are
     * absent.
     */
    public void init(Context context, int ratioValue, String message) {
        Resources resources = getContext().getResources();
        String packageName = getContext().getPackageName();
        int identifier = resources.getIdentifier(TextDecoder.decode(new byte[]{}, 214), TextDecoder.decode(new byte[]{}, 43), packageName);
        Resources resources2 = getContext().getResources();
        String packageName2 = getContext().getPackageName();
        int identifier2 = resources2.getIdentifier(TextDecoder.decode(new byte[]{}, 228), TextDecoder.decode(new byte[]{}, 37), packageName2);
        // Must be read before any setup method runs, because the switch and alternate setups
        // branch on it. When nothing is stored, the default of 0 applies.
        layoutStyle = PrefsHelper.getInt(StringDecoder.decode(new byte[]{}, 220), TextDecoder.decode(new byte[]{}, 143), 0);
        String str = StringDecoder.decode(new byte[]{}, 19) + layoutStyle + StringDecoder.decode(new byte[]{}, 4) + ratioValue + StringDecoder.decode(new byte[]{}, 99) + identifier + TextDecoder.decode(new byte[]{}, 30) + identifier2;
        AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 27), str);
        if (identifier2 > 0) {
            setupSwitchLayout(context, ratioValue, message, identifier2);
        } else if (identifier > 0) {
            setupAlternateLayout(context, ratioValue, message, identifier);
        } else {
            setupDefaultLayout(context, ratioValue, message);
        }
    }

    /**
     * Needs confirmButton to have been found by the chosen setup. A null listener hides the button
     * and a non-null one shows it, in every layout.
     */
    public void setPositiveListener(View.OnClickListener listener) {
        confirmButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        positiveListener = listener;
    }

    /**
     * Same contract as setPositiveListener, but for cancelButton and the negative listener.
     */
    public void setNegativeListener(View.OnClickListener listener) {
        cancelButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        negativeListener = listener;
    }

    /**
     * Only positive values act, and the percentage is truncated: 0.456 shows 45. A value of zero
     * or less changes nothing and never hides views already shown.
     */
    public void setProgress(float f) {
        if (f > 0.0f && progressText != null && percentIcon != null) {
            progressText.setText(StringDecoder.decode(new byte[]{}, 40) + ((int) ((f) * 100.0f)) + StringDecoder.decode(new byte[]{}, 237));
            progressText.setVisibility(View.VISIBLE);
            percentIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // titleView is found only by the default setup, so with the other layouts the title is
        // ignored. An empty title also leaves the current text as it is.
        if (title.length() > 0 && titleView != null) {
            titleView.setText(title);
        }
    }

}
