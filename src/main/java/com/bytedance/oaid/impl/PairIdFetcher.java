/*
 * Converts a bound IOaidService binder into a Pair of an id string and a boolean flag, using two
 * raw Binder transactions on the proxy's remote binder. fromBinder() wraps the IBinder. convert()
 * runs transaction 1 for the string and then transaction 2 for the int flag.
 */
package com.bytedance.oaid.impl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

import app.text.crypto.StringDecoder;
import com.app.text.codec.TextDecoder;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.ipc.aidl.IOaidService;

public class PairIdFetcher implements ServiceConnector.BinderConverter {
    @Override
    public Object fromBinder(IBinder binder) {
        return IOaidService.Stub.asInterface(binder);
    }

    @Override
    public Object convert(Object obj) throws RemoteException {
        IOaidService service = (IOaidService) obj;
        if (service == null) {
            // A null service gives null, not a Pair.
            return null;
        }
        IOaidService.Stub.Proxy2 proxy = (IOaidService.Stub.Proxy2) service;
        // Transaction 1 returns the id string
        String id;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(TextDecoder.decode(new byte[]{73, 38, 73, 106, 23, 70, 48, -14, -95, -29,
                    -66, 87, 122, 94, 88, -86, 92, -83, 108, 108, -118, -3, 102, -63, -115, 39, 58, 59, -42, 26,
                    -100, -42, -96, -7, -40, 0, -63, 75, -4, 73, 29, -24, -4, -36, 113, -7, -120, 42, -40, 102,
                    -19, -101, -74}, 141));
            proxy.remote.transact(1, data, reply, 0);
            reply.readException();
            id = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        // Transaction 2 returns a boolean flag as an int
        boolean flag;
        Parcel flagData = Parcel.obtain();
        Parcel flagReply = Parcel.obtain();
        try {
            flagData.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 250));
            proxy.remote.transact(2, flagData, flagReply, 0);
            flagReply.readException();
            // Any non-zero int counts as true: 1 or -1 gives true, and 0 gives false.
            flag = flagReply.readInt() != 0;
        } finally {
            flagReply.recycle();
            flagData.recycle();
        }
        // If either transaction throws, no Pair is returned and the exception propagates.
        return new Pair<>(id, flag);
    }

    /**
     * The GeneralOaidApi argument is neither stored nor used.
     */
    public PairIdFetcher(GeneralOaidApi api) {
    }
}
