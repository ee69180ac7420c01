/*
 * Reads X.509 certificates from the signing block with ID 0x7109871A. readCertificates fetches
 * that block's buffer through DerReader and passes it to parseCertificates. That method unwraps an
 * outer sequence and then parses each inner sequence with parseCertificate until the buffer is
 * drained. parseCertificate descends through nested sequences to a byte string, builds an
 * X509Certificate from it and stores the subject name and raw bytes in a Certificate2.
 */
package com.bytedance.sdk.component.panglearmor.certificate;

import com.bytedance.component.sdk.annotation.DungeonFlag;
import com.bytedance.sdk.component.panglearmor.apk.apksig.model.SigningBlock;
import com.bytedance.sdk.component.panglearmor.apk.apksig.util.block.DerReader;
import com.bytedance.sdk.component.panglearmor.apk.Certificate2;
import com.bytedance.sdk.component.panglearmor.apk.DataSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import app.text.crypto.codec.strings.StringDecoder;

public class CertificateParser {
    @DungeonFlag
    private static Certificate2 parseCertificate(ByteBuffer byteBuffer) throws Exception {
        ByteBuffer toBeSigned = DerReader.readSequence(byteBuffer);

        // skip over the whole section once, then rewind to read its parts
        int size = toBeSigned.remaining();
        byte[] arr = new byte[size];
        toBeSigned.get(arr);

        // flip sets the limit to where the copy stopped, which is the old limit, so the visible
        // range stays the same.
        toBeSigned.flip();
        toBeSigned.position(0);

        // The first nested sequence is read and discarded; the second one holds the certificate
        // bytes.
        DerReader.readSequence(toBeSigned);
        byteBuffer = DerReader.readSequence(toBeSigned);

        byte[] derEncodedCertificate = DerReader.readOctets(byteBuffer);
        InputStream inputStream = new ByteArrayInputStream(derEncodedCertificate);
        CertificateFactory certificateFactory;
        X509Certificate x509Certificate;
        try {
            certificateFactory = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, 204));
            x509Certificate = (X509Certificate) certificateFactory.generateCertificate(inputStream);
        } catch (Exception e) {
            // A certificate that fails to parse gives null, and parseCertificates adds it to the
            // list as a null entry instead of stopping.
            return null;
        }

        return new Certificate2(String.valueOf(x509Certificate.getSubjectDN()), derEncodedCertificate);
    }

    public static List<Certificate2> readCertificates(DataSource apk, SigningBlock signingBlock) throws Exception {
        ByteBuffer certificates = DerReader.findSigningBlock(apk, signingBlock, 0x7109871A).buffer;
        return parseCertificates(certificates);
    }

    public static List<Certificate2> parseCertificates(ByteBuffer byteBuffer) {
        try {
            byteBuffer = DerReader.readSequence(byteBuffer);
        } catch (Exception e) {
            return null;
        }

        // An empty outer sequence also returns null, so the caller gets the same result as for a
        // malformed one.
        if (!byteBuffer.hasRemaining()) {
            return null;
        }

        List<Certificate2> certificates = new ArrayList<>();
        ByteBuffer tmp;
        while (byteBuffer.hasRemaining()) {
            try {
                tmp = DerReader.readSequence(byteBuffer);
                certificates.add(parseCertificate(tmp));
            } catch (Exception e) {
                // Any read failure discards the certificates already collected and returns null
                // for the whole list.
                return null;
            }
        }

        return certificates;
    }
}
