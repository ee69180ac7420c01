/*
 * Client side of a binder interface with one call. asInterface returns an in-process
 * implementation when the binder has one, or else a Proxy2 that sends getDeviceInfo as transaction
 * 1 and reads a string back. A static defaultImpl is consulted only when the transaction is not
 * handled.
 */
package com.bytedance.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.text.crypto.util.codec.TextDecoder;

public interface IDeviceInfoService extends IInterface {

    public static abstract class Stub extends Binder implements IDeviceInfoService {

        public static class Proxy2 implements IDeviceInfoService {
            /**
             * Static, so one fallback serves all proxies; getDefaultImpl reads it.
             */
            public static IDeviceInfoService defaultImpl;
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public String getDeviceInfo() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(TextDecoder.decrypt(new byte[]{}, 190));
                    // If transact returns false and a fallback is set, the call goes to the
                    // fallback and the reply is not read; without a fallback the reply is read
                    // anyway.
                    if (!this.remote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return ((Proxy2) Stub.getDefaultImpl()).getDeviceInfo();
                    }
                    // Rethrows an exception written by the remote side before the result is read.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Both parcels came from the Parcel.obtain pool and are recycled on every exit
                    // path.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static IDeviceInfoService getDefaultImpl() {
            return Proxy2.defaultImpl;
        }

        public static IDeviceInfoService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(TextDecoder.decrypt(new byte[]{}, 101));
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IDeviceInfoService)) ? new Proxy2(iBinder) : (IDeviceInfoService) queryLocalInterface;
        }
    }
}
