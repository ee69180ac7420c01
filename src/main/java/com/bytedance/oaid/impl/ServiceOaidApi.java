/*
 * Describes a remote version service for AbstractOaidService. It supplies an explicit Intent
 * naming the service class and a converter that turns the bound IBinder into an IVersionService
 * proxy. The converter then returns that proxy's getVersion string as the value of this source.
 */
package com.bytedance.oaid.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.ipc.aidl.IVersionService;
import com.obfuscation.strings.codec.TextDecoder;

import app.text.crypto.strings.codec.StringDecoder;

public final class ServiceOaidApi extends AbstractOaidService<IVersionService> {

    public ServiceOaidApi() {
        super(TextDecoder.decode(new byte[]{}, 100));
    }

    @Override
    public Intent createServiceIntent(Context context) {
        Intent intent = new Intent();
        // setClassName names one package and class explicitly, so the intent needs no resolution
        // by action.
        intent.setClassName(StringDecoder.decode(new byte[]{}, 203), TextDecoder.decode(new byte[]{}, 37));
        return intent;
    }

    @Override
    public ServiceConnector.BinderConverter<IVersionService, String> createBinderCallback() {
        return new ServiceConnector.BinderConverter<IVersionService, String>() {
            @Override
            public IVersionService asInterface(IBinder binder) {
                return IVersionService.Stub.asInterface(binder);
            }

            @Override
            public String call(IVersionService s) throws RemoteException {
                // The cast assumes asInterface returned a Proxy2 instance; any other type throws
                // ClassCastException here.
                return ((IVersionService.Stub.Proxy2) s).getVersion();
            }
        };
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 174);
    }
}
