/*
 * Decides whether the peer certificate of an SSL session names the host the connection was opened
 * to. IP-literal hosts are compared with the certificate's iPAddress alternative names. Other
 * hosts are compared with its dNSName entries, and with the subject CN only when no dNSName entry
 * exists. Hostname comparison brings both sides to a trailing-dot form and allows one leading
 * wildcard label. An SSLException or certificate parsing failure counts as no match.
 */
package com.bytedance.sdk.openadsdk.api.plugin.hostname;

import app.text.crypto.decode.util.TextDecoder;
import com.codec.strings.text.StringDecoder;

import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class StrictHostnameVerifier implements HostnameVerifier {

    /**
     * Single shared instance, since the constructor is private and the class has no state.
     */
    public static final StrictHostnameVerifier INSTANCE;

    /**
     * isIpAddress uses matches(), so the whole host string must fit this pattern for the IP path
     * to be chosen.
     */
    private static final Pattern ipPattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 176));

    private StrictHostnameVerifier(){}

    static {
        INSTANCE = new StrictHostnameVerifier();
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            // Only the leaf certificate at index 0 is checked; the cast assumes X.509.
            return verifyCertificate(host, (X509Certificate) session.getPeerCertificates()[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    private boolean verifyCertificate(String host, X509Certificate certificate) {
        if (isIpAddress(host)) {
            return verifyIpAddress(host, certificate);
        }
        return verifyHostname(host, certificate);
    }

    private boolean verifyHostname(String host, X509Certificate cert) {
        // Locale.US keeps case folding independent of the device's default locale.
        String lowerCaseHost = host.toLowerCase(Locale.US);
        boolean foundDnsSan = false;
        // type 2: dNSName entries
        List<String> subjectAltNames = getSubjectAltNames(cert, 2);
        int size = subjectAltNames.size();
        for (int i = 0; i < size; i++) {
            // Set on the first dNSName entry, matching or not, which turns off the CN fallback
            // below.
            foundDnsSan = true;
            if (matchesHostname(lowerCaseHost, subjectAltNames.get(i))) {
                return true;
            }
        }
        // The CN is consulted only for certificates without any dNSName entry; a certificate whose
        // dNSName entries all fail never falls back to the CN.
        if (!foundDnsSan) {
            String cn = new DistinguishedNameParser(cert.getSubjectX500Principal()).getValue(TextDecoder.decode(new byte[]{}, 231));
            if (cn != null) {
                return matchesHostname(lowerCaseHost, cn);
            }
        }
        return false;
    }

    private boolean verifyIpAddress(String host, X509Certificate certificate) {
        // type 7: iPAddress entries
        List<String> ipAddresses = getSubjectAltNames(certificate, 7);
        int size = ipAddresses.size();
        for (int i = 0; i < size; i++) {
            // Textual comparison only, so two spellings of the same address do not match.
            if (host.equalsIgnoreCase(ipAddresses.get(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isIpAddress(String host) {
        return ipPattern.matcher(host).matches();
    }

    /**
     * Each alternative-name entry is a list with its type Integer at index 0 and its value at
     * index 1. Entries shorter than two or with a null value are skipped. A null collection or a
     * CertificateParsingException gives an empty list.
     */
    private static List<String> getSubjectAltNames(X509Certificate x509Certificate, int type) {
        String str;
        List<String> arrayList = new ArrayList<>();
        try {
            Collection<List<?>> subjectAlternativeNames = x509Certificate.getSubjectAlternativeNames();
            if (subjectAlternativeNames == null) {
                return Collections.emptyList();
            }
            for (List<?> list : subjectAlternativeNames) {
                if (list != null && list.size() >= 2) {
                    Integer num = (Integer) list.get(0);
                    if (num != null && num.intValue() == type && (str = (String) list.get(1)) != null) {
                        arrayList.add(str);
                    }
                }
            }
            return arrayList;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    private boolean matchesHostname(String host, String pattern) {
        // Empty or null inputs and inputs with the rejected prefix or suffix never match.
        if (host == null || host.length() == 0 || host.startsWith(TextDecoder.decode(new byte[]{}, 71)) || host.endsWith(StringDecoder.decode(new byte[]{}, 35))) {
            return false;
        }
        if (pattern == null || pattern.length() == 0 || pattern.startsWith(StringDecoder.decode(new byte[]{}, 240)) || pattern.endsWith(TextDecoder.decode(new byte[]{}, 157))) {
            return false;
        }
        // A '.' is appended to host and pattern unless each already ends with the checked suffix,
        // so both are compared in the same form.
        if (!host.endsWith(TextDecoder.decode(new byte[]{}, 192))) {
            host += ".";
        }
        if (!pattern.endsWith(StringDecoder.decode(new byte[]{}, 121))) {
            pattern += ".";
        }
        String lowerCase = pattern.toLowerCase(Locale.US);
        // Patterns without the wildcard marker need exact equality with the lowercased host.
        if (!lowerCase.contains(TextDecoder.decode(new byte[]{}, 134))) {
            return host.equals(lowerCase);
        }
        // Wildcards are honoured only with the checked leading prefix and no further '*' (char 42)
        // from index 1 onward; any other wildcard form falls to the final false.
        if (lowerCase.startsWith(TextDecoder.decode(new byte[]{}, 216)) && lowerCase.indexOf(42, 1) == -1) {
            if (host.length() < lowerCase.length()) {
                return false;
            }
            if (TextDecoder.decode(new byte[]{}, 68).equals(lowerCase)) {
                return false;
            }
            // Drops the leading character; the host must end with the rest.
            String substring = lowerCase.substring(1);
            if (!host.endsWith(substring)) {
                return false;
            }
            int length = host.length() - substring.length();
            return length <= 0 || host.lastIndexOf(46, length - 1) == -1;
        }
        return false;
    }
}
