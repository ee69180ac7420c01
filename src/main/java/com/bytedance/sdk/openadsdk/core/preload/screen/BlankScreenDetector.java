/*
 * Detects a mostly white WebView area from a JSON config. isEnabled gates the check on two config
 * values. checkWebView then draws the WebView's parent into a reduced RGB_565 bitmap on the
 * calling thread, but only when memory allows. A background task scales that bitmap down, counts
 * exactly white pixels, and sends an event when more than 95 percent are white. Each bitmap is
 * recycled once it has been used.
 */
package com.bytedance.sdk.openadsdk.core.preload.screen;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.openadsdk.core.AppConfigManager;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.ViewUtils;

import com.text.codec.util.StringDecoder;
import strings.codec.text.decode.impl.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class BlankScreenDetector {
	/**
	 * Config JSON; null means disabled and an empty string from toString.
	 */
	private JSONObject data;

	/**
	 * Static bridge that gives the background task access to the private reportIfBlank.
	 */
	public static void analyzeBitmap(BlankScreenDetector blankScreenDetector, Bitmap screenshot, AdInfo4 adInfo) throws JSONException {
		blankScreenDetector.reportIfBlank(screenshot, adInfo);
	}

	@Override
	public String toString() {
		if (this.data == null) {
			return "";
		}
		return this.data.toString();
	}

	public boolean isEnabled() {
		if (this.data == null) {
			return false;
		}

		// A missing or non-positive integer option disables detection, because optInt returns 0
		// when the key is absent.
		if (this.data.optInt(TextDecoder.decode(new byte[]{}, 78)) <= 0) {
			return false;
		}

		// A missing second option reaches isViewVisible as NaN, since optDouble returns NaN for an
		// absent key.
		return ViewUtils.isViewVisible((float) this.data.optDouble(TextDecoder.decode(new byte[]{}, 35)), false);
	}

	/**
	 * Returns null for empty or unparseable text; fromJson itself performs no validation.
	 */
	public static BlankScreenDetector fromJsonString(String jsonString) {
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}

		try {
			return fromJson(new JSONObject(jsonString));
		} catch (JSONException e) {
			return null;
		}
	}

	public static BlankScreenDetector fromJson(JSONObject json) {
		BlankScreenDetector detector = new BlankScreenDetector();
		detector.data = json;
		return detector;
	}

	public void checkWebView(final WebView webview, final AdInfo4 adInfo) {
		if (!isEnabled()) {
			return;
		}

		if (webview == null) {
			return;
		}

		try {
			System.currentTimeMillis();

			// Capture runs only on API 28 and above, and only for hardware-layer WebViews.
			if (Build.VERSION.SDK_INT < 28) {
				return;
			}

			// local WebView 不是 hardware layer
			if (webview.getLayerType() != View.LAYER_TYPE_HARDWARE) {
				return;
			}

			final View webviewParentView = (View) webview.getParent();
			if (webviewParentView == null) {
				return;
			}

			// Takes 60 percent of the parent's measured size, e.g. 1080x1920 gives 648x1152; the
			// unscaled canvas keeps only the top-left region of the drawing.
			final int subViewWidth = (int) (webviewParentView.getMeasuredWidth() * 0.6);
			final int subViewHeight = (int) (webviewParentView.getMeasuredHeight() * 0.6);
			if (!hasEnoughMemory(AppConfigManager.getContext(), subViewWidth, subViewHeight)) {
				// skip screenshot
				return;
			}

			// RGB_565 uses 2 bytes per pixel.
			final Bitmap screenshot = Bitmap.createBitmap(subViewWidth, subViewHeight, Bitmap.Config.RGB_565);
			final Canvas screenshotCanvas = new Canvas(screenshot);
			// 先截图，再派发任务在后台线程做分析
			webviewParentView.draw(screenshotCanvas);
			System.currentTimeMillis();

			// The bitmap now belongs to the task, whose finally block recycles it unless
			// reportIfBlank already has.
			TaskExecutor.submit(new NamedRunnable("") {
				@Override
				public void run() {
					try {
						System.currentTimeMillis();
						BlankScreenDetector.analyzeBitmap(BlankScreenDetector.this, screenshot, adInfo);
						System.currentTimeMillis();
					} catch (Throwable e) {
						e.getMessage();
					} finally {
						try {
							if (!screenshot.isRecycled()) {
								screenshot.recycle();
							}
						} catch (Throwable ee) {
							// pass
						}
					}
				}
			});
		} catch (Throwable e) {
			e.getMessage();
		}
	}

	private void reportIfBlank(Bitmap screenshot, AdInfo4 adInfo) throws JSONException {
		Matrix matrix = new Matrix();
		// Scales each side by 0.4, so 648x1152 shrinks to about 259x461 and fewer pixels are read.
		matrix.setScale(0.4f, 0.4f);

		Bitmap bitmap = Bitmap.createBitmap(
				screenshot,
				0,
				0,
				screenshot.getWidth(),
				screenshot.getHeight(),
				matrix,
				true
		);
		// The scaled copy holds the pixels now, so the source is freed early.
		try {
			// 资源已拷贝到新的 bitmap，此时释放 srcBmp
			screenshot.recycle();
		} catch (Throwable e) {
			e.getMessage();
		}

		float areaPixels = bitmap.getWidth() * bitmap.getHeight();
		float whitePixels = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				int color = bitmap.getPixel(x, y);
				// Only exact opaque white counts; near-white pixels do not.
				if (color == Color.WHITE) {
					whitePixels++;
				}
			}
		}
		try {
			// 计算完毕，释放压缩后的 bitmap
			bitmap.recycle();
		} catch (Throwable e) {
			e.getMessage();
		}
		// Percentage of white pixels, e.g. 96,000 of 100,000 gives 96, which passes the
		// strictly-greater check against 95.
		float ratio = (whitePixels / areaPixels) * 100F;
		// 白色（空白屏）占比超过 95% 时上报
		if (ratio > 95F) {
			JSONObject obj = new JSONObject();
			// Without adInfo the empty object is still reported.
			if (adInfo != null) {
				obj.put(TextDecoder.decode(new byte[]{}, 213), adInfo.getTrackTag());
				obj.put(TextDecoder.decode(new byte[]{}, 162), adInfo.getTrackLabel());
				obj.put(TextDecoder.decode(new byte[]{}, 93), adInfo.getTrackExtra());
			}
			EventReporter.getInstance().reportRawJson(obj);
		}
	}

	/**
	 * Returns false when the system reports low memory or when any call throws.
	 */
	public boolean hasEnoughMemory(Context context, int subViewWidth, int subViewHeight) {
		try {
			ActivityManager am = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 220));
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			// The required free memory is the largest of 2 percent of total memory, 50 MiB and
			// four bytes per captured pixel, and availMem must exceed it; for 648x1152 the pixel
			// term is about 2.99 MB, so on a 4 GiB device the floor of about 82 MiB decides.
			if (mi.lowMemory) {
				return false;
			}

			// （以字节为单位）
			// 期望的最小“可用内存”
			long minimumAvailMem = (long) Math.max(
					// 总内存的 2% 作为“期望的最小可用内存”
					(mi.totalMem * 0.02),
					50 * 1024 * 1024
			);

			// ARGB_8888 模式每个像素占 4 字节内存
			// 应用内使用 RGB_565 模式
			final long estimateScreenMemUsage = Math.max(
					(long) (subViewWidth * subViewHeight * 2 * 2f),
					minimumAvailMem
			);
			// 在满足“期望的最小可用内存”后有足够多的剩余内存
			return mi.availMem > estimateScreenMemUsage;
		} catch (Exception e) {
			return false;
		}
	}
}
