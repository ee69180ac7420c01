/*
 * Picks between a remote handle service and a wrapped OaidApi for reading the OAID. The service
 * path is used when no delegate is given or when versionCheck finds the target package at version
 * code 1 or higher; otherwise each call goes to the delegate. On the service path, getOaid binds
 * through ServiceConnector and sends one raw Binder transaction. That transaction carries this
 * app's package name, its signing certificate hash from getSignatureHash and a fixed cert string.
 * The service is skipped and null returned when the hash is empty.
 */
package com.bytedance.oaid.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.LazyCheck;
import com.bytedance.bdtracker.PackageUtils;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.bdtracker.StringBuilderFactory;
import com.bytedance.dr.OaidApi;
import com.bytedance.ipc.aidl.IHandleService;
import com.obfuscation.strings.codec.TextDecoder;

import java.security.MessageDigest;

import app.text.crypto.strings.codec.StringDecoder;

/**
 * Oaid Api的包装类。
 * 通过IHandleService服务获取最终的OAID。
 */
public final class OaidFallbackApi implements OaidApi {
    /**
     * May be null; then getName and getOaid always take the service branch.
     */
    public final OaidApi delegate;

    public LazyCheck<Boolean> versionCheck = new LazyCheck<Boolean>() {
        @Override
        public Boolean compute(Object... args) {
            // Package whose installed version decides whether the service path is used; it is also
            // passed to the error log.
            String targetPkg = TextDecoder.decode(new byte[]{}, 169);
            try {
                // args[0] must be a Context, as support passes one; a failed index or cast lands
                // in the catch and yields false.
                Context context = (Context) args[0];
                PackageInfo pi = PackageUtils.getPackageInfo(context, targetPkg, 0);
                if (pi != null) {
                    long versionCode = 0;
                    // getLongVersionCode exists only from API 28, so older releases read the int
                    // versionCode field instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        versionCode = pi.getLongVersionCode();
                    } else {
                        versionCode = pi.versionCode;
                    }
                    LoggerImpl.global().debug(StringDecoder.decode(new byte[]{}, 26) + versionCode);
                    // Any version code of 1 or more counts as satisfied, e.g. 1 gives true while 0
                    // gives false.
                    return versionCode >= 1;
                } else {
                    LoggerImpl.global().warn(StringDecoder.decode(new byte[]{}, 98));
                    return false;
                }
            } catch (Throwable e) {
                // Lookup errors are logged with the package name and treated as unsupported.
                LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 164), e, targetPkg);
                return false;
            }
        }
    };

    public OaidFallbackApi(OaidApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public String getName() {
        // Same branch test as getOaid, so the reported name matches the source actually used.
        if (delegate == null || versionCheck.get()) {
            return StringDecoder.decode(new byte[]{}, 17);
        }
        return delegate.getName();
    }

    @Override
    public boolean support(Context context) {
        if (context == null) {
            return false;
        }
        Boolean versionSatisfied = versionCheck.get(context);
        LoggerImpl.global().debug(StringDecoder.decode(new byte[]{}, 89) + versionSatisfied);
        // The delegate decides only when the version check fails; its support is invoked twice,
        // once for the log line and once for the result.
        if (delegate != null && !versionSatisfied) {
            LoggerImpl.global().debug(StringBuilderFactory.create(TextDecoder.decode(new byte[]{}, 18)).append(delegate.support(context)).toString());
            return delegate.support(context);
        }
        // Reached with no delegate or a passing check, so the version check alone decides.
        return versionSatisfied;
    }

    @Override
    public Result getOaid(@NonNull final Context context) {
        if (delegate == null || versionCheck.get()) {
            Intent intent = new Intent();
            // Explicit component plus action address the remote handle service directly.
            intent.setComponent(new ComponentName(TextDecoder.decode(new byte[]{}, 140), TextDecoder.decode(new byte[]{}, 199)));
            intent.setAction(TextDecoder.decode(new byte[]{}, 222));
            // Captured before binding so the later debug line reports milliseconds elapsed until
            // the hash is ready.
            final long startTime = System.currentTimeMillis();
            LoggerImpl.global().debug(StringDecoder.decode(new byte[]{}, 255));
            String oaid = new ServiceConnector<>(context, intent, new ServiceConnector.BinderConverter<IHandleService, String>() {
                @Override
                public IHandleService asInterface(IBinder binder) {
                    return IHandleService.Stub.asInterface(binder);
                }

                @Override
                public String call(IHandleService interestedService) throws RemoteException {
                    if (interestedService != null) {
                        // When no hash can be computed, call returns null without any transaction.
                        String hash = getSignatureHash(context);
                        LoggerImpl.global().debug(StringBuilderFactory.concat(StringDecoder.decode(new byte[]{}, 242), hash));
                        if (!TextUtils.isEmpty(hash)) {

                            LoggerImpl.global().debug(StringBuilderFactory.create(StringDecoder.decode(new byte[]{}, 187)).append(System.currentTimeMillis() - startTime).toString());

                            String pkg = context.getPackageName();
                            String cert = StringDecoder.decode(new byte[]{}, 77);
                            // The cast exposes the raw remote IBinder so the parcel can be built
                            // by hand.
                            IHandleService.Stub.Proxy2 proxy = (IHandleService.Stub.Proxy2) interestedService;
                            // 直接通过Binder调用远程服务（事务码1）
                            Parcel data = Parcel.obtain();
                            Parcel reply = Parcel.obtain();
                            try {
                                // Writes the interface token, then package name, hash and cert;
                                // changing this order changes the request the service receives.
                                data.writeInterfaceToken(StringDecoder.decode(new byte[]{}, 71));
                                data.writeString(pkg);
                                data.writeString(hash);
                                data.writeString(cert);
                                // Transaction code 1 with flags 0 is a blocking two-way call, so
                                // reply is filled before transact returns.
                                proxy.remote.transact(1, data, reply, 0);
                                // readException rethrows any exception the service wrote into the
                                // reply before the OAID string is read.
                                reply.readException();
                                return reply.readString();
                            } finally {
                                // Both parcels go back to the pool on every path, including when
                                // transact or readException throws.
                                reply.recycle();
                                data.recycle();
                            }

                        }
                    }
                    return null;
                }
            }).fetch();
            // A Result is returned even when the service gave no value, with oaid left null.
            Result result = new Result();
            result.oaid = oaid;
            return result;
        }
        return delegate.getOaid(context);
    }

    /**
     * Get Signature hash for the specified context.
     */
    public final String getSignatureHash(Context context) {
        String result = null;
        Signature[] signatures = null;
        try {
            // GET_SIGNATURES fills PackageInfo.signatures; a failed lookup only logs and leaves
            // signatures null.
            PackageInfo pi = PackageUtils.getPackageInfo(context, context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (pi != null) {
                signatures = pi.signatures;
            }
        } catch (Throwable e) {
            LoggerImpl.global().error(1, TextDecoder.decode(new byte[]{}, 66), e);
        }
        if (signatures != null && signatures.length > 0) {
            // Only the first signature is hashed.
            byte[] array = signatures[0].toByteArray();
            try {
                MessageDigest digest = MessageDigest.getInstance(TextDecoder.decode(new byte[]{}, 154));
                if (digest != null) {
                    byte[] hashBytes = digest.digest(array);
                    StringBuilder strBuilder = new StringBuilder();
                    for (byte b : hashBytes) {
                        // ORing 0x100 forces a three-digit hex string, so the substring keeps
                        // exactly two digits including a leading zero, e.g. byte 0x0A gives 10a
                        // then 0a, and byte -1 gives 1ff then ff.
                        strBuilder.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
                    }
                    result = strBuilder.toString();
                }
            } catch (Throwable e) {
                LoggerImpl.global().error(1, TextDecoder.decode(new byte[]{}, 49), e);
            }
        }
        // Null when there is no signature or hashing failed, which makes getOaid skip the service
        // call.
        return result;
    }
}
