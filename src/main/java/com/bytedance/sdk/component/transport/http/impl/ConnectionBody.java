/*
 * Wraps an HttpURLConnection's input stream as a response body that can be read as a raw stream, a
 * byte array or a string. The stream is opened once in the constructor and shared by every reader,
 * so bytes(), string() and byteStream() consume the same data and only the first read sees it in
 * full. close() closes the stream and disconnects the connection; string() calls it itself after a
 * successful read, while bytes() leaves the body open.
 */
package com.bytedance.sdk.component.transport.http.impl;

import com.encoded.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.transport.http.MediaType;
import com.bytedance.sdk.component.transport.http.ResponseBody;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class ConnectionBody extends ResponseBody {
    public HttpURLConnection connection;
    public InputStream bodyStream;

    public ConnectionBody(HttpURLConnection connection) throws IOException {
        this.connection = connection;
        // getInputStream throws an IOException for error statuses or failed connections, and the
        // constructor passes it on to its caller.
        this.bodyStream = new ConnectionInputStream(connection.getInputStream(), connection);
    }

    @Override
    public void close() {
        // Failures are swallowed; if closing the stream throws, disconnect is skipped.
        try {
            this.bodyStream.close();
            this.connection.disconnect();
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public MediaType contentType() {
        // Returns null when the server sent no Content-Type header.
        if (this.connection.getContentType() != null) {
            return MediaType.parse(this.connection.getContentType());
        }

        return null;
    }

    @Override
    public InputStream byteStream() {
        InputStream inputStream = this.bodyStream;

        return inputStream;
    }

    @Override
    public byte[] bytes() {
        ByteArrayOutputStream baos = null;
        try {

            // Reads in 1024-byte chunks until end of stream; a 2500-byte body takes three reads of
            // 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int numRead;
            baos = new ByteArrayOutputStream();
            while ((numRead = this.bodyStream.read(buffer)) != -1) {
                baos.write(buffer, 0, numRead);
            }

            return baos.toByteArray();
        } catch (Exception e) {

        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Throwable throwable) {

                }
            }
        }

        // Reached only after a read error: any partial data is dropped and an empty array is
        // returned.
        return new byte[0];
    }

    @Override
    public String string() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(this.bodyStream));
            StringBuffer sb = new StringBuffer();
            String line;
            // readLine strips each line terminator, and the loop appends a decoded suffix after
            // every line, the last one included.
            while ((line = reader.readLine()) != null) {
                sb.append(line + StringDecoder.decode(new byte[]{24}, 25));
            }
            String responseString = sb.toString();

            // The body is closed only after a successful read; on an exception it stays open and
            // an empty string is returned.
            this.close();
            return responseString;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public long contentLength() {
        try {
            // getContentLength returns -1 when the length is unknown, and that -1 is passed
            // through unchanged; 0 comes only from the exception path.
            int length = this.connection.getContentLength();
            return length;
        } catch (Exception e) {
            // ignore
        }
        return 0;
    }
}
