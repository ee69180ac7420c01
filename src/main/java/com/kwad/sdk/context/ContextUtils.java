/*
 * Resolves the process Application and converts Contexts between plain host contexts and the SDK's
 * wrapped forms (ContextDelegate and the resource contexts ContextHelper recognizes), with layout
 * inflation helpers built on those conversions. One static cached Application is filled lazily by
 * resolveApplication, by setApplication, or by getApplication's rewrapping, and later reads return
 * it. Wrapping and unwrapping run only after the SDK environment reports initialized and
 * ContextService enables context wrapping; HostContextHelper.isEnabled then chooses the delegate
 * path over the ContextHelper path. Unexpected results are not thrown but reported through
 * ServiceProvider.reportSdkCaughtException, with the context's class name and service flags in the
 * message.
 */
package com.kwad.sdk.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.sdk.core.lifecycle.AppStateHolder;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.utils.ReflectUtils;
import com.shield.text.codec.TextDecoder;

import shield.strings.runtime.codec.bytes.StringDecoder;

/**
 * Context相关的工具类
 */
public final class ContextUtils {
    /**
     * Once non-null, resolveApplication returns this without further lookup, and setApplication
     * writes it only while it is still null.
     */
    private static Application cachedApplication;

    /**
     * Reports a caught exception instead of throwing when the environment is not initialized;
     * callers that check the result then return their input unchanged.
     */
    private static boolean ensureSdkInitialized() {
        if (!SdkEnvironment.getInstance().isInitialized()) {
            ServiceProvider.reportSdkCaughtException(new RuntimeException(TextDecoder.decode(new byte[]{}, 166)));
            return false;
        }
        return true;
    }

    /**
     * With host wrapping enabled, the resolved Application is rewrapped by HostContextHelper, cast
     * back to Application, and stored in the cache, so later resolveApplication calls return the
     * wrapped instance directly.
     */
    public static Application getApplication() {
        ensureSdkInitialized();
        Application resolveApplication = resolveApplication();
        if (HostContextHelper.isEnabled()) {
            cachedApplication = (Application) HostContextHelper.wrapContextIfNeed(resolveApplication);
        }
        return cachedApplication;
    }

