/*
 * Stand-in for the app upgrade server (com.oppo.upgrade.main.CheckUpgrade) and its upgrade-count collector
 * (UploadStatisticsTask). The check is answered in XML from the version it holds: a newer version (upgradeFlag,
 * versionCode, versionName, comment, downloadUrl, the MD5 and size of the file it serves) when that is newer than
 * the client's versionCode, else upgradeFlag 0. The file is served with Range support. Upgrade counts are kept.
 * Sets the system properties nearme.upgrade.url and nearme.upgrade.statistics.host.
 */
package stubs.upgrade;

import static stubs.StubServers.send;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class UpgradeServer {
    private static String base;
    private static int versionCode;
    private static int flag;
    private static String versionName;
    private static String comment;
    private static byte[] file;
    private static String fileMd5;
    private static final List<Map<String, String>> checks = new ArrayList<Map<String, String>>();
    private static final List<String> counts = new ArrayList<String>();

    public static synchronized void start() throws IOException {
        if (base != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/upgrade/CheckUpgrade", UpgradeServer::check);
        server.createContext("/upgrade/file.apk", UpgradeServer::download);
        server.createContext("/statistics/ClientUpgradeUpload", exchange -> {
            synchronized (UpgradeServer.class) {
                counts.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
            }
            send(exchange, 200, "ok".getBytes(StandardCharsets.UTF_8), "text/plain");
        });
        server.start();
        System.setProperty("nearme.upgrade.url", base + "/upgrade/CheckUpgrade");
        System.setProperty("nearme.upgrade.statistics.host", base + "/statistics/");
    }

    /** Offers a version (flag 1 optional, 2 required) whose apk is the given bytes. */
    public static synchronized void offer(int code, String name, String text, int upgradeFlag, byte[] apk) {
        versionCode = code;
        versionName = name;
        comment = text;
        flag = upgradeFlag;
        file = apk.clone();
        fileMd5 = md5(apk);
    }

    /** Offers nothing: every check is answered with upgradeFlag 0. */
    public static synchronized void offerNothing() {
        versionCode = 0;
        file = null;
    }

    /** Changes a byte of the served file while the MD5 announced stays, as a download damaged on the way. */
    public static synchronized void damageFile() {
        file[file.length / 2] ^= 0x55;
    }

    /** The query parameters of each check received. */
    public static synchronized List<Map<String, String>> checks() {
        return new ArrayList<Map<String, String>>(checks);
    }

    /** The bodies of the upgrade counts received. */
    public static synchronized List<String> counts() {
        return new ArrayList<String>(counts);
    }

    private static void check(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><upgrade>");
        synchronized (UpgradeServer.class) {
            checks.add(query);
            int clientCode = Integer.parseInt(query.getOrDefault("versionCode", "0"));
            if (file != null && versionCode > clientCode) {
                xml.append(tag("upgradeFlag", String.valueOf(flag))).append(tag("versionCode", String.valueOf(versionCode)))
                        .append(tag("versionName", versionName)).append(tag("comment", comment))
                        .append(tag("downloadUrl", base + "/upgrade/file.apk")).append(tag("md5", fileMd5))
                        .append(tag("size", String.valueOf(file.length)));
            } else {
                xml.append(tag("upgradeFlag", "0"));
            }
        }
        xml.append("</upgrade>");
        send(exchange, 200, xml.toString().getBytes(StandardCharsets.UTF_8), "text/xml; charset=utf-8");
    }

    private static void download(HttpExchange exchange) throws IOException {
        byte[] bytes;
        synchronized (UpgradeServer.class) {
            bytes = file;
        }
        if (bytes == null) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            int from = Integer.parseInt(range.substring(6, range.length() - 1));
            if (from >= bytes.length) {
                send(exchange, 416, new byte[0], "text/plain");
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            send(exchange, 206, Arrays.copyOfRange(bytes, from, bytes.length), "application/vnd.android.package-archive");
        } else {
            send(exchange, 200, bytes, "application/vnd.android.package-archive");
        }
    }

    private static String tag(String name, String value) {
        String text = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + ">" + text + "</" + name + ">";
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
