/*
 * Client side of a binder interface with one call. getVersion sends a request holding only the
 * interface token as transaction 1 and returns the reply's string. asInterface returns a local
 * implementation or a Proxy2 around the binder.
 */
package com.bytedance.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.secure.text.codec.StringDecoder;

import app.text.crypto.util.codec.TextDecoder;

public interface IVersionService extends IInterface {

    public static abstract class Stub extends Binder implements IVersionService {

        public static class Proxy2 implements IVersionService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public String getVersion() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token lets the receiving Stub's enforceInterface confirm that the caller
                    // targets this interface.
                    obtain.writeInterfaceToken(StringDecoder.decrypt(new byte[]{}, 0));
                    // The result of transact is not checked and no fallback exists, so the reply
                    // is read whether or not the call was handled.
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // The finally block returns both pooled parcels even when readException
                    // throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static IVersionService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(TextDecoder.decrypt(new byte[]{}, 13));
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IVersionService)) ? new Proxy2(iBinder) : (IVersionService) queryLocalInterface;
        }
    }
}
