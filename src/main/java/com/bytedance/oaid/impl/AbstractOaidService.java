/*
 * Reads an OAID by binding a maker's service through ServiceConnector. support checks that the
 * service package is installed. getOaid builds the intent and converter from the subclass hooks,
 * fetches a string answer and wraps it in a Result. The default hooks return null, so a subclass
 * that overrides none of them makes getOaid return null. limitTracking is not set here and stays
 * false.
 */
package com.bytedance.oaid.impl;

import android.content.Context;
import android.content.Intent;

import com.bytedance.bdtracker.PackageUtils;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.dr.OaidApi;

/**
 * An OAID read from a phone maker's bound service. Subclasses give the intent and the binder
 * converter; they name these hooks createIntent/createConverter, buildIntent/binderConverter or
 * createServiceIntent/createBinderCallback, and each pair is reached from the first.
 */
public abstract class AbstractOaidService<S> implements OaidApi {
    public final String servicePackage;

    protected AbstractOaidService(String servicePackage) {
        this.servicePackage = servicePackage;
    }

    public Intent createIntent(Context context) {
        return buildIntent(context);
    }

    public Intent buildIntent(Context context) {
        return createServiceIntent(context);
    }

    public Intent createServiceIntent(Context context) {
        return null;
    }

    public ServiceConnector.BinderConverter<S, String> createConverter() {
        return binderConverter();
    }

    public ServiceConnector.BinderConverter<S, String> binderConverter() {
        return createBinderCallback();
    }

    public ServiceConnector.BinderConverter<S, String> createBinderCallback() {
        return null;
    }

    @Override
    public boolean support(Context context) {
        // A package counts as installed when a package lookup with flags 0 succeeds.
        return context != null && PackageUtils.isInstalled(context, servicePackage);
    }

    @Override
    public Result getOaid(Context context) {
        Intent intent = createIntent(context);
        ServiceConnector.BinderConverter<S, String> converter = createConverter();
        // The null check comes after both hooks have run, so the hooks can be called with a null
        // context.
        if (context == null || intent == null || converter == null) {
            return null;
        }
        // fetch waits up to ServiceConnector.TIMEOUT_MS for the connection and gives null on
        // timeout, bind failure or any thrown error.
        String oaid = new ServiceConnector<>(context, intent, converter).fetch();
        if (oaid == null) {
            return null;
        }
        Result result = new Result();
        result.oaid = oaid;
        return result;
    }
}
