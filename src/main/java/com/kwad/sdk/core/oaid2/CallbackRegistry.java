/*
 * Client-side proxy for a remote callback registry. It wraps an IBinder supplied by the caller and
 * forwards register and unregister calls as binder transactions 2 and 3. Each call writes an
 * interface token followed by the listener's binder, so the remote side can keep the
 * CallbackListenerStub and later deliver results to its onResult. Both calls swallow every failure
 * and return nothing, so a caller cannot tell whether registration took effect.
 */
package com.kwad.sdk.core.oaid2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.strings.crypto.runtime.StringDecoder;

import app.text.crypto.literal.codec.LiteralDecoder;

public interface CallbackRegistry extends IInterface {

    final class CallbackRegistryStub extends Binder implements CallbackRegistry {
        /**
         * Every transaction goes to this remote binder, and asBinder returns it rather than this
         * object.
         */
        private IBinder remote;

        public CallbackRegistryStub(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override // android.os.IInterface
        public final IBinder asBinder() {
            return this.remote;
        }

        public final void registerCallback(CallbackListener callbackListener) {
            Parcel parcel = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            try {
                parcel.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 32));
                // Only a CallbackListenerStub can be passed. Any other implementation throws
                // ClassCastException here, which the catch absorbs, so nothing is sent. A null
                // listener is written as a null binder.
                parcel.writeStrongBinder(callbackListener != null ? (CallbackListener.CallbackListenerStub) callbackListener : null);
                this.remote.transact(2, parcel, parcel2, 0);
                new StringBuilder(LiteralDecoder.decode(new byte[]{}, 181)).append(this.remote);
                parcel2.readException();
            } catch (Throwable th) {
                // failures are ignored
            }
            // Recycling comes after the try, and the catch takes every Throwable, so both parcels
            // are released whether or not the transaction succeeded.
            parcel.recycle();
            parcel2.recycle();
        }

        public final void unregisterCallback(CallbackListener callbackListener) {
            Parcel parcel = Parcel.obtain();
            Parcel parcel2 = Parcel.obtain();
            try {
                parcel.writeInterfaceToken(LiteralDecoder.decode(new byte[]{}, 127));
                // Uses the same cast as registerCallback, so the remote side gets the same binder
                // object it stored at registration.
                parcel.writeStrongBinder(callbackListener != null ? (CallbackListener.CallbackListenerStub) callbackListener : null);
                this.remote.transact(3, parcel, parcel2, 0);
                parcel2.readException();
            } catch (Throwable th) {
                // failures are ignored
            }
            parcel2.recycle();
            parcel.recycle();
        }
    }
}
