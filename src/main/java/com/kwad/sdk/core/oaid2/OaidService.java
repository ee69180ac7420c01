/*
 * Declares getOaid and implements it with a proxy that sends transaction 1 to a remote binder and
 * returns the string reply. Any failure in the call or on the remote side yields null.
 */
package com.kwad.sdk.core.oaid2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.strings.crypto.runtime.StringDecoder;

public interface OaidService extends IInterface {

    final class OaidServiceProxy implements OaidService {
        private IBinder remote;

        public OaidServiceProxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this.remote;
        }

        @Override
        public final String getOaid() {
            Parcel parcel = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            try {
                parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 178));
                this.remote.transact(1, parcel, parcel2, 0);
                // Rethrows an exception that the remote side recorded in the reply; the catch
                // below maps it to null.
                parcel2.readException();
                return parcel2.readString();
            } catch (Exception e) {
                return null;
            } finally {
                // Recycling happens in finally, so it also runs when the catch returns null.
                parcel2.recycle();
                parcel.recycle();
            }
        }
    }

    String getOaid();
}
