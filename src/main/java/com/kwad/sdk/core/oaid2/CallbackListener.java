/*
 * Receives results that another process sends back over Binder. CallbackListenerStub is a local
 * Binder that the registry proxy passes across as a strong binder, and the remote side later calls
 * into its onTransact. Transaction 2 unpacks a result code and an optional Bundle and passes them
 * to the abstract onResult, which a subclass must implement.
 */
package com.kwad.sdk.core.oaid2;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.strings.crypto.runtime.StringDecoder;

import app.text.crypto.literal.codec.LiteralDecoder;

public interface CallbackListener extends IInterface {

    abstract class CallbackListenerStub extends Binder implements CallbackListener {
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        public CallbackListenerStub() {
            // Ties this binder to the descriptor string, so a queryLocalInterface call in the same
            // process can return this object directly.
            attachInterface(this, StringDecoder.decode(new byte[]{}, 46));
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            if (i == 1) {
                parcel.enforceInterface(LiteralDecoder.decode(new byte[]{}, 134));
                // Reads an int, long, int, float, double and string in that order and keeps none
                // of them, then replies with no exception; onResult is not called for this code.
                parcel.readInt();
                parcel.readLong();
                parcel.readInt();
                parcel.readFloat();
                parcel.readDouble();
                parcel.readString();
                parcel2.writeNoException();
                return true;
            } else if (i == 2) {
                parcel.enforceInterface(StringDecoder.decode(new byte[]{}, 12));
                // A nonzero int flag means a Bundle follows in the parcel and a zero flag gives a
                // null Bundle, so onResult must accept null.
                onResult(parcel.readInt(), parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null);
                parcel2.writeNoException();
                return true;
            } else if (i != 1598968902) {
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                // interface transaction: reply with the descriptor
                parcel2.writeString(StringDecoder.decode(new byte[]{}, 177));
                return true;
            }
        }

        public abstract void onResult(int i, Bundle bundle);
    }
}
