/*
 * Stand-in for the statistics collector and its SDK config server (com.oppo.statistics.report.ServerUrls). It takes
 * the gzipped JSON uploads at the collector's paths, keeps them so a run can read them, and answers as
 * ResponseParser expects: {"code":1001} for an upload; for the config request {"code":1002,"config":{configUrl,
 * configMd5}} when the client's configMd5 differs from the config it holds (else 1001), and the config itself at
 * configUrl. Sets the system properties nearme.statistics.url.0 ... .5 that ServerUrls reads.
 */
package stubs.statistics;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticsServer {
    /** Paths by request type of ServerUrls (0 app log ... 5 SDK config). */
    static final String[] PATHS = {"/NearMeStatisticsSvr/service/AppLog", "/statistics/ClientPageVisit",
            "/statistics/Exception", "/statistics/ClientStartUpload", "/statistics/UserActionUpload", "/GetSDKConfig"};
    private static final List<String>[] received = newLists();
    private static int failing;
    private static final String DEFAULT_CONFIG = "{\"uploadPeriod\":5,\"uploadStrategy\":"
            + "\"{\\\"7\\\":0,\\\"6\\\":2,\\\"5\\\":1,\\\"4\\\":1,\\\"3\\\":1,\\\"2\\\":1,\\\"1\\\":0,\\\"-1\\\":7}\","
            + "\"needlessApp\":\"xx\",\"appPauseTimeout\":30}";
    private static String config = DEFAULT_CONFIG;
    private static String base;

    @SuppressWarnings("unchecked")
    private static List<String>[] newLists() {
        List<String>[] lists = new List[PATHS.length];
        for (int i = 0; i < lists.length; i++) {
            lists[i] = new ArrayList<String>();
        }
        return lists;
    }

    public static synchronized void start() throws IOException {
        if (base != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        for (int i = 0; i < PATHS.length; i++) {
            final int type = i;
            server.createContext(PATHS[i], exchange -> upload(exchange, type));
            System.setProperty("nearme.statistics.url." + i, base + PATHS[i]);
        }
        server.createContext("/config", exchange -> answer(exchange, 200, config()));
        server.start();
    }

    private static void upload(HttpExchange exchange, int type) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        String answer;
        synchronized (StatisticsServer.class) {
            if (failing > 0) {
                failing--;
                answer = null;
            } else {
                received[type].add(json);
                answer = "{\"code\":1001}";
                try {
                    if (type == 5 && !md5(config).equals(new JSONObject(json).optString("configMd5"))) {
                        answer = new JSONObject().put("code", 1002).put("config", new JSONObject()
                                .put("configUrl", base + "/config").put("configMd5", md5(config))).toString();
                    }
                } catch (JSONException e) {
                    throw new IOException(e);
                }
            }
        }
        if (answer == null) {
            answer(exchange, 500, "");
        } else {
            answer(exchange, 200, answer);
        }
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The JSON reports received so far for a request type of ServerUrls. */
    public static synchronized List<String> received(int type) {
        return new ArrayList<String>(received[type]);
    }

    /** The next n uploads are refused with an empty answer, as a collector that is down. */
    public static synchronized void failNext(int n) {
        failing = n;
    }

    /** The config the server hands out ({uploadPeriod, uploadStrategy, needlessApp, appPauseTimeout}). */
    public static synchronized void setConfig(String json) {
        config = json;
    }

    private static synchronized String config() {
        return config;
    }

    /** Forgets what was received, refuses nothing and hands out the default config again. */
    public static synchronized void reset() {
        config = DEFAULT_CONFIG;
        for (List<String> list : received) {
            list.clear();
        }
        failing = 0;
    }
}
