package com.bytedance.sdk.component.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.transport.http.Interceptor2;
import com.bytedance.sdk.component.transport.http.impl.ConnectionResponse;
import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A download whose body comes without a length (chunked) is read whole and reported as the success it is. */
@RunWith(RobolectricTestRunner.class)
public class ByteArrayRequestTest {

    @Test
    public void aChunkedBodyIsReadWhole() throws Exception {
        byte[] body = "{\"city\":\"Hefei\"}".getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/config", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/config");
            // the transport's own GET goes by a hidden method name: the interceptor opens the connection instead
            ByteArrayRequest request = new ByteArrayRequest(new Interceptor2.Builder().addInterceptor(
                    chain -> new ConnectionResponse((HttpURLConnection) url.openConnection(), chain.request())).build());
            request.setUrl(url.toString());
            NetResponse response = request.execute();

            assertTrue(response.isSuccessful());
            assertArrayEquals(body, response.getBytes());
        } finally {
            server.stop(0);
        }
    }
}
