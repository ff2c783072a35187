/*
 * Stand-in: starts, on this machine, the stand-ins of the outside servers that the app talks to, and points the
 * app's settings (system properties read where the code names its server) at them. Used by the start command and
 * by the tests; each server says at its top what it stands in for. Holds the one way they all send an answer.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;

public final class StubServers {
    /** The settings that this class's servers set; null until they start. */
    private static java.util.Properties started;

    /**
     * Starts every stand-in server once per class loader. Robolectric loads these classes once per sandbox (a test in
     * another graphics mode gets its own), so a later call points the settings back at this loader's servers.
     */
    public static synchronized void startAll() {
        if (started != null) {
            System.getProperties().putAll(started);
            return;
        }
        java.util.Properties before = (java.util.Properties) System.getProperties().clone();
        try {
            // each part's stand-in server starts here
            stubs.statistics.StatisticsServer.start();
            stubs.upgrade.UpgradeServer.start();
            stubs.feedback.FeedbackServer.start();
            stubs.pay.PayServer.start();
            stubs.account.UserCenterServer.start();
            stubs.weather.WeatherServer.start();
            stubs.weather.SuggestionServer.start();
            stubs.theme.ThemeServer.start();
        } catch (Exception e) {
            throw new IllegalStateException("a stand-in server did not start", e);
        }
        started = new java.util.Properties();
        for (String key : System.getProperties().stringPropertyNames()) {
            if (!System.getProperty(key).equals(before.getProperty(key))) {
                started.setProperty(key, System.getProperty(key));
            }
        }
    }

    /** Answers with the status and the body of the content type; an empty body is sent as none. */
    public static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
