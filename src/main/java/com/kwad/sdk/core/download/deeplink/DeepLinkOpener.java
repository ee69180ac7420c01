/*
 * Opens a URL as an Android activity and reports each stage through a LaunchCallback, returning 1
 * when an activity was started, 0 when nothing was started, and -1 when any step threw. launch
 * parses the URL and asks an AdBrowseGuardService, if one is registered, for intent flags keyed by
 * the URI scheme. It then queries the package manager for a matching activity before starting it.
 * Callbacks run in the order onPreStart, then onStart and onSuccess, or onNoActivityFound
 * optionally followed by a forced start; an exception jumps to onError. launchSilently runs the
 * same path with a callback that does nothing.
 */
package com.kwad.sdk.core.download.deeplink;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AdBrowseGuardService;
import com.stringguard.runtime.codec.StringDecoder;

import java.util.List;

import stringguard.runtime.text.codec.cipher.StringCipher;

public final class DeepLinkOpener {

    public interface LaunchCallback {
        // 没有匹配的Activity时回调
        void onNoActivityFound();

        // 没有匹配的Activity时是否仍然尝试启动
        boolean allowForceStart();

        void onPreStart();

        void onStart();

        void onSuccess();

        void onError(Throwable value);
    }

    public static class NoOpCallback implements LaunchCallback {
        @Override
        public final void onNoActivityFound() {
        }

        @Override
        public final boolean allowForceStart() {
            return false;
        }

        @Override
        public final void onPreStart() {
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Throwable value) {

        }
    }

    /**
     * NoOpCallback.allowForceStart returns false, so this starts an activity only when the query
     * finds a match.
     */
    public static int launchSilently(Context context, String url) {
        return launch(context, url, new NoOpCallback());
    }

    public static int launch(Context context, String url, @NonNull LaunchCallback callback) {
        int result = 0;
        // An empty URL or a null context returns 0 before any callback runs, so onPreStart is not
        // called for them.
        if (TextUtils.isEmpty(url) || context == null) {
            return result;
        }
        try {
            callback.onPreStart();
            LogManager.d(StringCipher.decode(new byte[]{}, 183), StringCipher.decode(new byte[]{}, 62) + url);
            // 创建URI
            final Uri uri = Uri.parse(url);
            AdBrowseGuardService adBrowseGuardService = ServiceProvider.get(AdBrowseGuardService.class);
            // -1 stays as the value when no guard service is registered, and the flags > 0 test
            // below treats it the same as a zero or negative value returned by the service.
            int flags = -1;
            if (null != adBrowseGuardService) {
                flags = adBrowseGuardService.getIntentFlags(uri.getScheme());
            }
            Intent deepLinkIntent = new Intent();
            deepLinkIntent.setAction(StringDecoder.decode(new byte[]{}, 139));
            deepLinkIntent.setData(uri);
            LogManager.d(StringDecoder.decode(new byte[]{}, 32), StringCipher.decode(new byte[]{}, 11) + flags);
            // A positive value from the service replaces the flags entirely, so
            // FLAG_ACTIVITY_NEW_TASK is present only if the service included it; the default
            // NEW_TASK lets a non-activity context start the activity.
            if (flags > 0) {
                deepLinkIntent.setFlags(flags);
            } else {
                deepLinkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category,
            // which is what startActivity resolves for an implicit intent.
            @SuppressLint("QueryPermissionsNeeded") List<ResolveInfo> list = context.getPackageManager()
                    .queryIntentActivities(deepLinkIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && list.size() > 0) {
                callback.onStart();
                context.startActivity(deepLinkIntent);
                callback.onSuccess();
                result = 1;
            } else {
                // With no match, 0 is returned unless the callback opts in; a forced start that
                // still finds no activity throws into the catch below and yields -1.
                callback.onNoActivityFound();
                // 其他情况，DeepLink没有匹配的Activity
                if (!callback.allowForceStart()) {
                    return result;
                }
                callback.onStart();
                context.startActivity(deepLinkIntent);
                callback.onSuccess();
                result = 1;
            }
        } catch (Throwable e) {
            callback.onError(e);
            result = -1;
        }
        return result;
    }
}
