/*
 * Carries out a routed navigation according to the route meta's type. It starts an activity,
 * creates a fragment or view through the meta's factory, or runs an AdSource handler on the thread
 * type the meta names. Each path records the target on the NavigationRequest and reports to
 * RequestManager.deliverResult. That report comes at once, or after the request is handed to
 * DelayedTaskRunner for tracked routes with a callback. Flags, the request code and animations are
 * read from the requester's argument Bundle.
 */
package app.chooser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.OooO.ooo.o.Oooo;

import app.router.core.RouteFactory;
import app.router.core.RouteMeta;
import app.util.Logger2;
import app.util.Threads;
import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

public class NavigationDispatcher {

    // 处理 Fragment:
    public static void handleFragment(BaseFragment requester, RouteMeta meta, NavigationRequest request) {
        Class<?> clazz = meta.getTargetClass();
        request.targetClass = clazz;
        Bundle bundle = requester.getArgs();
        // Creation is on unless the argument Bundle sets this flag to false. The created fragment
        // receives the requester's arguments and is kept on the request.
        if (bundle.getBoolean(OooOOoo.OooOOoo(new byte[]{}, 233), true)) {
            RouteFactory factory = meta.getFactory();
            Object value = null;
            if (factory != null) {
                value = meta.getFactory().create(null);
            }
            if (value instanceof Fragment) {
                Fragment fragment = (Fragment) value;
                request.targetFragment = fragment;
                fragment.setArguments(requester.getArgs());
            }
        }
        RequestManager.deliverResult(requester, Oooo.OooOOoo(new byte[]{}, 99));
    }

    // 处理 View:
    public static void handleView(BaseFragment requester, RouteMeta meta, NavigationRequest request) {
        Class<?> clazz = meta.getTargetClass();
        request.targetClass = clazz;
        Bundle bundle = requester.getArgs();
        if (bundle.getBoolean(Oooo.OooOOoo(new byte[]{}, 209), true)) {
            // Unlike the fragment path, this factory is given the requester's context, and the
            // arguments travel as the view's tag.
            Object value = meta.getFactory() != null ? meta.getFactory().create(requester.getContext()) : null;
            if (value instanceof View) {
                View view = (View) value;
                request.targetView = view;
                view.setTag(requester.getArgs());
            }
        }
        RequestManager.deliverResult(requester, Oooo.OooOOoo(new byte[]{}, 156));
    }

    // 分发页面到指定页面去处理:
    public static void dispatch(BaseFragment requester, RouteMeta meta, NavigationRequest request, ResultCallback callback) {
        Logger2.getInstance().debug(OooOOoo.OooOOoo(new byte[]{}, 98), requester.getRequestId(), meta.getPath());
        // Types outside 1 to 4 match no case, so nothing is started and no result is delivered.
        switch (meta.getType()) {
            case 1: // Activity
                startActivity(requester, meta, request, callback);
                break;
            case 2: // Fragment
                handleFragment(requester, meta, request);
                break;
            case 3: // View
                handleView(requester, meta, request);
                break;
            case 4: // AdSource
                runInterceptor(requester, meta, request, callback);
                break;
        }
    }

    // 触发 AdSource 进行处理:
    public static void runInterceptor(BaseFragment requester, RouteMeta meta, NavigationRequest request, ResultCallback callback) {
        // A handler attached to the meta is preferred, and the factory is used only when none is
        // attached.
        AdSource target = meta.getAdSource();
        if (target == null) {
            target = meta.getFactory() != null ? (AdSource) meta.getFactory().create(null) : null;
        }
        final AdSource interceptor = target;
        if (interceptor != null) {
            Threads.execute(meta.getThreadType(), () -> {
                if (meta.isTracked()) {
                    Logger2.getInstance().warn(OooOOoo.OooOOoo(new byte[]{}, 188), requester.getRequestId());
                }

                interceptor.navigate(requester, request);
                // Untracked routes, and tracked routes without a callback, finish immediately.
                // Otherwise completion is deferred to DelayedTaskRunner.
                if (!meta.isTracked() || callback == null) {
                    RequestManager.deliverResult(requester, Oooo.OooOOoo(new byte[]{}, 92));
                } else {
                    DelayedTaskRunner.schedule(requester, request);
                }
            });
        } else {
            // With no handler available, the result is delivered right away without running
            // anything.
            RequestManager.deliverResult(requester, Oooo.OooOOoo(new byte[]{}, 238));
        }
    }

    private static void startActivity(BaseFragment requester, RouteMeta meta, NavigationRequest request, ResultCallback callback) {
        Context context = requester.getContext();
        // A prebuilt intent from the meta is used as it is. Otherwise an intent is built from the
        // target class, or from the class name when the meta has no class.
        Intent intent = meta.getIntent();
        if (intent == null) {
            intent = new Intent();
            Class<?> target = meta.getTargetClass();
            if (target != null) {
                intent.setClass(context, target);
            } else {
                intent.setClassName(context, meta.getClassName());
            }
        }

        // Set intent flags
        if (requester.getArgs().containsKey(Oooo.OooOOoo(new byte[]{}, 18))) {
            // setFlags replaces any flags already on the intent, including those of a prebuilt
            // intent.
            intent.setFlags(requester.getInt(Oooo.OooOOoo(new byte[]{}, 91)));
        }

        // Non activity, need FLAG_ACTIVITY_NEW_TASK
        boolean isActivityContext = context instanceof Activity;
        if (!isActivityContext) {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity, such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra(Oooo.OooOOoo(new byte[]{}, 83), requester.getRequestId());
        intent.putExtras(requester.getArgs());

        boolean fromBundle = requester.getArgs().containsKey(OooOOoo.OooOOoo(new byte[]{}, 96));
        // When the key is absent from the arguments, the request code defaults to 1024.
        int requestCode = fromBundle ? requester.getInt(Oooo.OooOOoo(new byte[]{}, 39)) : 1024;
        // The requester's launcher wins. Next comes ActivityResultHelper, for an Activity context
        // with a ResultCallback.Adapter callback, then startActivityForResult, for an Activity
        // context with a request code from the arguments. Otherwise a plain start is used.
        if (requester.launcher != null) {
            requester.launcher.launch(intent);
        } else if (isActivityContext && callback instanceof ResultCallback.Adapter) {
            ActivityResultHelper.startActivityForResult((Activity) context, intent, requestCode, (ResultCallback.Adapter) callback);
        } else if (isActivityContext && fromBundle) {
            ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, intent.getBundleExtra(Oooo.OooOOoo(new byte[]{}, 175)));
        } else {
            ContextCompat.startActivity(context, intent, intent.getBundleExtra(OooOOoo.OooOOoo(new byte[]{}, 251)));
        }

        int[] animations = requester.getIntArray(Oooo.OooOOoo(new byte[]{}, 205));
        // Transitions are applied only from an Activity and only when exactly two animations are
        // given, an enter and an exit.
        if (isActivityContext && animations != null && animations.length == 2) {
            ((Activity) context).overridePendingTransition(animations[0], animations[1]);
        }

        // Marks the request as launched before its result is delivered or scheduled.
        request.started = true;
        if (!meta.isTracked() || callback == null) {
            RequestManager.deliverResult(requester, Oooo.OooOOoo(new byte[]{}, 255));
        } else {
            Logger2.getInstance().warn(Oooo.OooOOoo(new byte[]{}, 47), requester.getRequestId());
            DelayedTaskRunner.schedule(requester, request);
        }
    }
}
