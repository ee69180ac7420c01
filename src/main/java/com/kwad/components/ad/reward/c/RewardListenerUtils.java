/*
 * Helpers for the extra-reward callback: they forward a reward state's type to an ad interaction
 * listener, create a default reward state, and check by reflection whether a listener class
 * exposes a method with a given name.
 */
package com.kwad.components.ad.reward.c;

import com.kwad.sdk.api.KsRewardVideoAd;

import java.lang.reflect.Method;

import textguard.shared.strings.codec.cipher.TextCipher;

/**
 * 奖励回调监听相关工具方法
 */
public final class RewardListenerUtils {

	/**
	 * Does nothing if either argument is null, and any exception thrown by the listener is
	 * swallowed here, so it never reaches the caller.
	 */
	public static void notifyExtraReward(RewardCountInfo state, KsRewardVideoAd.RewardAdInteractionListener listener) {
		try {
			if (listener != null && state != null) {
				listener.onExtraRewardVerify(state.getType());
			}
		} catch (Throwable th) {
		}
	}

	public static RewardCountInfo createState() {
		return new RewardCountInfo(1);
	}

	/**
	 * 通过反射判断监听器是否声明了指定名称的方法
	 */
	public static boolean supportsExtraReward(KsRewardVideoAd.RewardAdInteractionListener listener) {
		if (listener == null) {
			return false;
		}

		try {
			// getMethods returns public methods, including inherited ones, so a match declared in
			// a superclass also counts; any reflection failure makes the method return false.
			for (Method method : listener.getClass().getMethods()) {
				if (TextCipher.decode(new byte[]{}, 153)
						.equals(method.getName())) {
					return true;
				}
			}
			return false;
		} catch (Throwable th) {
			return false;
		}
	}
}
