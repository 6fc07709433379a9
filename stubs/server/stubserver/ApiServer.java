/*
 * Stand-in for the organisation's API server, which can't be had here. JDK only; it listens on
 * 127.0.0.1 and takes the app's two forms as JSON objects: POST /register and POST /member.
 * A form with a non-blank name and mobileNo is kept in memory and answered {"status":200,...};
 * any other body gets HTTP 400 with {"status":400,...}.
 * Start it with: java stubs/server/stubserver/ApiServer.java 8080
 */
package stubserver;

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
            body = new JsonReader(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).object();
        } catch (IllegalArgumentException e) {
            answer(exchange, 400, "the body is not a JSON object: " + e.getMessage());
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
        byte[] body = ("{\"status\":" + status + ",\"message\":\"" + message.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads a flat JSON object whose values are strings, numbers, true, false or null. */
    private static final class JsonReader {
        private final String text;
        private int at;

        JsonReader(String text) {
            this.text = text;
        }

        Map<String, Object> object() {
            Map<String, Object> object = new LinkedHashMap<>();
            expect('{');
            if (peek() == '}') {
                at++;
            } else {
                do {
                    String key = string();
                    expect(':');
                    object.put(key, value());
                } while (next(',', '}') == ',');
            }
            if (peek() != 0) {
                throw new IllegalArgumentException("text after the object");
            }
            return object;
        }

        private Object value() {
            char c = peek();
            if (c == '"') {
                return string();
            }
            int start = at;
            while (at < text.length() && "{}[],:\" \t\r\n".indexOf(text.charAt(at)) < 0) {
                at++;
            }
            String word = text.substring(start, at);
            switch (word) {
                case "true": return Boolean.TRUE;
                case "false": return Boolean.FALSE;
                case "null": return null;
                default:
                    try {
                        return Double.valueOf(word);
                    } catch (NumberFormatException e) {
                        throw new IllegalArgumentException("bad value at " + start);
                    }
            }
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (at < text.length()) {
                char c = text.charAt(at++);
                if (c == '"') {
                    return out.toString();
                }
                if (c == '\\' && at < text.length()) {
                    char e = text.charAt(at++);
                    switch (e) {
                        case 'n': out.append('\n'); break;
                        case 't': out.append('\t'); break;
                        case 'r': out.append('\r'); break;
                        case 'b': out.append('\b'); break;
                        case 'f': out.append('\f'); break;
                        case 'u':
                            if (at + 4 > text.length()) {
                                throw new IllegalArgumentException("bad escape at " + at);
                            }
                            out.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                            at += 4;
                            break;
                        default: out.append(e);
                    }
                } else {
                    out.append(c);
                }
            }
            throw new IllegalArgumentException("unterminated string");
        }

        private char next(char a, char b) {
            char c = peek();
            if (c != a && c != b) {
                throw new IllegalArgumentException("expected " + a + " or " + b + " at " + at);
            }
            at++;
            return c;
        }

        private void expect(char c) {
            next(c, c);
        }

        private char peek() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
            return at < text.length() ? text.charAt(at) : 0;
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(Integer.parseInt(args[0]));
        System.out.println("API stub server on http://127.0.0.1:" + server.port() + "/ (Ctrl-C stops it)");
    }
}
