/*
 * Sends a start request to a device-info service, then lets AbstractOaidService bind with a second
 * intent and read the string returned by IDeviceInfoService.getDeviceInfo. Both intents carry the
 * caller's package name as an extra.
 */
package com.bytedance.oaid.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.dr.OaidApi;
import com.bytedance.ipc.aidl.IDeviceInfoService;
import com.strings.crypto.codec.StringCipher;

import app.text.crypto.strings.decoder.StringDecoder;

public final class ServiceStartOaidProvider extends AbstractOaidService<IDeviceInfoService> {

    public ServiceStartOaidProvider() {
        super(StringCipher.decode(new byte[]{}, 240));
    }

    @Override
    public OaidApi.Result getOaid(@NonNull Context context) {
        String packageName = context.getPackageName();

        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decode(new byte[]{}, 132), StringCipher.decode(new byte[]{}, 90));
        intent.setAction(StringDecoder.decode(new byte[]{}, 206));

        intent.putExtra(StringDecoder.decode(new byte[]{}, 134), packageName);
        // A start failure, such as a SecurityException or IllegalStateException from startService,
        // is only logged, and binding is still attempted.
        try {
            intent.putExtra(StringCipher.decode(new byte[]{}, 114), true);
            context.startService(intent);
        } catch (Exception e) {
            LoggerImpl.global().error(1, StringCipher.decode(new byte[]{}, 136), e);
        }
        // The result comes from the parent's binding path, which uses buildIntent and
        // binderConverter.
        return super.getOaid(context);
    }

    @Override
    public Intent buildIntent(Context context) {
        Intent intent = new Intent();
        // The bind intent is built afresh on each call and carries the same package name under its
        // own extra key.
        intent.setClassName(StringCipher.decode(new byte[]{}, 69), StringDecoder.decode(new byte[]{}, 238));
        intent.setAction(StringDecoder.decode(new byte[]{}, 46));

        String packageName = context.getPackageName();

        intent.putExtra(StringCipher.decode(new byte[]{}, 142), packageName);
        return intent;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 160);
    }

    @Override
    public ServiceConnector.BinderConverter<IDeviceInfoService, String> binderConverter() {
        return new ServiceConnector.BinderConverter<IDeviceInfoService, String>() {

            @Override
            public IDeviceInfoService convert(IBinder binder) {
                return IDeviceInfoService.Stub.asInterface(binder);
            }

            @Override
            public String extract(IDeviceInfoService unboxed) throws RemoteException {
                // A null interface gives null; otherwise the cast needs the remote Proxy2 form to
                // call getDeviceInfo.
                return null == unboxed ? null : ((IDeviceInfoService.Stub.Proxy2) unboxed).getDeviceInfo();
            }
        };
    }

}
