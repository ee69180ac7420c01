package com.kwad.sdk.report;

import com.kwad.sdk.core.signature.Base64Codec;
import com.kwad.sdk.core.signature.SignatureHelper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * The rule reporter's request codec: the content goes gzip-compressed and Base64-encoded, and the request is
 * signed like the SDK's other requests.
 */
public final class ReportCodec {
    private ReportCodec() {
    }

    public static String encode(String content) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
                gzip.write(content.getBytes(StandardCharsets.UTF_8));
            }
            return new String(Base64Codec.getEncoder().encode(out.toByteArray()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            RuleUtils.onError();
            return content;
        }
    }

    public static void signRequest(String url, Map<String, String> header, String body) {
        SignatureHelper.addSignature(url, header, body);
    }
}
