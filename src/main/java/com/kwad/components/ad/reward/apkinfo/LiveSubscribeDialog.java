/*
 * Builds the content view for a live-stream confirmation dialog inside a DialogFragment and routes
 * its button clicks to a RewardDialogCallback2. The constructor picks one of two layouts,
 * depending on whether the ad is a universe live ad, and wires the same view ids in both.
 * bindDialogInfo fills text and images from a RewardDialogHolder, colouring two ranges of the
 * title. Close, continue and deny dismiss the fragment before notifying the callback; the
 * video-detail link reports an item click and leaves the dialog open.
 */
package com.kwad.components.ad.reward.apkinfo;

import android.app.DialogFragment;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.text.crypto.strings.decoder.StringDecoder;
import com.kwad.components.ad.reward.RewardDialogHelper;
import com.kwad.sdk.R;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.stringcodec.runtime.text.ByteStringDecoder;

public final class LiveSubscribeDialog extends BaseLiveDialog implements View.OnClickListener {
    private ImageView iconView;
    private TextView titleView;
    private TextView contentTxtView;
    private TextView contentView;
    private TextView videoDetailView;
    private View continueButton;
    private View denyButton;
    private View closeButton;
    private ViewGroup contentContainer;
    private DialogFragment dialogFragment;
    /**
     * May be null. Every use in onClick checks for null first, so dismissal still happens without
     * a callback.
     */
    private RewardDialogHelper.RewardDialogCallback2 callback;

    public LiveSubscribeDialog(DialogFragment fragment, AdTemplate adTemplate, LayoutInflater inflater, ViewGroup container,
                               RewardDialogHelper.RewardDialogCallback2 dialogCallback) {
        this.dialogFragment = fragment;
        this.callback = dialogCallback;
        // Both layouts are expected to contain the same view ids, because bindViews looks up the
        // same ids after either inflation.
        boolean isOriginLive = AdInfoHelper.isUniverseLiveAd(AdTemplateHelper.getAdInfo(adTemplate));
        if (isOriginLive) {
            // Inflated with attachToRoot false; the parent is used only for layout params, and
            // getRootView hands the view to the caller to attach.
            contentContainer = (ViewGroup) inflater.inflate(R.layout.ksad_live_origin_dialog, container, false);
            bindViews(true);
        } else {
            contentContainer = (ViewGroup) inflater.inflate(R.layout.ksad_live_subscribe_dialog, container, false);
            bindViews(false);
        }
    }

    private void bindViews(boolean isOrigin) {
        closeButton = contentContainer.findViewById(R.id.ksad_live_subscribe_dialog_btn_close);
        titleView = contentContainer.findViewById(R.id.ksad_live_subscribe_dialog_title);
        iconView = contentContainer.findViewById(R.id.ksad_live_subscribe_dialog_icon);
        contentTxtView = contentContainer.findViewById(R.id.ksad_live_subscribe_dialog_content_txt);
        contentView = contentContainer.findViewById(R.id.ksad_live_subscribe_dialog_content);
        continueButton = contentContainer.findViewById(R.id.ksad_live_subscribe_dialog_btn_continue);
        denyButton = contentContainer.findViewById(R.id.ksad_live_subscribe_dialog_btn_deny);
        videoDetailView = contentContainer.findViewById(R.id.ksad_live_subscribe_dialog_vide_detail);
        // In the origin layout the close button is hidden but still gets a listener, so it cannot
        // be clicked while hidden.
        if (isOrigin) {
            closeButton.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        denyButton.setOnClickListener(this);
        videoDetailView.setOnClickListener(this);
    }

    @Override
    public final ViewGroup getRootView() {
        return contentContainer;
    }

    public final void bindDialogInfo(RewardDialogHelper.RewardDialogHolder holder) {
        String iconUrl = holder.getIconUrl();
        Drawable defaultIcon = contentContainer.getContext().getResources().getDrawable(R.drawable.ksad_ic_default_user_avatar);
        KSImageLoader.loadCircleIcon(iconView, iconUrl, defaultIcon);
        CharSequence title = holder.getTitle();
        // Title colouring is skipped when the view or title is missing; in that case the title
        // view keeps its layout text.
        if (titleView != null && title != null) {
            SpannableString spannableString = new SpannableString(title);
            int styleColor = getRootView().getResources().getColor(R.color.ksad_reward_main_color);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(styleColor);
            // The first span starts two characters after the position of one decoded string inside
            // another, and ends at an index found the same way. If a lookup fails, indexOf returns
            // -1 and setSpan rejects the range.
            String tag1 = ByteStringDecoder.decode(new byte[]{}, 101);
            String tag2 = StringDecoder.decode(new byte[]{}, 39);
            int spanEnd = ByteStringDecoder.decode(new byte[]{}, 181)
                    .indexOf(StringDecoder.decode(new byte[]{}, 175));
            int titleLength = title.length();
            spannableString.setSpan(
                    foregroundSpan, tag1.indexOf(tag2) + 2, spanEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan foregroundSpan2 = new ForegroundColorSpan(styleColor);
            // Colours the last two characters. This needs a title at least two characters long, or
            // setSpan throws for a negative start.
            spannableString.setSpan(
                    foregroundSpan2, titleLength - 2, titleLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            titleView.setText(spannableString);
        }
        contentView.setText(holder.getContent());
        contentTxtView.setText(holder.getContentText());
        // The holder's detail text is inserted into a decoded format string; String.format throws
        // if the format's placeholders do not match this single argument.
        videoDetailView.setText(String.format(ByteStringDecoder.decode(new byte[]{}, 68), holder.detailText));
    }

    @Override
    public final void onClick(View v) {
        if (v.equals(closeButton)) {
            // Dismissal happens before the callback in each closing branch, so the callback runs
            // with the dialog already on its way out. Close and continue both report
            // onContinueClick.
            dialogFragment.dismiss();
            if (null != callback) {
                callback.onContinueClick();
            }
        } else if (v.equals(continueButton)) {
            dialogFragment.dismiss();
            if (null != callback) {
                callback.onContinueClick();
            }
        } else if (v.equals(denyButton)) {
            dialogFragment.dismiss();
            if (null != callback) {
                callback.onDialogClose(false);
            }
        } else if (v.equals(videoDetailView)) {
            if (null != callback) {
                // Unlike the other branches, this one does not dismiss the dialog; it only reports
                // the item click with fixed codes.
                callback.onItemClick(131, 2);
            }
        }
    }

}