    /**
     * Tries sources in order: the cache, ServiceProvider's context itself, its application
     * context, an application context taken out of a delegate or resource context,
     * AppStateHolder's application, then the base of a ContextWrapper. Each hit is stored in the
     * cache.
     */
    private static Application resolveApplication() {
        Application application = cachedApplication;
        if (application != null) {
            return application;
        }
        Context context = ServiceProvider.getContext();
        if (context instanceof Application) {
            cachedApplication = (Application) context;
            return cachedApplication;
        }
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            cachedApplication = (Application) applicationContext;
            return cachedApplication;
        }
        // Delegates are checked before resource contexts; for a context that is neither, this just
        // asks getApplicationContext again.
        Context resolvedContext = isDelegateContext(applicationContext) ? HostContextHelper.getAppContext(applicationContext)
                : ContextHelper.isResContext(applicationContext) ? ContextHelper.getAppContext(applicationContext)
                        : context.getApplicationContext();
        if (resolvedContext instanceof Application) {
            cachedApplication = (Application) resolvedContext;
        } else {
            Application application2 = AppStateHolder.getInstance().getApplication();
            if (application2 != null) {
                cachedApplication = application2;
            } else if (resolvedContext instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) resolvedContext).getBaseContext();
                if (baseContext != null) {
                    // The base context's application context is used because the base itself may
                    // be an Activity or another non-Application context.
                    baseContext = baseContext.getApplicationContext();
                }
                if (baseContext instanceof Application) {
                    cachedApplication = (Application) baseContext;
                }
            }
        }
        if (cachedApplication == null) {
            // Last resort, used only when every lookup above found nothing.
            cachedApplication = getFallbackApplication();
        }
        cachedApplication = castToApplication(cachedApplication);
        return cachedApplication;
    }

    /**
     * Two reflective static calls whose class and method names come from encoded strings; the
     * second runs only when the first returns null.
     */
    private static Application getFallbackApplication() {
        Application application = (Application) ReflectUtils.invokeStaticMethod(
                StringDecoder.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 212));
        if (application != null) {
            return application;
        }
        return (Application) ReflectUtils.invokeStaticMethod(TextDecoder.decode(new byte[]{}, 108), TextDecoder.decode(new byte[]{}, 3));
    }

    /**
     * Goes through getLayoutInflater, so the inflater is bound to the wrapped form of the context;
     * the attach flag is passed straight to LayoutInflater.
     */
    public static View inflateView(Context context, @LayoutRes int i, @Nullable ViewGroup viewGroup, boolean z) {
        return getLayoutInflater(context).inflate(i, viewGroup, z);
    }

    private static boolean isDelegateContext(Context context) {
        return context instanceof ContextDelegate;
    }

    /**
     * Starts from the base of a ContextWrapper, one level only, clones that inflater into
     * context2, and passes the clone through resetInflater as getLayoutInflater does for resource
     * contexts.
     */
    public static LayoutInflater cloneInflater(Context context, Context context2) {
        LayoutInflater cloneInContext = LayoutInflater.from(unwrapBaseContext(context)).cloneInContext(context2);
        resetInflater(cloneInContext);
        return cloneInContext;
    }

    /**
     * Checks the context itself, then its unwrapped form, and finally falls back to the activity
     * AppStateHolder reports as current, so the result may not be the activity that owns the
     * context.
     */
    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        Context unwrapContext = unwrapContext(context);
        if (unwrapContext instanceof Activity) {
            return (Activity) unwrapContext;
        }
        AppStateHolder.getInstance();
        return AppStateHolder.getCurrentActivity();
    }

    /**
     * Checks wrapContextIfNeed's output: with host wrapping on, anything that is not a
     * ContextDelegate is reported; with it off, anything that is not a resource context is
     * reported. The context is returned unchanged in every case.
     */
    @NonNull
    private static Context checkWrappedContext(Context context) {
        if (HostContextHelper.isEnabled() && !isDelegateContext(context)) {
            boolean flag = ServiceProvider.get(ContextService.class).getDiagnosticFlag();
            StringBuilder sb2 = new StringBuilder(StringDecoder.decode(new byte[]{}, 32));
            sb2.append(context.getClass().getName());
            sb2.append(StringDecoder.decode(new byte[]{}, 246));
            sb2.append(flag);
            ServiceProvider.reportSdkCaughtException(new RuntimeException(sb2.toString()));
        } else if (!HostContextHelper.isEnabled() && !ContextHelper.isResContext(context)) {
            boolean flag2 = ServiceProvider.get(ContextService.class).getDiagnosticFlag();
            StringBuilder sb3 = new StringBuilder(TextDecoder.decode(new byte[]{}, 8));
            sb3.append(context.getClass().getName());
            sb3.append(TextDecoder.decode(new byte[]{}, 196));
            sb3.append(flag2);
            ServiceProvider.reportSdkCaughtException(new RuntimeException(sb3.toString()));
        }
        return context;
    }

    /**
     * Inverse of wrapContextIfNeed: plain contexts come back as is, delegates are unwrapped by
     * HostContextHelper and others by ContextHelper, then the result is checked for still being
     * wrapped.
     */
    @NonNull
    public static Context unwrapContext(Context context) {
        if (!ensureSdkInitialized()) {
            return context;
        }
        if (ServiceProvider.get(ContextService.class).isContextWrapEnabled()) {
            return isPlainContext(context) ? context
                    : reportUnexpectedWrapper(
                            isDelegateContext(context) ? HostContextHelper.unwrapContext(context)
                                    : ContextHelper.unwrapContextIfNeed(context));
        }
        return context;
    }

    /**
     * A context still wrapped after unwrapping is reported, but it is returned either way.
     */
    private static Context reportUnexpectedWrapper(Context context) {
        if (ContextHelper.isResContext(context) || (context instanceof ContextDelegate)) {
            boolean flag = ServiceProvider.get(ContextService.class).getDiagnosticFlag();
            StringBuilder sb = new StringBuilder(TextDecoder.decode(new byte[]{}, 243));
            sb.append(context.getClass().getName());
            sb.append(StringDecoder.decode(new byte[]{}, 197));
            sb.append(flag);
            ServiceProvider.reportSdkCaughtException(new RuntimeException(sb.toString()));
        }
        return context;
    }

    /**
     * An Application passes through; anything else is reported with both service flags in the
     * message and yields null.
     */
    private static Application castToApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        }
        boolean flag = ServiceProvider.get(ContextService.class).getDiagnosticFlag();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 65));
        sb.append(context.getClass().getName());
        sb.append(StringDecoder.decode(new byte[]{}, 31));
        sb.append(flag);
        sb.append(TextDecoder.decode(new byte[]{}, 122));
        sb.append(ServiceProvider.get(ContextService.class).isContextWrapEnabled());
        ServiceProvider.reportSdkCaughtException(new RuntimeException(sb.toString()));
        return null;
    }

    /**
     * True when the context is neither a ContextDelegate nor a resource context.
     */
    public static boolean isPlainContext(Context context) {
        return !isDelegateContext(context) && !ContextHelper.isResContext(context);
    }

    /**
     * Unlike unwrapContext, this ignores the initialization and wrap-enabled settings. Each round
     * peels at most one resource layer and then one delegate layer; the first round plus five loop
     * rounds make six, after which a still-wrapped context is returned as reached. Because context
     * is reassigned inside the try, an exception returns the partly unwrapped context after
     * reporting it.
     */
    public static Context unwrapToBaseContext(Context context) {
        try {
            if (ContextHelper.isResContext(context)) {
                context = ContextHelper.unwrapDelegate(context);
            }
            if (context instanceof ContextDelegate) {
                context = ((ContextDelegate) context).getDelegatedContext();
            }
            if (isPlainContext(context)) {
                return context;
            }
            // Peel off nested wrappers, at most five more levels
            for (int i = 0; i < 5; i++) {
                if (ContextHelper.isResContext(context)) {
                    context = ContextHelper.unwrapDelegate(context);
                }
                if (context instanceof ContextDelegate) {
                    context = ((ContextDelegate) context).getDelegatedContext();
                }
                if (isPlainContext(context)) {
                    return context;
                }
            }
            return context;
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
            return context;
        }
    }

    /**
     * The context is wrapped first; only a resource context gets its inflater passed through
     * resetInflater.
     */
    public static LayoutInflater getLayoutInflater(Context context) {
        Context wrapContextIfNeed = wrapContextIfNeed(context);
        if (ContextHelper.isResContext(wrapContextIfNeed)) {
            LayoutInflater from = LayoutInflater.from(wrapContextIfNeed);
            resetInflater(from);
            return from;
        }
        return LayoutInflater.from(wrapContextIfNeed);
    }

    /**
     * Peels exactly one ContextWrapper level; other contexts are returned as given.
     */
    private static Context unwrapBaseContext(Context context) {
        return context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : context;
    }

    /**
     * The platform ContextThemeWrapper is queried by reflection with encoded method names, and
     * appcompat's, which extends ContextWrapper rather than the platform class, through its
     * getter. Returns 0 for other contexts or when reflection yields null.
     */
    public static int getThemeResId(Context context) {
        if (context instanceof ContextThemeWrapper) {
            Integer num = (Integer) ReflectUtils.invokeMethod(context, StringDecoder.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 227));
            return num != null ? num.intValue() : 0;
        } else if (context instanceof androidx.appcompat.view.ContextThemeWrapper) {
            return ((androidx.appcompat.view.ContextThemeWrapper) context).getThemeResId();
        } else {
            return 0;
        }
    }

    /**
     * The two-argument LayoutInflater.inflate attaches the view to viewGroup whenever viewGroup is
     * non-null.
     */
    public static View inflate(Context context, @LayoutRes int i, @Nullable ViewGroup viewGroup) {
        return getLayoutInflater(context).inflate(i, viewGroup);
    }

    public static void notifyActivityDestroy(Activity activity) {
        ContextHelper.onDestroy(activity);
    }

    /**
     * Mode 0 is MODE_PRIVATE; apply writes asynchronously, and any failure is only logged.
     */
    public static void setSharedBoolean(Context context, boolean z) {
        try {
            context.getSharedPreferences(
                    StringDecoder.decode(new byte[]{}, 233), 0)
                    .edit().putBoolean(TextDecoder.decode(new byte[]{}, 195), z).apply();
        } catch (Throwable th) {
            LogManager.printStackTrace(th);
        }
    }

    /**
     * Before initialization or with wrapping disabled the input is returned unchanged; otherwise
     * HostContextHelper or ContextHelper wraps it and checkWrappedContext reports an unexpected
     * result.
     */
    @NonNull
    public static Context wrapContextIfNeed(Context context) {
        if (!ensureSdkInitialized()) {
            return context;
        }
        if (ServiceProvider.get(ContextService.class).isContextWrapEnabled()) {
            return checkWrappedContext(
                    HostContextHelper.isEnabled() ? HostContextHelper.wrapContextIfNeed(context)
                            : ContextHelper.wrapContextIfNeed(context));
        }
        return context;
    }

    /** Where the SDK's disk cache keeps its files: a folder of the app's cache directory. */
    public static java.io.File getDiskCacheDir(Context context) {
        // A new File is built on each call; the directory is not created here.
        return new java.io.File(context.getCacheDir(), "ksad_disk_cache");
    }

    /**
     * Ignored once the cache holds a value from any path, although getApplication's rewrapping
     * still overwrites the value set here.
     */
    public static void setApplication(Application application) {
        if (cachedApplication == null) {
            cachedApplication = application;
        }
    }

    /**
     * Two reflective calls on the inflater, each with a single null argument, using method names
     * from encoded strings.
     */
    private static void resetInflater(LayoutInflater layoutInflater) {
        ReflectUtils.invokeMethod((Object) layoutInflater,
                TextDecoder.decode(new byte[]{}, 236), (Object) null);
        ReflectUtils.invokeMethod((Object) layoutInflater,
                TextDecoder.decode(new byte[]{}, 216), (Object) null);
    }
}
