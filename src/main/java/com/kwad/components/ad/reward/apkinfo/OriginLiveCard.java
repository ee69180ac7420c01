/*
 * Builds an end-page card for a native live ad in one of two layouts: a shop variant or a base
 * variant. It shows the author's name and icon, a description and an action button. inflateForType
 * picks the stub and sets isShopMode, which later decides which views exist and how landscape
 * widths are applied. For most live types, the description gets a logo image appended
 * asynchronously: a detached KsLogoView loads the logo, then posts logoLoadRunnable onto the
 * description view. Clicks on five views go to the RewardPresenter with a separate report code for
 * each.
 */
package com.kwad.components.ad.reward.apkinfo;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.widget.KsAuthorIconView;
import com.kwad.components.core.widget.AuthorIconConfig;
import com.kwad.components.core.widget.KsLogoView;
import com.kwad.sdk.R;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.ScreenUtils2;

public final class OriginLiveCard extends AbstractEndPagePresenter implements View.OnClickListener {
    private String logoText;
    private KsLogoView logoView;
    private KsAuthorIconView authorIconView;
    private TextView actionButton;
    private KsLogoView kwaiLogoView;
    private TextView nameView;
    private TextView descView;
    private RewardPresenter rewardReporter;
    /**
     * Set in inflateForType before initView runs. When true, originLiveLayout is never looked up
     * and stays null, and onLayoutModeChanged only touches it in the non-shop branch.
     */
    private boolean isShopMode = false;
    private RelativeLayout originLiveLayout;
    /**
     * Runs on the UI thread via descView.post once the logo has loaded, and relies on logoText and
     * logoView set earlier in bindTemplateInfo. If appending the logo image throws, the
     * description falls back to plain text and is forced visible.
     */
    private Runnable logoLoadRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                DisplayUtils.setTextWithImageSuffix(descView, logoText, KsLogoView.getLogo(logoView));
            } catch (Exception e) {
                LogManager.printStackTraceOnly(e);
                descView.setText(logoText);
                descView.setVisibility(View.VISIBLE);
            }
        }
    };

    public OriginLiveCard(RewardPresenter rewardPresenter) {
        this.rewardReporter = rewardPresenter;
    }

    /**
     * Returns early without a root view. The author icon, description, name, action button and
     * root all share this listener, so onClick can tell them apart.
     */
    private void initView() {
        if (rootView == null) {
            return;
        }
        authorIconView = rootView.findViewById(R.id.ksad_live_author_icon);
        // The name and description views come from a different R class than the other ids, so they
        // must exist under those ids in both inflated layouts.
        nameView = rootView.findViewById(com.ljs.qsztq.R.id.n5s);
        descView = rootView.findViewById(com.ljs.qsztq.R.id.zdz);
        actionButton = rootView.findViewById(R.id.ksad_live_actionbar_btn);
        kwaiLogoView = rootView.findViewById(R.id.ksad_reward_live_kwai_logo);
        if (!isShopMode) {
            originLiveLayout = rootView.findViewById(R.id.ksad_reward_origin_live_relative);
        }
        rootView.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        authorIconView.setOnClickListener(this);
        descView.setOnClickListener(this);
        nameView.setOnClickListener(this);
    }

    /**
     * Style 8 selects the shop layout; every other value falls back to the base layout. Both stubs
     * inflate into the same root id.
     */
    public final void inflateForType(ViewGroup v, int style) {
        if (style == 8) {
            super.inflateStub(v,
                    R.id.ksad_reward_origin_live_shop_stub,
                    R.id.ksad_reward_origin_live_root);
            isShopMode = true;
        } else {
            super.inflateStub(v,
                    R.id.ksad_reward_origin_live_base_stub,
                    R.id.ksad_reward_origin_live_root);
            isShopMode = false;
        }
        initView();
    }

    @Override
    public final void onLayoutModeChanged(boolean isHorizontalMode) {
        super.onLayoutModeChanged(isHorizontalMode);
        Context context = rootView.getContext();
        // Only non-portrait screens are adjusted. The shop layout resizes and pins the whole card,
        // while the base layout reveals an extra view and widens the inner layout and action
        // button to the same dimension.
        if (!ScreenUtils2.isPortrait()) {
            if (isShopMode) {
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.ksad_live_subscribe_card_width_horizontal);
                rootView.setLayoutParams(layoutParams);
                applyBottomMargin(rootView, Gravity.BOTTOM | Gravity.RIGHT);
            } else {
                View baseShopView = rootView.findViewById(R.id.ksad_reward_origin_live_base1);
                baseShopView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = originLiveLayout.getLayoutParams();
                layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.ksad_live_subscribe_card_width_horizontal);
                originLiveLayout.setLayoutParams(layoutParams);
                layoutParams = actionButton.getLayoutParams();
                layoutParams.width = context.getResources().getDimensionPixelSize(R.dimen.ksad_live_subscribe_card_width_horizontal);
                actionButton.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public final void bind(BindParams bind) {
        super.bind(bind);
        AdTemplate adTemplate = bind.getAdTemplate();
        bindTemplateInfo(adTemplate);
    }


    private void bindTemplateInfo(AdTemplate adTemplate) {
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        nameView.setText(AdInfoHelper.getAuthorName(adInfo));
        AuthorIconConfig config = new AuthorIconConfig();
        authorIconView.setVisibility(View.VISIBLE);
        // The template is bound before the config is applied, and the icon is made visible
        // unconditionally.
        authorIconView.bindAdTemplate(adTemplate);
        authorIconView.setConfig(config);
        actionButton.setText(AdInfoHelper.getActionBarText(adInfo));

        // Live type 8 shows the separate logo view and plain description text at once. Any other
        // type hides that view and instead appends the logo to the description after it loads.
        if (AdInfoHelper.getLiveType(adInfo) == 8) {
            kwaiLogoView.setVisibility(View.VISIBLE);
            kwaiLogoView.bindAdTemplate(adTemplate);
            descView.setText(AdInfoHelper.getAdDescription(adInfo));
        } else {
            // logoText must be set before the logo view is bound, because the finish listener
            // posts the runnable that reads it.
            logoText = AdInfoHelper.getAdDescription(adInfo);
            logoView = new KsLogoView(rootView.getContext(), false);
            logoView.setLogoLoadFinishListener(new KsLogoView.LogoLoadFinishListener() {
                @Override
                public void onLogoLoadFinish() {
                    // Posting onto descView moves the text update onto the UI thread and delays it
                    // until that view is attached.
                    descView.post(logoLoadRunnable);
                }
            });
            logoView.bindAdTemplate(adTemplate);
            kwaiLogoView.setVisibility(View.GONE);
        }
    }

    // The gravity argument is not used; the view is always pinned to the bottom right.
    private static void applyBottomMargin(View endControlView, int or) {
        if (endControlView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = endControlView.getLayoutParams();
        // Only FrameLayout parents are handled. With any other layout params, the view is left
        // unchanged. The 20 dp margin is converted to pixels for the current density.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) layoutParams;
            layoutParams2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            layoutParams2.bottomMargin = DisplayUtils.dip2px(endControlView.getContext(), 20.0f);
            endControlView.requestLayout();
        }
    }

    /**
     * Each of the five registered views reports its own code. The root view is checked last, so a
     * click on a child is never reported as a root click.
     */
    @Override
    public final void onClick(View v) {
        if (v.equals(actionButton)) {
            rewardReporter.reportClick(1, v.getContext(), 29, 1);
        } else if (v.equals(authorIconView)) {
            rewardReporter.reportClick(1, v.getContext(), 30, 1);
        } else if (v.equals(descView)) {
            rewardReporter.reportClick(1, v.getContext(), 32, 1);
        } else if (v.equals(nameView)) {
            rewardReporter.reportClick(1, v.getContext(), 31, 1);
        } else if (v.equals(rootView)) {
            rewardReporter.reportClick(1, v.getContext(), 53, 2);
        }
    }


}
