/*
 * Binder interface declaring no methods. Its Stub.asInterface maps a null binder to null, a binder
 * with a local IHandleService to that object, and any other binder to a Proxy2 that just stores it
 * and returns it from asBinder.
 */
package com.bytedance.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import app.text.crypto.util.codec.TextDecoder;

public interface IHandleService extends IInterface {

    public static abstract class Stub extends Binder implements IHandleService {

        public static class Proxy2 implements IHandleService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public static IHandleService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(TextDecoder.decrypt(new byte[]{}, 124));
            // queryLocalInterface yields an object only within the same process.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IHandleService)) ? new Proxy2(iBinder) : (IHandleService) queryLocalInterface;
        }
    }
}
