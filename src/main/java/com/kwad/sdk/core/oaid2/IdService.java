/*
 * Wraps a remote IBinder and fetches a single identifier string through binder transaction 3. It
 * returns null when the call or the remote side fails.
 */
package com.kwad.sdk.core.oaid2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.text.crypto.literal.codec.LiteralDecoder;

public interface IdService extends IInterface {

    final class IdServiceProxy implements IdService {
        private final IBinder remote;

        public IdServiceProxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this.remote;
        }

        public final String getID() {
            Parcel parcel = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            try {
                parcel.writeInterfaceToken(LiteralDecoder.decode(new byte[]{}, 100));
                this.remote.transact(3, parcel, parcel2, 0);
                // readException rethrows any exception the remote wrote into the reply. The catch
                // turns that into null, so a null result can mean failure or a missing value.
                parcel2.readException();
                return parcel2.readString();
            } catch (Exception e) {
                return null;
            } finally {
                // The finally block runs after the return value is read, so both parcels are
                // released on success and on failure.
                parcel.recycle();
                parcel2.recycle();
            }
        }
    }
}
