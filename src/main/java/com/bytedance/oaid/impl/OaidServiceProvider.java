/*
 * Supplies AbstractOaidService with a fixed explicit intent and a converter that reads a string
 * from the bound service. The converter turns the binder into an IPingService and then makes one
 * raw transaction on the proxy's binder instead of calling a typed method.
 */
package com.bytedance.oaid.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.ipc.aidl.IPingService;
import com.strings.crypto.codec.StringCipher;

import app.text.crypto.strings.decoder.StringDecoder;

public final class OaidServiceProvider extends AbstractOaidService<IPingService> {

    public OaidServiceProvider() {
        super(StringDecoder.decode(new byte[]{}, 199));
    }

    @Override
    public Intent buildIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, 24));
        intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 192)));
        return intent;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 65);
    }

    @Override
    public ServiceConnector.BinderConverter<IPingService, String> binderConverter() {
        return new ServiceConnector.BinderConverter<IPingService, String>() {

            @Override
            public IPingService convert(IBinder binder) {
                return IPingService.Stub.asInterface(binder);
            }

            @Override
            public String extract(IPingService unboxed) throws RemoteException {
                // A null interface yields null without any transaction.
                if (unboxed == null) return null;
                // Raw binder call: transaction 3 replies with a string
                IPingService.Stub.Proxy2 proxy = (IPingService.Stub.Proxy2) unboxed;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result;
                try {
                    // Writing the interface token first lets the receiving stub check the
                    // descriptor; readException rethrows any exception the service reported before
                    // the string is read.
                    data.writeInterfaceToken(StringCipher.decode(new byte[]{}, 219));
                    proxy.remote.transact(3, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        };
    }

}
