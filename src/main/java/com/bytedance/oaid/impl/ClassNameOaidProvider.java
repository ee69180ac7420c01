/*
 * Supplies what AbstractOaidService needs to bind a remote service by explicit component and read
 * its id string over raw Binder transactions. createIntent() names the target package and class.
 * The converter wraps the IBinder as IAckService, then issues transaction 1 and returns the reply
 * string.
 */
package com.bytedance.oaid.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.text.crypto.StringDecoder;
import com.app.text.codec.TextDecoder;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.ipc.aidl.IAckService;

public final class ClassNameOaidProvider extends AbstractOaidService<IAckService> {

    public ClassNameOaidProvider() {
        super(TextDecoder.decode(new byte[]{}, 234));
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 73));
        return intent;
    }

    @Override
    public ServiceConnector.BinderConverter<IAckService, String> createConverter() {
        return new ServiceConnector.BinderConverter() {
            @Override
            public Object fromBinder(IBinder binder) {
                return IAckService.Stub.asInterface(binder);
            }

            @Override
            public Object convert(Object obj) throws RemoteException {
                IAckService service = (IAckService) obj;
                // A null service yields null instead of throwing.
                if (service == null) {
                    return null;
                }
                // The cast assumes asInterface returned the proxy class; its remote binder is then
                // used directly for transact.
                IAckService.Stub.Proxy2 proxy = (IAckService.Stub.Proxy2) service;
                String str;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TextDecoder.decode(new byte[]{}, 11));
                    proxy.remote.transact(1, data, reply, 0);
                    // readException() rethrows any exception the service wrote, before the string
                    // is read.
                    reply.readException();
                    str = reply.readString();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact throws.
                    reply.recycle();
                    data.recycle();
                }
                return str;
            }
        };
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 181);
    }

}
