/*
 * One lazily made instance holds a single OkHttpClient from HttpClientFactory. post3 runs the
 * request on the calling thread, such as ThreadPool's worker, and any IOException from the call
 * reaches the caller.
 */
package app.sdk.core.stats.thread;

import java.io.IOException;

import app.net.http.HttpClientFactory;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The stats reporter's HTTP client: posts a gzipped report and hands back the server's response. */
public class HttpClient {
    private static HttpClient instance;
    private final OkHttpClient client = HttpClientFactory.INSTANCE.createClient(null);

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    /**
     * The body must already be gzip-compressed: the header only declares the encoding, and nothing
     * here compresses.
     */
    public Response post3(String url, byte[] gzippedBody) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .header("Content-Encoding", "gzip")
                .post(RequestBody.create(gzippedBody, MediaType.parse("application/json")))
                .build();
        Response response = client.newCall(request).execute();
        response.close();
        return response;
    }
}
