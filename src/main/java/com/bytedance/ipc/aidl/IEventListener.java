/*
 * Service side of a binder listener: Stub attaches itself under a descriptor, and onTransact
 * unpacks incoming transactions into onEvent (code 1) or onEventBundle (code 2), which subclasses
 * implement.
 */
package com.bytedance.ipc.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.secure.text.codec.StringDecoder;

import app.text.crypto.util.codec.TextDecoder;

public interface IEventListener extends IInterface {
    void onEvent(int i, long j, boolean z, float f, double d, String str);

    void onEventBundle(int i, Bundle bundle);

    public static abstract class Stub extends Binder implements IEventListener {
        public Stub() {
            // Lets queryLocalInterface return this Stub itself to callers in the same process.
            attachInterface(this, StringDecoder.decrypt(new byte[]{}, 88));
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            String str = TextDecoder.decrypt(new byte[]{}, 51);
            // This is IBinder.INTERFACE_TRANSACTION; the reply carries the descriptor.
            if (i == 1598968902) {
                parcel2.writeString(str);
                return true;
            } else if (i != 1) {
                if (i != 2) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel.enforceInterface(str);
                // A leading int flags the bundle: nonzero means one follows, zero gives null.
                onEventBundle(parcel.readInt(), parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
                parcel2.writeNoException();
                return true;
            } else {
                parcel.enforceInterface(str);
                // Java evaluates arguments left to right, so the values are read in the order int,
                // long, int as boolean, float, double, string.
                onEvent(parcel.readInt(), parcel.readLong(), parcel.readInt() != 0, parcel.readFloat(), parcel.readDouble(), parcel.readString());
                parcel2.writeNoException();
                return true;
            }
        }
    }
}
