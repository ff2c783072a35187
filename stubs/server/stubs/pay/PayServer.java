/*
 * Stand-in for the pay server of the pay SDK (com.nearme.wappay: UrlMap's ops and the web cashier under
 * insidepay/). The SDK encrypts each request for the real server's key, so this server cannot read who pays or
 * what: it answers every request as unpaid. The balance query and order creation say the user is not known
 * (5004), quick pay fails (1002), the result query says not paid (errCode 8002), the Yeepay plugin is not
 * offered (404); error reports get an empty answer. Only a test's own call setPaid(true) makes it answer as paid: a
 * balance of 100.00, quick pay 1001, errCode 8888. It holds no key, so every sign it gives is empty and the
 * client's signature checks keep refusing. The Tenpay and Yeepay plugin apps are not offered either: their download
 * places here answer 404. Sets the system properties nearme.pay.server, nearme.tenpay.apk and
 * nearme.yeepay.download.
 */
package stubs.pay;

import static stubs.StubServers.send;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayServer {
    private static final long BALANCE_FEN = 10000;
    private static String base;
    private static boolean paid;
    private static int orders;

    public static synchronized void start() throws IOException {
        if (base != null) {
            return;
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", PayServer::handle);
        server.start();
        System.setProperty("nearme.pay.server", base);
        // the plugin apps' download places: this server has no plugin apps, so they answer 404
        System.setProperty("nearme.tenpay.apk", base + "/plugins/TenpayService.apk");
        System.setProperty("nearme.yeepay.download", base + "/plugins/");
    }

    /** For a test only: answer as if the user had paid (true) or not (false, the default). */
    public static synchronized void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        JSONObject answer = new JSONObject();
        try {
            synchronized (PayServer.class) {
                switch (path) {
                case "/getUserBalanceInfo":
                    answer.put("resultCode", paid ? 1001 : 5004).put("resultMsg", paid ? "success" : "user not exits")
                            .put("balance", paid ? String.valueOf(BALANCE_FEN) : "0").put("userName", paid ? "payer" : "")
                            .put("attach", "").put("ssoid", paid ? "payer" : "");
                    break;
                case "/quickPay":
                    answer.put("resultCode", paid ? 1001 : 1002).put("resultMsg", paid ? "success" : "fail").put("sign", "");
                    break;
                case "/createVCurrencyOrder":
                    orders++;
                    answer.put("resultCode", paid ? 1001 : 5004).put("resultMsg", paid ? "success" : "user not exits")
                            .put("systemOrder", "SO" + orders).put("callBackUrl", base + "/notify")
                            .put("currencyName", "coin").put("rate", "1").put("partnerId", "").put("sign", "");
                    break;
                case "/queryThirdPayResult":
                    answer.put("errCode", paid ? "8888" : "8002").put("errMsg", paid ? "paid" : "unpaid")
                            .put("sign", "").put("sign2", "");
                    break;
                case "/uploadErrMsg":
                    break;
                case "/insidepay/PayOrder":
                    page(exchange, "Pay", "No way of paying is offered here."
                            + " <button onclick=\"nearmepay.errCloseApp()\">Close</button>");
                    return;
                case "/insidepay/success.jsp":
                case "/insidepay/fail.jsp":
                    page(exchange, "Pay", paid ? "Paid." : "Not paid.");
                    return;
                default:
                    answer(exchange, 404, "text/plain", "not offered here");
                    return;
                }
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        answer(exchange, 200, "application/json;charset=UTF-8", answer.toString());
    }

    private static void page(HttpExchange exchange, String title, String body) throws IOException {
        answer(exchange, 200, "text/html;charset=UTF-8",
                "<html><head><title>" + title + "</title></head><body>" + body + "</body></html>");
    }

    private static void answer(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, text.getBytes(StandardCharsets.UTF_8), type);
    }
}
