/*
 * Gets the OAID and a limit-tracking flag from a service reached by action and package, where the
 * values arrive through callback binders instead of a direct reply. getOaid() binds through
 * ServiceConnector with the converter from createConverter(). The converter registers
 * stringCallback with transaction 2 and booleanCallback with transaction 3. getOaid() then copies
 * whatever the two callback objects hold into the result, so the outcome depends on the callbacks
 * having stored their values by the time bind() returns.
 */
package com.bytedance.oaid.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.text.crypto.StringDecoder;
import com.app.text.codec.TextDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.bdtracker.StringBuilderFactory;
import com.bytedance.dr.OaidApi;
import com.bytedance.ipc.aidl.IStatusService;
import com.bytedance.dr.honor.HonorBooleanCallback;
import com.bytedance.dr.honor.HonorStringCallback;

public class HonorOaidProvider extends AbstractOaidService<IStatusService> {

    /**
     * These objects are sent to the service as binders, and getOaid() later reads their
     * stringValue and boolValue fields.
     */
    public final HonorStringCallback stringCallback = new HonorStringCallback();
    public final HonorBooleanCallback booleanCallback = new HonorBooleanCallback();

    public HonorOaidProvider() {
        super(StringDecoder.decode(new byte[]{}, 121));
    }

    @Override
    public OaidApi.Result getOaid(Context context) {
        Intent intent = createIntent(context);
        ServiceConnector.BinderConverter<IStatusService, String> createConverter = createConverter();
        new ServiceConnector<>(context, intent, createConverter).bind();
        // The result is non-null even when binding failed; oaid and limitTracking then hold
        // whatever the callbacks currently contain.
        OaidApi.Result result = new OaidApi.Result();
        result.oaid = this.stringCallback.stringValue;
        result.limitTracking = this.booleanCallback.boolValue;
        // The debug line includes the raw oaid appended to a prefix.
        LoggerImpl.global().debug(StringDecoder.decode(new byte[]{}, 118), new Object[]{StringBuilderFactory.create(TextDecoder.decode(new byte[]{}, 132)).append(result.oaid).toString()});
        return result;
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, 249));
        intent.setPackage(TextDecoder.decode(new byte[]{}, 137));
        return intent;
    }

    @Override
    public ServiceConnector.BinderConverter<IStatusService, String> createConverter() {
        return new ServiceConnector.BinderConverter() {
            @Override
            public Object fromBinder(IBinder binder) {
                return IStatusService.Stub.asInterface(binder);
            }

            @Override
            public Object convert(Object obj) throws RemoteException {
                IStatusService service = (IStatusService) obj;
                String str;
                // Without a service nothing is registered, and null is returned after logging.
                if (service == null) {
                    LoggerImpl.global().error(StringDecoder.decode(new byte[]{}, 104), new Object[0]);
                    str = null;
                } else {
                    // Registers both callbacks with the remote service
                    IInterface stringCb = HonorOaidProvider.this.stringCallback;
                    IStatusService.Stub.Proxy2 proxy = (IStatusService.Stub.Proxy2) service;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(TextDecoder.decode(new byte[]{}, 111));
                        data.writeStrongBinder(stringCb != null ? stringCb.asBinder() : null);
                        proxy.remote.transact(2, data, reply, 0);
                        reply.readException();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    IInterface booleanCb = HonorOaidProvider.this.booleanCallback;
                    Parcel flagData = Parcel.obtain();
                    Parcel flagReply = Parcel.obtain();
                    try {
                        flagData.writeInterfaceToken(TextDecoder.decode(new byte[]{}, 30));
                        flagData.writeStrongBinder(booleanCb != null ? booleanCb.asBinder() : null);
                        // If the first registration throws, readException() propagates it and this
                        // second registration never runs.
                        proxy.remote.transact(3, flagData, flagReply, 0);
                        flagReply.readException();
                    } finally {
                        flagReply.recycle();
                        flagData.recycle();
                    }
                    // An empty string is returned instead of the id, which is delivered through
                    // stringCallback.
                    str = "";
                }
                return str;
            }
        };
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 61);
    }
}
