/*
 * Loads an external SDK through reflection and drives its render call for an ad. A single lazily
 * created instance decides at construction whether the SDK is available by comparing a static
 * string field of a reflected class against a threshold. invokeRender checks the ad and its media
 * info, then calls initSdk with the media description to obtain and cache the SDK object. It then
 * builds a reflected request object holding the template id and render data, reports stats, and
 * invokes the SDK's render method. Failures go to the callback, to a toast posted through
 * TaskExecutor, and to a tagged event sent by reportError.
 */
package com.bytedance.sdk.openadsdk.core.deeplink;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.component.utils.ReflectUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.MediaInfo;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.report.PlayableReporter;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.video.AdEventData;
import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import com.bytedance.sdk.openadsdk.stats.event.JsonProvider;
import com.text.cipher.runtime.StringCipher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import app.text.crypto.runtime.StringDecoder;

import org.json.JSONObject;

/**
 * 外部 SDK 加载器与渲染控制类
 * 负责处理外部 SDK 的加载、初始化及渲染逻辑
 */
public final class ExternalSdkLoader {

    /**
     * Set only after the reflected loader method returns; it stays null when any init check fails,
     * and invokeRender treats null as a render failure.
     */
    private Object sdkInstance; // 缓存反射加载得到的 SDK 实例
    /**
     * Written only in the constructor; it stays false when the reflected class or field is missing
     * or the field value is not a String.
     */
    private boolean available = false;
    /**
     * Becomes true only after a successful load, so later initSdk calls return at once and reuse
     * sdkInstance.
     */
    private AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Limits initSdk to three attempts: getAndDecrement yields 3, 2 and 1 for the first three
     * calls, and from then on 0 or less, which makes initSdk return without trying.
     */
    private AtomicInteger retryCount = new AtomicInteger(3);
    private AtomicBoolean reported = new AtomicBoolean(false);

    // -------------------------------------------------------
    // 单例模式实现 (线程安全)
    // -------------------------------------------------------
    private static volatile ExternalSdkLoader instance;

    /**
     * 初始化构造函数，通过反射读取静态字段并判断是否可用
     */
    private ExternalSdkLoader() {
        try {
            Class<?> targetClass = Class.forName(StringCipher.decode(new byte[]{125, 18, 125, 94, 34, 121, 5, -51, -120, -118, -52, 123, 94, 121, 53, -51, 61, -64, 12, 26, -74, -53, 23, -73, -8, 18, 51, 54, -33, 19, -91, -7, -41, -91, -110, 70, -94, 40}, 175));
            Field field = targetClass.getDeclaredField(StringDecoder.decode(new byte[]{}, 157));
            // get(null) reads a static field; an instance field or an inaccessible field throws,
            // and the catch then leaves available false.
            Object fieldValue = field.get(null);
            if (fieldValue instanceof String) {
                String actual = (String) fieldValue;
                String threshold = StringCipher.decode(new byte[]{}, 92);
                // compareTo is lexicographic on the lowercased text, not numeric, so for example
                // "10" sorts before "9".
                int ret = threshold.toLowerCase(Locale.ROOT).compareTo(actual.toLowerCase(Locale.ROOT));
                // 忽略大小写比较：阈值不大于字段值时判定为可用
                available = !(ret > 0);
            }
        } catch (Throwable throwable) {
            // Any reflection failure, including a missing class, keeps the SDK marked unavailable.
            available = false;
        }
    }

