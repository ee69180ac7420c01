/*
 * Client side of a binder interface whose query call sends a string in transaction 2 and returns
 * the string in the reply. asInterface prefers an in-process implementation, or else builds a
 * Proxy2. A static defaultImpl, read through getDefaultImpl, takes over when the remote side does
 * not handle the transaction.
 */
package com.bytedance.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.secure.text.codec.StringDecoder;

import app.text.crypto.util.codec.TextDecoder;

public interface IStringService extends IInterface {

    public static abstract class Stub extends Binder implements IStringService {

        public static class Proxy2 implements IStringService {
            public static IStringService defaultImpl;
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            public String query(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecoder.decrypt(new byte[]{}, 153));
                    // The argument follows the interface token, which is the order the receiving
                    // side must read them in.
                    obtain.writeString(str);
                    // On an unhandled transaction with a fallback present, the same argument is
                    // passed to the fallback and the reply parcel is left unread.
                    if (!this.remote.transact(2, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return ((Proxy2) Stub.getDefaultImpl()).query(str);
                    }
                    // Surfaces any exception the remote side wrote; only then is the result string
                    // read.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        public static IStringService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(TextDecoder.decrypt(new byte[]{}, 95));
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IStringService)) ? new Proxy2(iBinder) : (IStringService) queryLocalInterface;
        }

        public static IStringService getDefaultImpl() {
            return Proxy2.defaultImpl;
        }
    }
}
