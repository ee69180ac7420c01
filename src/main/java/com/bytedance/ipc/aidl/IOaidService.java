/*
 * Declares a binder interface whose Stub turns a raw IBinder into an IOaidService. It reuses a
 * same-process implementation when queryLocalInterface finds one, and otherwise wraps the binder
 * in Proxy2, which only hands the binder back.
 */
package com.bytedance.ipc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.strings.crypto.codec.StringCipher;

public interface IOaidService extends IInterface {

    abstract class Stub extends Binder implements IOaidService {

        public static IOaidService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(StringCipher.decode(new byte[]{}, 212));
                // A local object that is not an IOaidService falls through to the proxy, just as a
                // missing one does.
                return iin != null && iin instanceof IOaidService ? (IOaidService) iin : new Proxy2(obj);
            }
        }

        public static class Proxy2 implements IOaidService {

            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

        }

    }

}
