/*
 * Process-wide singleton that holds the current reward state and pushes each change to registered
 * page listeners. When the state first becomes rewarded after a reset, it also notifies the ad's
 * interaction listener and sends a report, once. The mutating methods lock on the instance, and
 * getState creates a default state lazily so callers never get null. reset clears the state, both
 * once-only flags and the presenter, so a new ad session starts fresh. setCallerContext is needed
 * before a rewarded update, because the report reads the presenter's global config.
 */
package com.kwad.components.ad.reward.c;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.listener.RewardListenerHolder;
import com.kwad.components.core.webview.jshandler.StatusJsListener;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.utils.ToastUtils;
import com.textguard.runtime.codec.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import textguard.shared.strings.codec.cipher.TextCipher;

/**
 * 管理激励相关状态信息
 */
public class RewardStateManager {

	/**
	 * volatile is required for the double-checked locking in getInstance, so other threads never
	 * see a partly built instance.
	 */
	private static volatile RewardStateManager instance;

	private RewardPresenter callerContext;
	/**
	 * Keeps the reward toast to at most one showing until reset.
	 */
	private volatile boolean hintShown = false;
	/**
	 * A CopyOnWriteArrayList lets updateState remove collected entries while iterating, without a
	 * ConcurrentModificationException.
	 */
	private List<WeakReference<StatusJsListener>> listeners = new CopyOnWriteArrayList<>();
	@Nullable
	private RewardCountInfo state;
	/**
	 * Limits the extra-reward notification and report to at most once until reset.
	 */
	private volatile boolean statePushed = false;

	private RewardStateManager() {
	}

	public static RewardStateManager getInstance() {
		if (instance == null) {
			synchronized (RewardStateManager.class) {
				if (instance == null) {
					instance = new RewardStateManager();
				}
			}
		}
		return instance;
	}

	private synchronized boolean isRewarded() {
		return state != null && state.status == RewardCountInfo.STATUS_REWARDED;
	}

	private boolean isNeoScan() {
		AdGlobalConfigInfo adGlobalConfigInfo =
				this.callerContext.mAdResultData.adGlobalConfigInfo;
		return adGlobalConfigInfo != null && adGlobalConfigInfo.neoPageType == 1;
	}

	/**
	 * A null template leaves the state unchanged, and no listener is notified.
	 */
	public final synchronized void updateState(AdTemplate adTemplate, RewardCountInfo state) {
		if (adTemplate == null) {
			return;
		}

		LogManager.debug(TextCipher.decode(new byte[]{}, 75), TextCipher.decode(new byte[]{}, 20) + state.toJson().toString());
		this.state = state;
		// Only the first rewarded update after a reset notifies and reports. Later rewarded
		// updates only refresh the listeners.
		if (this.state.status == RewardCountInfo.STATUS_REWARDED && !statePushed) {
			statePushed = true;
			RewardListenerUtils.notifyExtraReward(this.state, RewardListenerHolder.getListener(adTemplate.mUniqueId));
			AdLogReporter.reportExtraReward(adTemplate, isNeoScan());
		}
		// 清理已被回收的监听，并向其余监听推送最新状态
		for (WeakReference<StatusJsListener> next : listeners) {
			if (next.get() == null) {
				listeners.remove(next);
			} else {
				// getState returns the state just stored, so every live listener receives the same
				// object.
				ResponseModel state2 = getState();
				LogManager.debug(StringDecoder.decode(new byte[]{}, 45), StringDecoder.decode(new byte[]{}, 139) + state2.toJson().toString());
				next.get().onStatusChanged(state2);
			}
		}
	}

	public final synchronized void setStatus(AdTemplate adTemplate, int status) {
		LogManager.debug(TextCipher.decode(new byte[]{}, 168),
				StringDecoder.decode(new byte[]{}, 201) + status);
		// While the presenter asks to keep its status, a request for STATUS_NONE is ignored. Every
		// other status is applied.
		if (this.callerContext != null
				&& this.callerContext.shouldKeepStatus()
				&& status == RewardCountInfo.STATUS_NONE) {
			LogManager.debug(StringDecoder.decode(new byte[]{}, 127),
					StringDecoder.decode(new byte[]{}, 55));
		} else {
			// getState returns the shared instance, so the status is changed in place before
			// updateState stores and broadcasts it. The nested calls re-enter the same lock.
			RewardCountInfo state = getInstance().getState();
			state.setStatus(status);
			getInstance().updateState(adTemplate, state);
		}
	}

	@NonNull
	public final synchronized RewardCountInfo getState() {
		// On first use the status is forced to 0 regardless of the constructor argument.
		if (state == null) {
			this.state = RewardListenerUtils.createState();
			this.state.status = 0;
		}
		LogManager.debug(StringDecoder.decode(new byte[]{}, 24),
				StringDecoder.decode(new byte[]{}, 68) + state.status);
		return state;
	}

	public final synchronized void reset() {
		state = null;
		hintShown = false;
		statePushed = false;
		callerContext = null;
	}

	public final void showRewardHint(Context context) {
		boolean rewarded = isRewarded();
		LogManager.debug(StringDecoder.decode(new byte[]{}, 238),
				TextCipher.decode(new byte[]{}, 114) + rewarded + TextCipher.decode(new byte[]{}, 15) + hintShown);
		// The toast appears only once the state is rewarded, and only once per reset.
		if (!hintShown && rewarded) {
			hintShown = true;
			ToastUtils.showToast(context,
					StringDecoder.decode(new byte[]{}, 100));
		}
	}

	public final void setCallerContext(RewardPresenter callerContext) {
		this.callerContext = callerContext;
	}

	public final void addListener(StatusJsListener jsListener) {
		LogManager.debug(TextCipher.decode(new byte[]{}, 88),
				StringDecoder.decode(new byte[]{}, 75) + jsListener);
		// Null is ignored. A listener added twice is wrapped twice and so receives each update
		// twice.
		if (jsListener != null) {
			listeners.add(new WeakReference<>(jsListener));
		}
	}
}
