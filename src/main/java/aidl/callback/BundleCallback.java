/*
 * Carries one optional Bundle across a Binder boundary. On the receiving side, Stub handles
 * transaction code 1: it checks the interface token, reads a presence flag and the Bundle, then
 * calls onResult. Proxy2 does the reverse on the calling side. It writes the token, a 1 or 0 flag
 * and the Bundle, sends transaction 1 and waits for the reply. asInterface picks between a local
 * implementation and a Proxy2 wrapper.
 */
package aidl.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.text.crypto.codec.strings.StringDecoder;

public interface BundleCallback extends IInterface {
	void onResult(Bundle bundle) throws RemoteException;

	public static abstract class Stub extends Binder implements BundleCallback {
		
		static {
			StringDecoder.decode(new byte[] {},
					173);
		}
		
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			String descriptor = StringDecoder.decode(new byte[] {},
					149);
			// 1598968902 is IBinder.INTERFACE_TRANSACTION, so a caller asking for the interface
			// name gets the descriptor back.
			if (code == 1598968902) {
				reply.writeString(descriptor);
				return true;
			} else if (code != 1) {
				return super.onTransact(code, data, reply, flags);
			}
			// Rejects a parcel whose interface token does not match, before any payload is read.
			data.enforceInterface(descriptor);
			// The flag int must be read before the Bundle, mirroring Proxy2's write order; zero
			// delivers null to onResult.
			onResult(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
			reply.writeNoException();
			return true;
		}

		public static class Proxy2 implements BundleCallback {
            /**
             * Fallback target, consulted only when it is non-null and transact reports failure.
             */
            public static BundleCallback sDefaultImpl;
			public IBinder mRemote;

			public Proxy2(IBinder remote) {
				mRemote = remote;
            }
			
			@Override
			public IBinder asBinder() {
				return (mRemote);
            }

			@Override
			public void onResult(Bundle bundle) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(StringDecoder.decode(new byte[] {},
							149));
					if (((bundle != null))) {
						data.writeInt(1);
						bundle.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					boolean _status = mRemote.transact(1, data, reply, 0);
					// When transact returns false, the call is rerouted to the default
					// implementation and the reply is never read.
					if (!_status && getDefaultImpl() != null) {
						getDefaultImpl().onResult(bundle);
						return;
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}

		public static BundleCallback asInterface(android.os.IBinder binder) {
			if ((binder == null)) {
				return null;
			}
			android.os.IInterface iin = (android.os.IInterface) binder
					.queryLocalInterface(StringDecoder.decode(new byte[] {},
							182));
			// A binder from the same process hands back its own object, so no marshalling happens;
			// otherwise calls go through Proxy2.
			if (((iin != null)) && (iin instanceof BundleCallback)) {
				return ((BundleCallback) iin);
			}
			return new Proxy2(binder);
		}
		
		public static BundleCallback getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }
	}
	
}
