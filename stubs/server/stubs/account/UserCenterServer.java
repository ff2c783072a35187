/*
 * Stand-in for the user-centre server of the account plugin (com.nearme.ucplugin: HOST_LOGIN "loging",
 * HOST "NearMeRegReqCode"/"NearMeRegUser", and the web pages under usercenter/). Sign-in (plain JSON
 * {loginName, passWord = MD5 of the password}) is checked against the users it holds (stubs/account/users.txt):
 * a known name with the right password gets resultCode 1001 with the name and a new token, a wrong password
 * 3008, an unknown name 3031, a request without both fields 1400. Registration bodies are encrypted for the real
 * server's key, which this server does not have, so it cannot read them and refuses them (HTTP 400). It serves
 * the registration terms page. Sets the system properties nearme.uc.server and nearme.uc.web.
 */
package stubs.account;

import static stubs.StubServers.send;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserCenterServer {
    private static String base;
    private static final Map<String, String> passwords = new HashMap<String, String>();
    private static final Map<String, String> tokens = new HashMap<String, String>();

    public static synchronized void start() throws IOException {
        if (base != null) {
            return;
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                UserCenterServer.class.getResourceAsStream("/stubs/account/users.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null;) {
                String[] user = line.trim().split("\\s+");
                if (user.length == 2 && !line.startsWith("#")) {
                    passwords.put(user[0], user[1]);
                }
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/loging", UserCenterServer::login);
        server.createContext("/NearMeRegReqCode", UserCenterServer::unreadable);
        server.createContext("/NearMeRegUser", UserCenterServer::unreadable);
        server.createContext("/usercenter/document/", exchange -> answer(exchange, 200, "text/html;charset=UTF-8",
                "<html><head><title>Terms of use</title></head><body>Terms of use of the account.</body></html>"));
        server.start();
        System.setProperty("nearme.uc.server", base);
        System.setProperty("nearme.uc.web", base + "usercenter/");
    }

    /** The token last given to a user at sign-in, or null. */
    public static synchronized String tokenOf(String name) {
        return tokens.get(name);
    }

    private static void login(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String name = request.optString("loginName");
            String password = request.optString("passWord");
            synchronized (UserCenterServer.class) {
                if (name.isEmpty() || password.isEmpty()) {
                    answer.put("resultCode", "1400");
                } else if (!passwords.containsKey(name)) {
                    answer.put("resultCode", "3031");
                } else if (!passwords.get(name).equalsIgnoreCase(password)) {
                    answer.put("resultCode", "3008");
                } else {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(name, token);
                    answer.put("resultCode", "1001").put("userName", name).put("token", token);
                }
            }
        } catch (JSONException e) {
            answer(exchange, 400, "text/plain", "not JSON");
            return;
        }
        answer(exchange, 200, "text/json;charset=UTF-8", answer.toString());
    }

    private static void unreadable(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        answer(exchange, 400, "text/plain", "the request is encrypted for a key this server does not have");
    }

    private static void answer(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, text.getBytes(StandardCharsets.UTF_8), type);
    }
}
