/*
 * Builds the child-presenter tree for a fullscreen ad page. The constructor picks exactly one
 * render mode: live TK, TK image, fullscreen TK card, or the default set of native presenters.
 * Each TK mode registers a shared render listener, and certain failure reasons make it fall back
 * to the default presenters. The class also listens for the play-end page and for dialog state,
 * forwarding show, dismiss and close to the inherited rewardPresenter, and it tries its optional
 * children in turn for back presses. onBind and onUnbind add and remove its listener
 * registrations.
 */
package com.kwad.components.ad.fullscreen.presenter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.text.crypto.strings.codec.StringCipher;
import com.kwad.components.ad.fullscreen.FullscreenContext;
import com.kwad.components.ad.fullscreen.card.FullCardPresenter;
import com.kwad.components.ad.fullscreen.presenter.card.FullscreenLiveTkPresenter;
import com.kwad.components.ad.fullscreen.presenter.card.FullscreenTkImagePresenter;
import com.kwad.components.ad.fullscreen.presenter.extra.FullscreenExtraPresenter;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.RewardRenderResult;
import com.kwad.components.ad.reward.listener.PlayEndPageListener;
import com.kwad.components.ad.reward.monitor.RewardMonitor;
import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.components.ad.reward.presenter.BackPressPresenter;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.ad.reward.presenter.DownloadDialogPresenter;
import com.kwad.components.ad.reward.presenter.ExtraInfoPresenter;
import com.kwad.components.ad.reward.presenter.FinishPresenter;
import com.kwad.components.ad.reward.presenter.MaskPresenter;
import com.kwad.components.ad.reward.presenter.PageLayoutPresenter;
import com.kwad.components.ad.reward.presenter.PlayStatePresenter;
import com.kwad.components.ad.reward.presenter.RewardBindPresenter;
import com.kwad.components.ad.reward.presenter.VideoPresenter;
import com.kwad.components.ad.reward.presenter.component.FullscreenComponentPresenter;
import com.kwad.components.ad.reward.presenter.download.AntiCheatPresenter;
import com.kwad.components.ad.reward.presenter.download.AppDetailPresenter;
import com.kwad.components.ad.reward.presenter.download.DownloadProgressPresenter;
import com.kwad.components.ad.reward.presenter.platdetail.PlatDetailExtraPresenter;
import com.kwad.components.ad.reward.presenter.platdetail.PlatDetailPresenter;
import com.kwad.components.ad.reward.presenter.platdetail.actionbar.ActionBarPresenter;
import com.kwad.components.ad.reward.presenter.portrait.PortraitPanelPresenter;
import com.kwad.components.ad.reward.presenter.template.AdTemplatePresenter;
import com.kwad.components.ad.reward.presenter.tk.TkCardPresenter;
import com.kwad.components.ad.reward.presenter.tk.TkExtraCardPresenter;
import com.kwad.components.ad.reward.presenter.tk.TkImagePresenter;
import com.kwad.components.core.dialog.secondconfirm.DialogStateListener;
import com.kwad.components.core.secondconfirm.ImageParser;
import com.kwad.components.core.page.AdPageContext;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.listener.TkRenderListener;
import com.kwad.components.core.webview.tachikoma.registry.TkRenderListenerRegistry;
import com.kwad.sdk.R;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.response.helper.AdExtHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.ScreenUtils2;
import com.protect.strings.codec.StringDecoder;

public final class FullscreenPresenter extends BasePresenter implements PlayEndPageListener, DialogStateListener {

    private AdPageContext adContext;
    /**
     * Looked up in onCreate; getPlayLayout looks it up again if it is still null when the render
     * fallback needs it.
     */
    private FrameLayout playLayout;
    private ViewGroup rootView;

    private FullscreenContext fullscreenContext;
    /**
     * Set only in live TK mode; it is the last child that onBackPressed consults.
     */
    private TkCardPresenter liveTkPresenter;
    private TkImagePresenter tkImagePresenter;
    /**
     * Non-null only when the ad shows a portrait panel and the screen is in portrait orientation.
     */
    @Nullable
    private PortraitPanelPresenter portraitPresenter;
    /**
     * Created only by addDefaultPresenters, so it stays null in TK modes unless the render
     * fallback runs.
     */
    @Nullable
    private BackPressPresenter backPressPresenter;
    /**
     * Created lazily and then reused, so the instance that is added to the registry is the same
     * one that is removed.
     */
    private TkRenderListener tkRenderListener;
    /**
     * Guards addRewardPresenterOnce so that only one RewardBindPresenter is ever added, even
     * though both the initial path and the fallback path call it.
     */
    private boolean presenterAdded = false;

