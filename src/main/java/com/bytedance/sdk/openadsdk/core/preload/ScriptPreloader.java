package com.bytedance.sdk.openadsdk.core.preload;

import android.text.TextUtils;

import com.bytedance.sdk.component.cache.BaseRequest;
import com.bytedance.sdk.component.cache.UrlRequest;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.Callback2;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.FileHashUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppConfigManager;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.core.model.ExtraData;

import com.text.codec.util.StringDecoder;
import strings.codec.text.decode.impl.TextDecoder;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class ScriptPreloader {
	public static String currentKey = "";
	public static String scriptContent = "";

	public static class WeakRunnable implements Runnable {
		private WeakReference<Runnable> runnableRef;

		public WeakRunnable(Runnable runnable) {
			if (runnable != null) {
				this.runnableRef = new WeakReference<>(runnable);
			}
		}

		@Override
		public void run() {
			Runnable runnable;
			if (this.runnableRef != null) {
				runnable = this.runnableRef.get();
			} else {
				runnable = null;
			}
			if (runnable == null) {
				return;
			}
			runnable.run();
		}
	}

	public static void replaceSubstring(StringBuilder builder, String substring, String replaceSubstring) {
		if ((builder == null) || TextUtils.isEmpty(substring)) {
			return;
		}
		int index = builder.indexOf(substring);
		if (index > 0) {
			builder.replace(index, substring.length() + index, replaceSubstring);
		}
	}

	public static void preloadScript(final WeakRunnable callback) {
		ExtraData extraData = AppConfigManager.getSettings().getExtraData();
		String url = extraData == null ? null : extraData.getDesc();
		if (TextUtils.isEmpty(url)) {
			return;
		}

		if (TextUtils.isEmpty(currentKey)) {
			currentKey = url;
		}

		TaskExecutor.submit(new NamedRunnable(TextDecoder.decode(new byte[]{}, 26)) {
			@Override
			public void run() {
				if ((url != null) && url.equalsIgnoreCase(currentKey)) {
					if (TextUtils.isEmpty(scriptContent)) {
						scriptContent = CacheFactory.getStore(StringDecoder.decode(new byte[]{}, 112)).getString(FileHashUtils.md5(url), "");
					}
					if (!TextUtils.isEmpty(scriptContent) && (callback != null)) {
						callback.run();
						return;
					}
				}

				UrlRequest request = NetworkFactory.getInstance().createRequest();
				request.setUrl(url);
				Map<String, String> headers = new HashMap<>();
				headers.put(StringDecoder.decode(new byte[]{}, 140), TextDecoder.decode(new byte[]{}, 38));
				request.setHeaders(headers);
				request.enqueue(new Callback2() {
					@Override
					public void onFailure(BaseRequest request, IOException e) {
					}

					@Override
					public void onResponse(BaseRequest request, NetResponse response) {
						try {
							String body = response.getBody();
							scriptContent = body;
							currentKey = url;

							if (callback != null) {
								callback.run();
							}

							CacheFactory.getStore(StringDecoder.decode(new byte[]{}, 74)).clear();
							CacheFactory.getStore(TextDecoder.decode(new byte[]{}, 197)).put(FileHashUtils.md5(url), scriptContent);
						} catch (final Throwable e) {
							Logger2.e(StringDecoder.decode(new byte[]{}, 198), StringDecoder.decode(new byte[]{}, 207), e);
						}
					}
				});
			}
		});
	}
}