    /**
     * 通过任务执行器弹出加载/渲染失败的提示
     */
    private void reportLoadFailure() {
        // The toast is handed to TaskExecutor instead of being shown on the calling thread.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(AppContext.getContext(), StringDecoder.decode(new byte[]{}, 135), 1, 17, 0, 0);
            }
        });
    }

    /**
     * 获取单例实例
     */
    public static ExternalSdkLoader getInstance() {
        // Double-checked locking: the volatile field lets other threads see a fully constructed
        // instance once it is non-null.
        if (instance == null) {
            synchronized (ExternalSdkLoader.class) {
                if (instance == null) {
                    instance = new ExternalSdkLoader();
                }
            }
        }
        return instance;
    }

    /**
     * 检查宿主设备上是否安装了目标包名的应用
     */
    private boolean isAppInstalled() {
        Context context = AppContext.getContext();
        // Without an application context the app counts as not installed.
        if (context == null) return false;

        PackageManager pm = context.getPackageManager();
        // 构建一个针对目标包名的通用搜索 Intent
        Intent intent = new Intent(StringCipher.decode(new byte[]{}, 115));
        intent.addCategory(StringCipher.decode(new byte[]{}, 35));
        String packageName = StringCipher.decode(new byte[]{}, 195);
        intent.setPackage(packageName);
        // Any activity that matches the action and category within the target package counts as
        // installed.
        if (pm.queryIntentActivities(intent, 0).size() > 0) {
            return true;
        }

        // When checkStoragePermission returns true, the method answers false without the second
        // check; otherwise SystemUtils.isPackageInstalled decides.
        if (SystemUtils.checkStoragePermission(context)) return false;
        return SystemUtils.isPackageInstalled(packageName);
    }

    /**
     * 获取 SDK 可用状态
     */
    public int getAvailability() {
        return available ? 1 : 0;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * 核心加载逻辑：通过反射调用目标静态方法进行初始化
     */
    private void initSdk(String version) {
        // The retry budget is decremented before the version, install and availability checks, so
        // each of those early failures also uses up one of the three attempts.
        if (loaded.get()) return;
        if (retryCount.getAndDecrement() <= 0) return;

        // Each precheck reports its own event code and returns with sdkInstance still null.
        if (TextUtils.isEmpty(version)) {
            reportError(StringDecoder.decode(new byte[]{}, 80), StringCipher.decode(new byte[]{}, 96));
            return;
        }
        if (!isAppInstalled()) {
            reportError(StringDecoder.decode(new byte[]{}, 201), StringCipher.decode(new byte[]{}, 83));
            return;
        }
        if (!available) {
            reportError(StringDecoder.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 171));
            return;
        }

        try {
            // 第一步：查找目标方法
            Method loaderMethod = ReflectUtils.findMethod(StringDecoder.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 223), Context.class, String.class);

            // If the loader method is not found, nothing is reported and the attempt is still
            // spent.
            if (loaderMethod != null) {

                // 第二步：获取 Context 对象
                Object context = null;
                // Context is resolved in order: the bridge function with a type 3 request
                // expecting a Context, then AppContext, then one of two reflected static
                // no-argument methods.
                Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridgeFunction();
                if (function != null) {
                    SparseArray<Object> param = AdRequestFactory.create()
                            .type(3)
                            .resultType(Context.class)
                            .build();
                    context = function.apply(param);
                }
                if (context == null) {
                    context = AppContext.getContext();
                }
                // 第三步：特殊兼容处理（多层 Context 降级策略）
                boolean sameKey = StringDecoder.decode(new byte[]{}, 59).equals(StringDecoder.decode(new byte[]{}, 44));
                // sameKey selects exactly one of these two fallback branches, and each one runs
                // only when no context has been found yet.
                if (!sameKey && context == null) {
                    Method fallbackMethod = ReflectUtils.findMethod(StringDecoder.decode(new byte[]{}, 153), StringCipher.decode(new byte[]{}, 51));
                    if (fallbackMethod != null) context = fallbackMethod.invoke(null);
                }
                if (sameKey && context == null) {
                    Method alternateMethod = ReflectUtils.findMethod(StringCipher.decode(new byte[]{-45, -68, -45, -16, -102, -35, -92, 121, 119, 109, 52, -125, -92, -98, -103, 96, -106, 101, -23, -40, 68, 19, -111, 34, 65, -86, -106, -109, 126, -92, 18, 117, 26, 70, 96, -72, 66}, 198), StringCipher.decode(new byte[]{}, 198));
                    if (alternateMethod != null) {
                        context = alternateMethod.invoke(null);
                    }
                }

                // Returning here leaves loaded false, so a later call can try again while attempts
                // remain.
                if (context == null) {
                    reportError(StringDecoder.decode(new byte[]{57, 53, 84, 74, 114, 99, 117, 99, 43, 103, 53, 73, 82, 82, 55, 114, 10}, 132), StringDecoder.decode(new byte[]{}, 238));
                    return;
                }

                // 第四步：执行方法反射调用
                this.sdkInstance = loaderMethod.invoke(null, context, version);

                // Success is also sent through reportError, with an empty message so no JSON
                // payload is attached; loaded is set only after this report.
                reportError(StringDecoder.decode(new byte[]{100, 120, 82, 74, 76, 85, 115, 99, 101, 111, 55, 100, 120, 74, 85, 61, 10}, 48), "");
                loaded.set(true);
            }
        } catch (Throwable e) {
            // Any exception from lookup or invocation is reported with its message appended, and
            // loaded stays false.
            reportError(StringDecoder.decode(new byte[]{}, 240), new StringBuilder(StringDecoder.decode(new byte[]{}, 226)).append(e.getMessage()).toString());
        }
    }

    /**
     * 上报调试/错误信息 (由事件上报模块处理)
     */
    private void reportError(String code, String message) {
        try {
            AdEventData event = AdEventData.create();
            // A non-empty message is wrapped in a one-key JSON object and stored in the event's
            // image URL field.
            if (!TextUtils.isEmpty(message)) {
                JSONObject obj = new JSONObject();
                obj.put(StringCipher.decode(new byte[]{}, 116), message);
                event.setImageUrl(obj.toString());
            }
            event.setType(code);

            // The event is queued under the same code that is used as its type.
            EventReporter.getInstance().enqueueTagged(new JsonProvider() {
                @Override
                public JsonSerializable getData() {
                    return event;
                }
            }, code);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 执行外部 SDK 的渲染流程
     */
    public void invokeRender(AdInfo4 adInfo, String templateId, String renderData, AppOpenHandler.AppOpenCallback callback, String tag, boolean isVertical) {
        // callback must not be null, because every exit path calls it.
        try {
            // 1. 基础数据校验
            if (adInfo == null) {
                callback.onFailure();
                reportLoadFailure();
                return;
            }
            MediaInfo mediaInfo = adInfo.getMediaInfo();
            if (mediaInfo == null) {
                reportError(StringCipher.decode(new byte[]{}, 214), StringCipher.decode(new byte[]{}, 65));
                callback.onFailure();
                reportLoadFailure();
                return;
            }

            // 2. 确保 SDK 已初始化
            initSdk(mediaInfo.getDescription());
            // A null value here covers both a failed attempt now and exhausted retries; an
            // instance cached by an earlier call skips initialization entirely.
            if (sdkInstance == null) {
                callback.onFailure();
                reportLoadFailure();
                return;
            }

            // 3. 通过反射构造请求对象
            Class<?> requestClass = Class.forName(StringCipher.decode(new byte[]{}, 191));
            // newInstance needs an accessible no-argument constructor on the request class.
            Object requestObject = requestClass.newInstance();

            // A. 填充第一个字段
            Field templateIdField = requestClass.getDeclaredField(StringDecoder.decode(new byte[]{}, 159));
            templateIdField.setAccessible(true);
            templateIdField.set(requestObject, templateId);

            // B. 填充第二个字段
            Field renderDataField = requestClass.getDeclaredField(StringCipher.decode(new byte[]{}, 49));
            renderDataField.setAccessible(true);
            renderDataField.set(requestObject, renderData);

            // C. 填充第三个字段（读取失败时回退为 0）
            Field extraField = requestClass.getDeclaredField(StringCipher.decode(new byte[]{}, 53));
            extraField.setAccessible(true);
            // The third value is copied from another static field of the same class; if that field
            // is missing or unreadable, the Integer 0 is stored instead.
            try {
                Field field = requestClass.getDeclaredField(StringCipher.decode(new byte[]{}, 147));
                extraField.set(requestObject, field.get(null));
            } catch (Throwable ignored) {
                extraField.set(requestObject, 0);
            }

            // 4. 反射获取 SDK 实例的渲染方法
            Method renderMethod = sdkInstance.getClass().getMethod(StringDecoder.decode(new byte[]{112, 99, 67, 115, 120, 90, 47, 69, 112, 119, 61, 61, 10}, 243), requestClass.getSuperclass());
            // Status 2 and the stats reports are recorded before the render call, so they remain
            // even if the invoke throws.
            mediaInfo.setStatus(2);
            AdStatsReporter.reportError(adInfo, tag, StringDecoder.decode(new byte[]{108, 80, 71, 87, 54, 52, 47, 89, 112, 71, 81, 98, 66, 69, 79, 53, 107, 114, 50, 115, 83, 74, 100, 57, 117, 114, 52, 97, 101, 79, 78, 78, 67, 65, 61, 61, 10}, 222), (Throwable) null);
            Map<String, Object> extra = new HashMap<>();
            extra.put(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 129));
            AdStatsReporter.reportWithCommonParams(adInfo, tag, StringCipher.decode(new byte[]{-17, -97, -8, -101, -52, -121, -25, 32, 95, 82, 16, -7}, 20), extra);

            PlayableReporter.getInstance().submitReport(adInfo, tag, isVertical);

            // Render runs on the calling thread; onSuccess is posted only if it returns without
            // throwing.
            renderMethod.invoke(sdkInstance, requestObject);

            // 成功回调
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        } catch (Throwable e) {
            // Every failure after the early checks ends here with a report, onFailure and the
            // toast.
            reportError(StringCipher.decode(new byte[]{}, 226), new StringBuilder(StringDecoder.decode(new byte[]{}, 117)).append(e.getMessage()).toString());
            callback.onFailure();
            reportLoadFailure();
        }
    }
}
