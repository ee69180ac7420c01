// Stand-in for the ad SDK's servers (ad, settings, log and tracking servers), which are not rebuilt: a small
// HTTP server on the loopback interface that answers every ad request with "no ad", or with one local test ad
// when a run asks for it, and answers every other call with success. It keeps what it was sent, so that a run
// can see the SDK's requests, reports and tracking calls. start() points the SDK at it (NetworkFactory's setting).
package com.bytedance.sdk.openadsdk.standin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class AdServerStandIn {
    /** The code the server answers an ad request with when it has no ad. */
    public static final int CODE_NO_FILL = 20001;

    private static volatile AdServerStandIn running;

    private final ServerSocket socket;
    private final String baseUrl;
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean testAd;
    private final JSONObject testAdFields = new JSONObject();
    private volatile JSONObject ugenoTemplate;

    /** One call the server received. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path;
        }
    }

    private AdServerStandIn() throws IOException {
        socket = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
        baseUrl = "http://127.0.0.1:" + socket.getLocalPort();
        Thread t = new Thread(this::serve, "ad-server-stand-in");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the server (once) and points the SDK at it. */
    public static synchronized AdServerStandIn start() throws IOException {
        if (running == null) {
            running = new AdServerStandIn();
        }
        System.setProperty("openadsdk.server", running.baseUrl);
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            try {
                running.socket.close();
            } catch (IOException ignored) {
            }
            running = null;
        }
        System.clearProperty("openadsdk.server");
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** Whether ad requests are answered with one test ad (true) or with no ad (false, the default). */
    public void serveTestAd(boolean serve) {
        this.testAd = serve;
        if (!serve) {
            List<String> names = new ArrayList<>();
            testAdFields.keys().forEachRemaining(names::add);
            names.forEach(testAdFields::remove);
        }
    }

    /** A field the test ad carries besides its own (a run's settings for it); cleared by serveTestAd(false). */
    public void putTestAdField(String name, Object value) throws JSONException {
        testAdFields.put(name, value);
    }

    /** A ugeno template the test ad then carries (served at /template/ugeno), or null for none (the default). */
    public void serveUgenoTemplate(JSONObject template) {
        this.ugenoTemplate = template;
    }

    public List<Request> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    // ---- serving ----

    private void serve() {
        while (!socket.isClosed()) {
            try {
                final Socket s = socket.accept();
                Thread t = new Thread(() -> handle(s), "ad-server-stand-in-call");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(Socket s) {
        try (Socket c = s) {
            InputStream in = c.getInputStream();
            String line = readLine(in);
            if (line == null) {
                return;
            }
            String[] parts = line.split(" ");
            String method = parts[0];
            String path = parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "/";
            int length = 0;
            String header;
            while ((header = readLine(in)) != null && !header.isEmpty()) {
                if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                }
            }
            byte[] body = new byte[length];
            int off = 0;
            while (off < length) {
                int n = in.read(body, off, length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            String text = new String(body, 0, off, StandardCharsets.UTF_8);
            requests.add(new Request(method, path, text));
            respond(c.getOutputStream(), method, path, text);
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private void respond(OutputStream out, String method, String path, String body) throws IOException {
        if (path.startsWith("/image/")) {
            write(out, "image/png", "HEAD".equals(method) ? new byte[0] : solidPng(path.contains("icon") ? 0xFF3F51B5 : 0xFF4CAF50));
            return;
        }
        JSONObject answer;
        try {
            if (path.equals("/ads")) {
                answer = answerAds(new JSONObject(body.isEmpty() ? "{}" : body));
            } else if (path.equals("/template/ugeno") && ugenoTemplate != null) {
                answer = ugenoTemplate;
            } else if (path.equals("/check")) {
                JSONObject request = new JSONObject(body.isEmpty() ? "{}" : body);
                answer = new JSONObject().put("code", 0)
                        .put("reward", new JSONObject().put("rewarded", request.optBoolean("completed", true) ? 1 : 0));
            } else {
                answer = new JSONObject().put("code", 0).put("message", "ok").put("data", new JSONObject());
            }
        } catch (JSONException e) {
            answer = new JSONObject();
        }
        write(out, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject answerAds(JSONObject request) throws JSONException {
        JSONObject answer = new JSONObject().put("request_id", request.optString("request_id"));
        if (!testAd) {
            return answer.put("code", CODE_NO_FILL).put("message", "no ad").put("ads", new JSONArray());
        }
        return answer.put("code", 0).put("message", "ok")
                .put("ads", new JSONArray().put(testAd(request.optInt("ad_type"), request.optString("code_id"), request.optString("request_id"))));
    }

    /** The one test ad: a large image (feed, banner, splash) or a video (rewarded and full-screen videos). */
    private JSONObject testAd(int adType, String codeId, String requestId) throws JSONException {
        boolean video = adType == 7 || adType == 8;
        JSONObject image = new JSONObject().put("url", baseUrl + "/image/test.png").put("width", 640).put("height", 360);
        JSONObject ad = new JSONObject()
                .put("ad_id", "test-ad-" + adType)
                .put("creative_id", "test-creative-" + adType)
                .put("request_id", requestId)
                .put("code_id", codeId)
                .put("ad_type", adType)
                .put("title", "Test ad")
                .put("description", "A local test ad from the ad server stand-in")
                .put("button_text", "Open")
                .put("source", "stand-in")
                .put("image_mode", video ? 5 : 3)
                .put("interaction_type", 2)
                .put("target_url", baseUrl + "/landing")
                .put("landing_url", baseUrl + "/landing")
                .put("expire_seconds", 1800)
                .put("icon", new JSONObject().put("url", baseUrl + "/image/icon.png").put("width", 64).put("height", 64))
                .put("image_list", new JSONArray().put(image))
                .put("result_urls", new JSONArray().put(baseUrl + "/track/show"))
                .put("pending_list", new JSONArray().put(baseUrl + "/track/click"));
        if (ugenoTemplate != null) {
            ad.put("ugeno_template", new JSONObject().put("id", "ugeno").put("version", "1").put("url", baseUrl + "/template/ugeno"));
        }
        if (video) {
            ad.put("video", new JSONObject().put("video_url", baseUrl + "/video/test.mp4").put("duration", 15)
                    .put("cover_url", baseUrl + "/image/test.png").put("width", 640).put("height", 360));
        }
        for (java.util.Iterator<String> k = testAdFields.keys(); k.hasNext(); ) {
            String name = k.next();
            ad.put(name, testAdFields.get(name));
        }
        return ad;
    }

    private static void write(OutputStream out, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0) {
            if (b == '\n') {
                break;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return b < 0 && line.size() == 0 ? null : line.toString("US-ASCII");
    }

    /** A 16x16 PNG of one colour (ARGB). */
    static byte[] solidPng(int argb) {
        int w = 16, h = 16;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (argb >> 16);
                raw[i++] = (byte) (argb >> 8);
                raw[i++] = (byte) argb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (!deflater.finished()) {
            z.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(png, "IHDR", ihdr);
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int len = data.length;
        out.write(len >>> 24);
        out.write(len >>> 16);
        out.write(len >>> 8);
        out.write(len);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.write((int) (v >>> 24));
        out.write((int) (v >>> 16));
        out.write((int) (v >>> 8));
        out.write((int) v);
    }
}
