// Stand-in for the calendar server behind the app's CalendarApi (GET calInfo/v1?date=yyyy-MM-dd), which cannot be had:
// a loopback HTTP server that answers each date with its almanac entry, worked out with lunar-java. A run or a test
// starts it and points the app at it through the NetworkClient.BASE_URL_SETTING system property.
package server.calendar;

import com.google.gson.Gson;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each request to /calInfo/v1 has its date query value read, split into year, month and day, and
 * turned into an almanac entry that goes back in a JSON envelope with a code and a message.
 * start() binds the server, registers the handler and starts it, baseUrl() reads the port the
 * system chose, and close() stops it.
 */
public final class AlmanacServer implements AutoCloseable {
    private final HttpServer server;

    private AlmanacServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free loopback port. */
    public static AlmanacServer start() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AlmanacServer almanac = new AlmanacServer(server);
        // HttpServer matches contexts by path prefix, so any path under /calInfo/v1 reaches
        // answer.
        server.createContext("/calInfo/v1", almanac::answer);
        server.start();
        return almanac;
    }

    /** The base URL the app's Retrofit client is to use. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        // A missing date gives "", which fails in parseInt. So does "2024-5", whose ymd[2] is out
        // of bounds; either way the catch answers 400.
        String date = query(exchange.getRequestURI().getRawQuery(), "date");
        try {
            String[] ymd = date.split("-");
            // If entry throws, no data is stored, and the catch overwrites code and message in
            // place, so the order of keys stays code, message.
            body.put("code", 200);
            body.put("message", "ok");
            body.put("data", entry(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])));
        } catch (RuntimeException e) {
            body.put("code", 400);
            body.put("message", "bad date: " + date);
        }
        byte[] out = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        // The HTTP status is always 200; a bad date shows only in the body's code.
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Only the lunar year, month and day are shown in Chinese, joined with 年 and 月. List values
     * are joined with single spaces.
     */
    static Map<String, String> entry(int year, int month, int day) {
        Solar solar = Solar.fromYmd(year, month, day);
        Lunar lunar = solar.getLunar();
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("yangli", solar.toYmd());
        entry.put("yinli", lunar.getYearInGanZhi() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
        entry.put("yi", String.join(" ", lunar.getDayYi()));
        entry.put("ji", String.join(" ", lunar.getDayJi()));
        entry.put("wuxing", lunar.getDayNaYin());
        entry.put("chongsha", "冲" + lunar.getDayChongDesc() + " 煞" + lunar.getDaySha());
        entry.put("jishen", String.join(" ", lunar.getDayJiShen()));
        entry.put("xiongshen", String.join(" ", lunar.getDayXiongSha()));
        entry.put("baiji", lunar.getPengZuGan() + " " + lunar.getPengZuZhi());
        return entry;
    }

    private static String query(String rawQuery, String name) {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                // A pair with no '=' or with an empty name is skipped, and the first match wins:
                // "date=2024-05-01&date=x" gives 2024-05-01.
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }
}
