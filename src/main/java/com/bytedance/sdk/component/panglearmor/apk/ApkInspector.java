/*
 * Builds a JSON summary of an archive file: its byte length, lists of entry names sorted into
 * groups by decoded name prefixes and suffixes, summed sizes of some entries, and digest
 * fingerprints and subjects of its signing certificates. inspectApk is the entry point. It first
 * asks the signing-block parser for certificates, then walks every zip entry once, and finally
 * writes the groups through putStringList, buildEntryGroups and buildSignatureJson. Certificates
 * stored as archive entries are read only while no certificate has been found yet. Failures are
 * caught and swallowed, so callers get whatever was built before the error, possibly an empty
 * object.
 */
package com.bytedance.sdk.component.panglearmor.apk;

import android.text.TextUtils;

import com.bytedance.component.sdk.annotation.DungeonFlag;
import com.bytedance.sdk.component.panglearmor.certificate.CertificateParser;
import com.bytedance.sdk.component.panglearmor.apksig.SigningBlockParser;
import com.obfuscation.text.cipher.StringCipher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.text.crypto.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summarizes the entries and signing certificates of an archive file as a
 * {@link JSONObject}. Categories without contents are omitted.
 */
public class ApkInspector {

    /**
     * Builds two parallel lists, in input order, from the non-null certificates: a hex digest of
     * each encoded form, and the string form of each subject. A fingerprint can be null when
     * digestHex fails, while a null subject becomes the text "null" through String.valueOf. Each
     * list is written without a count and only when non-empty, so input with no usable
     * certificates yields an empty object, which inspectApk then leaves out.
     */
    private static JSONObject buildSignatureJson(List<CertificateInfo> certificateList) {
        List<String> fingerprints = new ArrayList<>();
        List<String> issuers = new ArrayList<>();
        JSONObject signatures = new JSONObject();
        for (CertificateInfo certificate : certificateList) {
            if (certificate != null) {
                String fingerprint = digestHex(certificate.getEncoded());
                String issuer = String.valueOf(certificate.getSubject());
                fingerprints.add(fingerprint);
                issuers.add(issuer);
            }
        }
        putStringList(
                signatures,
                StringDecoder.decode(new byte[] {}, 234),
                fingerprints,
                false);
        putStringList(
                signatures,
                StringCipher.decrypt(new byte[] {}, 48),
                issuers,
                false);
        return signatures;
    }

    /**
     * Hashes the bytes with the decoded algorithm name and renders each digest byte as two
     * upper-case hex digits followed by a decoded separator. Returns null for null input or when
     * the algorithm is unavailable.
     */
    @DungeonFlag private static String digestHex(byte[] bytes) {
        if (bytes != null) {
            try {
                MessageDigest messageDigest =
                        MessageDigest.getInstance(
                                StringCipher.decrypt(new byte[] {}, 56));
                byte[] digest = messageDigest.digest(bytes);
                StringBuilder hexString = new StringBuilder();
                for (byte b : digest) {
                    // OR-ing 256 keeps a leading zero: b = 10 gives 266, hex "10a", digits "0A"; b
                    // = -1 is masked to 255, gives 511, hex "1ff", digits "FF".
                    String s = Integer.toHexString(b & 255 | 256).substring(1, 3).toUpperCase();
                    hexString.append(s);
                    hexString.append(StringDecoder.decode(new byte[] {}, 25));
                }
                // Drop the trailing separator.
                return hexString.substring(0, hexString.length() - 1);
            } catch (NoSuchAlgorithmException unused) {
                return null;
            }
        }
        return null;
    }

    public static void putStringList(
            JSONObject json, String str, List<String> list, boolean isSub) {
        // Does nothing for a null object or a null or empty list, so empty categories never appear
        // as keys.
        if (json != null && list != null && !list.isEmpty()) {
            try {
                // With isSub a second key, the name plus a decoded suffix, records the element
                // count, e.g. 3 for a three-name list; the joined string goes under the plain name
                // either way.
                if (isSub) {
                    String countKey = str + StringCipher.decrypt(new byte[] {}, 169);
                    json.put(countKey, list.size());
                }
                json.put(str, StringFilter.joinFiltered(list));
            } catch (JSONException unused) {
            }
        }
    }

    /**
     * Splits names into three groups: names ending in the first decoded suffix, names ending in
     * the second, and all others. Matched names are cut before the last occurrence of a decoded
     * marker, so only the part before it is stored. Returns null for a null or empty list; each
     * non-empty group is written with its count.
     */
    private static JSONObject buildEntryGroups(List<String> list) {
        if (list != null && !list.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            List<String> secondSuffixMatches = new ArrayList();
            List<String> firstSuffixMatches = new ArrayList();
            List<String> otherNames = new ArrayList();
            for (String str : list) {
                // The first suffix is tested before the second, so a name matching both lands only
                // in the first group.
                if (str.endsWith(StringDecoder.decode(new byte[] {}, 4))) {
                    firstSuffixMatches.add(
                            str.substring(
                                    0,
                                    str.lastIndexOf(
                                            StringDecoder.decode(new byte[] {}, 178))));
                } else if (str.endsWith(StringCipher.decrypt(new byte[] {}, 170))) {
                    secondSuffixMatches.add(
                            str.substring(
                                    0,
                                    str.lastIndexOf(
                                            StringDecoder.decode(new byte[] {}, 187))));
                } else {
                    otherNames.add(str);
                }
            }
            putStringList(
                    jsonObject,
                    StringCipher.decrypt(new byte[] {}, 171),
                    secondSuffixMatches,
                    true);
            putStringList(
                    jsonObject,
                    StringDecoder.decode(new byte[] {}, 102),
                    firstSuffixMatches,
                    true);
            putStringList(
                    jsonObject,
                    StringDecoder.decode(new byte[] {}, 169),
                    otherNames,
                    true);
            return jsonObject;
        }
        return null;
    }