    public FullscreenPresenter(AdPageContext adContext, ViewGroup rootView,
                               FullscreenContext fullscreenContext, RewardPresenter rewardPresenter) {
        this.adContext = adContext;
        this.fullscreenContext = fullscreenContext;
        this.rootView = rootView;
        this.rewardPresenter = rewardPresenter;
        // The children are chosen here, before any lifecycle call, and this needs rewardPresenter
        // to be assigned first. A null fullscreenContext leaves the presenter with no children.
        selectRenderMode();
    }

    private void selectRenderMode() {
        if (fullscreenContext == null) {
            return;
        }
        // Added before the mode-specific children. Depending on bindOnDefaultRender, this may also
        // add the RewardBindPresenter now instead of in addDefaultPresenters.
        addPortraitPresenter();
        AdInfo adInfo = fullscreenContext.getAdInfo();
        boolean liveAd = AdInfoHelper.shouldShowOuterLiveAd(adInfo);
        boolean tkImage = AdExtHelper.isTkImageAd(adInfo);
        // The modes have a fixed precedence: live ad first, then TK image, then the fullscreen TK
        // card, and the default presenters last.
        if (liveAd) {
            rewardPresenter.setRenderResult(RewardRenderResult.LIVE_TK);
            TkRenderListenerRegistry.getInstance().addListener(getTkRenderListener());
            addLiveTkPresenter();
        } else if (tkImage) {
            TkRenderListenerRegistry.getInstance().addListener(getTkRenderListener());
            rewardPresenter.setRenderResult(RewardRenderResult.TK_IMAGE);
            addTkImagePresenter();
        } else {
            if (checkTkRenderable(rewardPresenter)) {
                rewardPresenter.setRenderResult(RewardRenderResult.FULLSCREEN_TK);
                addFullscreenTkPresenter();
                TkRenderListenerRegistry.getInstance().addListener(getTkRenderListener());
            } else {
                rewardPresenter.setRenderResult(RewardRenderResult.DEFAULT);
                addDefaultPresenters();
            }
        }
    }

    /**
     * Returns true only when the TK switch is on, the ad has no plat detail, and the fullscreen
     * matrix template exists with renderType 1. A closed switch and an unusable template are
     * reported as render failures; the plat-detail case returns false without a report.
     */
    private static boolean checkTkRenderable(RewardPresenter presenter) {
        if (!AppConfigManager.isTkRenderEnabled()) {
            RewardMonitor.reportRenderFail(presenter.mAdTemplate, TKRenderFailReason.SWITCH_CLOSE);
            return false;
        }
        AdInfo adInfo = AdTemplateHelper.getAdInfo(presenter.mAdTemplate);
        if (AdInfoHelper.hasPlatDetail(adInfo)) {
            return false;
        }
        AdMatrixInfo.BaseMatrixTemplate matrixInfo = AdExtHelper.getFullscreenMatrixTemplate(presenter.mAdTemplate);
        boolean renderable = matrixInfo != null && matrixInfo.renderType == 1;
        if (!renderable) {
            RewardMonitor.reportRenderFail(presenter.mAdTemplate, TKRenderFailReason.TK_FILE_LOAD_ERROR);
        }
        return renderable;
    }

    private void addPortraitPresenter() {
        AdInfo adInfo = fullscreenContext.getAdInfo();
        // When bindOnDefaultRender is false, the bind presenter is added here for every mode;
        // otherwise it is added only once the default presenters are built.
        if (!fullscreenContext.bindOnDefaultRender) {
            addRewardPresenterOnce(this);
        }
        if (AdExtHelper.showsPortraitPanel(adInfo) && ScreenUtils2.isOrientationPortrait()) {
            portraitPresenter = new PortraitPanelPresenter();
            addChildPresenter(portraitPresenter, true);
        }
    }


    private void addLiveTkPresenter() {
        liveTkPresenter = new FullscreenLiveTkPresenter();
        addChildPresenter(liveTkPresenter, true);
    }

    private void addTkImagePresenter() {
        tkImagePresenter = new FullscreenTkImagePresenter();
        addChildPresenter(tkImagePresenter, true);
    }

    private void addFullscreenTkPresenter() {
        addChildPresenter(new FullCardPresenter(), true);
    }

