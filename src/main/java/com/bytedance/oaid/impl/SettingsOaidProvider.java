/*
 * Reads an identifier from one global settings key and, if that yields nothing, falls back to
 * AbstractOaidService binding a fixed component and querying IStringService with the caller's
 * package name. The constructor's context is kept for the converter, while getOaid and buildIntent
 * use the context they are passed.
 */
package com.bytedance.oaid.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.dr.OaidApi;
import com.bytedance.ipc.aidl.IStringService;
import com.strings.crypto.codec.StringCipher;

import app.text.crypto.strings.decoder.StringDecoder;

public class SettingsOaidProvider extends AbstractOaidService<IStringService> {

    public SettingsOaidProvider(Context context) {
        super(StringDecoder.decode(new byte[]{}, 239));
        this.context = context;
    }

    /**
     * Held for the life of the provider and used only in extract to supply the package name for
     * the query.
     */
    public final Context context;

    @Override
    public String getName() {
        return StringCipher.decode(new byte[]{}, 156);
    }

    @Override
    public ServiceConnector.BinderConverter<IStringService, String> binderConverter() {
        return new ServiceConnector.BinderConverter<IStringService, String>() {
            @Override
            public IStringService convert(IBinder binder) {
                return IStringService.Stub.asInterface(binder);
            }

            @Override
            public String extract(IStringService unboxed) throws RemoteException {
                if (null == unboxed) return null;
                String packageName = context.getPackageName();
                return ((IStringService.Stub.Proxy2) unboxed).query(packageName);
            }
        };
    }

    @Override
    public Intent buildIntent(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(StringDecoder.decode(new byte[]{}, 217), StringDecoder.decode(new byte[]{}, 29)));
        return intent;
    }

    @Override
    public OaidApi.Result getOaid(@NonNull Context context) {
        try {
            // Settings.Global exists from API 17, so older devices skip straight to binding.
            if (Build.VERSION.SDK_INT >= 17) {
                String oaid = Settings.Global.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, 171));
                // An empty or missing value also falls back; a found value returns a fresh Result
                // with only oaid set.
                if (!TextUtils.isEmpty(oaid)) {
                    OaidApi.Result result = new OaidApi.Result();
                    result.oaid = oaid;
                    return result;
                }
            }
        } catch (Throwable t) {
            // A failure reading settings is printed and the binding path is still tried.
            t.printStackTrace();
        }
        return super.getOaid(context);
    }

}