    /** Returns the known size, or counts the stream's bytes when the size is unknown (-1). */
    public static long readStreamLength(long knownSize, InputStream inputStream) throws IOException {
        // -1 is the value ZipEntry.getSize reports for an unknown size; any other value, including
        // 0, is returned without touching the stream.
        if (knownSize != -1) {
            return knownSize;
        }
        long total = 0;
        byte[] buffer = new byte[8192];
        while (true) {
            // Counts bytes by reading up to 8192 at a time until end of stream; e.g. reads of
            // 8192, 8192 and 3616 give 20000.
            int startIndex = inputStream.read(buffer);
            if (startIndex == -1) {
                return total;
            }
            total += startIndex;
        }
    }

    /** Reads the signing certificates of the file; any failure is ignored. */
    private static void collectCertificates(File file, List<CertificateInfo> list) {
        try {
            // Opened with a decoded access mode; the file is then read through a DataSource
            // spanning offset 0 to its full length.
            RandomAccessFile randomAccessFile =
                    new RandomAccessFile(
                            file,
                            StringDecoder.decode(new byte[] {}, 123));
            try {
                long length = randomAccessFile.length();
                DataSource dataSource = DataSources.open(randomAccessFile, 0L, length);
                // The signing block is parsed first and handed to the certificate reader with the
                // same source; certificates are added only once reading returns, so a failure
                // leaves the list as it was.
                list.addAll(CertificateParser.readCertificates(dataSource,
                        SigningBlockParser.parseSigningBlock(dataSource)));
                randomAccessFile.close();
            } catch (Throwable th) {
                try {
                    randomAccessFile.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Each entry goes to the first matching branch, so it lands in at most one name list or size
     * total. Returns an empty object when the archive cannot be opened, and the partly built
     * object when a later step throws.
     */
    @DungeonFlag public static JSONObject inspectApk(File file) {
        JSONObject result = new JSONObject();
        List<String> primaryNames = new ArrayList<>();
        List<String> nestedNames = new ArrayList<>();
        List<String> rootNames = new ArrayList<>();
        List<String> firstPrefixNames = new ArrayList<>();
        List<String> secondPrefixNames = new ArrayList<>();
        List<String> thirdPrefixNames = new ArrayList<>();
        List<CertificateInfo> certificates = new ArrayList<>();
        JSONObject groupSizes = new JSONObject();
        // Runs before the entry loop so the fallback below can tell whether the signing block
        // already supplied certificates.
        collectCertificates(file, certificates);
        long matchedEntriesSize = 0;
        try {
            ZipFile zipFile = new ZipFile(file);
            try {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    if (entry == null) {
                        continue;
                    }
                    String name = entry.getName();
                    if (!TextUtils.isEmpty(name) || !entry.isDirectory()) {
                        // Segments from the decoded separator supply the stored names; e.g.
                        // split[2] is the third segment.
                        String[] split = name.split(StringDecoder.decode(new byte[] {}, 65));
                        long length = entry.getSize();
                        // A name longer than the branch's minimum length is required before its
                        // third segment is taken.
                        if (name.startsWith(StringDecoder.decode(new byte[] {}, 94))
                                && name.length() > 13) {
                            nestedNames.add(split[2]);
                        } else if (name.startsWith(StringDecoder.decode(new byte[] {}, 61))
                                && split.length == 2) {
                            rootNames.add(split[1]);
                        } else if (name.startsWith(StringCipher.decrypt(new byte[] {}, 75))
                                && name.endsWith(StringCipher.decrypt(new byte[] {}, 218))) {
                            // Entries with this decoded prefix and suffix only add their sizes to
                            // one running total; their names are not kept.
                            matchedEntriesSize += readStreamLength(length, zipFile.getInputStream(entry));
                        } else {
                            if (name.startsWith(StringDecoder.decode(new byte[] {}, 182))
                                    && split.length >= 2) {
                                // The second segment is recorded for every entry under this
                                // prefix, including those also measured below.
                                primaryNames.add(split[1]);
                                if (name.startsWith(StringCipher.decrypt(new byte[] {}, 6))
                                        && split.length >= 6 && groupSizes.length() < 10) {
                                    // A new non-empty key starts at its entry size and a known key
                                    // adds to it, e.g. 100 then 50 gives 150; an empty segment is
                                    // skipped.
                                    if (!TextUtils.isEmpty(split[4])
                                            && !groupSizes.has(split[4])) {
                                        groupSizes.put(
                                                split[4],
                                                readStreamLength(
                                                        length,
                                                        zipFile.getInputStream(entry)));
                                    } else if (groupSizes.has(split[4])) {
                                        long previousSize = groupSizes.getLong(split[4]);
                                        groupSizes.put(
                                                split[4],
                                                previousSize
                                                        + readStreamLength(
                                                                length,
                                                                zipFile.getInputStream(entry)));
                                    }
                                }
                            } else if (name.startsWith(StringDecoder.decode(new byte[] {}, 107))
                                    && name.length() > 12) {
                                firstPrefixNames.add(split[2]);
                            } else if (name.startsWith(StringDecoder.decode(new byte[] {}, 183))
                                    && name.length() > 16) {
                                secondPrefixNames.add(split[2]);
                            } else if (name.startsWith(StringDecoder.decode(new byte[] {}, 185))
                                    && name.length() > 14) {
                                thirdPrefixNames.add(split[2]);
                            } else if (((name.startsWith(StringDecoder.decode(new byte[] {}, 129))
                                            && name.endsWith(StringCipher.decrypt(new byte[] {}, 43)))
                                    || name.endsWith(StringDecoder.decode(new byte[] {}, 110))
                                    || name.endsWith(StringDecoder.decode(new byte[] {}, 241)))
                                    && certificates.isEmpty()) {
                                // Fall back to certificates stored as archive entries.
                                try {
                                    // Reached only while no certificates exist yet, so the first
                                    // entry that yields any certificate ends this fallback for
                                    // later entries. Each X.509 certificate in the entry is kept
                                    // with its subject DN string and encoded bytes; a parse error
                                    // drops just this entry.
                                    CertificateFactory certificateFactory =
                                            CertificateFactory.getInstance(
                                                    StringDecoder.decode(new byte[] {}, 53));
                                    if (certificateFactory == null) {
                                        // continue moves on to the next archive entry.
                                        continue;
                                    }
                                    Iterator<? extends Certificate> it =
                                            certificateFactory
                                                    .generateCertificates(
                                                            zipFile.getInputStream(entry))
                                                    .iterator();
                                    while (it.hasNext()) {
                                        Certificate next = it.next();
                                        if (next instanceof X509Certificate) {
                                            certificates.add(
                                                    new CertificateInfo(
                                                            String.valueOf(
                                                                    ((X509Certificate) next)
                                                                            .getSubjectDN()),
                                                            ((X509Certificate) next)
                                                                    .getEncoded()));
                                        }
                                    }
                                } catch (CertificateException unused) {
                                }
                            }
                        }
                    }
                }
                // Written only after the loop finishes: the total file length and the summed size
                // of the prefix-and-suffix entries, which is 0 when none matched.
                result.put(StringCipher.decrypt(new byte[] {}, 116), file.length());
                result.put(StringCipher.decrypt(new byte[] {}, 6), matchedEntriesSize);
                // The per-segment size map and the prefix groups are nested only when non-empty.
                if (groupSizes.length() > 0) {
                    result.put(StringCipher.decrypt(new byte[] {}, 100), groupSizes);
                }
                putStringList(
                        result,
                        StringDecoder.decode(new byte[] {}, 0),
                        primaryNames,
                        false);
                JSONObject prefixGroups = new JSONObject();
                putStringList(prefixGroups,
                        StringCipher.decrypt(new byte[] {}, 91),
                        firstPrefixNames, false);
                putStringList(prefixGroups,
                        StringDecoder.decode(new byte[] {}, 218),
                        secondPrefixNames, false);
                putStringList(prefixGroups,
                        StringDecoder.decode(new byte[] {}, 175),
                        thirdPrefixNames, false);
                if (prefixGroups.length() > 0) {
                    result.put(StringCipher.decrypt(new byte[] {}, 95), prefixGroups);
                }
                // buildEntryGroups returns null for an empty list, hence the null check before the
                // length check.
                JSONObject nestedGroups = buildEntryGroups(nestedNames);
                if (nestedGroups != null && nestedGroups.length() > 0) {
                    result.put(StringCipher.decrypt(new byte[] {}, 230), nestedGroups);
                }
                JSONObject rootGroups = buildEntryGroups(rootNames);
                if (rootGroups != null && rootGroups.length() > 0) {
                    result.put(StringDecoder.decode(new byte[] {}, 164), rootGroups);
                }
                // The signature summary covers certificates found by either route.
                JSONObject signatureJson = buildSignatureJson(certificates);
                if (signatureJson.length() > 0) {
                    result.put(StringCipher.decrypt(new byte[] {}, 27), signatureJson);
                }
                // Close errors are ignored so the finished result is still returned.
                try {
                    zipFile.close();
                } catch (IOException unused) {
                }
                return result;
            } catch (Throwable th) {
                try {
                    zipFile.close();
                } catch (IOException unused) {
                }
                return result;
            }
        } catch (Throwable th) {
            // Reached when the archive cannot be opened, e.g. a missing or non-zip file;
            // certificates found earlier are discarded and an empty object is returned.
            return result;
        }
    }
}
