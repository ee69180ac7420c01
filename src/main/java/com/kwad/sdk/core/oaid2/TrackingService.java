/*
 * Proxy for a remote tracking service that wraps an IBinder and offers two queries, getIdentifier
 * and isLimited. getIdentifier returns a string from the reply. isLimited turns an int reply into
 * a boolean. Each query obtains its own pair of parcels and recycles them in finally. Failures
 * never propagate: getIdentifier returns null and isLimited returns false.
 */
package com.kwad.sdk.core.oaid2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.strings.crypto.runtime.StringDecoder;

public interface TrackingService extends IInterface {

    final class TrackingServiceProxy implements TrackingService {
        private IBinder remote;

        public TrackingServiceProxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this.remote;
        }

        public final String getIdentifier() {
            Parcel parcel = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            try {
                // Writes the interface token before the transaction, because the remote side
                // checks it before it reads anything else.
                parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 78));
                this.remote.transact(1, parcel, parcel2, 0);
                parcel2.readException();
                // Returns null if the remote wrote a null string, the same as on failure.
                return parcel2.readString();
            } catch (Exception e) {
                return null;
            } finally {
                parcel.recycle();
                parcel2.recycle();
            }
        }

        public final boolean isLimited() {
            Parcel parcel = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            // Starts as false, so an exception thrown anywhere in the try leaves the result false.
            boolean z = false;
            try {
                parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 29));
                this.remote.transact(1, parcel, parcel2, 0);
                parcel2.readException();
                // A reply int of 0 gives true, and any other value gives false. For example, 0
                // gives true, 1 gives false, and a thrown exception leaves false.
                if (parcel2.readInt() == 0) {
                    z = true;
                }
            } catch (Exception e) {
                // failures leave the result false
            } finally {
                parcel.recycle();
                parcel2.recycle();
            }
            return z;
        }
    }
}
