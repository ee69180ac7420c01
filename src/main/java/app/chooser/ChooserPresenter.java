package app.chooser;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import app.bootstrap.Bootstrap;
import app.router.core.RouteMeta;
import app.router.core.Router;
import app.text.crypto.StringDecoder;
import app.util.Logger2;
import app.util.UriUtils;

import com.support.strings.codec.TextDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 多目标解析与顺序调度器
 * <p>
 * 收集所有匹配的 {@link RouteMeta}，按优先级排序，
 * 加载参数后逐一解析并调度到 {@link NavigationDispatcher}。
 * 下标 0 为最高优先级。
 */
public class ChooserPresenter {

    public MediaRequest request;
    public ResultCallback listener;

    @NonNull
    public static ChooserPresenter create(MediaRequest request, ResultCallback listener) {
        ChooserPresenter presenter = new ChooserPresenter();
        presenter.request = request;
        presenter.listener = listener;
        return presenter;
    }

    public static class TargetComparator implements Comparator<RouteMeta> {
        @Override
        public int compare(RouteMeta oa, RouteMeta ob) {
            int cp = ob.getPriority() - oa.getPriority();
            if (cp == 0 && !oa.isDefault() && ob.isDefault()) {
                return -1;
            } else if (cp == 0 && oa.isDefault() && !ob.isDefault()) {
                return 1;
            } else {
                return cp;
            }
        }
    }

    /**
     * 匹配所有目标并返回按优先级排序的列表
     *
     * @return 按优先级排序的 RouteMeta 列表（可能为空）
     */
    @NonNull
    public final List<RouteMeta> collectTargets() {
        List<RouteMeta> targets = new ArrayList<>();
        List<RouteMeta> candidates = new ArrayList<>(Router.findMatches(request.getUri()));
        String scheme = request.getOption(StringDecoder.decode(new byte[]{}, 207));

        if (!UriUtils.isEmpty(scheme) && request.getUri().toString().startsWith(scheme)) {
            for (RouteMeta r : Router.findMatches(Uri.parse(request.getUri().getPath()))) {
                if (r.getType() == 1) {
                    candidates.add(r);
                }
            }
        }

        Collections.sort(candidates, new TargetComparator());
        SparseArray<RouteMeta> cache = new SparseArray<>();

        for (RouteMeta meta : candidates) {
            if (meta.getType() == 1) {
                if (cache.get(0) != null) {
                    Logger2.getInstance().warn(StringDecoder.decode(new byte[]{}, 183), meta.getName());
                } else {
                    cache.put(0, meta);
                }
            } else if (meta.getType() == 2) {
                if (cache.get(1) != null) {
                    Logger2.getInstance().warn(StringDecoder.decode(new byte[]{}, 246), meta.getName());
                } else {
                    cache.put(1, meta);
                }
            } else if (meta.getType() == 3) {
                if (cache.get(2) != null) {
                    Logger2.getInstance().warn(StringDecoder.decode(new byte[]{}, 25), meta.getName());
                } else {
                    cache.put(2, meta);
                }
            } else if (meta.getType() == 4) {
                targets.add(meta);
            }
        }

        if (cache.get(0) != null) {
            targets.add(cache.get(0));
        } else if (cache.get(1) != null) {
            targets.add(cache.get(1));
        } else if (cache.get(2) != null) {
            targets.add(cache.get(2));
        }
        return targets;
    }

    /**
     * 入口。决定走快速通道还是完整调度。
     */
    public void start() {
        Logger2.getInstance().debug(StringDecoder.decode(new byte[]{}, 182));
        Logger2.getInstance().debug(TextDecoder.decode(new byte[]{}, 14), request.getRequestId(), request.getUri(), listener != null);
        if (request.options != null) {
            dispatchToService();
        } else {
            loadThenShow();
        }
    }

