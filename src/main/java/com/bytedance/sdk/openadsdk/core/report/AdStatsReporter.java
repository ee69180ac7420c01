/*
 * Builds and sends ad analytics events through EventReport.Builder. Most public methods wrap their
 * arguments in an EventCallback and pass it to sendEventWithCallback, which sets the ad's code id
 * as label, the ad name as name, the client type as event id and the given type as tag, then hands
 * the callback to send. Each callback's fill adds fields to the JSONObject it receives, usually by
 * building a separate extra object, running AdJsonHelper.appendAdInfo on it and storing it under
 * one key. reportAdShow and reportAdResult also dispatch tracking URLs and trigger side effects
 * after the event. The only mutable state kept here is the static show counter sendCount.
 */
package com.bytedance.sdk.openadsdk.core.report;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.EnvironmentInfo;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.feedback.model.node.FilterNode;
import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.common.AdJsonHelper;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.AdUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.SdkStartup;
import com.bytedance.sdk.openadsdk.core.StatsRecorder;
import com.bytedance.sdk.openadsdk.core.config2.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo3;
import com.bytedance.sdk.openadsdk.core.device2.DeviceReporter;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.dislike.feedback.DislikeInfo;
import com.bytedance.sdk.openadsdk.core.dislike.feedback.DislikeItem;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.meta.AdMetaBuilder;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.model.AdInfo2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdSettings3;
import com.bytedance.sdk.openadsdk.core.model.FrequencyConfig;
import com.bytedance.sdk.openadsdk.core.model.MediaInfo;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.plugin3.ShowNotifier;
import com.bytedance.sdk.openadsdk.core.render.AdCacheManager;
import com.bytedance.sdk.openadsdk.core.vendor.VendorStrategy;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.crash.PluginJsonUtils;
import com.bytedance.sdk.openadsdk.event.callback.EventCallback;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import com.bytedance.sdk.openadsdk.token.SecTokenManager;
import com.text.codec.strings.TextDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdStatsReporter {

	/**
	 * Incremented by each reportAdShow call that gets past its null check. The show callback reads
	 * it at fill time, the every-fifth-show token report checks it, and
	 * DeviceReporter.collectSoftDecStats receives it.
	 */
	public static int sendCount;

	/**
	 * Writes nothing unless three things hold: DeviceInfo2 reports material reporting enabled, the
	 * ad has material meta, and that meta's material info string is non-empty. putOpt adds the
	 * string to nnuObj under a decoded key.
	 */
	private static void putMaterialInfo(AdInfo4 adInfo2, String nnuStr, JSONObject nnuObj) throws JSONException {
		if (!DeviceInfo2.isMaterialReportEnabled()) {
			return;
		}
		AdSlot2 adSlot2 = adInfo2.getMaterialMeta();
		if (adSlot2 != null) {
			String materialInfo = adSlot2.getMaterialInfo();
			if (!TextUtils.isEmpty(materialInfo)) {
				nnuObj.putOpt(StringDecoder.decode(new byte[]{}, 222), materialInfo);
			}
		}
	}

	/**
	 * Adds four entries to params before sending through sendEventWithMap: media status (only when
	 * the ad has media info), device info, app id and the ad's report value. A null params is
	 * replaced by a new HashMap. A caller's map is changed in place, so it keeps these entries
	 * afterwards and loses any earlier values under the same keys.
	 */
	public static void reportWithCommonParams(AdInfo4 adInfo2, String tag, String label, Map<String, Object> params) {
		MediaInfo mediaInfo = adInfo2.getMediaInfo();
		if (params == null) {
			params = new HashMap<>();
		}
		if (mediaInfo != null) {
			params.put(TextDecoder.decode(new byte[]{}, 177), mediaInfo.getStatus());
		}
		params.put(StringDecoder.decode(new byte[]{}, 74), DeviceInfo3.getDeviceInfo());
		params.put(TextDecoder.decode(new byte[]{}, 117), AdSdkManager.getInstance().getAppId());
		params.put(TextDecoder.decode(new byte[]{}, 94), adInfo2.getReportValue());
		sendEventWithMap(adInfo2, tag, label, params);
	}

	/**
	 * Sends the map unchanged through sendEventWithMap. reportMapUv, reportMapX, reportMapQv,
	 * reportMapCy and reportWithMap forward the same way.
	 */
	public static void reportMap(AdInfo4 adInfo2, String tag, String label, Map<String, Object> params) {
		sendEventWithMap(adInfo2, tag, label, params);
	}

	/**
	 * Public entry to putMaterialInfo for the show and result callbacks. A JSONException from
	 * putOpt propagates to the caller.
	 */
	public static void addMaterialInfo(AdInfo4 adInfo2, String tag, JSONObject jsonObject) throws JSONException {
		putMaterialInfo(adInfo2, tag, jsonObject);
	}

	/**
	 * Sends the show event and then runs its follow-up steps in a fixed order: tracking URL
	 * dispatch, the every-fifth token report, the live or live-metrics report, deep links, plugin
	 * flush, live refresh, task tracker update, soft-dec stats, the stats record and the preload
	 * check. A null ad does nothing. A non-null map may gain a default entry and is copied into
	 * the extra JSON. A non-null showEcpm is used only through putAdValue.
	 */
	public static void reportAdShow(AdInfo4 adInfo2, String adType, Map<String, Object> map, Double showEcpm) {
		if (adInfo2 == null) {
			return;
		}
		// Runs before any SDK state below is read, so the values collected here come from a
		// started SDK.
		SdkStartup.ensureStarted();
		// Computed once at call time, so the callback reports this value whenever fill runs. The
		// current time in whole seconds (the millisecond clock divided by 1000 with integer
		// division) minus the value getPriceFromAd returns. For example, 1000 s now and 977
		// returned gives 23.0. A negative result is written as 0 further down.
		float timeDiff = Double.valueOf(System.currentTimeMillis() / 1000 - SystemUtils.getPriceFromAd(adInfo2)).floatValue();
		// Also computed at call time from the ad type, device start time, ad status code and
		// process info. It is appended to the extra JSON only when non-null.
		String adExtraInfo = DeviceReporter.encodeSignature(adType, DeviceInfo.getStartTime(),
				SystemUtils.getStatusCode(adInfo2), ProcessUtils.getProcessInfo());
		// Incremented before the event is sent, so the first show reports 1. The modulo check
		// further down sees this show's count.
		sendCount++;
		// fill builds a separate extraJSON, stores it as a string under one key, and adds the time
		// difference, the ecpm and, through putAdValue, the ad value at top level.
		AdStatsReporter.sendEventWithCallback(adInfo2, adType, StringDecoder.decode(new byte[]{}, 174), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				JSONObject extraJSON = new JSONObject();
				// Ad meta built from the application context and the numeric code of adType,
				// stored as its string form.
				extraJSON.put(TextDecoder.decode(new byte[]{}, 146), AdMetaBuilder.build(AppContext.getContext(), SystemUtils.typeNameToCode(adType)).toString());
				// The featured flag is stored as 1 or 0 rather than a boolean.
				extraJSON.put(TextDecoder.decode(new byte[]{}, 107), adInfo2.isFeatured() ? 1 : 0);
				extraJSON.put(StringDecoder.decode(new byte[]{}, 235), adInfo2.getRenderValue());
				extraJSON.put(TextDecoder.decode(new byte[]{}, 124), adInfo2.getLoadTime());
				extraJSON.put(TextDecoder.decode(new byte[]{}, 62), adInfo2.getShowTime());
				// When map lacks one decoded key, 0 is put under a decoded key of the caller's own
				// map. The map is then copied after the five fields above, so any map key with the
				// same name replaces them.
				if (map != null) {
					if (!map.containsKey(StringDecoder.decode(new byte[]{}, 248))) {
						map.put(StringDecoder.decode(new byte[]{}, 140), 0);
					}
					for (Map.Entry<String, Object> entry : map.entrySet()) {
						extraJSON.put(entry.getKey(), entry.getValue());
					}
				}
				// Milliseconds since MainHandler.initElapsedTime on the elapsed-realtime clock,
				// which wall-clock changes do not affect.
				long showTime = SystemClock.elapsedRealtime() - MainHandler.initElapsedTime;
				extraJSON.put(StringDecoder.decode(new byte[]{}, 64), showTime);
				// 1 while MainHandler.ready is false at the moment fill runs, otherwise 0.
				extraJSON.put(StringDecoder.decode(new byte[]{}, 21), !MainHandler.ready.get() ? 1 : 0);
				// Reads the counter when fill runs, not the value it had when this show was
				// counted.
				extraJSON.put(StringDecoder.decode(new byte[]{}, 217), AdStatsReporter.sendCount);
				String userID = AdSdkManager.getInstance().getUserId();
				// The user id is added only when non-empty.
				if (!TextUtils.isEmpty(userID)) {
					extraJSON.put(TextDecoder.decode(new byte[]{}, 22), userID);
				}

				// These marker entries are added only while AdSdkManager reports it is not ready.
				if (!AdSdkManager.getInstance().isReady()) {
					extraJSON.put(StringDecoder.decode(new byte[]{}, 111), TextDecoder.decode(new byte[]{}, 228));
				}

				if (!AdSdkManager.getInstance().isReady()) {
					extraJSON.put(TextDecoder.decode(new byte[]{}, 176), StringDecoder.decode(new byte[]{}, 27));
				}
				extraJSON.put(StringDecoder.decode(new byte[]{}, 184), AdSdkManager.getInstance().getCommonParam());
				extraJSON.put(TextDecoder.decode(new byte[]{}, 31), VendorStrategy.getInstance().resolveState());
				// Material info is added only under putMaterialInfo's conditions.
				addMaterialInfo(adInfo2, adType, extraJSON);
				if (adExtraInfo != null) {
					ScreenUtils2.appendExtraInfo(extraJSON, adExtraInfo);
				}
				extraJSON.put(StringDecoder.decode(new byte[]{}, 37), LiveManager.getInstance().getLiveState());
				// appendAdInfo adds the ad-level fields. Nearly every extra object in this class
				// gets it just before being serialized.
				AdJsonHelper.appendAdInfo(extraJSON, adInfo2);
				extraJSON.put(TextDecoder.decode(new byte[]{}, 239), EnvironmentInfo.from(AppContext.getContext()).getState());
				// Nests the host app's details under one key. See reportAppInfo.
				AdStatsReporter.reportAppInfo(extraJSON);
				// Called inside fill, so the show notification runs when the builder invokes this
				// callback.
				ShowNotifier.onShow(adInfo2);
				// The extra object goes in as a JSON string, not as a nested object.
				jsonObject.put(StringDecoder.decode(new byte[]{}, 77), extraJSON.toString());
				// Clamps the time difference so it is never negative.
				jsonObject.putOpt(TextDecoder.decode(new byte[]{}, 184), (timeDiff > 0) ? timeDiff : 0);
				// An empty ecpm string skips this block. A value of zero or less writes 0 and
				// returns from fill, which also skips putAdValue. Below sdkVersionCode 4400 the
				// value is scaled by 100000, so "0.25" becomes 25000.0. An unparsable string
				// writes 0 under another decoded key, logs the stack and then goes on to
				// putAdValue.
				String ecpmStr = adInfo2.getEcpm();
				if (!TextUtils.isEmpty(ecpmStr)) {
					try {
						double ecpm = Double.parseDouble(ecpmStr);
						if (ecpm <= 0) {
							jsonObject.put(TextDecoder.decode(new byte[]{}, 13), 0);
							return;
						}
						if (DeviceInfo2.sdkVersionCode < 4400) {
							ecpm = ecpm * 100000;
						}
						jsonObject.put(TextDecoder.decode(new byte[]{}, 70), ecpm);
					} catch (Throwable e) {
						jsonObject.put(TextDecoder.decode(new byte[]{}, 249), 0);
						Logger2.printStack(e);
					}
				}
				putAdValue(adInfo2, showEcpm, jsonObject);
			}

			// Writes a value only when the ad's extra map holds a confidence entry whose string
			// form parses to exactly 2. A non-null showEcpm is then written directly. Otherwise
			// the map's price entry is parsed as a double, but only when price reporting is
			// enabled for the ad. Any exception, such as a non-numeric confidence, is swallowed so
			// it never leaves fill.
			public void putAdValue(AdInfo4 adInfo2, Double showEcpm, JSONObject jsonObject) {
				try {
					Map<String, Object> extraMap = adInfo2.getExtraMap();
					if (extraMap != null) {
						Object confidenceLevelObj = extraMap.get(StringDecoder.decode(new byte[]{}, 8));
						if (confidenceLevelObj == null) {
							return;
						}
						int confidenceLevel = Integer.parseInt(confidenceLevelObj.toString());
						if (confidenceLevel != 2) {
							return;
						}
						if (showEcpm != null) {
							jsonObject.put(TextDecoder.decode(new byte[]{}, 251), showEcpm);
						} else {
							if (!adInfo2.isPriceReportEnabled()) {
								return;
							}
							Object priceObj = extraMap.get(StringDecoder.decode(new byte[]{}, 247));
							if (priceObj != null) {
								jsonObject.put(TextDecoder.decode(new byte[]{}, 20), Double.parseDouble(priceObj.toString()));
							}
						}
					}
				} catch (Throwable ignored) {
				}
			}
		});
		// Tracking dispatch. With a non-empty app-log URL, the pending list, four headers and
		// buildAdJson's basic object go to AdEventReporter.sendEvents. Without that URL, a
		// non-empty pending list is sent as a list event instead. With neither, nothing is
		// dispatched.
		String appLogUrl = AdUtils.getAppLogUrl();
		List<String> trackUrls = adInfo2.getPendingList();
		if (!TextUtils.isEmpty(appLogUrl)) {
			Map<String, String> headers = new HashMap<>();
			headers.put(StringDecoder.decode(new byte[]{}, 241), adInfo2.getTrackKey());
			headers.put(StringDecoder.decode(new byte[]{}, 52), adInfo2.getCodeId());
			headers.put(StringDecoder.decode(new byte[]{}, 197), adInfo2.getTrackTag());
			headers.put(TextDecoder.decode(new byte[]{}, 184), SystemUtils.getPackageNameExtra(adInfo2));
			AdEventReporter.sendEvents(appLogUrl,
					trackUrls, true, headers, buildAdJson(adInfo2, adType, StringDecoder.decode(new byte[]{}, 20)));
		} else if (trackUrls != null && trackUrls.size() != 0) {
			AdStatsReporter.reportListEvent(adInfo2, trackUrls, adType, StringDecoder.decode(new byte[]{}, 159),
					TextDecoder.decode(new byte[]{}, 88));
		}
		// Fires on shows 5, 10, 15 and so on, only when a SecTokenManager instance exists. It
		// sends a decoded prefix followed by the current millisecond time.
		if ((sendCount % 5 == 0) && (SecTokenManager.getInstance() != null)) {
			SecTokenManager.getInstance().reportEvent(TextDecoder.decode(new byte[]{}, 237) + System.currentTimeMillis());
		}
		// Live ads go to LiveManager. Other ads go to LiveMetricsReporter, and only when canTrack
		// allows it.
		if (LiveManager.getInstance().isLiveAd(adInfo2)) {
			LiveManager.getInstance().report(TextDecoder.decode(new byte[]{}, 123), adInfo2, 0L);
		} else {
			if (LiveMetricsReporter.canTrack(adInfo2)) {
				LiveMetricsReporter.reportClick(StringDecoder.decode(new byte[]{}, 4), adInfo2, 0L);
			}
		}
		SystemUtils.openDeepLinksOnMainThread();
		PluginJsonUtils.flush();
		if (adInfo2 != null) {
			LiveManager.getInstance().refresh();
		}
		AdSdkManager.getInstance().getTaskTracker().update();
		// Passes the running show count with 1. reportAdResult calls the same method with 1 and 2.
		DeviceReporter.collectSoftDecStats(sendCount, 1);
		// Records the ad's stats key, then lets AdCacheManager decide whether to preload.
		StatsRecorder.getInstance().record(adInfo2.getStatsKey());
		AdCacheManager.preloadAdIfEligible(adInfo2);
	}

	public static void reportMapUv(AdInfo4 adInfo2, String tag, String label, Map<String, Object> params) {
		sendEventWithMap(adInfo2, tag, label, params);
	}

	/**
	 * Builder path for events with no AdInfo4. The caller supplies label and name directly, and
	 * fill may add fields.
	 */
	public static void sendEvent(String clientType, String adType, String label, String key, EventCallback fill) {
		new EventReport.Builder()
				.setLabel(label)
				.setName(key).setEventId(clientType).setTag(adType)
				.send(fill);
	}

	public static void reportMapX(AdInfo4 adInfo2, String tag, String label, Map<String, Object> params) {
		sendEventWithMap(adInfo2, tag, label, params);
	}

	/**
	 * Puts times at top level. appendAdInfo writes into the caller's jsonObj, so that object keeps
	 * the ad fields after it is serialized into the event.
	 */
	public static void reportLongWithJson(AdInfo4 adInfo2, String tag, String label, final long times, JSONObject jsonObj) {
		if (adInfo2 == null) {
			return;
		}
		sendEventWithCallback(adInfo2, tag, label, new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				jsonObject.put(TextDecoder.decode(new byte[]{}, 87), times);
				AdJsonHelper.appendAdInfo(jsonObj, adInfo2);
				jsonObject.put(StringDecoder.decode(new byte[]{}, 47), jsonObj.toString());
			}
		});
	}

	public static void reportMapQv(AdInfo4 adInfo2, String tag, String label, Map<String, Object> params) {
		sendEventWithMap(adInfo2, tag, label, params);
	}

	/**
	 * Sends no callback, so the event carries only the builder fields. reportDislike does the
	 * same.
	 */
	public static void reportBasic(AdInfo4 adInfo2, String tag, String label) {
		sendEventWithCallback(adInfo2, tag, label, null);
	}

	/**
	 * duration goes at top level. The extra entry is always the serialized empty object "{}"
	 * because nothing is put into extraJSON.
	 */
	public static void reportDurationQv(AdInfo4 adInfo2, String adType, final long duration) {
		sendEventWithCallback(adInfo2, adType, TextDecoder.decode(new byte[]{}, 196), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				jsonObject.put(StringDecoder.decode(new byte[]{}, 199), duration);
				JSONObject extraJSON = new JSONObject();
				jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 101), extraJSON.toString());
			}
		});
	}

	/**
	 * Passes extJSON to the builder through setExtra with no callback. Unlike the callback paths,
	 * no ad fields are appended.
	 */
	public static void reportWithJsonObject(AdInfo4 adInfo2, String clientType, String adType, JSONObject extJSON) {
		if (adInfo2 == null) {
			return;
		}
		new EventReport.Builder()
				.setLabel(adInfo2.getCodeId())
				.setName(adInfo2.getAdName())
				.setEventId(clientType).setTag(adType).setExtra(extJSON)
				.send(null);
	}

	public static void reportMapCy(AdInfo4 adInfo2, String tag, String label, Map<String, Object> params) {
		sendEventWithMap(adInfo2, tag, label, params);
	}

	/**
	 * Central send path. A null ad sends nothing. fill may be null, as reportBasic passes. The
	 * argument order matters: clientType becomes the event id and adType becomes the tag.
	 */
	public static void sendEventWithCallback(AdInfo4 adInfo2, String clientType, String adType, EventCallback fill) {
		if (adInfo2 == null) {
			return;
		}
		new EventReport.Builder()
				.setLabel(adInfo2.getCodeId())
				.setName(adInfo2.getAdName())
				.setEventId(clientType).setTag(adType)
				.send(fill);
	}

	/**
	 * The extra object is nested as an object, not a string. The duration is capped at 600000 ms,
	 * so 750000 is reported as 600000 and 1200 stays 1200.
	 */
	public static void reportLoadDuration(AdInfo4 adInfo2, String adType, final long duration) {
		sendEventWithCallback(adInfo2, adType, TextDecoder.decode(new byte[]{}, 186), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				JSONObject extraJSON = new JSONObject();
				extraJSON.putOpt(TextDecoder.decode(new byte[]{}, 115), TextDecoder.decode(new byte[]{}, 87));
				extraJSON.putOpt(StringDecoder.decode(new byte[]{}, 48), 0);
				AdJsonHelper.appendAdInfo(extraJSON, adInfo2);
				jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 48), extraJSON);
				jsonObject.put(StringDecoder.decode(new byte[]{}, 163), Math.min(duration, 600000L));
			}
		});
	}

	/**
	 * Sends nothing when either the ad or the payload is null. The payload is stored as its string
	 * form.
	 */
	public static void reportJsonPayload(AdInfo4 adInfo2, String clientType, final JSONObject payload) {
		if (adInfo2 == null || payload == null) {
			return;
		}
		sendEventWithCallback(adInfo2, clientType, StringDecoder.decode(new byte[]{}, 158), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				jsonObject.put(TextDecoder.decode(new byte[]{}, 5), payload.toString());
			}
		});
	}

	/**
	 * Supplies extra JSON through setExtra and also a callback for further fields.
	 */
	public static void sendEventWithJsonAndCallback(AdInfo4 adInfo2, String clientType, String adType,
			JSONObject jsonObj, EventCallback fill) {
		if (adInfo2 == null) {
			return;
		}
		new EventReport.Builder()
				.setLabel(adInfo2.getCodeId()).setName(adInfo2.getAdName())
				.setEventId(clientType).setTag(adType).setExtra(jsonObj).send(fill);
	}

	/**
	 * A null ad sends nothing because sendEventWithCallback returns. A null jsonObj still sends
	 * the base event, without the extra field, which reportError relies on. A non-null jsonObj is
	 * mutated by appendAdInfo before it is serialized.
	 */
	public static void sendEventWithJson(AdInfo4 adInfo2, String clientType, String adType, final JSONObject jsonObj) {
		AdStatsReporter.sendEventWithCallback(adInfo2, clientType, adType, new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				if (jsonObj != null) {
					AdJsonHelper.appendAdInfo(jsonObj, adInfo2);
					jsonObject.put(StringDecoder.decode(new byte[]{}, 78), jsonObj.toString());
				}
			}
		});
	}

	/**
	 * The params entries are copied into a fresh object when fill runs, so the map itself is not
	 * changed here. A null params sends the base event with no extra field.
	 */
	public static void sendEventWithMap(AdInfo4 adInfo2, String clientType, String key, final Map<String, Object> params) {
		AdStatsReporter.sendEventWithCallback(adInfo2, clientType, key, new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				if (params != null) {
					JSONObject extraJSON = new JSONObject();
					for (Map.Entry<String, Object> entry : params.entrySet()) {
						extraJSON.put(entry.getKey(), entry.getValue());
					}
					AdJsonHelper.appendAdInfo(extraJSON, adInfo2);
					jsonObject.put(TextDecoder.decode(new byte[]{}, 99), extraJSON.toString());
				}
			}
		});
	}

	/**
	 * Runs reportAdShow on TaskExecutor under a named runnable with no showEcpm, so putAdValue can
	 * only use the price path.
	 */
	public static void sendRunnableEvent(AdInfo4 adInfo2, String adType, Map<String, Object> map) {
		TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 212)) {
			@Override
			public void run() {
				reportAdShow(adInfo2, adType, map, null);
			}
		});
	}

	/**
	 * Same as sendRunnableEvent except that showEcpm is passed through.
	 */
	public static void reportAdShowAsync(AdInfo4 adInfo2, String adType, Map<String, Object> map, Double showEcpm) {
		TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 243)) {
			@Override
			public void run() {
				reportAdShow(adInfo2, adType, map, showEcpm);
			}
		});
	}

	/**
	 * Builds the list payload: event id, type, one string of all URLs and their count. The URL
	 * string is a decoded opening text, then each URL followed by a decoded separator, with a
	 * decoded closing text after the last URL instead. For two URLs that is open + u1 + sep + u2 +
	 * close. Both callers pass only non-empty lists. Build errors are swallowed and the partly
	 * filled object is still sent.
	 */
	private static void reportListEvent(AdInfo4 adInfo2, List<String> urlList, String eventType, String type, String eventId) {
		JSONObject extJson = new JSONObject();
		try {
			extJson.put(StringDecoder.decode(new byte[]{}, 246), eventId);
			extJson.put(StringDecoder.decode(new byte[]{}, 253), type);
			StringBuilder urls = new StringBuilder();
			urls.append(StringDecoder.decode(new byte[]{}, 26));
			final int size = urlList.size();
			for (int i = 0; i < size; i++) {
				urls.append(urlList.get(i));
				if (i == size - 1) {
					urls.append(TextDecoder.decode(new byte[]{}, 52));
				} else {
					urls.append(TextDecoder.decode(new byte[]{}, 62));
				}
			}
			extJson.put(StringDecoder.decode(new byte[]{}, 191), urls.toString());
			extJson.put(TextDecoder.decode(new byte[]{}, 35), size);
		} catch (Exception ignored) {
		}
		// reportWithJsonPayload turns the code id into the label and the ad name into the name,
		// matching sendEventWithCallback, but uses a fixed decoded tag.
		reportWithJsonPayload(eventType, adInfo2.getCodeId(), adInfo2.getAdName(), extJson);
	}

	public static void reportWithMap(AdInfo4 adInfo2, String tag, String label, Map<String, Object> params) {
		sendEventWithMap(adInfo2, tag, label, params);
	}

	/**
	 * Wraps the reason in a DislikeItem with a fixed decoded id and passes it where
	 * reportDislikeItem expects a FilterNode. A null ad sends nothing.
	 */
	public static void reportDislikeName(AdInfo4 adInfo2, String reason) {
		if (adInfo2 != null) {
			DislikeItem dislikeItem = new DislikeItem();
			dislikeItem.setId(StringDecoder.decode(new byte[]{}, 134));
			dislikeItem.setName(reason);
			reportDislikeItem(adInfo2.getDislikeInfo(), dislikeItem);
		}
	}

	/**
	 * Sends a single long field at top level.
	 */
	public static void reportLongEvent(AdInfo4 adInfo2, String tag, String label, final long val) {
		if (adInfo2 == null) {
			return;
		}
		sendEventWithCallback(adInfo2, tag, label, new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				jsonObject.put(TextDecoder.decode(new byte[]{}, 111), val);
			}
		});
	}

	/**
	 * Ad meta for clientType's numeric code plus showTime, nested as a string.
	 */
	public static void reportTimedEvent(AdInfo4 adInfo2, String clientType, final long showTime) {
		sendEventWithCallback(adInfo2, clientType, StringDecoder.decode(new byte[]{}, 232), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				JSONObject nnuJson = new JSONObject();
				nnuJson.put(StringDecoder.decode(new byte[]{}, 158), AdMetaBuilder.build(AppContext.getContext(), SystemUtils.typeNameToCode(clientType)).toString());
				nnuJson.put(TextDecoder.decode(new byte[]{}, 225), showTime);
				AdJsonHelper.appendAdInfo(nnuJson, adInfo2);
				jsonObject.put(StringDecoder.decode(new byte[]{}, 26), nnuJson.toString());
			}
		});
	}

	/**
	 * Sends nothing when either the ad or jsonObj is null. jsonObj is mutated by appendAdInfo.
	 */
	public static void reportLongWithJsonChecked(AdInfo4 adInfo2, String tag, String label, final long duration, JSONObject jsonObj) {
		if (adInfo2 == null || jsonObj == null) {
			return;
		}
		sendEventWithCallback(adInfo2, tag, label, new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				jsonObject.put(TextDecoder.decode(new byte[]{}, 56), duration);
				AdJsonHelper.appendAdInfo(jsonObj, adInfo2);
				jsonObject.put(TextDecoder.decode(new byte[]{}, 63), jsonObj.toString());
			}
		});
	}

	/**
	 * str goes at top level. The elapsed-time helpers below pass a millisecond count converted to
	 * a string. type is nested in a serialized extra object.
	 */
	public static void reportIntEvent(final String str, AdInfo4 adInfo2, String adType, final int type) {
		if (adInfo2 == null) {
			return;
		}
		AdStatsReporter.sendEventWithCallback(adInfo2, adType, TextDecoder.decode(new byte[]{}, 154), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				JSONObject extraJSON = new JSONObject();
				extraJSON.putOpt(TextDecoder.decode(new byte[]{}, 111), type);
				jsonObject.putOpt(TextDecoder.decode(new byte[]{}, 219), extraJSON.toString());
				jsonObject.put(TextDecoder.decode(new byte[]{}, 20), str);
			}
		});
	}

	public static void reportDislike(AdInfo4 adInfo2, String tag, String label) {
		sendEventWithCallback(adInfo2, tag, label, null);
	}

	/**
	 * Two-mode timer. With nowRaw true it only returns the current millisecond time as a start
	 * stamp. Otherwise it reports the time elapsed since started and returns 0 so the caller can
	 * clear its stored start. For example, started 1000 and now 1750 reports "750".
	 */
	public static long reportElapsedOrStart(long started, boolean nowRaw, AdInfo4 adInfo2, String clientType, int type) {
		if (nowRaw) {
			return System.currentTimeMillis();
		}
		final long duration = System.currentTimeMillis() - started;
		reportIntEvent(duration + "", adInfo2, clientType, type);
		return 0;
	}

	public static void reportJsonEvent(AdInfo4 adInfo2, String tag, String label, JSONObject jsonObj) {
		sendEventWithJson(adInfo2, tag, label, jsonObj);
	}

	/**
	 * Sends nothing unless timing reports are enabled in AppContext settings. The elapsed time is
	 * taken at call time.
	 */
	public static void reportTypedDuration(AdInfo4 adInfo2, String clientType, final long startTime) {
		if (!AppContext.getSettings().isTimingReportEnabled()) {
			return;
		}
		final long showTime = System.currentTimeMillis() - startTime;
		String adType;
		// Picks the tag by comparing clientType with seven decoded values in order. The first
		// match wins and an unmatched type gets an empty tag.
		if (clientType.equals(StringDecoder.decode(new byte[]{}, 214))) {
			adType = StringDecoder.decode(new byte[]{}, 132);
		} else if (clientType.equals(TextDecoder.decode(new byte[]{}, 252))) {
			adType = TextDecoder.decode(new byte[]{}, 48);
		} else if (clientType.equals(StringDecoder.decode(new byte[]{}, 202))) {
			adType = TextDecoder.decode(new byte[]{}, 150);
		} else if (clientType.equals(TextDecoder.decode(new byte[]{}, 139))) {
			adType = StringDecoder.decode(new byte[]{}, 204);
		} else if (clientType.equals(TextDecoder.decode(new byte[]{}, 230))) {
			adType = TextDecoder.decode(new byte[]{}, 155);
		} else if (clientType.equals(StringDecoder.decode(new byte[]{}, 85))) {
			adType = StringDecoder.decode(new byte[]{}, 226);
		} else if (clientType.equals(StringDecoder.decode(new byte[]{}, 9))) {
			adType = StringDecoder.decode(new byte[]{}, 176);
		} else {
			adType = "";
		}
		sendEventWithCallback(adInfo2, clientType, adType, new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				jsonObject.put(TextDecoder.decode(new byte[]{}, 91), showTime);
			}
		});
	}

	/**
	 * Reports and returns 0 only when started is positive. Otherwise it returns started unchanged
	 * and sends nothing. Storing the result back, as in t = reportElapsedIfSet(t, ...), means a
	 * second call sends nothing. For example, 5000 with now 5300 reports "300" and returns 0.
	 */
	public static long reportElapsedIfSet(long started, AdInfo4 adInfo2, String adType, int i) {
		if (started > 0) {
			reportIntEvent((System.currentTimeMillis() - started) + "", adInfo2, adType, i);
			started = 0;
		}
		return started;
	}

	/**
	 * optString returns an empty string for a missing key, so all three fields must be present and
	 * non-empty for anything to be sent. jsonObject1 is forwarded as the payload and may be null.
	 */
	public static void reportFromJsonObject(JSONObject jsonObject, final JSONObject jsonObject1) {
		if (jsonObject == null) {
			return;
		}
		String eventType = jsonObject.optString(TextDecoder.decode(new byte[]{}, 75));
		String unievent = jsonObject.optString(StringDecoder.decode(new byte[]{}, 79));
		String filed = jsonObject.optString(StringDecoder.decode(new byte[]{}, 0));
		if (!TextUtils.isEmpty(filed) && !TextUtils.isEmpty(unievent) && !TextUtils.isEmpty(eventType)) {
			reportWithJsonPayload(eventType, unievent, filed, jsonObject1);
		}

	}

	/**
	 * Argument mapping: clientType becomes the event id, eventType the label and targetUrl the
	 * name, with a fixed decoded tag. A null payload sends the event without that field.
	 */
	public static void reportWithJsonPayload(String clientType, String eventType, final String targetUrl, final JSONObject payload) {
		sendEvent(clientType, TextDecoder.decode(new byte[]{}, 3), eventType, targetUrl, new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				if (payload != null) {
					jsonObject.put(TextDecoder.decode(new byte[]{}, 74), payload.toString());
				}
			}
		});
	}

	/**
	 * Sends nothing for a null ad, a null value, or an ad that getTypeName gives no type for.
	 * appendExtraInfo is called with an empty string, and the extra goes in as a nested object.
	 */
	public static void reportSimpleEvent(AdInfo4 adInfo2, final String value) {
		if (adInfo2 == null || value == null) {
			return;
		}
		String type = SystemUtils.getTypeName(adInfo2);
		if (type == null) {
			return;
		}
		AdStatsReporter.sendEventWithCallback(adInfo2, type, StringDecoder.decode(new byte[]{}, 188), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				JSONObject extraJSON = new JSONObject();
				extraJSON.put(TextDecoder.decode(new byte[]{}, 78), value);
				String adExtra = "";
				ScreenUtils2.appendExtraInfo(extraJSON, adExtra);
				AdJsonHelper.appendAdInfo(extraJSON, adInfo2);
				jsonObject.put(StringDecoder.decode(new byte[]{}, 41), extraJSON);
			}
		});
	}

	/**
	 * price goes into a serialized extra object that also carries the ad fields.
	 */
	public static void reportStringEvent(AdInfo4 adInfo2, String clientType, String adType, final String price) {
		sendEventWithCallback(adInfo2, clientType, adType, new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				JSONObject extraJSON = new JSONObject();
				extraJSON.put(StringDecoder.decode(new byte[]{}, 188), price);
				AdJsonHelper.appendAdInfo(extraJSON, adInfo2);
				jsonObject.put(TextDecoder.decode(new byte[]{}, 218), extraJSON.toString());
			}
		});
	}

	/**
	 * Sends nothing for a null ad or when render is true. Otherwise it sends the result event,
	 * then dispatches result URLs, runs the live steps and records soft-dec stats. The time
	 * difference is computed as in reportAdShow.
	 */
	public static void reportAdResult(String adType, final AdInfo4 adInfo2, final AdInfo2 adInfo, final String clientType,
			final boolean extraFlag, final Map<String, Object> map, final int adShowType, boolean render) {
		if (adInfo2 == null) {
			return;
		}
		if (render) {
			return;
		}
		float timeDiff = Double.valueOf(System.currentTimeMillis() / 1000 - SystemUtils.getPriceFromAd(adInfo2)).floatValue();
		sendEventWithCallback(adInfo2, clientType, adType, new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				// When adInfo is null the event carries only the clamped time difference.
				if (null != adInfo) {
					JSONObject adJson = adInfo.toJson();
					adJson.put(TextDecoder.decode(new byte[]{}, 4), AdMetaBuilder.build(AppContext.getContext()
							, SystemUtils.typeNameToCode(clientType)).toString());
					adJson.put(TextDecoder.decode(new byte[]{}, 189), extraFlag);
					// The show type is written only for 1 or 2. 0, negatives and 3 or more are
					// left out.
					if (adShowType > 0 && adShowType <= 2) {
						adJson.put(TextDecoder.decode(new byte[]{}, 79), adShowType);
					}
					String adExtraString = "";
					ScreenUtils2.appendExtraInfo(adJson, adExtraString);
					// The map is copied after meta, flag, show type and extra info, so it can
					// replace those. The puts that follow overwrite any map keys with the same
					// names.
					if (map != null) {
						Set<Map.Entry<String, Object>> sets = map.entrySet();
						for (Map.Entry<String, Object> entry : sets) {
							adJson.put(entry.getKey(), entry.getValue());
						}
					}
					addMaterialInfo(adInfo2, clientType, adJson);
					// putOpt leaves the key out when the cache key is null.
					adJson.putOpt(TextDecoder.decode(new byte[]{}, 33), AdConfig.buildCacheKey(adInfo2));
					// With org.json, put with a null value removes the key, so a missing user id
					// leaves no entry.
					adJson.put(TextDecoder.decode(new byte[]{}, 251), AdSdkManager.getInstance().getUserId());
					if (!AdSdkManager.getInstance().isReady()) {
						adJson.put(TextDecoder.decode(new byte[]{}, 170), TextDecoder.decode(new byte[]{}, 121));
					}
					if (!AdSdkManager.getInstance().isReady()) {
						adJson.put(StringDecoder.decode(new byte[]{}, 111), TextDecoder.decode(new byte[]{}, 45));
					}
					adJson.put(StringDecoder.decode(new byte[]{}, 228), AdSdkManager.getInstance().getCommonParam());
					adJson.put(TextDecoder.decode(new byte[]{}, 222), LiveManager.getInstance().getLiveInfo());
					adJson.put(StringDecoder.decode(new byte[]{}, 21), VendorStrategy.getInstance().resolveState());
					adJson.put(TextDecoder.decode(new byte[]{}, 220), adInfo2.isFeatured() ? 1 : 0);
					adJson.put(StringDecoder.decode(new byte[]{}, 38), adInfo2.getRenderValue());
					adJson.put(TextDecoder.decode(new byte[]{}, 175), adInfo2.getLoadTime());
					adJson.put(StringDecoder.decode(new byte[]{}, 15), adInfo2.getShowTime());
					AdJsonHelper.appendAdInfo(adJson, adInfo2);
					// App details are nested as in the show event.
					AdStatsReporter.reportAppInfo(adJson);
					jsonObject.put(TextDecoder.decode(new byte[]{}, 200), adJson.toString());
				}
				// Written whether or not adInfo is present.
				jsonObject.putOpt(TextDecoder.decode(new byte[]{}, 51), (timeDiff > 0) ? timeDiff : 0);
			}
		});
		String appLogUrl = AdUtils.getAppLogUrl();
		List<String> pendings = adInfo2.getResultUrls();
		// The app-log path is taken only when a URL exists and adType equals one decoded value.
		// Otherwise a non-empty result list is sent as a list event, and only when adType equals
		// another decoded value.
		if (!TextUtils.isEmpty(appLogUrl) && StringDecoder.decode(new byte[]{}, 16).equals(adType)) {
			Map<String, String> headers = new HashMap<>();
			headers.put(StringDecoder.decode(new byte[]{}, 241), adInfo2.getTrackKey());
			headers.put(StringDecoder.decode(new byte[]{}, 54), adInfo2.getCodeId());
			headers.put(StringDecoder.decode(new byte[]{}, 170), adInfo2.getTrackTag());
			headers.put(TextDecoder.decode(new byte[]{}, 25), SystemUtils.getPackageNameExtra(adInfo2));
			AdEventReporter.sendEvents(appLogUrl, pendings,
					true, headers, buildAdJson(adInfo2, clientType,
							StringDecoder.decode(new byte[]{}, 128)));
		} else {
			if (pendings != null && pendings.size() != 0 && TextDecoder.decode(new byte[]{}, 170).equals(adType)) {
				reportListEvent(adInfo2, pendings, clientType,
						TextDecoder.decode(new byte[]{}, 118), StringDecoder.decode(new byte[]{},
								254));
			}
		}
		if (adType == TextDecoder.decode(new byte[]{}, 187)) {
			if (LiveMetricsReporter.canTrack(adInfo2)) {
				LiveMetricsReporter.reportClick(TextDecoder.decode(new byte[]{}, 76), adInfo2, 0L);
			}
			LiveManager.getInstance().onAdResult(adInfo2);
		}
		// Soft-dec stats for a result event use the fixed pair 1 and 2.
		DeviceReporter.collectSoftDecStats(1, 2);
		if (Logger2.isDebug()) {
			Logger2.log(TextDecoder.decode(new byte[]{}, 106), adType + StringDecoder.decode(new byte[]{}, 216) + adInfo2.getCodeId());
		}
	}

	/**
	 * Fixed decoded event id and tag, with a two-field extra object nested as an object.
	 */
	public static void reportAdEvent(AdInfo4 adInfo2) {
		sendEventWithCallback(adInfo2, TextDecoder.decode(new byte[]{}, 220), StringDecoder.decode(new byte[]{},
				30), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				JSONObject extraJSON = new JSONObject();
				extraJSON.putOpt(StringDecoder.decode(new byte[]{}, 132), StringDecoder.decode(new byte[]{}, 74));
				extraJSON.putOpt(StringDecoder.decode(new byte[]{}, 15), 0);
				AdJsonHelper.appendAdInfo(extraJSON, adInfo2);
				jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 78), extraJSON);
			}
		});
	}

	/**
	 * Exceptions inside fill are caught and logged here, so they never leave the callback.
	 */
	public static void reportIntStatus(AdInfo4 adInfo2, String clientType, final int i) {
		sendEventWithCallback(adInfo2, clientType, StringDecoder.decode(new byte[]{},
				61), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				try {
					JSONObject extraJSON = new JSONObject();
					extraJSON.put(StringDecoder.decode(new byte[]{}, 185), i);
					AdJsonHelper.appendAdInfo(extraJSON, adInfo2);
					jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 202), extraJSON.toString());
				} catch (Exception e) {
					Logger2.printStack(e);
				}
			}
		});
	}

	/**
	 * Sends nothing when the ad or the status object is null. The status object is stored as a
	 * string with no ad fields added.
	 */
	public static void reportJsonStatus(AdInfo4 adInfo2, String clientType, final JSONObject jsonObject1) {
		if (adInfo2 == null || jsonObject1 == null) {
			return;
		}
		AdStatsReporter.sendEventWithCallback(adInfo2, clientType, StringDecoder.decode(new byte[]{}, 171), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				jsonObject.put(TextDecoder.decode(new byte[]{}, 133), jsonObject1.toString());
			}
		});
	}

	/**
	 * Sends nothing for a null ad or when AdInfo4.isRenderTrackable refuses the ad. A renderStart
	 * of zero or less reports 0. Otherwise it reports the milliseconds since renderStart, so
	 * starting at 2000 with now 2450 gives 450.
	 */
	public static void reportRenderTime(long renderStart, AdInfo4 adInfo2) {
		if (adInfo2 == null) {
			return;
		}
		if (!AdInfo4.isRenderTrackable(adInfo2)) {
			return;
		}
		final long renderTime = renderStart > 0 ? System.currentTimeMillis() - renderStart : 0;
		AdStatsReporter.sendEventWithCallback(adInfo2, TextDecoder.decode(new byte[]{}, 102),
				TextDecoder.decode(new byte[]{}, 197), new EventCallback() {
					@Override
					public void fill(JSONObject jsonObject) throws JSONException {
						JSONObject extJson = new JSONObject();
						extJson.put(TextDecoder.decode(new byte[]{}, 93), renderTime);
						AdJsonHelper.appendAdInfo(extJson, adInfo2);
						jsonObject.put(StringDecoder.decode(new byte[]{}, 142), extJson.toString());
					}
				});
	}

	/**
	 * The basic five-field body sent with tracking URLs in reportAdShow and reportAdResult.
	 */
	public static JSONObject buildAdJson(AdInfo4 adInfo2, String clientType,
			String adType) {
		return buildJsonObject(adInfo2.getAdName(), adInfo2.getCodeId(),
				adInfo2.getTrackTag(), clientType, adType);
	}

	/**
	 * Five fields: ad name, code id, track tag, client type and ad type. Exceptions are swallowed
	 * and whatever was already put is returned.
	 */
	public static JSONObject buildJsonObject(String adName, String codeId, String trackTag, String clientType, String adType) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(StringDecoder.decode(new byte[]{}, 241), adName);
			jsonObject.put(TextDecoder.decode(new byte[]{}, 95), codeId);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 17), trackTag);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 155), clientType);
			jsonObject.put(StringDecoder.decode(new byte[]{}, 244), adType);
		} catch (Exception ignored) {
		}
		return jsonObject;
	}

	/**
	 * Duration, device info and app id in a serialized extra object with the ad fields.
	 */
	public static void reportDurationEvent(AdInfo4 adInfo2, String clientType, String eventType, final long duration) {
		if (adInfo2 == null) {
			return;
		}
		AdStatsReporter.sendEventWithCallback(adInfo2, clientType, eventType, new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				JSONObject extraJSON = new JSONObject();
				extraJSON.put(TextDecoder.decode(new byte[]{}, 101), duration);
				extraJSON.put(TextDecoder.decode(new byte[]{}, 46), DeviceInfo3.getDeviceInfo());
				extraJSON.put(StringDecoder.decode(new byte[]{}, 179), AdSdkManager.getInstance().getAppId());
				AdJsonHelper.appendAdInfo(extraJSON, adInfo2);
				jsonObject.put(StringDecoder.decode(new byte[]{}, 205), extraJSON.toString());
			}
		});
	}

	/**
	 * Wraps the single word in a one-element list for the dislike manager. The debug log includes
	 * the dislike info's id.
	 */
	public static void reportDislikeItem(DislikeInfo dislikeInfo, FilterNode filterWord) {
		List<FilterNode> filterWordList = new ArrayList<>();
		filterWordList.add(filterWord);
		AppContext.getDislikeManager().report(dislikeInfo, filterWordList);
		if (Logger2.isDebug()) {
			Logger2.log(StringDecoder.decode(new byte[]{},
					229), StringDecoder.decode(new byte[]{}, 176) + dislikeInfo.getId());
		}
	}

	/**
	 * Sends nothing when the label is empty or the ad or json is null. Code id and name come from
	 * the json when present there and from the ad otherwise. A still-null value becomes "". The
	 * caller's json gains the device id, the tag and two decoded pairs. A failure there is logged
	 * and the event is still sent.
	 */
	public static void reportWithContext(Context context, AdInfo4 adInfo2, String tag, String label, JSONObject jsonObject) {
		if (TextUtils.isEmpty(label)) {
			return;
		}
		if (adInfo2 == null) {
			return;
		}
		if (jsonObject == null) {
			return;
		}
		Object codeId = jsonObject.opt(StringDecoder.decode(new byte[]{}, 116));
		if (codeId == null) {
			codeId = adInfo2.getCodeId();
		}
		// optString gives an empty string for a missing key, which selects the decoded default
		// category.
		String category = jsonObject.optString(TextDecoder.decode(new byte[]{}, 225));
		if (TextUtils.isEmpty(category)) {
			category = StringDecoder.decode(new byte[]{}, 227);
		}
		Object name = jsonObject.opt(StringDecoder.decode(new byte[]{}, 17));
		if (name == null) {
			name = adInfo2.getAdName();
		}
		try {
			jsonObject.putOpt(TextDecoder.decode(new byte[]{}, 143), DeviceUtils.getDeviceId(context));
			jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 74),
					StringDecoder.decode(new byte[]{}, 150));
			jsonObject.putOpt(TextDecoder.decode(new byte[]{}, 4), TextDecoder.decode(new byte[]{}, 111));
			jsonObject.putOpt(TextDecoder.decode(new byte[]{}, 56), tag);
		} catch (Exception e) {
			Logger2.logError(e.getMessage());
		}
		String lab = codeId == null ? "" : String.valueOf(codeId);
		String nm = name == null ? "" : String.valueOf(name);
		new EventReport.Builder()
				.setLabel(lab)
				.setCategory(category)
				.setName(nm)
				.setEventId(tag).setExtra(jsonObject).setTag(label).send(new EventCallback() {
					@Override
					public void fill(JSONObject jsonObject) throws JSONException {

					}
				});
	}

	/**
	 * startTime is nested in a serialized extra object with the ad fields.
	 */
	public static void reportStartTime(final long startTime, AdInfo4 adInfo2) {
		if (adInfo2 == null) {
			return;
		}
		AdStatsReporter.sendEventWithCallback(adInfo2, StringDecoder.decode(new byte[]{}, 108),
				TextDecoder.decode(new byte[]{}, 46), new EventCallback() {
					@Override
					public void fill(JSONObject jsonObject) throws JSONException {
						JSONObject extraJSON = new JSONObject();
						extraJSON.put(StringDecoder.decode(new byte[]{}, 118), startTime);
						AdJsonHelper.appendAdInfo(extraJSON, adInfo2);
						jsonObject.put(StringDecoder.decode(new byte[]{}, 61), extraJSON.toString());
					}
				});
	}

	/**
	 * The tag comes from the ad's type name. extra is mutated by appendAdInfo and nested as an
	 * object, not a string.
	 */
	public static void reportJsonWithHs(AdInfo4 adInfo2, String type, final JSONObject extra) {
		String tag = SystemUtils.getTypeName(adInfo2);
		sendEventWithCallback(adInfo2, tag, type, new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				if (extra != null) {
					AdJsonHelper.appendAdInfo(extra, adInfo2);
					jsonObject.put(StringDecoder.decode(new byte[]{}, 29), extra);
				}
			}
		});
	}

	/**
	 * startTime and effect go at top level. The optional map is copied into a serialized extra
	 * object with the ad fields.
	 */
	public static void reportMultiField(AdInfo4 adInfo2, String clientType, String key
			, final long startTime, final int effect, final Map<String, Object> extraMap) {
		sendEventWithCallback(adInfo2, clientType, key, new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				jsonObject.put(TextDecoder.decode(new byte[]{}, 239), startTime);
				jsonObject.put(StringDecoder.decode(new byte[]{}, 155), effect);

				if (extraMap != null) {
					JSONObject extraJSON = new JSONObject();
					for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
						extraJSON.put(entry.getKey(), entry.getValue());
					}
					AdJsonHelper.appendAdInfo(extraJSON, adInfo2);
					jsonObject.put(StringDecoder.decode(new byte[]{}, 84), extraJSON.toString());
				}
			}
		});
	}

	/**
	 * Sends nothing when the ad or jsonObj is null. jsonObj is mutated by appendAdInfo.
	 */
	public static void reportLongJson(AdInfo4 adInfo2, String type, String adType, final long duration, final JSONObject jsonObj) {
		if (adInfo2 == null) {
			return;
		}
		if (jsonObj == null) {
			return;
		}
		sendEventWithCallback(adInfo2, type, adType, new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				jsonObject.put(TextDecoder.decode(new byte[]{}, 144), duration);
				AdJsonHelper.appendAdInfo(jsonObj, adInfo2);
				jsonObject.put(TextDecoder.decode(new byte[]{}, 158), jsonObj.toString());
			}
		});
	}

	/**
	 * Sends with no AdInfo4: signature becomes the label and the version string the name. There is
	 * no callback, and a debug log follows.
	 */
	public static void reportPair(String signature, String gmAdNetWorkSdkVersion, String eventType, String tag) {
		new EventReport.Builder()
				.setEventId(eventType)
				.setTag(tag)
				.setLabel(signature)
				.setName(gmAdNetWorkSdkVersion)
				.send(null);
		if (Logger2.isDebug()) {
			Logger2.log(TextDecoder.decode(new byte[]{}, 0), TextDecoder.decode(new byte[]{}, 96) + eventType + StringDecoder.decode(new byte[]{},
					9) + tag + TextDecoder.decode(new byte[]{}, 108) + signature);
		}
	}

	/**
	 * mvJO stays null unless the ad has media info or e is non-null. A null mvJO still sends the
	 * base event through sendEventWithJson. Put failures are swallowed. For example, no media info
	 * and a non-null e gives an object holding only the message.
	 */
	public static void reportError(AdInfo4 ad, String clientType, String adType, Throwable e) {
		JSONObject mvJO = null;
		MediaInfo mediaInfo = ad.getMediaInfo();
		try {
			if (mediaInfo != null) {
				mvJO = new JSONObject();
				mvJO.put(StringDecoder.decode(new byte[]{}, 225), mediaInfo.getStatus());
			}
		} catch (Throwable e1) {

		}

		if (e != null) {
			if (mvJO == null) {
				mvJO = new JSONObject();
			}
			try {
				mvJO.put(TextDecoder.decode(new byte[]{}, 74),
						e.getMessage());
			} catch (Exception e2) {

			}
		}


		sendEventWithJson(ad, clientType, adType, mvJO);
	}

	/**
	 * nnuJson is built before sending. An empty price leaves it empty without ad fields, but it is
	 * still nested as an object.
	 */
	public static void reportStringField(AdInfo4 adInfo2, String clientType, String adType, final String price) {
		final JSONObject nnuJson = new JSONObject();
		try {
			if (!TextUtils.isEmpty(price)) {
				nnuJson.put(TextDecoder.decode(new byte[]{}, 154), price);
				AdJsonHelper.appendAdInfo(nnuJson, adInfo2);
			}
		} catch (Throwable t) {

		}
		sendEventWithCallback(adInfo2, clientType, adType, new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				jsonObject.put(StringDecoder.decode(new byte[]{}, 224), nnuJson);
			}
		});
	}

	/**
	 * eventExtraJSON must be non-null because optString is called on it directly. Its type string
	 * feeds getPriceFromString for the time difference. The builder carries the signature as
	 * category, showTime as label and extraValue as value.
	 */
	public static void reportTimedPair(String signature, String eventType, String tag, final long showTime, final long extraValue, final JSONObject eventExtraJSON) {
		String type = eventExtraJSON.optString(TextDecoder.decode(new byte[]{}, 48));
		float timeDiff = Double.valueOf(System.currentTimeMillis() / 1000 - SystemUtils.getPriceFromString(type)).floatValue();
		new EventReport.Builder()
				.setEventId(eventType)
				.setTag(tag)
				.setCategory(signature)
				.setLabel(String.valueOf(showTime))
				.setValue(String.valueOf(extraValue))
				.setExtra(eventExtraJSON)
				.send(new EventCallback() {
					@Override
					public void fill(JSONObject jsonObject) throws JSONException {
						JSONObject extraJSON = new JSONObject();
						// If the event JSON already holds a string under this decoded key, that
						// string is parsed as the starting extra object. Otherwise a fresh object
						// is used. Invalid JSON there throws JSONException out of fill.
						String extraJSON2 = jsonObject.optString(TextDecoder.decode(new byte[]{}, 127), null);
						if (extraJSON2 != null) {
							extraJSON = new JSONObject(extraJSON2);
						}
						extraJSON.put(TextDecoder.decode(new byte[]{}, 39),
								AdMetaBuilder.build(AppContext.getContext(),
										SystemUtils.typeNameToCode(eventType)).toString());
						extraJSON.put(TextDecoder.decode(new byte[]{}, 11), 1);
						jsonObject.put(StringDecoder.decode(new byte[]{}, 134), extraJSON.toString());
						jsonObject.put(TextDecoder.decode(new byte[]{}, 84), eventType);
						// The clamped time difference is added only when tag equals one decoded
						// value.
						if (StringDecoder.decode(new byte[]{}, 35).equals(tag)) {
							jsonObject.putOpt(TextDecoder.decode(new byte[]{}, 224), (timeDiff > 0) ? timeDiff : 0);
						}
					}
				});
		if (Logger2.isDebug()) {
			Logger2.log(TextDecoder.decode(new byte[]{}, 26), TextDecoder.decode(new byte[]{}, 38));
		}
	}

	/**
	 * Parses jsonStr into an ad. A parse error or a null result sends nothing and leaves the store
	 * unchanged. After the event, two KeyValueStore entries are reset to 0L and "".
	 */
	public static void reportLoaded(final long cost, String clientType, String jsonStr) {
		AdInfo4 adInfo2 = null;
		try {
			JSONObject adObj = new JSONObject(jsonStr);
			adInfo2 = AdParser.parse(adObj);
		} catch (Throwable ignored) {
		}
		if (adInfo2 == null) {
			return;
		}
		sendEventWithCallback(adInfo2, clientType, TextDecoder.decode(new byte[]{}, 52), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				jsonObject.put(TextDecoder.decode(new byte[]{}, 136), cost);
			}
		});
		KeyValueStore store = AdSettings.getStore();
		store.put(StringDecoder.decode(new byte[]{}, 120), 0L);
		store.put(TextDecoder.decode(new byte[]{}, 79), "");
	}

	/**
	 * putOpt leaves out the extra key when extra is null.
	 */
	public static void reportIntString(AdInfo4 adInfo2, String clientType, final int type,
			final String extra) {
		sendEventWithCallback(adInfo2, clientType, TextDecoder.decode(new byte[]{}, 143), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				JSONObject extraJSON = new JSONObject();
				extraJSON.putOpt(TextDecoder.decode(new byte[]{}, 110), type);
				extraJSON.putOpt(StringDecoder.decode(new byte[]{}, 176), extra);

				jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 83), extraJSON.toString());
			}
		});
	}

	/** The player engine's log of one play, under the ad's tag. */
	public static void reportPlayerLog(android.content.Context context, AdInfo4 adInfo2, String tag, String label, JSONObject log) {
		// Goes through sendEventWithJson, so log gains the ad fields and is sent as a string. A
		// null log sends the base event.
		reportJsonEvent(adInfo2, tag, label, log);
	}

	/**
	 * useTime goes at top level and extra is nested in a serialized object, left out when null.
	 */
	public static void reportLongString(AdInfo4 adInfo2, String clientType, final long useTime,
			final String extra) {
		sendEventWithCallback(adInfo2, clientType, StringDecoder.decode(new byte[]{}, 71), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				jsonObject.put(TextDecoder.decode(new byte[]{}, 98), useTime);
				JSONObject extraJSON = new JSONObject();
				extraJSON.putOpt(TextDecoder.decode(new byte[]{}, 63), extra);
				jsonObject.putOpt(StringDecoder.decode(new byte[]{}, 102), extraJSON.toString());
			}
		});
	}

	/**
	 * putOpt leaves out a null error or errorMsg, while requestTimes is always present.
	 */
	public static void reportIntStringString(AdInfo4 adInfo2, String tag, final int requestTimes, final String error,
			final String errorMsg) {
		AdStatsReporter.sendEventWithCallback(adInfo2, tag, TextDecoder.decode(new byte[]{}, 119), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				JSONObject extraJSON = new JSONObject();
				extraJSON.putOpt(TextDecoder.decode(new byte[]{}, 182), requestTimes);
				extraJSON.putOpt(TextDecoder.decode(new byte[]{}, 126), error);
				extraJSON.putOpt(TextDecoder.decode(new byte[]{}, 36), errorMsg);
				jsonObject.putOpt(TextDecoder.decode(new byte[]{}, 186), extraJSON.toString());
			}
		});
	}

	/**
	 * type is put into the caller's jsonObj before it is serialized. No ad fields are appended
	 * here, and duration is always written.
	 */
	public static void reportLongJsonString(AdInfo4 adInfo2, String tag, final long duration, final JSONObject jsonObj, final String type) {
		AdStatsReporter.sendEventWithCallback(adInfo2, tag, TextDecoder.decode(new byte[]{}, 217), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				if (jsonObj != null) {
					jsonObj.putOpt(TextDecoder.decode(new byte[]{}, 151), type);
					jsonObject.putOpt(TextDecoder.decode(new byte[]{}, 90), jsonObj.toString());
				}
				jsonObject.put(StringDecoder.decode(new byte[]{}, 135), duration);
			}
		});
	}

	/**
	 * Sends nothing for a null ad or a source type other than 1.
	 */
	public static void reportAdDetail(AdInfo4 adInfo2, String type, final int randomCount, final int neighborCount,
			final int needHoldUpInternal, final boolean crowdFixEnable) {
		if (adInfo2 == null) {
			return;
		}
		if (adInfo2.getSourceType() != 1) {
			return;
		}
		AdStatsReporter.sendEventWithCallback(adInfo2, type, TextDecoder.decode(new byte[]{}, 253), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				JSONObject extraJSON = new JSONObject();
				// Starts from needHoldUpInternal and is raised to 2 only when the config URL
				// starts with neither of two decoded prefixes, crowd mode is 1 and the value is
				// non-zero. For example, 1 with crowd mode 1 becomes 2, while 1 with crowd mode 0
				// stays 1. Without a config item it stays unchanged.
				int splshtarg = needHoldUpInternal;
				int crm = adInfo2.getCrowdMode();
				extraJSON.put(StringDecoder.decode(new byte[]{}, 6), crm);
				extraJSON.put(TextDecoder.decode(new byte[]{}, 73), randomCount);
				extraJSON.put(StringDecoder.decode(new byte[]{}, 184), neighborCount);
				extraJSON.put(TextDecoder.decode(new byte[]{}, 151), AdSettings3.getDisplayMode(adInfo2));
				extraJSON.put(TextDecoder.decode(new byte[]{}, 164), crowdFixEnable);
				FrequencyConfig frequencyConfig = adInfo2.getFrequencyConfig();
				if (frequencyConfig != null) {
					extraJSON.putOpt(StringDecoder.decode(new byte[]{}, 87), frequencyConfig.toJson());
				}
				AdConfigItem configItem = adInfo2.getConfigItem();
				if (configItem != null) {
					String icv = configItem.getUrl();
					// URLs longer than 500 characters are cut to their first 500, so a
					// 620-character URL is stored shortened.
					if (configItem != null && icv.length() > 500) {
						icv = icv.substring(0, 500);
					}
					extraJSON.put(TextDecoder.decode(new byte[]{}, 175), icv);

					if (!icv.startsWith(TextDecoder.decode(new byte[]{},
							12)) && !icv.startsWith(StringDecoder.decode(new byte[]{}, 77))) {
						if (crm == 1 && splshtarg != 0) {
							splshtarg = 2;
						}
					}
				}
				extraJSON.put(TextDecoder.decode(new byte[]{}, 143), splshtarg);
				jsonObject.putOpt(TextDecoder.decode(new byte[]{}, 233), extraJSON.toString());
			}
		});
	}

	/**
	 * Exceptions inside fill are caught and logged.
	 */
	public static void reportIntCount(AdInfo4 adInfo2, String adType, final int count) {
		sendEventWithCallback(adInfo2, adType, StringDecoder.decode(new byte[]{}, 140), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject1) throws JSONException {
				try {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put(TextDecoder.decode(new byte[]{}, 95), count);
					AdJsonHelper.appendAdInfo(jsonObject, adInfo2);
					jsonObject1.putOpt(StringDecoder.decode(new byte[]{}, 248), jsonObject.toString());
				} catch (Exception e) {
					Logger2.printStack(e);
				}
			}
		});
	}

	/**
	 * The frequency config id is added only when the ad has one.
	 */
	public static void reportTypeInfo(final int errorCode, String tag, AdInfo4 adInfo2) {
		if (adInfo2 == null) {
			return;
		}
		sendEventWithCallback(adInfo2, tag, TextDecoder.decode(new byte[]{}, 77), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				JSONObject extraJSON = new JSONObject();
				extraJSON.put(TextDecoder.decode(new byte[]{}, 173), errorCode);
				FrequencyConfig frequencyConfig = adInfo2.getFrequencyConfig();
				if (frequencyConfig != null) {
					extraJSON.put(TextDecoder.decode(new byte[]{}, 192), frequencyConfig.getId());
				}
				jsonObject.put(StringDecoder.decode(new byte[]{}, 44), extraJSON.toString());
			}
		});
	}

	/**
	 * Sends a constant flag of 1 in a serialized extra object.
	 */
	public static void reportSimpleFlag(String tag, AdInfo4 adInfo2) {
		if (adInfo2 == null) {
			return;
		}
		sendEventWithCallback(adInfo2, tag, TextDecoder.decode(new byte[]{}, 7), new EventCallback() {
			@Override
			public void fill(JSONObject jsonObject) throws JSONException {
				JSONObject extraJSON = new JSONObject();
				extraJSON.put(StringDecoder.decode(new byte[]{}, 203), 1);
				jsonObject.put(TextDecoder.decode(new byte[]{}, 18), extraJSON.toString());
			}
		});
	}

	/**
	 * Nests name, package, version name and code, channel, install and update times under one key
	 * of jsonObject. Permissions are added only when non-null and non-empty. A JSONException is
	 * swallowed, and jsonObject then lacks the app info key.
	 */
	public static void reportAppInfo(JSONObject jsonObject) {
		JSONObject jsonObject2 = new JSONObject();
		try {
			jsonObject2.put(StringDecoder.decode(new byte[]{}, 131), AdSdkManager.getInstance().getAppInfo().getAppName());
			jsonObject2.put(StringDecoder.decode(new byte[]{}, 110), AdSdkManager.getInstance().getAppInfo().getPackageName());
			jsonObject2.put(StringDecoder.decode(new byte[]{}, 93), AdSdkManager.getInstance().getAppInfo().getVersionName());
			jsonObject2.put(TextDecoder.decode(new byte[]{}, 49), AdSdkManager.getInstance().getAppInfo().getVersionCode());
			jsonObject2.put(StringDecoder.decode(new byte[]{}, 143), AdSdkManager.getInstance().getAppInfo().getChannel());
			jsonObject2.put(StringDecoder.decode(new byte[]{}, 185),
					AdSdkManager.getInstance().getAppInfo().getInstallTime());
			jsonObject2.put(StringDecoder.decode(new byte[]{},
					37), AdSdkManager.getInstance().getAppInfo().getUpdateTime());
			if (AdSdkManager.getInstance().getAppInfo().getPermissions() != null && !AdSdkManager.getInstance().getAppInfo().getPermissions().isEmpty()) {
				JSONObject permissionInfo = new JSONObject();
				for (Map.Entry<String, Object> entry : AdSdkManager.getInstance().getAppInfo().getPermissions()
						.entrySet()) {
					permissionInfo.put(entry.getKey(), entry.getValue());
				}
				jsonObject2.put(TextDecoder.decode(new byte[]{}, 99), permissionInfo);
			}
			jsonObject.put(StringDecoder.decode(new byte[]{}, 245), jsonObject2);
		} catch (JSONException e) {

		}
	}

	public static void reportNoop(AdInfo4 adInfo2) {

	}

}
