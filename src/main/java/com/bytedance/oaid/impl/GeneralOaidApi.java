/*
 * Looks up an identifier first in global system settings and otherwise through a bound service in
 * a candidate package, returning it with a limit-tracking flag and a version code. support chooses
 * the candidate and stores it in servicePackage, which getOaid reads, so support must run first or
 * the service step is skipped. checkSupported asks a similar question through LazyCheck and leaves
 * servicePackage untouched.
 */
package com.bytedance.oaid.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.LazyCheck;
import com.bytedance.bdtracker.PackageUtils;
import com.bytedance.bdtracker.ServiceConnector;
import com.bytedance.dr.OaidApi;
import com.strings.crypto.codec.StringCipher;

import app.text.crypto.strings.decoder.StringDecoder;

public final class GeneralOaidApi implements OaidApi {

    /**
     * Null until support runs with a non-null context; set there to the first installed candidate,
     * or to the last candidate even when it is not installed.
     */
    public String servicePackage;

    @Nullable
    @WorkerThread
    @Override
    public Result getOaid(@NonNull Context context) {
        VersionedResult result = new VersionedResult();
        // The settings keys are read only on API 24 and above; below that, or when the value is
        // empty or reading throws, control falls through to the service lookup.
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                String oaid = Settings.Global.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, 48));
                String oaidLimit = Settings.Global.getString(context.getContentResolver(), StringCipher.decode(new byte[]{}, 251));
                if (!TextUtils.isEmpty(oaid)) {
                    result.oaid = oaid;
                    result.limitTracking = Boolean.parseBoolean(oaidLimit);
                    // A fixed version code marks a value that came from settings rather than from
                    // a package's versionCode.
                    result.versionCode = 202003021704L;
                    return result;
                }
            } catch (Throwable e) {
                LoggerImpl.global().error(1, StringDecoder.decode(new byte[]{}, 96), e);
            }
        }
        Pair<String, Boolean> oaidPair = null;
        if (!TextUtils.isEmpty(servicePackage)) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 33)).setPackage(servicePackage);
            // ServiceConnector binds with this intent and the fetched value is cast to an id and
            // flag pair; when fetch gives null, the result goes back without an id.
            oaidPair = (Pair<String, Boolean>) new ServiceConnector<>(context, intent, new PairIdFetcher(this)).fetch();
        }
        if (oaidPair != null) {
            result.oaid = oaidPair.first;
            result.limitTracking = oaidPair.second;
            String packagePkg = servicePackage;
            int versionCode = 0;
            try {
                // The version code comes from the service package; if the package is not found or
                // the lookup throws, 0 is kept.
                PackageInfo info = PackageUtils.getPackageInfo(context, packagePkg, 0);
                if (null != info) {
                    versionCode = info.versionCode;
                }
            } catch (Throwable t) {
                LoggerImpl.global().error(1, StringCipher.decode(new byte[]{}, 148), t);
            }
            result.versionCode = versionCode;
        }
        // A non-null result is returned even when both paths failed, so callers must check its
        // fields.
        return result;
    }

    @Override
    public boolean support(Context context) {
        if (context == null) return false;
        if (PackageUtils.isInstalled(context, StringCipher.decode(new byte[]{}, 13))) {
            servicePackage = StringDecoder.decode(new byte[]{}, 126);
        } else if (PackageUtils.isInstalled(context, StringDecoder.decode(new byte[]{}, 234))) {
            servicePackage = StringDecoder.decode(new byte[]{}, 196);
        } else {
            // Last candidate: remember it and report whether it is installed
            return PackageUtils.isInstalled(context, servicePackage = StringCipher.decode(new byte[]{}, 117));
        }
        return true;
    }

    public static final LazyCheck<Boolean> supportChecker = new LazyCheck<Boolean>() {
        @Override
        public Boolean compute(Object... objects) {
            Context context = (Context) objects[0];
            return PackageUtils.isInstalled(context, StringDecoder.decode(new byte[]{}, 22)) || PackageUtils.isInstalled(context, StringDecoder.decode(new byte[]{}, 182)) || PackageUtils.isInstalled(context, StringCipher.decode(new byte[]{}, 43));
        }
    };

    public static boolean checkSupported(Context context) {
        return null != context && supportChecker.get(context);
    }

    public static class VersionedResult extends Result {
        public long versionCode = 0L;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, 147);
    }

}