    /**
     * The flag is read on this instance, but the child is added to the presenter passed in. For
     * example, if it was already added from addPortraitPresenter, a later TK failure that calls
     * bindChild does nothing.
     */
    private void addRewardPresenterOnce(FullscreenPresenter fullscreenPresenter) {
        if (presenterAdded) {
            return;
        }
        fullscreenPresenter.addChildPresenter(new RewardBindPresenter(rewardPresenter), true);
        presenterAdded = true;
    }

    private void addDefaultPresenters() {
        // Once the default presenters are built, TK render callbacks are no longer wanted; on the
        // fallback path this also stops the listener from firing again.
        TkRenderListenerRegistry.getInstance().removeListener(tkRenderListener);
        // Registers this as the dialog state listener, so that show and dismiss reach
        // rewardPresenter; onUnbind removes it.
        ImageParser.getInstance().addListener(this);
        AdTemplate adTemplate = fullscreenContext.getAdTemplate();
        AdInfo adInfo = fullscreenContext.getAdInfo();
        // This counts as landscape only if the ad supports landscape and the screen is currently
        // not portrait; in that case the action bar is skipped.
        boolean isLandscape = fullscreenContext.supportsLandscape() && !ScreenUtils2.isOrientationPortrait();
        if (fullscreenContext.bindOnDefaultRender) {
            addRewardPresenterOnce(this);
        }
        addChildPresenter(new VideoPresenter(), true);
        if (AdInfoHelper.hasExtraInfo(adInfo)) {
            addChildPresenter(new ExtraInfoPresenter(), true);
        }
        addChildPresenter(new PlayStatePresenter(), true);
        addChildPresenter(new PlatDetailPresenter(), true);
        if (AdExtHelper.hasTkExtraCard(adInfo)) {
            addChildPresenter(new TkExtraCardPresenter(), true);
        }
        if (!isLandscape) {
            addChildPresenter(new ActionBarPresenter(), true);
        }
        addChildPresenter(new FullscreenComponentPresenter(), true);
        if (AdExtHelper.isFullscreenShowEnabled(adTemplate)) {
            addChildPresenter(new FullscreenExtraPresenter(), true);
        }
        if (AdInfoHelper.hasPlatDetail(adInfo)) {
            addChildPresenter(new PlatDetailExtraPresenter(), true);
        }
        addChildPresenter(new PageLayoutPresenter(), true);
        // Download ads get four extra presenters for progress, anti-cheat, the download dialog and
        // app details.
        if (AdInfoHelper.isDownloadAd(adInfo)) {
            addChildPresenter(new DownloadProgressPresenter(), true);
            addChildPresenter(new AntiCheatPresenter(), true);
            addChildPresenter(new DownloadDialogPresenter(), true);
            addChildPresenter(new AppDetailPresenter(), true);
        }
        // Kept in a field so that onBackPressed can ask it first.
        backPressPresenter = new BackPressPresenter(adTemplate, false, false);
        addChildPresenter(backPressPresenter, true);
        addChildPresenter(new FullscreenPagePresenter(), true);
        addChildPresenter(new FullscreenVideoPresenter(), true);
        addChildPresenter(new AdTemplatePresenter(adTemplate, false), true);
        addChildPresenter(new MaskPresenter(adInfo, rootView), true);
        addChildPresenter(new FinishPresenter(), true);
    }

    @Override
    public final void onBind() {
        super.onBind();
        // Registers for play-end page events while bound; onUnbind removes the registration.
        rewardPresenter.addPlayEndPageListener(this);
    }

    @Override
    public final void onPlayEndPageShow() {
        // the parts it added follow the play-end page themselves
    }

    @Override
    public final void onCloseRequested() {
        // Only records on rewardPresenter that a close was requested.
        rewardPresenter.setCloseRequested(true);
    }

    @Override
    public final int compareTo(Object o) {
        // Any argument that is not a PlayEndPageListener throws ClassCastException.
        return comparePriorityTo((PlayEndPageListener) o);
    }

