/*
 * Binds to a service given by an explicit component and action, waits on a one-slot queue for the
 * binder, and calls getSerID on a proxy. It passes this app's package name, a hex digest of the
 * app's first signing certificate and a fixed string. getSignatureHash computes the digest only
 * after the binder has arrived, while the service is still bound. Binding failure or any exception
 * yields the empty string, and a successful bind is always followed by an unbind.
 */
package com.kwad.sdk.core.e.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.IBinder;

import com.kwad.sdk.core.oaid2.SerialIdService.SerialIdServiceProxy;
import com.kwad.sdk.utils.PackageUtils;
import com.textcodec.strings.decode.StringDecoder;

import java.security.MessageDigest;
import java.util.concurrent.LinkedBlockingQueue;

public final class SignedOaidFetcher {
    /**
     * Capacity one: carries exactly one binder from the callback to getOAID.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // Only interruption is caught here, and the binder is then never handed over.
                binderQueue.put(iBinder);
            } catch (InterruptedException e) {
            }
        }

        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };
    private Context mContext;

    public SignedOaidFetcher(Context context) {
        this.mContext = context;
    }

    /**
     * Returns null when package info is unavailable, when there are no signatures, or when
     * digesting throws. That null is passed to getSerID unchanged.
     */
    private String getSignatureHash() {
        String str = null;
        try {
            // 64 is PackageManager.GET_SIGNATURES, needed for packageInfo.signatures to be filled.
            PackageInfo packageInfo = PackageUtils.getPackageInfo(this.mContext, this.mContext.getPackageName(), 64);
            if (packageInfo == null) {
                return null;
            }
            Signature[] signatureArr = packageInfo.signatures;
            if (signatureArr != null) {
                if (signatureArr.length > 0) {
                    // Only signatures[0] is digested, so any further signers do not affect the
                    // hash.
                    byte[] digest = MessageDigest.getInstance(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 171)).digest(signatureArr[0].toByteArray());
                    StringBuilder sb = new StringBuilder();
                    // two lowercase hex digits per byte of the digest
                    for (byte b : digest) {
                        // OR with 256 forces three hex digits so that substring(1,3) keeps a
                        // leading zero. For example, 0x0A gives 266 ("10a") and then "0a", and
                        // byte -1 gives 511 ("1ff") and then "ff".
                        sb.append(Integer.toHexString((b & 255) | 256).substring(1, 3));
                    }
                    str = sb.toString();
                }
            }
        } catch (Exception e) {
        }
        return str;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 133), app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 3)));
            intent.setAction(StringDecoder.decode(new byte[]{}, 151));
            // BIND_AUTO_CREATE. A false result skips the query and the unbind.
            boolean bindService = mContext.bindService(intent, serviceConnection, 1);
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 140));
            sb.append(bindService);
            if (bindService) {
                try {
                    // blocks until onServiceConnected hands over the binder
                    IBinder iBinder = binderQueue.take();
                    // The signature hash is computed here, on the calling thread, while the
                    // connection is held.
                    str = new SerialIdServiceProxy(iBinder).getSerID(mContext.getPackageName(), getSignatureHash(), StringDecoder.decode(new byte[]{}, 223));
                    StringBuilder sb2 = new StringBuilder(StringDecoder.decode(new byte[]{}, 81));
                    sb2.append(str);
                } catch (Exception e) {
                } catch (Throwable th) {
                    mContext.unbindService(serviceConnection);
                    // An Error unbinds and propagates. Exceptions are swallowed and fall through
                    // to the unbind below.
                    throw th;
                }
                mContext.unbindService(serviceConnection);
            }
        } catch (Exception e2) {
        }
        return str;
    }
}
