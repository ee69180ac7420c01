/*
 * Declares getSerID and implements it with a proxy that sends three strings to a remote service in
 * transaction 1 and returns its string reply. Any exception in the call or on the remote side
 * becomes a null result.
 */
package com.kwad.sdk.core.oaid2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.strings.crypto.runtime.StringDecoder;

public interface SerialIdService extends IInterface {

    final class SerialIdServiceProxy implements SerialIdService {
        private IBinder remote;

        public SerialIdServiceProxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this.remote;
        }

        @Override
        public final String getSerID(String str, String str2, String str3) {
            Parcel parcel = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            try {
                parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 231));
                // The arguments are written after the token in parameter order, and the remote
                // side reads them by position, so swapping str, str2 and str3 changes what the
                // service receives. A null argument is written as a null string.
                parcel.writeString(str);
                parcel.writeString(str2);
                parcel.writeString(str3);
                this.remote.transact(1, parcel, parcel2, 0);
                // Must come before readString, because the reply begins with the exception header.
                parcel2.readException();
                return parcel2.readString();
            } catch (Exception e) {
                return null;
            } finally {
                // Releases both parcels whether the call returned a value or fell into the catch.
                parcel.recycle();
                parcel2.recycle();
            }
        }
    }

    String getSerID(String str, String str2, String str3);
}
