/*
 * Stand-in for the weather feed servers of the weather clock (StringConstants.CHINA_CITY_URL and
 * WORLD_CITY_UTL). It holds the cities of the bundled weather database (code, climate) and computes a
 * forecast for each city and date: yesterday, today and five days on. China cities get the gzipped GB2312
 * XML feed that ChinaWeatherHandler parses, the others the XML feed that ForeignWeatherHandler parses.
 * An unknown city answers 404; setFailing(true) makes every request answer 503.
 * Sets the system properties weatherclock.china_url and weatherclock.world_url.
 */
package stubs.weather;

import static stubs.StubServers.send;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class WeatherServer {
    private static final Charset GB2312 = Charset.forName("GB2312");
    /** code -> yearly mean temperature, seasonal swing (degrees) and whether the city is in China. */
    private static final Map<String, int[]> CITIES = new HashMap<String, int[]>();
    static {
        city("101010100", 12, 16, 1); city("101010200", 12, 16, 1); city("101010300", 12, 16, 1);
        city("101020100", 17, 12, 1); city("101021300", 17, 12, 1); city("101280101", 22, 8, 1);
        city("101280102", 22, 8, 1); city("101280601", 23, 7, 1); city("101281601", 22, 8, 1);
        city("101210101", 17, 12, 1); city("101210401", 17, 11, 1); city("101270101", 16, 10, 1);
        city("101320101", 23, 6, 1); city("300010100", 16, 10, 0); city("300020100", 13, 13, 0);
        city("300030100", 11, 7, 0); city("300040100", 12, 8, 0);
    }
    private static final String[] CN = {"晴", "多云", "阴", "阵雨", "雷阵雨", "小雨", "中雨", "多云转晴", "雾", "小雪"};
    private static final String[] EN = {"Sunny", "Cloudy", "Overcast", "Shower", "Thundershower", "Light rain",
            "Moderate rain", "Cloudy", "Foggy", "Light snow"};
    private static final String[] WIND_CN = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    private static final String[] WIND_EN = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    private static String base;
    private static volatile boolean failing;

    private static void city(String code, int mean, int swing, int inChina) {
        CITIES.put(code, new int[]{mean, swing, inChina});
    }

    public static synchronized void start() throws IOException {
        if (base != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/chinaWeather/gz/", exchange -> feed(exchange, true));
        server.createContext("/weather_world/", exchange -> feed(exchange, false));
        server.start();
        System.setProperty("weatherclock.china_url", base + "/chinaWeather/gz/");
        System.setProperty("weatherclock.world_url", base + "/weather_world/");
    }

    /** While true, every request answers 503 (a test's own call). */
    public static void setFailing(boolean fail) {
        failing = fail;
    }

    private static void feed(HttpExchange exchange, boolean china) throws IOException {
        String name = exchange.getRequestURI().getPath();
        name = name.substring(name.lastIndexOf('/') + 1);
        String suffix = china ? ".xml.gz" : ".xml";
        String code = name.endsWith(suffix) ? name.substring(0, name.length() - suffix.length()) : "";
        int[] city = CITIES.get(code);
        if (failing) {
            answer(exchange, 503, new byte[0], false);
        } else if (city == null || (city[2] == 1) != china) {
            answer(exchange, 404, new byte[0], false);
        } else {
            byte[] xml = (china ? chinaFeed(code, city) : worldFeed(code, city)).getBytes(GB2312);
            answer(exchange, 200, xml, china);
        }
    }

    /** Deterministic per city and day: a small number from both. */
    private static int roll(String code, LocalDate day, int salt, int range) {
        long h = code.hashCode() * 31L + day.toEpochDay() * 1000003L + salt * 7919L;
        h ^= (h >>> 17);
        return (int) Math.floorMod(h * 0x9E3779B97F4A7C15L >>> 33, (long) range);
    }

    private static int dayTemp(String code, int[] city, LocalDate day) {
        double season = Math.cos((day.getDayOfYear() - 200) * 2 * Math.PI / 365);
        return (int) Math.round(city[0] + city[1] * season) + roll(code, day, 1, 7) - 3;
    }

    private static String chinaFeed(String code, int[] city) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"GB2312\"?>\n<weather>\n");
        LocalDate today = LocalDate.now();
        for (int i = -1; i <= 5; i++) {
            LocalDate day = today.plusDays(i);
            int high = dayTemp(code, city, day);
            int low = high - 5 - roll(code, day, 2, 5);
            String dayWeather = CN[roll(code, day, 3, CN.length)];
            String nightWeather = CN[roll(code, day, 4, CN.length)];
            boolean now = i == 0;
            sb.append("<item>");
            tag(sb, "date", day.toString());
            tag(sb, "warn_weather", "None");
            tag(sb, "detail_warn_weather", "None");
            tag(sb, "current_weather", now ? dayWeather : "None");
            tag(sb, "current_temp", now ? String.valueOf((high + low) / 2) : "None");
            tag(sb, "current_wind_direction", now ? WIND_CN[roll(code, day, 5, 8)] : "None");
            tag(sb, "current_wind_power", now ? (1 + roll(code, day, 6, 4)) + "级" : "None");
            tag(sb, "current_humidity", now ? (40 + roll(code, day, 7, 50)) + "%" : "None");
            tag(sb, "current_uv_desc", now ? (high > 25 ? "强" : "弱") : "None");
            tag(sb, "day_weather", dayWeather);
            tag(sb, "day_temp", String.valueOf(high));
            tag(sb, "day_wind_direction", WIND_CN[roll(code, day, 5, 8)]);
            tag(sb, "day_wind_power", (1 + roll(code, day, 6, 4)) + "级");
            tag(sb, "night_weather", nightWeather);
            tag(sb, "night_temp", String.valueOf(low));
            tag(sb, "night_wind_direction", WIND_CN[roll(code, day, 8, 8)]);
            tag(sb, "night_wind_power", (1 + roll(code, day, 9, 3)) + "级");
            tag(sb, "washcar_value", dayWeather.contains("雨") || dayWeather.contains("雪") ? "不宜" : "适宜");
            tag(sb, "clothing_value", high >= 25 ? "短袖" : high >= 15 ? "长袖" : "外套");
            tag(sb, "makeup_value", high > 25 ? "控油" : "保湿");
            tag(sb, "sports_value", dayWeather.contains("雨") ? "较不宜" : "适宜");
            sb.append("</item>\n");
        }
        return sb.append("</weather>\n").toString();
    }

    private static String worldFeed(String code, int[] city) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"GB2312\"?>\n<weather>\n");
        LocalDate today = LocalDate.now();
        for (int i = -1; i <= 5; i++) {
            LocalDate day = today.plusDays(i);
            int high = dayTemp(code, city, day);
            int low = high - 5 - roll(code, day, 2, 5);
            int kind = roll(code, day, 3, EN.length);
            sb.append("<item>");
            tag(sb, "date", day.toString());
            tag(sb, "descr", i == 0 ? EN[kind] : "None");
            tag(sb, "descr1", EN[kind]);
            tag(sb, "descr2", EN[roll(code, day, 4, EN.length)]);
            tag(sb, "temp", i == 0 ? String.valueOf((high + low) / 2) : "None");
            tag(sb, "temp_low", String.valueOf(low));
            tag(sb, "temp_high", String.valueOf(high));
            tag(sb, "direction1", WIND_EN[roll(code, day, 5, 8)]);
            tag(sb, "direction2", WIND_EN[roll(code, day, 8, 8)]);
            tag(sb, "power1", String.valueOf(1 + roll(code, day, 6, 4)));
            tag(sb, "power2", String.valueOf(1 + roll(code, day, 9, 3)));
            tag(sb, "uv_desc", high > 25 ? "Strong" : "Weak");
            sb.append("</item>\n");
        }
        return sb.append("</weather>\n").toString();
    }

    private static void tag(StringBuilder sb, String name, String value) {
        sb.append('<').append(name).append('>').append(value).append("</").append(name).append('>');
    }

    private static void answer(HttpExchange exchange, int status, byte[] body, boolean gzip) throws IOException {
        if (gzip) {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
                out.write(body);
            }
            body = zipped.toByteArray();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        }
        send(exchange, status, body, "text/xml; charset=GB2312");
    }
}
