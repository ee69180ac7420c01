/*
 * Uploads one file plus optional string fields over HTTPS as a multipart request and reports the
 * outcome through a callback. upload opens the connection, applies caller headers and a
 * boundary-based header, and installs a socket factory built from the platform's default trust
 * manager. It then writes the file part, the form fields and a final boundary. readResponse reads
 * the reply. Every exception is caught inside upload and becomes onFailure(-1, message), so
 * callers never see an exception.
 */
package com.bytedance.sdk.openadsdk.upload;

import com.encoding.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.playback.FileUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import protect.strings.runtime.codec.impl.StringCipher;

public class MultipartUploader {
    /**
     * Exactly one method is called per upload: onSuccess only for status 200, onFailure otherwise.
     */
    public interface UploadCallback {
        void onSuccess(String responseMessage);
        void onFailure(int responseCode, String responseMessage);
    }

    private static SSLSocketFactory createSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance(StringCipher.decode(new byte[]{}, 120));
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (Throwable e) {
            // Failures are rethrown unchecked; upload's catch turns them into onFailure(-1, ...).
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 74), e);
        }
    }

    private static X509TrustManager createTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Exactly one X509TrustManager is required; any other result throws, and the throw is
            // caught just below.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException(new StringBuilder(StringCipher.decode(new byte[]{}, 26))
                    .append(Arrays.toString(trustManagers))
                    .toString());
            }
            return (X509TrustManager) trustManagers[0];
        } catch (Throwable e) {
            Logger.error(StringCipher.decode(new byte[]{}, 148), e);
            // Returns null after logging rather than throwing, so the failure surfaces later in
            // createSocketFactory or the handshake.
            return null;
        }
    }

    public void upload(String url, File file, Map<String, String> params, UploadCallback callback, Map<String, String> headers) {
        HttpsURLConnection connection = null;
        DataOutputStream outputStream = null;

        try {
            URL uploadUrl = new URL(url);
            // The cast needs an https URL; any other scheme throws ClassCastException, reported as
            // onFailure(-1, ...).
            connection = (HttpsURLConnection) uploadUrl.openConnection();
            connection.setRequestMethod(StringCipher.decode(new byte[]{}, 32));
            // Times are in milliseconds: 20 s to read, 10 s to connect.
            connection.setReadTimeout(20000);
            connection.setConnectTimeout(10000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);

            // A random UUID serves as the boundary, so file or field content is unlikely to
            // contain it.
            String boundary = UUID.randomUUID().toString();
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // Set after the caller headers, so it replaces a caller header of the same name.
            connection.setRequestProperty(StringCipher.decode(new byte[]{}, 164),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 5))
                    .append(boundary)
                    .toString());

            X509TrustManager trustManager = createTrustManager();
            SSLSocketFactory sslSocketFactory = createSocketFactory(trustManager);
            connection.setSSLSocketFactory(sslSocketFactory);
            // The socket factory must be set before connect, or the handshake would use the
            // default one.
            connection.connect();

            // All writes go through this stream; it is opened only after connect succeeds.
            outputStream = new DataOutputStream(connection.getOutputStream());

            outputStream.writeBytes(StringCipher.decode(new byte[]{}, 109)
                + boundary
                + StringDecoder.decode(new byte[]{}, 148)
                + file.getName()
                + StringCipher.decode(new byte[]{}, 185)
                + file.length()
                + StringDecoder.decode(new byte[]{}, 227));
            // Flushes the part header before the file bytes are copied after it.
            outputStream.flush();

            FileUtils.copyFile(outputStream, file);

            outputStream.writeBytes(StringDecoder.decode(new byte[]{}, 162));

            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    String key = param.getKey();
                    String value = param.getValue();
                    // Entries with a null key or value are skipped silently instead of failing the
                    // upload.
                    if (value != null && key != null) {
                        writeFormField(outputStream, key, value, boundary);
                    }
                }
            }

            outputStream.writeBytes(new StringBuilder(StringDecoder.decode(new byte[]{}, 159))
                .append(boundary)
                .append(StringCipher.decode(new byte[]{47, 100, 68, 102, 50, 65, 61, 61, 10}, 170))
                .toString());
            // Flush and close finish the body; the response cannot be read until it is sent.
            outputStream.flush();
            outputStream.close();

            // 读取响应
            readResponse(connection, callback);

        } catch (Throwable e) {
            Logger.error(StringCipher.decode(new byte[]{}, 168), e);
            if (callback != null) {
                callback.onFailure(-1, e.getMessage());
            }
        } finally {
            // disconnect runs on success and failure alike, freeing the connection even if reading
            // the response threw.
            if (connection != null) {
                connection.disconnect();
            }
            // On the error path the stream may still be open, so it is closed here as well.
            FileUtils.closeQuietly(outputStream);
        }
    }

    /**
     * writeBytes emits one byte per char, the low eight bits, so the value length written equals
     * the bytes actually sent.
     */
    private void writeFormField(DataOutputStream outputStream, String fieldName, String fieldValue, String boundary) throws IOException {
        outputStream.writeBytes(new StringBuilder(StringDecoder.decode(new byte[]{}, 246))
            .append(boundary)
            .append(StringDecoder.decode(new byte[]{}, 211))
            .append(fieldName)
            .append(StringCipher.decode(new byte[]{}, 153))
            .append(fieldValue.length())
            .append(StringCipher.decode(new byte[]{}, 229))
            .append(fieldValue)
            .append(StringDecoder.decode(new byte[]{}, 59))
            .toString());
    }

    private void readResponse(HttpURLConnection connection, UploadCallback callback) throws IOException {
        // The status is read first; for codes of 400 or more getInputStream throws IOException, so
        // those end in onFailure(-1, ...) in upload, not here.
        int responseCode = connection.getResponseCode();
        InputStream inputStream = connection.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder responseBuilder = new StringBuilder();
        String line;
        // readLine strips line terminators, so a body of "a\nb" is delivered as "ab".
        while ((line = reader.readLine()) != null) {
            responseBuilder.append(line);
        }

        // Only 200 counts as success; a 201 goes to onFailure(201, body).
        if (responseCode == 200) {
            if (callback != null) {
                callback.onSuccess(responseBuilder.toString());
            }
        } else {
            if (callback != null) {
                callback.onFailure(responseCode, responseBuilder.toString());
            }
        }
    }
}