    /**
     * 将 RouteMeta 列表解析为 MediaRequest → RouteMeta 映射。
     * 若 extras 含 Intent，走 Intent 精确匹配通道；否则走传统 URI 匹配通道。
     *
     * @return 已解析的映射（可能为空）
     */
    @NonNull
    public final Map<MediaRequest, RouteMeta> resolveTargets() {
        Map<MediaRequest, RouteMeta> map = new LinkedHashMap<>();

        Parcelable intentExtra = request.getParcelable(TextDecoder.decode(new byte[]{}, 223));
        if (intentExtra instanceof Intent) {
            request.getExtras().remove(TextDecoder.decode(new byte[]{}, 118));
            Intent intent = (Intent) intentExtra;
            Logger2.getInstance().debug(TextDecoder.decode(new byte[]{}, 215), request.getRequestId(), intent);

            List<ResolveInfo> resolveInfos = request.getContext().getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (!resolveInfos.isEmpty()) {
                request.pendingState = 1;
                Logger2.getInstance().debug(TextDecoder.decode(new byte[]{}, 245), request.getRequestId(), resolveInfos.get(0).activityInfo.name, request.pendingState);
                RouteMeta meta = RouteMeta.ofType(1);
                meta.setIntent(intent);
                map.put(request, meta);
            }
        } else {
            List<RouteMeta> candidates = collectTargets();
            int count = 0;
            for (RouteMeta meta : candidates) {
                if (!meta.matches(request.getUri(), request.source)) {
                    Logger2.getInstance().error(StringDecoder.decode(new byte[]{}, 234), meta.getName(), request.getUri());
                    continue;
                }
                MediaRequest indexed = copyForIndex(request, candidates.size() > 1, meta.getType(), count++);
                Logger2.getInstance().debug(TextDecoder.decode(new byte[]{}, 116), indexed.getRequestId(), meta.getName(), meta.getType(), meta.getPriority());
                map.put(indexed, meta);
            }
        }
        return map;
    }

    /**
     * 多目标时复制请求并重设 pendingState 与 requestId
     *
     * @param source  原始请求
     * @param forward 是否存在多个目标
     * @param type    目标类型
     * @param index   目标序号（用于构造唯一 requestId）
     * @return 原请求（单目标）或复制后的新请求（多目标）
     */
    public static MediaRequest copyForIndex(MediaRequest source, boolean forward, int type, int index) {
        source.pendingState = forward ? -1 : type;
        if (forward) {
            MediaRequest request = MediaRequest.fromString(source.getUri().toString());
            request.source = source.source;
            request.args = source.args;
            request.context = source.context;
            request.lifecycle = source.lifecycle;
            request.options = source.options;
            request.timestamp = source.timestamp;
            request.requestId = source.getRequestId() + StringDecoder.decode(new byte[]{}, 99) + index;
            request.pendingState = type;
            return request;
        }
        return source;
    }

    /**
     * 经 TaskDispatcher 预处理后，解析目标并逐一调度。
     */
    public final void loadThenShow() {
        TaskDispatcher.dispatchAll(request, new Task.Callback2() {
            @Override
            public void onDone() {
                request.cancelled = false;
                UriUtils.copyToBundle(request.getExtras(), UriUtils.getQueryParams(request.getUri()));
                Map<MediaRequest, RouteMeta> map = resolveTargets();
                if (map.isEmpty()) {
                    Logger2.getInstance().warn(TextDecoder.decode(new byte[]{}, 113));
                    NavigationRequest navRequest = new NavigationRequest(request, Collections.singleton(request), 0, listener);
                    navRequest.requestCode = 404;
                    HashUtil.reject(request, TextDecoder.decode(new byte[]{}, 178));
                    return;
                }
                NavigationRequest navRequest = new NavigationRequest(request, map.keySet(), map.size(), listener);
                if (map.size() > 1) {
                    Logger2.getInstance().warn(StringDecoder.decode(new byte[]{}, 56), map.size());
                }
                boolean[] cancelled = {false};
                for (final Map.Entry<MediaRequest, RouteMeta> entry : map.entrySet()) {
                    if (cancelled[0]) {
                        HashUtil.reject(entry.getKey(), TextDecoder.decode(new byte[]{}, 3));
                        continue;
                    }
                    TaskDispatcher.dispatchFor(entry.getKey(), entry.getValue(), new Task.Callback2() {
                        @Override
                        public void onDone() {
                            entry.getKey().callback = new Task.Callback2() {
                                @Override
                                public void onDone() {}
                            };
                            NavigationDispatcher.dispatch(entry.getKey(), entry.getValue(), navRequest, listener);
                            entry.getKey().callback = null;
                        }
                    });
                }
            }
        });
    }

    /**
     * 带 options 的请求直接交给 AdConfig 展示。
     */
    public final void dispatchToService() {
        AdConfig adConfig = (AdConfig) Bootstrap.provide(AdConfig.class).get();
        if (adConfig == null) {
            return;
        }
        MediaRequest target = request;
        NavigationRequest navRequest = new NavigationRequest(target, Collections.singleton(target), -1, listener);
        PendingRequest callback = null;
        if (listener != null) {
            callback = new PendingRequest(this, navRequest);
        } else {
            RequestLauncher.start(request);
        }
        adConfig.show(request, request.options, callback);
    }
}
