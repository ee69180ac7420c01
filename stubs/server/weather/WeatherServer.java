// Stand-in for the weather server behind the app's WeatherApi (POST app/weather/{realtime,daily,hourly,minutely}, a JSON
// body naming the place), which cannot be had: a loopback HTTP server that works a forecast out of the place and the
// date with a plain climate model (temperature from latitude and season, sky, wind, humidity and air from the day's
// weather pattern). The body's field names are hidden strings in the app, so a run hands the server the names its
// requests use; it answers in the app's envelope {code, msg, data: {status, unit, result}}. A run or a test starts it
// and points the app at it through the NetworkApi.BASE_URL_SETTING system property.
package server.weather;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WeatherServer implements AutoCloseable {
    private static final String[] SKIES = {"CLEAR_DAY", "PARTLY_CLOUDY_DAY", "CLOUDY", "LIGHT_RAIN", "MODERATE_RAIN"};
    private final HttpServer server;
    private final String latitudeKey;
    private final String longitudeKey;
    private final String stepsKey;

    private WeatherServer(HttpServer server, String latitudeKey, String longitudeKey, String stepsKey) {
        this.server = server;
        this.latitudeKey = latitudeKey;
        this.longitudeKey = longitudeKey;
        this.stepsKey = stepsKey;
    }

    /** Starts the server on a free loopback port; the keys are the body's field names for the place and the steps. */
    public static WeatherServer start(String latitudeKey, String longitudeKey, String stepsKey) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        WeatherServer weather = new WeatherServer(server, latitudeKey, longitudeKey, stepsKey);
        server.createContext("/app/weather/", weather::answer);
        server.start();
        return weather;
    }

    /** The base URL the app's Retrofit client is to use. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            JsonObject request = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            double lat = request.get(latitudeKey).getAsDouble();
            double lon = request.get(longitudeKey).getAsDouble();
            int steps = request.has(stepsKey) ? request.get(stepsKey).getAsInt() : 15;
            String kind = exchange.getRequestURI().getPath().substring("/app/weather/".length());
            Object result = kind.equals("daily") ? daily(lat, lon, steps, LocalDate.now(ZoneOffset.UTC))
                    : kind.equals("hourly") ? hourly(lat, lon, steps) : kind.equals("minutely") ? minutely(lat, lon)
                    : kind.equals("realtime") ? realtime(lat, lon) : null;
            if (result == null) throw new IllegalArgumentException("no such series: " + kind);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", "ok");
            data.put("unit", "metric:v2");
            data.put("location", new double[]{lat, lon});
            data.put("result", result);
            body.put("code", 1);
            body.put("msg", "ok");
            body.put("data", data);
        } catch (RuntimeException e) {
            body.put("code", 400);
            body.put("msg", "bad request: " + e.getMessage());
        }
        byte[] out = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Mean temperature (°C) of a day at a latitude: warmer near the equator, colder in each hemisphere's winter. */
    static double meanTemperature(double lat, LocalDate day) {
        double season = Math.cos(2 * Math.PI * (day.getDayOfYear() - 200) / 365.0) * Math.signum(lat);
        return 28 - 0.45 * Math.abs(lat) + 0.3 * Math.abs(lat) * season;
    }

    /** The day's weather pattern, 0 (settled) to 1 (stormy): a slow wave over the days, shifted by the place. */
    static double pattern(double lat, double lon, LocalDate day) {
        double phase = day.toEpochDay() / 3.7 + lat * 0.13 + lon * 0.07;
        return (Math.sin(phase) + 1) / 2;
    }

    static Map<String, Object> daily(double lat, double lon, int steps, LocalDate from) {
        List<Object> temperature = new ArrayList<>(), skycon = new ArrayList<>(), humidity = new ArrayList<>();
        List<Object> wind = new ArrayList<>(), aqi = new ArrayList<>(), uv = new ArrayList<>();
        for (int i = 0; i < steps; i++) {
            LocalDate day = from.plusDays(i);
            String date = day + "T00:00+08:00";
            double mean = meanTemperature(lat, day), p = pattern(lat, lon, day), spread = 8 - 5 * p;
            temperature.add(Map.of("date", date, "avg", round(mean), "max", round(mean + spread / 2), "min", round(mean - spread / 2)));
            skycon.add(Map.of("date", date, "value", SKIES[(int) Math.min(SKIES.length - 1, p * SKIES.length)]));
            double rh = 0.35 + 0.6 * p;
            humidity.add(Map.of("date", date, "avg", round(rh), "max", round(Math.min(1, rh + 0.1)), "min", round(rh - 0.1)));
            double speed = 5 + 30 * p, direction = (lon * 7 + day.toEpochDay() * 40) % 360;
            Map<String, Object> w = Map.of("speed", round(speed), "direction", round(direction));
            wind.add(Map.of("date", date, "avg", w, "max", w, "min", w));
            double air = 20 + 160 * (1 - p); // settled air holds the dust
            Map<String, Object> a = Map.of("chn", Math.round(air), "usa", Math.round(air * 1.1));
            aqi.add(Map.of("date", date, "avg", a, "max", a, "min", a));
            int index = (int) Math.round(1 + 4 * (1 - p) * Math.cos(Math.toRadians(Math.abs(lat))));
            uv.add(Map.of("date", date, "index", String.valueOf(index), "desc", "uv " + index));
        }
        Map<String, Object> daily = new LinkedHashMap<>();
        daily.put("status", "ok");
        daily.put("temperature", temperature);
        daily.put("skycon", skycon);
        daily.put("humidity", humidity);
        daily.put("wind", wind);
        daily.put("air_quality", Map.of("aqi", aqi, "pm25", aqi));
        daily.put("life_index", Map.of("ultraviolet", uv));
        return Map.of("daily", daily, "primary", 0);
    }

    static Map<String, Object> hourly(double lat, double lon, int steps) {
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC).withMinute(0).withSecond(0).withNano(0);
        List<Object> temperature = new ArrayList<>(), skycon = new ArrayList<>();
        for (int i = 0; i < steps; i++) {
            LocalDateTime hour = now.plusHours(i);
            LocalDate day = hour.toLocalDate();
            double p = pattern(lat, lon, day);
            double t = meanTemperature(lat, day) + (4 - 2.5 * p) * Math.sin(2 * Math.PI * (hour.getHour() - 9) / 24.0);
            temperature.add(Map.of("datetime", hour.toString(), "value", round(t)));
            skycon.add(Map.of("datetime", hour.toString(), "value", SKIES[(int) Math.min(SKIES.length - 1, p * SKIES.length)]));
        }
        Map<String, Object> hourly = new LinkedHashMap<>();
        hourly.put("status", "ok");
        hourly.put("description", skycon.isEmpty() ? "" : ((Map<?, ?>) skycon.get(0)).get("value").toString());
        hourly.put("temperature", temperature);
        hourly.put("skycon", skycon);
        return Map.of("forecast_keypoint", hourly.get("description"), "hourly", hourly, "primary", 0);
    }

    static Map<String, Object> minutely(double lat, double lon) {
        double p = pattern(lat, lon, LocalDate.now(ZoneOffset.UTC));
        double rate = p > 0.6 ? (p - 0.6) * 2 : 0; // mm/h, rain only on unsettled days
        List<Double> precipitation = new ArrayList<>();
        for (int i = 0; i < 60; i++) precipitation.add(round(rate));
        String description = rate > 0 ? "rain " + round(rate) + " mm/h" : "no rain";
        Map<String, Object> minutely = Map.of("status", "ok", "datasource", "model", "description", description,
                "precipitation", precipitation, "precipitation_2h", precipitation, "probability", List.of(round(p)));
        return Map.of("forecast_keypoint", description, "minutely", minutely, "primary", 0);
    }

    static Map<String, Object> realtime(double lat, double lon) {
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        double p = pattern(lat, lon, today);
        Map<String, Object> now = new LinkedHashMap<>();
        now.put("status", "ok");
        now.put("description", SKIES[(int) Math.min(SKIES.length - 1, p * SKIES.length)]);
        now.put("temperature", List.of(round(meanTemperature(lat, today))));
        now.put("humidity", List.of(round(0.35 + 0.6 * p)));
        return Map.of("realtime", now, "primary", 0);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
