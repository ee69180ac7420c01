/*
 * Binder interface with no calls defined. Stub.asInterface hands back null for no binder, the
 * local object when the descriptor lookup finds an IPingService, and otherwise a new Proxy2
 * holding the binder.
 */
package com.bytedance.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.secure.text.codec.StringDecoder;

public interface IPingService extends IInterface {

    public static abstract class Stub extends Binder implements IPingService {

        public static class Proxy2 implements IPingService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public static IPingService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecoder.decrypt(new byte[]{}, 127));
            // A new Proxy2 is built on each call; nothing is cached.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IPingService)) ? new Proxy2(iBinder) : (IPingService) queryLocalInterface;
        }
    }
}
