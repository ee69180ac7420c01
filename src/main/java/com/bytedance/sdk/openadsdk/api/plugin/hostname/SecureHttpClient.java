/*
 * Sends HTTPS requests and downloads files through a single shared instance. Both request methods
 * build a socket factory from the platform's default trust manager, install it as the process-wide
 * default before opening the connection, apply StrictHostnameVerifier and a 5-second connect
 * timeout, and disconnect in finally. downloadFile reports to an EventListener with code 0 (saved,
 * with the file path), 1 (a status other than 200, or an exception), 2 (disconnect failure) or 3
 * (write failure, raised by saveStreamToFile). sendRequest returns the decoded body, or null.
 */
package com.bytedance.sdk.openadsdk.api.plugin.hostname;

import com.encoded.strings.primary.StringDecoder;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import encoded.strings.secondary.text.decoder.TextDecoder;

public class SecureHttpClient {
    /**
     * INSTANCE is created when the holder class is first initialized, so the JVM's
     * class-initialization locking builds it lazily and only once.
     */
    public static final class SingletonHolder {
        private static final SecureHttpClient INSTANCE = new SecureHttpClient();

        public static SecureHttpClient getInstance() {
            return INSTANCE;
        }
    }

    private SecureHttpClient() {
    }

    public static SecureHttpClient getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Initializing the factory with a null KeyStore makes it use the platform's default trusted
     * roots. Any result other than exactly one X509TrustManager is rejected, and security-API
     * failures are rethrown as IOException.
     */
    private X509TrustManager defaultTrustManager() throws IOException {
        try {
            String defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(defaultAlgorithm);
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length == 1 && (trustManagers[0] instanceof X509TrustManager)) {
                return (X509TrustManager) trustManagers[0];
            }
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 130) + Arrays.toString(trustManagers));
        } catch (GeneralSecurityException e) {
            throw new IOException(TextDecoder.decode(new byte[]{}, 9), e);
        }
    }

    /**
     * The context is given no key managers and the default random source, so it configures only
     * server authentication through the given trust manager.
     */
    private SSLSocketFactory createSocketFactory(X509TrustManager trustManager) throws IOException {
        try {
            SSLContext sslContext = SSLContext.getInstance(TextDecoder.decode(new byte[]{}, 114));
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IOException(TextDecoder.decode(new byte[]{}, 9), e);
        }
    }

    // 下载文件并保存到 path/fileName，结果通过 eventListener 回调
    public void downloadFile(String url, String path, String fileName, com.bykv.vk.openvk.api.proto.EventListener
            eventListener) {
        HttpsURLConnection connection = null;
        try {
            URL httpsUrl = new URL(url);
            // This sets the default for every HttpsURLConnection created afterward in the process,
            // which is how the connection opened on the next line picks it up.
            HttpsURLConnection.setDefaultSSLSocketFactory(createSocketFactory(defaultTrustManager()));
            connection = (HttpsURLConnection) httpsUrl.openConnection();
            connection.setConnectTimeout(5000);
            connection.setHostnameVerifier(StrictHostnameVerifier.INSTANCE);
            connection.setRequestMethod(TextDecoder.decode(new byte[]{}, 219));
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                // Only status 200 is saved; any other status, including other 2xx codes, is
                // reported as code 1 with the number.
                boolean isDownload = saveStreamToFile(connection.getInputStream(), path, fileName, eventListener);
                if (isDownload)
                    eventListener.onEvent(0, new MessageResult(path + StringDecoder.decode(new byte[]{}, 187) + fileName));
            } else {
                eventListener.onEvent(1, new MessageResult(String.valueOf(responseCode)));
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
            eventListener.onEvent(1, new MessageResult(e.getMessage()));
        } finally {
            try {
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // A failure to disconnect is reported separately, as code 2.
                eventListener.onEvent(2, new MessageResult(e.getMessage()));
            }
        }
    }

    /**
     * Copies the stream in 1 KB chunks to fileName inside path, creating missing directories
     * first, and returns true only after the whole stream has been written. It returns false for a
     * null stream, a directory that cannot be created, or an exception; an exception is also
     * reported as event 3 and logged.
     */
    public boolean saveStreamToFile(InputStream inputStream, String path, String fileName, com.bykv.vk.openvk.api.proto.EventListener
            eventListener) {
        if (inputStream == null) {
            return false;
        }

        FileOutputStream fos = null;
        try {
            // 创建文件存储目录
            File directory = new File(path);
            if (!directory.exists()) {
                boolean mkdirs = directory.mkdirs();
                if (!mkdirs) {
                    return false;
                }
            }

            // 创建文件
            File file = new File(directory, fileName);
            // 写入文件
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, bytesRead);
            }

            fos.flush();
            fos.close();

            inputStream.close();

            return true;
        } catch (Exception e) {
            eventListener.onEvent(3, new MessageResult(e.getMessage()));
            ErrorReporter.logError(TextDecoder.decode(new byte[]{}, 27), StringDecoder.decode(new byte[]{}, 48), e);
        } finally {
            // Closing in finally also covers the exception path, and close errors are ignored.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e2) {
               /* finally里面传递呢 会吞异常的 什么也不做处理就行*/
            }

            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e2) {
               /* finally里面传递呢 会吞异常的 什么也不做处理就行*/
            }
        }

        return false;
    }

    public String sendRequest(boolean isPost, String url, byte[] httpContent) {
        HttpsURLConnection connection = null;
        try {
            URL httpsUrl = new URL(url);
            HttpsURLConnection.setDefaultSSLSocketFactory(createSocketFactory(defaultTrustManager()));
            connection = (HttpsURLConnection) httpsUrl.openConnection();
            connection.setConnectTimeout(5000);
            connection.setHostnameVerifier(StrictHostnameVerifier.INSTANCE);

            // A body is sent only when isPost is set and httpContent is non-empty; otherwise the
            // other request method is used with no body.
            if (isPost && httpContent != null && httpContent.length != 0) {
                connection.setRequestMethod(TextDecoder.decode(new byte[]{}, 51));
                connection.setDoOutput(true);
                // The exact byte count is declared up front, so the connection streams the body
                // without buffering it all.
                connection.setFixedLengthStreamingMode(httpContent.length);
                OutputStream out = new BufferedOutputStream(connection.getOutputStream());
                out.write(httpContent);
                out.flush();
                out.close();
            } else {
                connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 4));
            }
            int responseCode = connection.getResponseCode();
            // Any status outside 200 to 299 returns null.
            if (responseCode < HttpURLConnection.HTTP_OK || responseCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                return null;
            }
            // The charset is taken from a parameter of a response header, with a decoded default
            // when that parameter is absent.
            String charset = parseCharset(connection.getHeaderField(TextDecoder.decode(new byte[]{}, 33)), StringDecoder.decode(new byte[]{}, 28));
            return new String(readStream(connection.getInputStream(), 1024), charset);
        } catch (Exception e) {
            ErrorReporter.logException(e);
            // Exceptions, including an unknown charset name, are logged and produce null.
            return null;
        } finally {
            try {
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // 断开连接失败时忽略
            }
        }
    }

    /**
     * Reads the stream to its end into memory and closes it. It returns null for a null stream,
     * and a bufferSize of zero or less falls back to 1.
     */
    private static byte[] readStream(InputStream inStream, int bufferSize) throws IOException {
        if (inStream == null) {
            return null;
        }
        if (bufferSize <= 0) {
            bufferSize = 1;
        }
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        //每次读取的字符串长度，如果为-1，代表全部读取完毕
        byte[] buffer = new byte[bufferSize];
        while (true) {
            int len = inStream.read(buffer);
            if (len == -1) {
                break;
            }
            //用write函数把写入buffer的数据写入到outStream

            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inStream.close();
        //把outStream里的数据写入内存
        return outStream.toByteArray();
    }

    /**
     * Splits the header into parameters, skips the first piece, and returns the value of the first
     * trimmed piece that splits into exactly two parts whose key matches the wanted name exactly,
     * case included. A piece with an empty value or more than one separator is passed over. It
     * returns defaultCharset when the header is null or nothing matches.
     */
    private static String parseCharset(String header, String
            defaultCharset) {
        if (header != null) {
            String[] params = header.split(StringDecoder.decode(new byte[]{}, 239));
            for (int i = 1; i < params.length; i++) {
                String param = params[i].trim();
                String[] keyValue = param.split(TextDecoder.decode(new byte[]{}, 192), 0);
                if (keyValue.length == 2 && keyValue[0].equals(TextDecoder.decode(new byte[]{}, 177))) {
                    return keyValue[1];
                }
            }
        }
        return defaultCharset;
    }
}
