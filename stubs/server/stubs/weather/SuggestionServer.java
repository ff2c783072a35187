/*
 * Stand-in for the search suggestion service of the search box (com.oppo.widget.util.Config). It holds a
 * list of search words and answers a query with the words that start with it, in the OpenSearch
 * suggestion form: ["query",["word1","word2",...]] (at most ten, UTF-8 JSON).
 * Sets the system property widget.suggestion_url.
 */
package stubs.weather;

import static stubs.StubServers.send;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public final class SuggestionServer {
    private static final String[] WORDS = {"weather", "weather today", "weather tomorrow", "weather beijing",
            "web browser", "wifi", "wikipedia", "news", "news today", "north", "天气", "天气预报", "天安门", "新闻"};

    private static String base;

    public static synchronized void start() throws IOException {
        if (base != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/su", SuggestionServer::suggest);
        server.start();
        System.setProperty("widget.suggestion_url", base + "/su?action=opensearch&ie=utf-8&wd=");
    }

    private static void suggest(HttpExchange exchange) throws IOException {
        String query = "";
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            if (pair.startsWith("wd=")) {
                query = URLDecoder.decode(pair.substring(3), "UTF-8");
            }
        }
        StringBuilder json = new StringBuilder("[").append(quote(query)).append(",[");
        int count = 0;
        for (String word : WORDS) {
            if (!query.isEmpty() && word.startsWith(query) && count < 10) {
                json.append(count++ == 0 ? "" : ",").append(quote(word));
            }
        }
        byte[] body = json.append("]]").toString().getBytes(StandardCharsets.UTF_8);
        send(exchange, 200, body, "application/json; charset=utf-8");
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
