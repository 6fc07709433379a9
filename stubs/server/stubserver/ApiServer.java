/*
 * Stand-in for the organisation's API server, which can't be had here. It listens on 127.0.0.1
 * and takes the app's two forms as JSON objects (read with Gson): POST /register and POST /member.
 * A form with a non-blank name and mobileNo is kept in memory and answered {"status":200,...};
 * any other body gets HTTP 400 with {"status":400,...}.
 * Start it with: java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar \
 *     stubs/server/stubserver/ApiServer.java 8080
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, List<Map<String, Object>>> accepted = new LinkedHashMap<>();

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (String form : new String[] {"register", "member"}) {
            accepted.put(form, Collections.synchronizedList(new ArrayList<>()));
            server.createContext("/" + form, exchange -> handle(form, exchange));
        }
        server.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The forms accepted so far on "register" or "member", oldest first. */
    public List<Map<String, Object>> accepted(String form) {
        return accepted.get(form);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(String form, HttpExchange exchange) throws IOException {
        if (!exchange.getRequestMethod().equals("POST") || !exchange.getRequestURI().getPath().equals("/" + form)) {
            answer(exchange, 404, "not found");
            return;
        }
        Map<String, Object> body;
        try {
            body = GSON.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
        } catch (JsonParseException e) {
            body = null;
        }
        if (body == null) {
            answer(exchange, 400, "the body is not a JSON object");
            return;
        }
        if (isBlank(body.get("name")) || isBlank(body.get("mobileNo"))) {
            answer(exchange, 400, "name and mobileNo are required");
            return;
        }
        accepted.get(form).add(body);
        answer(exchange, 200, form + " accepted");
    }

    private static boolean isBlank(Object value) {
        return !(value instanceof String) || ((String) value).trim().isEmpty();
    }

    private static void answer(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(Integer.parseInt(args[0]));
        System.out.println("API stub server on http://127.0.0.1:" + server.port() + "/ (Ctrl-C stops it)");
    }
}
