/*
 * Resolves host names for OkHttp by first asking DirectIpManager for a direct IP string for the
 * host. When that string is empty or resolves to no addresses, lookup falls back to the system
 * resolver, and it logs which path was taken.
 */
package com.kwad.sdk.core.network.http;

import android.text.TextUtils;

import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.ip.direct.DirectIpManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

import app.text.crypto.StringDecoder;

public final class DirectIpDns implements Dns {
    private static final Dns SYSTEM = Dns.SYSTEM;

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        String directIp = DirectIpManager.getDirectIp(hostname);
        if (TextUtils.isEmpty(directIp)) {
            // Building this log message calls the system resolver itself, so the fallback path
            // resolves the host twice: once for the log and once for the returned list.
            LogManager.d(StringDecoder.decode(new byte[]{}, 183),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 13)).append(Dns.SYSTEM.lookup(hostname)).toString());
            return SYSTEM.lookup(hostname);
        }
        // getAllByName throws UnknownHostException if the direct IP string cannot be resolved, and
        // that exception propagates to OkHttp instead of falling back to the system resolver.
        List asList = Arrays.asList(InetAddress.getAllByName(directIp));
        if (asList == null || asList.isEmpty()) {
            return SYSTEM.lookup(hostname);
        }
        LogManager.d(StringDecoder.decode(new byte[]{}, 157),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 221)).append(asList).toString());
        return asList;
    }
}
