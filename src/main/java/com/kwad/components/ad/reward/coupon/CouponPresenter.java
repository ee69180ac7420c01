/*
 * Presenter that shows a coupon dialog anchored to the reward page's coupon list and reports
 * clicks from that dialog. onBind caches the ad template. showDialog finds the list view and takes
 * the window centre of its first child, or of the list itself when it has no children. It then
 * posts the dialog if the ad has coupons enabled and a non-empty coupon list. Once the dialog has
 * been shown, a flag stops it from opening again.
 */
package com.kwad.components.ad.reward.coupon;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.ad.reward.config.AdConfigHelper;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.mvp.AdTemplatePresenter;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.display.DisplayUtils;
import com.textguard.runtime.codec.StringDecoder;

import textguard.shared.strings.codec.cipher.TextCipher;

public final class CouponPresenter extends BasePresenter
		implements CouponDialogFragment.DialogListener {

	private AdTemplate mAdTemplate;
	private boolean dialogShown = false;

	@Override
	public final void onBind() {
		super.onBind();
		// onBind must run before showDialog, because showDialog reads mAdTemplate.
		mAdTemplate = ((AdTemplatePresenter)this.rewardPresenter).mAdTemplate;
	}

	@Override
	public final void onActionClick() {
		// Forwards the click to the reward presenter with fixed numeric arguments, passed through
		// unchanged.
		rewardPresenter.reportClick(1, getContext(), 29, 1);
	}

	public final void showDialog() {
		LogManager.debug(StringDecoder.decode(new byte[]{}, 9), TextCipher.decode(new byte[]{}, 97) + dialogShown);
		if (dialogShown) {
			return;
		}
		AdInfo adInfo = AdTemplateHelper.getAdInfo(mAdTemplate);
		final ViewGroup container = (ViewGroup) rewardPresenter.mRootContainer.findViewById(R.id.ksad_reward_order_coupon_list);
		View view = container;
		// If the layout has no coupon list view, no dialog is shown and the flag stays false, so a
		// later call can try again.
		if (view == null) {
			return;
		}
		// 优先以列表中的第一个子视图作为弹窗定位的锚点
		if (container.getChildCount() > 0) {
			view = container.getChildAt(0);
		}
		final int[] rM = DisplayUtils.getCenterInWindow(view);
		// The flag is set inside the posted task, not here, so it becomes true only after the task
		// has run and the dialog has been shown.
		if (hasCoupon(adInfo) && rM != null) {
			view.post(new Task() {
				@Override
				public final void doTask() {
					LogManager.debug(TextCipher.decode(new byte[]{}, 96), TextCipher.decode(new byte[]{}, 110) + rM[0] + TextCipher.decode(new byte[]{}, 51) + rM[1]);
					CouponDialogFragment.show(CouponPresenter.this.getActivity(), CouponPresenter.getAdTemplate(CouponPresenter.this), CouponPresenter.this, rM);
					CouponPresenter.markDialogShown(CouponPresenter.this, true);
				}
			});
		}
	}

	public static AdTemplate getAdTemplate(CouponPresenter presenter) {
		return presenter.mAdTemplate;
	}

	/**
	 * All three conditions must hold: coupons enabled for the ad by config, product info present,
	 * and its coupon list non-empty.
	 */
	private static boolean hasCoupon(AdInfo adInfo) {
		AdProductInfo productInfo = AdInfoHelper.getProductInfo(adInfo);
		return AdConfigHelper.isCouponEnabled(adInfo)
				&& productInfo != null
				&& !productInfo.isCouponListEmpty();
	}

	public static boolean markDialogShown(CouponPresenter presenter, boolean shown) {
		presenter.dialogShown = true;
		return true;
	}
}
