/*
 * Stand-in for the feedback server (com.nearme.feedback.provider.UrlProvider). It stores each message a device
 * sends (POST submit, JSON {content, ...}, device named by the "imei" header), lists a device's messages with the
 * replies it holds (GET list), and answers GET reply with the number of replies the device was not told of yet
 * ({"status":"1","info":"n"}, or status "0"). Replies are given with reply(). Sets the system property
 * nearme.feedback.url.
 */
package stubs.feedback;

import static stubs.StubServers.send;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeedbackServer {
    private static String base;
    private static final List<Message> messages = new ArrayList<Message>();

    /** A message of a device, with the reply given to it. */
    public static final class Message {
        public final String device;
        public final String content;
        String reply = "";
        boolean notified;

        Message(String device, String content) {
            this.device = device;
            this.content = content;
        }
    }

    public static synchronized void start() throws IOException {
        if (base != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/feedback/", FeedbackServer::handle);
        server.start();
        System.setProperty("nearme.feedback.url", base + "/feedback/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/feedback/".length());
        String device = String.valueOf(exchange.getRequestHeaders().getFirst("imei"));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject answer = new JSONObject();
        try {
            if (!respond(exchange.getRequestMethod(), path, device, body, answer)) {
                answer(exchange, 404, new byte[0]);
                return;
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        answer(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Fills the answer to a request; false for an unknown path. */
    private static synchronized boolean respond(String method, String path, String device, String body,
            JSONObject answer) throws JSONException {
        if (path.equals("submit") && "POST".equals(method)) {
            String content = new JSONObject(body).optString("content");
            if (content.isEmpty()) {
                answer.put("status", "0").put("info", "empty");
            } else {
                messages.add(new Message(device, content));
                answer.put("status", "1").put("info", String.valueOf(messages.size()));
            }
        } else if (path.equals("list")) {
            JSONArray list = new JSONArray();
            for (Message m : messages) {
                if (m.device.equals(device)) {
                    list.put(new JSONObject().put("content", m.content).put("reply", m.reply));
                    m.notified |= !m.reply.isEmpty();
                }
            }
            answer.put("status", "1").put("list", list);
        } else if (path.equals("reply")) {
            int count = 0;
            for (Message m : messages) {
                if (m.device.equals(device) && !m.reply.isEmpty() && !m.notified) {
                    m.notified = true;
                    count++;
                }
            }
            answer.put("status", count > 0 ? "1" : "0").put("info", String.valueOf(count));
        } else {
            return false;
        }
        return true;
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        send(exchange, status, body, "application/json; charset=utf-8");
    }

    /** Replies to the oldest message that has no reply yet; false when every message has one. */
    public static synchronized boolean reply(String text) {
        for (Message m : messages) {
            if (m.reply.isEmpty()) {
                m.reply = text;
                return true;
            }
        }
        return false;
    }

    /** The messages stored so far. */
    public static synchronized List<Message> messages() {
        return new ArrayList<Message>(messages);
    }

    /** Forgets every message. */
    public static synchronized void reset() {
        messages.clear();
    }
}