    @Override
    public final void dismiss() {
        // The reverse of show: the dialog flag is cleared before the page is told it was
        // dismissed.
        rewardPresenter.setDialogShowing(false);
        rewardPresenter.onPageDismiss();
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    /**
     * Asks the back-press presenter first, then the portrait panel, then the live TK presenter;
     * the first one that handles the press wins. When all three are absent or decline, this
     * returns false so the caller can handle the press.
     */
    public final boolean onBackPressed() {
        if (backPressPresenter != null && backPressPresenter.onBackPressed()) {
            return true;
        }
        if (portraitPresenter != null && portraitPresenter.dispatchBackPressed() == BackPressHandleResult.HANDLED) {
            return true;
        }
        return liveTkPresenter != null && liveTkPresenter.handleBackPressed() == BackPressHandleResult.HANDLED;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        playLayout = (FrameLayout) rootView.findViewById(R.id.ksad_reward_play_layout);
    }

    @Override
    public final void onUnbind() {
        // Undoes all three registrations made by onBind, by addDefaultPresenters and by the TK
        // modes.
        super.onUnbind();
        rewardPresenter.removePlayEndPageListener(this);
        ImageParser.getInstance().removeListener(this);
        TkRenderListenerRegistry.getInstance().removeListener(tkRenderListener);
    }

    @Override
    public final void show() {
        // The page is notified before the dialog flag is set, in the opposite order to dismiss.
        rewardPresenter.onPageShow();
        rewardPresenter.setDialogShowing(true);
    }

    private TkRenderListener getTkRenderListener() {
        if (tkRenderListener == null) {
            tkRenderListener = new TkRenderListener() {
                @Override
                public final void onRenderSuccess(String str, long startTime, long renderTime, long endTime) {
                    // Only marks the TK render as done; the chosen presenters stay as they are.
                    rewardPresenter.tkRendered = true;
                }

                @Override
                public final void onRenderFailed(String str) {
                    // Two failure reasons trigger a full fallback: the bind presenter is ensured,
                    // rewardPresenter switches to default render with this context, callback and
                    // play layout, and the default presenters are added. A third reason only marks
                    // the result as DEFAULT before adding them. Any other reason is ignored.
                    if (StringCipher.decode(new byte[]{}, 220).equals(str)
                            || StringDecoder.decode(new byte[]{}, 162).equals(str)) {
                        // Ensures the RewardBindPresenter exists before the default children are
                        // added; the flag makes this a no-op if it was added earlier.
                        bindChild(FullscreenPresenter.this, FullscreenPresenter.this);
                        RewardPresenter.switchToDefaultRender(
                                getHostContext(FullscreenPresenter.this),
                                getRewardCallbackForTk(FullscreenPresenter.this),
                                getPlayLayoutOf(FullscreenPresenter.this));
                        rebuildDefaultPresenters(FullscreenPresenter.this);
                    } else if (StringDecoder.decode(new byte[]{}, 84).equals(str)) {
                        bindChild(FullscreenPresenter.this, FullscreenPresenter.this);
                        getRewardCallbackForPage(FullscreenPresenter.this).setRenderResult(RewardRenderResult.DEFAULT);
                        rebuildDefaultPresenters(FullscreenPresenter.this);
                    }
                }
            };
        }
        return tkRenderListener;
    }

    /**
     * Falls back to a fresh lookup so that the render fallback gets the layout even if onCreate
     * has not stored it yet.
     */
    private FrameLayout getPlayLayout() {
        if (playLayout == null) {
            playLayout = (FrameLayout) rootView.findViewById(R.id.ksad_reward_play_layout);
        }
        return playLayout;
    }

    /**
     * These static bridges let the anonymous render listener reach this presenter's private
     * members and inherited state.
     */
    public static void bindChild(FullscreenPresenter owner, FullscreenPresenter host) {
        owner.addRewardPresenterOnce(host);
    }

    public static RewardPresenter getRewardCallbackFromPresenter(FullscreenPresenter fullscreenPresenter) {
        return fullscreenPresenter.rewardPresenter;
    }

    public static RewardPresenter getRewardCallbackForTk(FullscreenPresenter fullscreenPresenter) {
        return fullscreenPresenter.rewardPresenter;
    }

    public static Context getHostContext(FullscreenPresenter fullscreenPresenter) {
        return fullscreenPresenter.getContext();
    }

    public static FrameLayout getPlayLayoutOf(FullscreenPresenter fullscreenPresenter) {
        return fullscreenPresenter.getPlayLayout();
    }

    public static RewardPresenter getRewardCallbackForPage(FullscreenPresenter fullscreenPresenter) {
        return fullscreenPresenter.rewardPresenter;
    }

    /**
     * Builds the whole default presenter set on top of the children that were already added.
     */
    public static void rebuildDefaultPresenters(FullscreenPresenter fullscreenPresenter) {
        fullscreenPresenter.addDefaultPresenters();
    }

    /**
     * Returns the difference of the two priorities. Both are 0 here, so the result is 0; if the
     * other listener's priority were 3, the result would be -3 and this presenter would sort
     * first.
     */
    private int comparePriorityTo(PlayEndPageListener other) {
        return getPriority() - other.getPriority();
    }
}
