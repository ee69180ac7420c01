/*
 * Binder interface without methods. Stub.asInterface resolves an IBinder by descriptor lookup,
 * preferring a local IStatusService and falling back to a Proxy2 wrapper that only exposes the
 * binder.
 */
package com.bytedance.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.secure.text.codec.StringDecoder;

public interface IStatusService extends IInterface {

    public static abstract class Stub extends Binder implements IStatusService {

        public static class Proxy2 implements IStatusService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public static IStatusService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                // A null binder gives null rather than a proxy.
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecoder.decrypt(new byte[]{}, 163));
            // A local object that is not an IStatusService is ignored and the binder is wrapped.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IStatusService)) ? new Proxy2(iBinder) : (IStatusService) queryLocalInterface;
        }
    }
}
